/*
 * Pans the zoomed preview image on scroll gestures. Only when the horizontal scale of the user
 * matrix is above 1 does it move the matrix by the negated scroll distance, flag the preview as
 * scaling and recentre the image.
 */
package com.lanletra;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PreviewScrollListener extends GestureDetector.SimpleOnGestureListener
{
    public final ActivityPreview preview;

    public PreviewScrollListener(ActivityPreview preview)
    {
        this.preview = preview;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy)
    {
        final ActivityPreview preview = this.preview;
        ActivityPreview.PageImageView pageImage = preview.pageImage;

        pageImage.userMatrix.getValues(pageImage.matrixValues);

        if (pageImage.matrixValues[Matrix.MSCALE_X] > 1.0f)
        {
            preview.scaling = true;

            // GestureDetector reports the distance as previous minus current position, so negating
            // it makes the image follow the finger.
            pageImage.userMatrix.postTranslate(-dx, -dy);
            pageImage.centerImage();
        }

        // The gesture is consumed even when the image is not zoomed.
        return true;
    }
}
