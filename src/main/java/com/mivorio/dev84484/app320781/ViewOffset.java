/*
 * Holds a pair of package-visible static int offsets, zero until assigned.
 */
package com.mivorio.dev84484.app320781;

public final class ViewOffset {

	static int offsetX;
	static int offsetY;

}
