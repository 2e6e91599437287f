/*
 * Final subclass of PullBase that adds nothing and inherits all its behaviour.
 */
package com.mivorio.dev84484.app320781;

public final class DefaultFooterLayout extends PullBase {
}
