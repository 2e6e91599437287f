/*
 * Keeps three matrices for an ImageView. Layout rebuilds the fitting base matrix, while zoom and
 * pan calls change the support matrix. Every change pushes the product of the two to the view.
 * getCenter and centerShift then pull the image back: a smaller image is centred and a larger one
 * is snapped to the view's edges. Subclasses drive zoomTo, postTranslate and scrollBy from touch.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn through a matrix. The base matrix fits the image in the view, and the
 * support matrix holds the user's zoom and shift on top of it, so scale 1 is the fitted image.
 */
public abstract class ImageViewTouchBase extends ImageView {
	/** Runs the zoom and fling animations on the main thread. */
	final Handler handler = new Handler();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix supportMatrix = new Matrix();
	/**
	 * Reused for every product, so getImageViewMatrix always returns this same object.
	 */
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch space for the nine values of a 3x3 matrix.
	 */
	private final float[] matrixValues = new float[9];

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	/** Fits the image in the view each time the view is laid out. */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float imageWidth = drawable.getIntrinsicWidth();
		float imageHeight = drawable.getIntrinsicHeight();
		// Uniform fit: a 200x200 image in a 400x800 view scales by min(2, 4) = 2 to 400x400, then
		// shifts by (0, 200) to be centred.
		float fitScale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
		baseMatrix.reset();
		baseMatrix.postScale(fitScale, fitScale);
		baseMatrix.postTranslate((viewWidth - imageWidth * fitScale) / 2f,
				(viewHeight - imageHeight * fitScale) / 2f);
		setImageMatrix(getImageViewMatrix());
	}

	/** The base matrix followed by the user's zoom and shift. */
	private Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(supportMatrix);
		return displayMatrix;
	}

	/** The user's zoom over the fitted image. */
	float getScale() {
		supportMatrix.getValues(matrixValues);
		// The support matrix is only ever scaled uniformly and translated, so its x scale is the
		// zoom.
		return matrixValues[Matrix.MSCALE_X];
	}

	float getMaxZoom() {
		return 3f;
	}

	/** Zooms to the scale (at most the max zoom) around the point, then recentres. */
	void zoomTo(float scale, float centerX, float centerY) {
		if (scale > getMaxZoom()) {
			scale = getMaxZoom();
		}
		// The scale is taken as a ratio to the present zoom, so going from 2 to 3 gives 1.5; only
		// an upper limit applies here.
		float deltaScale = scale / getScale();
		supportMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		RectF center = getCenter();
		postTranslate(center.left, center.top);
	}

	/** Shifts the image by the distance, with no limit. */
	void postTranslate(float dx, float dy) {
		supportMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	/** Shifts the image by the distance, then brings it back to the view's centre or edges. */
	void scrollBy(float dx, float dy) {
		postTranslate(dx, dy);
		RectF center = getCenter();
		postTranslate(center.left, center.top);
	}

	/**
	 * The shift (left, top) that centres an image smaller than the view, or brings a larger one
	 * back to the view's edges; 0 when none is needed.
	 */
	RectF getCenter() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return new RectF(0f, 0f, 0f, 0f);
		}
		RectF image = new RectF(0f, 0f, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		getImageViewMatrix().mapRect(image);
		return new RectF(centerShift(image.left, image.right, getWidth()),
				centerShift(image.top, image.bottom, getHeight()), 0f, 0f);
	}

	/** The shift along one axis, for an image from start to end in a view of that size. */
	private static float centerShift(float start, float end, float viewSize) {
		// In a view 400 wide: an image at -50..250 is narrower, so it moves 100 to sit at 50..350;
		// one at 100..700 moves -100 to start at 0; one at -300..300 moves 100 to end at 400.
		if (end - start < viewSize) {
			return (viewSize - (end - start)) / 2f - start;
		}
		if (start > 0f) {
			return -start;
		}
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0f;
	}
}
