/*
 * Three sides, none, left or right, with no behavior attached.
 */
package com.mivorio.dev84484.app320781;

enum Side {
	NONE, LEFT, RIGHT
}
