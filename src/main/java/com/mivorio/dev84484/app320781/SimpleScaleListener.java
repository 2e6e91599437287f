/*
 * ScaleListener that does nothing on a scale event and always returns true.
 */
package com.mivorio.dev84484.app320781;

public class SimpleScaleListener implements ScaleListener {

	@Override
	public boolean onScale(MultiTouchDetector detector) {
		return true;
	}
}
