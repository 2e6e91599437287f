/*
 * Feeds hand-built MotionEvents into an ImageViewTouch and checks the image matrix. It covers
 * double-tap zoom steps, panning at a zoom, and pinch scaling through MultiTouchGestureDetector.
 * event() builds events with any number of pointers. doubleTap() sends two down/up pairs and waits
 * for the animated zoom before reading the scale. The view is one field shared by the steps of a
 * test, so each step starts from the state the last one left.
 */
package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {
	private final ImageViewTouch view = new ImageViewTouch(RuntimeEnvironment.getApplication(), null);

	/** One event with a pointer at each (x, y) pair. */
	private static MotionEvent event(long time, int action, float... xy) {
		// Pointers get ids 0, 1 and so on, matching their order in xy. For example, (100, 200,
		// 150, 200) gives two pointers on the line y = 200.
		int count = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[count];
		PointerCoords[] coords = new PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1f;
		}
		// Every event has down time 0 and pressure 1. Only the event time tells taps apart.
		return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
	}

	/** Double taps at the middle, then waits for the zoom animation. */
	private float doubleTap(long time) throws InterruptedException {
		// The events are 60 ms apart, all at (100, 100): down, up, down, up. The second down
		// counts as a double tap.
		for (int i = 0; i < 4; i++) {
			view.onTouchEvent(event(time + 60 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 100, 100));
		}
		// The real-time sleep comes before the looper runs. The zoom animation then sees its time
		// as over and ends at the target scale.
		Thread.sleep(250);
		shadowOf(Looper.getMainLooper()).idle();
		return view.getScale();
	}

	private float shiftX() {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	@Test
	public void doubleTapsStepTheZoomAndDragPans() throws InterruptedException {
		// A 100×100 bitmap in a 200×200 view. The test expects the zoom steps 1 → 2 → 3 → back to
		// 1.
		view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 200, 200);
		assertEquals(2f, doubleTap(1000), 0.01f);
		float before = shiftX();
		view.onTouchEvent(event(2000, MotionEvent.ACTION_DOWN, 100, 100));
		// A 40 px drag to the left must move the matrix x shift by exactly -40 at scale 2.
		view.onTouchEvent(event(2050, MotionEvent.ACTION_MOVE, 60, 100));
		view.onTouchEvent(event(2100, MotionEvent.ACTION_UP, 60, 100));
		assertEquals(before - 40f, shiftX(), 0.01f);
		assertEquals(3f, doubleTap(3000), 0.01f);
		assertEquals(1f, doubleTap(4000), 0.01f);
	}

	@Test
	public void pinchReachesTheListenerWithTheSpanRatio() {
		// A fresh detector with an ImageScaleListener, so the pinch steps below go through that
		// listener.
		view.scaleDetector = new MultiTouchGestureDetector(RuntimeEnvironment.getApplication());
		view.scaleDetector.listener = new ImageScaleListener(view);
		// A pinch whose first finger is in the edge zone waits; that finger lifts and the other one moves.
		view.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, 2, 200));
		view.onTouchEvent(event(10, 261, 2, 200, 150, 200));
		view.onTouchEvent(event(20, 6, 2, 200, 150, 200));
		view.onTouchEvent(event(30, MotionEvent.ACTION_MOVE, 160, 200));
		view.onTouchEvent(event(40, MotionEvent.ACTION_UP, 160, 200));
		// The first pinch, begun in the edge zone, must leave the scale at 1.
		assertEquals(1f, view.getScale(), 0.01f);
		view.onTouchEvent(event(100, MotionEvent.ACTION_DOWN, 100, 200));
		view.onTouchEvent(event(110, 261, 100, 200, 150, 200));
		// The span grows from 150 - 100 = 50 to 175 - 75 = 100. The ratio 2 must reach both the
		// view's scale and currentScaleFactor.
		view.onTouchEvent(event(120, MotionEvent.ACTION_MOVE, 75, 200, 175, 200));
		assertEquals(2f, view.getScale(), 0.01f);
		assertEquals(2f, view.currentScaleFactor, 0.01f);
	}
}
