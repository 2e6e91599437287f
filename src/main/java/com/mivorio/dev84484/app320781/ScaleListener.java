/*
 * Callback that is handed the MultiTouchDetector on a scale event and returns a boolean.
 */
package com.mivorio.dev84484.app320781;

public interface ScaleListener {
	boolean onScale(MultiTouchDetector detector);
}
