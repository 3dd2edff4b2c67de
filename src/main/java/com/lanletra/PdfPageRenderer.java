/*
 * Draws one document page with the native PdfRender.drawPage call, writing straight into the
 * bitmap behind a BitmapCanvas. It turns the canvas clip into pixel bounds and the canvas matrix
 * into a six-value affine transform. Before that it flips the y axis when the document's y axis
 * points up, and scales by 300/72. A non-zero native result is thrown as an exception, and like
 * any other error it is only logged. The canvas state is restored in every case.
 */
package com.lanletra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanletra.core.PdfRender;

public final class PdfPageRenderer extends DocsPage {
    public final ActivityPrintDocs docs;

    public PdfPageRenderer(ActivityPrintDocs docs, int bookmark, int pagePointsX, int pagePointsY) {
        super(docs, bookmark, pagePointsX, pagePointsY);
        this.docs = docs;
    }

    @Override
    public final void draw(final Canvas c, boolean antiAlias,
                           final RenderContext renderContext) {
        c.save();
        try {
            setupCanvas(c);
            // The cast requires a BitmapCanvas; any other canvas raises ClassCastException, which
            // the catch below logs.
            final BitmapCanvas canvas = (BitmapCanvas) c;
            final Bitmap bmp = canvas.bitmap;
            final Matrix transform = canvas.getMatrix();
            final int[] clipArea = new int[4];
            // The clip is mapped through the current matrix into bitmap pixels, and the bottom
            // gets one extra row: a mapped bottom of 99.6 becomes 99 + 1 = 100. With no clip, the
            // whole bitmap is used.
            if (canvas.getClipBounds(new Rect())) {
                final RectF clip = new RectF(canvas.getClipBounds());
                transform.mapRect(clip);

                clipArea[0] = (int) clip.left;
                clipArea[1] = (int) clip.top;
                clipArea[2] = (int) clip.right;
                clipArea[3] = (int) clip.bottom + 1;
            } else {
                clipArea[0] = 0;
                clipArea[1] = 0;
                clipArea[2] = bmp.getWidth();
                clipArea[3] = bmp.getHeight();
            }

            final float[] f = new float[9];
            // These pre-operations act on page coordinates before the existing matrix. With
            // yAxisDown false, y maps to pageHeight - y, so y = 0 lands on the page's bottom edge.
            if (!docs.yAxisDown) {
                transform.preTranslate(0.0f, (float) pageHeight);
                transform.preScale(1.0f, -1.0f);
            }
            transform.preScale(300f / 72f, 300f / 72f);
            transform.getValues(f);
            // Android orders matrix values as scaleX, skewX, transX, skewY, scaleY, transY. This
            // picks them out column by column (f[0], f[3], then f[1], f[4]), with the translations
            // last.
            float[] f4 = {
                    f[0], f[3], f[1], f[4], f[2], f[5]
            };
            int flags = antiAlias ? 2065 : 30737;
            int result = PdfRender.drawPage(page, clipArea, f4, flags, bmp);
            if (result != 0) {
                throw new androidx.media3.exoplayer.audio.p_2(result);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            App.logError(null, t);
        } finally {
            c.restore();
        }
    }
}
