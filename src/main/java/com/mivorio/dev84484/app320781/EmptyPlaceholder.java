/*
 * Final class with no members, so it carries no state or behaviour.
 */
package com.mivorio.dev84484.app320781;

public final class EmptyPlaceholder {
}
