/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package com.mivorio.dev84484.app320781;

public final class ReservedHolder {
}
