package com.lanletra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanletra.core.PdfRender;

public final class PictureSource extends PageRenderer {
    
    public final ActivityPrintDocs docs2;
    
    public PictureSource(ActivityPrintDocs docs, int pageIndex, int pageWidth, int pageHeight) {
        super(docs, pageIndex, pageWidth, pageHeight);
        docs2 = docs;
    }
    
    
    @Override
    public void drawContent(Canvas canvas, boolean forceScaling, PageBitmapTask bitmapTask) {
        // Paired with restore in finally, so this transform never carries over to later draws.
        canvas.save();
        
        try {
            applyTransform(canvas);
            
            // Needs a PictureCanvas; any other canvas throws and is only logged.
            Bitmap b = ((PictureCanvas) canvas).bitmap;
            Matrix matrix;
            int[] clipRect;
            
            matrix = canvas.getMatrix();
            clipRect = new int[4];
            
            if(canvas.getClipBounds(new Rect())) {
                RectF c = new RectF(canvas.getClipBounds());
                matrix.mapRect(c);
                
                clipRect[0] = (int) c.left;
                clipRect[1] = (int) c.top;
                clipRect[2] = (int) c.right;
                // Casting truncates, so bottom is widened by one row, e.g. 99.6 gives 100.
                clipRect[3] = (int) c.bottom + 1;
            }
            else {
                // No clip: render the whole bitmap.
                clipRect[2] = b.getWidth();
                clipRect[3] = b.getHeight();
            }
            
            float[] p = new float[9];
            
            // The y axis is flipped about the page height only when isApi28Plus is false.
            if(docs2.isApi28Plus == false) {
                matrix.preTranslate(0, pageHeight);
                matrix.preScale(1, -1);
            }
            
            // Page units are 1/72 inch, render at 300 dpi
            matrix.preScale(300f/72f, 300f/72f);
            
            matrix.getValues(p);
            // Reordered into affine a, b, c, d, e, f order; e.g. a 612-unit page width maps to
            // 2550 px at 300/72.
            float[] mP = new float[]{p[Matrix.MSCALE_X], p[Matrix.MSKEW_Y], p[Matrix.MSKEW_X], p[Matrix.MSCALE_Y], p[Matrix.MTRANS_X], p[Matrix.MTRANS_Y]};
            // forceScaling picks one of two fixed flag sets passed to the native renderer.
            int flags = forceScaling == false ? 30737 : 2065;
            int result = PdfRender.drawPage(pageIndex, clipRect, mP, flags, b);
            
            // A non-zero native result is thrown and only logged; the bitmap keeps whatever was
            // drawn.
            if(result != 0) {
                throw new androidx.media3.exoplayer.audio.p_2(result);
            }
        }
        catch(Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        finally {
            canvas.restore();
        }
    }
    
}
