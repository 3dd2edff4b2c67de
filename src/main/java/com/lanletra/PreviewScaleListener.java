/*
 * Zooms the preview page image about the centre of its view in response to pinch gestures, keeping
 * the zoom from 1 up to about the view's maxScale. It edits the image view's userMatrix directly,
 * applies getDrawMatrix() to the view after each step and recenters the image after zooming out.
 */
package com.lanletra;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

public final class PreviewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    
    public final ActivityPreview preview;
    
    public PreviewScaleListener(ActivityPreview preview) {
        super();
        this.preview = preview;
    }
    
    
    @Override
    public boolean onScale(ScaleGestureDetector sgd) {
        float scale = sgd.getScaleFactor();
        final ActivityPreview.PageImageView imageView = preview.pageImage;
        Matrix matrix;
        
        if(scale > 1) {
            matrix = imageView.userMatrix;
            matrix.getValues(imageView.matrixValues);
            
            // If the maximum scale was reached, return
            if(imageView.matrixValues[Matrix.MSCALE_X] >= imageView.maxScale) return true;
            
            // If the image doesn't exist yet, return
            if(imageView.drawable == null) return true;
            
            // Scaling about the view centre keeps the point under the centre fixed.
            matrix.postScale(scale, scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
            imageView.setImageMatrix(imageView.getDrawMatrix());
        }
        else {
            // Inverted so scale is at least 1; the factor applied below, 1 / scale, is again the
            // gesture's own, e.g. 0.8 becomes 1.25 and then 0.8.
            scale = 1 / scale;
            matrix = imageView.userMatrix;
            
            // If the image doesn't exist yet, return
            if(imageView.drawable == null) return true;
            
            float cx = imageView.getWidth() / 2f, cy = imageView.getHeight() / 2f;
            // The step is tried on a copy so it can be rejected: from scale 1.1 a factor of 0.8
            // would give 0.88, so the matrix is reset to scale 1 instead.
            Matrix tempMatrix = new Matrix(matrix);
            tempMatrix.postScale(1 / scale, 1 / scale, cx, cy);
            tempMatrix.getValues(imageView.matrixValues);
            
            // Never zoom out below the original size
            if(imageView.matrixValues[Matrix.MSCALE_X] < 1.0f) {
                matrix.setScale(1, 1, cx, cy);
            }
            else {
                matrix.postScale(1 / scale, 1 / scale, cx, cy);
            }
            
            imageView.setImageMatrix(imageView.getDrawMatrix());
            imageView.centerImage();
        }
        
        // Returning true marks the event as handled, so the detector measures the next factor from
        // this point.
        return true;
    }
    
}
