/*
 * Draws one page through the native PdfRender library directly into the bitmap behind a
 * PictureCanvas. drawContent combines the canvas transform with the page transform, turns the clip
 * into a pixel rectangle and a six-value affine, and passes both to PdfRender.drawPage. Any
 * failure, a non-zero result included, is logged rather than thrown, and the canvas state is
 * restored in every case.
 */
package com.lanletra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanletra.core.PdfRender;

public final class PictureSource extends PageRenderer {
    
    public final ActivityPrintDocs activity;
    
    public PictureSource(ActivityPrintDocs docs, int pageIndex, int pageWidth, int pageHeight) {
        super(docs, pageIndex, pageWidth, pageHeight);
        activity = docs;
    }
    
    
    @Override
    public void drawContent(Canvas canvas, boolean forceScaling, PageBitmapTask bitmapTask) {
        canvas.save();
        
        try {
            applyTransform(canvas);
            
            // The canvas must be a PictureCanvas; any other canvas makes this cast throw, and the
            // page is only logged as failed.
            Bitmap bitmap = ((PictureCanvas) canvas).bitmap;
            Matrix matrix;
            int[] clipRect;
            
            matrix = canvas.getMatrix();
            clipRect = new int[4];
            
            // The clip is mapped to bitmap pixels, and the bottom gets one extra row so a
            // truncated fractional bottom edge still covers its last partial row. With no clip
            // area the whole bitmap is used.
            if(canvas.getClipBounds(new Rect())) {
                RectF clip = new RectF(canvas.getClipBounds());
                matrix.mapRect(clip);
                
                clipRect[0] = (int) clip.left;
                clipRect[1] = (int) clip.top;
                clipRect[2] = (int) clip.right;
                clipRect[3] = (int) clip.bottom + 1;
            }
            else {
                clipRect[2] = bitmap.getWidth();
                clipRect[3] = bitmap.getHeight();
            }
            
            float[] values = new float[9];
            
            // Before API 28 the page is mirrored vertically, so a page point with y = 0 ends up at
            // y = pageHeight.
            if(activity.isApi28Plus == false) {
                matrix.preTranslate(0, pageHeight);
                matrix.preScale(1, -1);
            }
            
            // Page units are 1/72 inch, render at 300 dpi
            matrix.preScale(300f/72f, 300f/72f);
            
            // The scale is about 4.17, so a page 612 units wide spans 2550; the nine matrix values
            // are then reduced to the six of a 2D affine in a, b, c, d, e, f order.
            matrix.getValues(values);
            float[] affine = new float[]{values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y], values[Matrix.MSKEW_X], values[Matrix.MSCALE_Y], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
            // One of two flag sets is passed to drawPage, chosen only by forceScaling.
            int flags = forceScaling == false ? 30737 : 2065;
            int result = PdfRender.drawPage(pageIndex, clipRect, affine, flags, bitmap);
            
            // A non-zero result becomes an exception carrying the code, which the catch below
            // logs.
            if(result != 0) {
                throw new androidx.media3.exoplayer.audio.p_2(result);
            }
        }
        catch(Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        finally {
            // Balances the save above even when drawing fails, so the caller's canvas state is
            // unchanged.
            canvas.restore();
        }
    }
    
}
