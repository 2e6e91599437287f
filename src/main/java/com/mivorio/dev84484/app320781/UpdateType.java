/*
 * Five update kinds as plain enum constants with no fields or behavior.
 */
package com.mivorio.dev84484.app320781;

public enum UpdateType {
	Center, Move, Zoom, Layout, Reset
}
