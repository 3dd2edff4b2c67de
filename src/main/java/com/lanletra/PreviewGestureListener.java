/*
 * Pans the preview on scroll gestures, but only while the image is zoomed in, and sets the
 * activity's scrolled flag when a pan happens.
 */
package com.lanletra;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {

	public final ActivityPreview preview;

	public PreviewGestureListener(final ActivityPreview activityPreview)
	{
		preview = activityPreview;
	}

	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
	{
		final ActivityPreview activity = preview;
		final PreviewState state = activity.previewState;
		// Copies the matrix into the shared values array. A horizontal scale of 1.0 or less
		// ignores the scroll but still consumes it.
		state.matrix.getValues(state.values);
			if (state.values[Matrix.MSCALE_X] > 1.0f) {
				activity.scrolled = true;
				final PreviewState state1 = activity.previewState;
				// Scroll distances are old minus new position, so negating them moves the content
				// with the finger.
				state1.matrix.postTranslate(-distanceX, -distanceY);
				state1.update();
			}
		return true;
	}

}
