/*
 * Draws one document page onto a print canvas sized to the chosen paper. applyTransform fills the
 * canvas white, clips it to the printable area, and sets translation and scale from the docs
 * settings for orientation, margins, scaling and position. getWidth and getHeight give the canvas
 * size that transform assumes. drawContent then cancels the scale so that one canvas unit is one
 * output pixel, works out which part of the page is visible, and has DocsRender.drawPage fill a
 * reused bitmap band by band, drawing each band into place. Paper sizes and margins become pixels
 * by multiplying by 300 and dividing by 254 in integer arithmetic.
 */
package com.lanletra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanletra.core.DocsRender;

public class PageRenderer extends PrintablePicture {
    /**
     * Print settings read on every transform: orientationIndex, marginIndex, scalingIndex,
     * positionIndex, customScale and paperSize.
     */
    public final ActivityPrintDocs docs;
    public final int pageIndex;
    /**
     * Page size in page units. applyTransform scales it onto the printable area, and the ratios in
     * drawContent and the fitting code divide by both values.
     */
    public final int pageWidth;
    public final int pageHeight;

    public PageRenderer(ActivityPrintDocs docs, int pageIndex, int pageWidth, int pageHeight) {
        this.docs = docs;
        this.pageIndex = pageIndex;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    @Override
    public void drawContent(final Canvas canvas, final boolean blackWhite, final PageBitmapTask task) {
        final int h = this.pageHeight;
        final int w = this.pageWidth;

        // This save is balanced by the restore in the outer finally, so the clips and transform
        // set below never reach the caller, even when rendering throws.
        canvas.save();
        try {
            applyTransform(canvas);

            final RectF mappedRect = new RectF();
            // Mapping the page rectangle through the full transform gives how many device pixels
            // one page unit covers. The larger of the two axis ratios is used for both axes. For
            // example, ratios 2 and 2.5 give 2.5, so a 1000 by 1400 page is rendered as 2500 by
            // 3500 pixels.
            Matrix matrix = canvas.getMatrix();
            matrix.mapRect(mappedRect, new RectF(0, 0, w, h));
            float scaleX = mappedRect.width() / w;
            float scaleY = mappedRect.height() / h;
            scaleX = (scaleY > scaleX) ? scaleY : scaleX;
            final float realScale = 1 / scaleX;
            // Scaling by the inverse ratio makes one canvas unit about one output pixel, so the
            // page bitmap is drawn without further resampling. srcWidth and srcHeight are the
            // whole page in those pixels.
            canvas.scale(realScale, realScale);
            final int srcWidth = Math.round(w * scaleX);
            final int srcHeight = Math.round(h * scaleX);

            // invert writes into matrix, replacing the forward transform with its inverse. Mapping
            // the canvas bounds back through it gives the visible region in page-pixel
            // coordinates.
            canvas.getMatrix().invert(matrix);
            matrix.mapRect(mappedRect, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()));
            final int clipLeft = Math.round(mappedRect.left);
            final int clipRight = Math.round(mappedRect.right);
            final int clipTop = Math.round(mappedRect.top);
            final int clipBottom = Math.round(mappedRect.bottom);

            // Rendering goes ahead only if the visible region overlaps the page rectangle
            // 0..srcWidth by 0..srcHeight; otherwise nothing is drawn.
            if (clipLeft < srcWidth && clipTop < srcHeight && clipRight > 0 && clipBottom > 0) {
                final int clippedWidth = clipRight - clipLeft;
                final int clippedHeight = clipBottom - clipTop;
                if (clippedWidth > 0 && clippedHeight > 0) {
                    // The visible region is clamped to the page. For example, clipLeft -40 and
                    // clipRight 3000 with srcWidth 2500 give clippedLeft 0 and a width of 2500.
                    final int clippedTop = (clipTop > 0) ? clipTop : 0;
                    final int clippedLeft = (clipLeft > 0) ? clipLeft : 0;
                    final int clippedHeightFinal = ((clipBottom < srcHeight) ? clipBottom : srcHeight) - clippedTop;
                    final int clippedWidthFinal = ((clipRight < srcWidth) ? clipRight : srcWidth) - clippedLeft;
                    if (clippedWidthFinal <= 0 || clippedHeightFinal <= 0) {
                        // This exception is caught by the outer catch, where it is only reported.
                        throw new IllegalArgumentException("Wrong w/h: " + clippedWidthFinal + " / " + clippedHeightFinal + " (" + w + " / " + h + ") (" + canvas.getWidth() + " / " + canvas.getHeight() + ")");
                    } else {
                        Bitmap bmp = null;

                        int bandHeight = clippedHeightFinal;
                        int y = 0;
                        int bandTop, bandRows;

                        final Paint paint = App.newPaint();

                        Bitmap.Config bmpFormat = Bitmap.Config.ARGB_8888;

                        // The page is rendered in horizontal bands; the band is halved while memory runs out.
                        while (true) {
                            try {
                                // The bitmap is made once at the full clipped width and reused for
                                // every band. Halving rounds up, so 1000 rows go to 500, 250, 125
                                // and 63. An allocation that fails at 64 rows or fewer is rethrown
                                // and ends in the outer catch.
                                bmp = Bitmap.createBitmap(clippedWidthFinal, bandHeight, bmpFormat);
                                break;
                            } catch (OutOfMemoryError me) {
                                if (bandHeight > 64) {
                                    bandHeight = bandHeight / 2 + (bandHeight % 2);
                                } else {
                                    throw me;
                                }
                            }
                        }

                        try {
                        while (y < clippedHeightFinal) {
                            // Before each band except the first, the task is asked whether this
                            // render is still current. A false answer stops drawing and leaves the
                            // bands drawn so far on the canvas. An exception from the check is
                            // reported, and rendering continues.
                            if (task != null && y > 0) {
                                try {
                                    if (!task.invalidateIfCurrent())
                                        break;
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    App.reportError(null, e);
                                }
                            }

                            bandTop = clippedTop + y;
                            // The last band may be shorter. For example, 1000 rows with 300-row
                            // bands run as 300, 300, 300 and 100.
                            bandRows = (y + bandHeight > clippedHeightFinal) ? clippedHeightFinal - y : bandHeight;
                            // drawPage gets the full page size in pixels plus the band's offset
                            // and size within it, so each call fills bmp from the top with just
                            // that slice of the page.
                            final int result = DocsRender.drawPage(pageIndex, srcWidth, srcHeight, clippedLeft, bandTop, clippedWidthFinal, bandRows, blackWhite, bmp);
                            // Both of these result values count as success. Any other value throws
                            // and is reported. Only the top bandRows rows of the reused bitmap are
                            // copied to the band's place.
                            if (result == 0 || result == 1024 * 4096) {
                                canvas.drawBitmap(bmp, new Rect(0, 0, clippedWidthFinal, bandRows), new RectF(clippedLeft, bandTop, clippedLeft + clippedWidthFinal, bandTop + bandRows), paint);
                            } else {
                                throw new androidx.media3.exoplayer.audio.p_2(result);
                            }

                            y += bandRows;
                        }
                        } finally {
                            // The bitmap is recycled however the band loop ends, including when a
                            // band throws.
                            bmp.recycle();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Every error, including a rethrown OutOfMemoryError, is reported here and not passed
            // to the caller, so a failing page ends up white or only partly drawn.
            e.printStackTrace();
            App.reportError(null, e);
        } finally {
            canvas.restore();
        }
    }

    public final boolean isLandscape() {
        final int orientation = docs.orientationIndex;
        // orientationIndex 2 forces landscape. 0 follows the page shape, so a 1200 by 800 page
        // counts as landscape. Any other value is portrait.
        return (orientation == 2) || (orientation == 0 && pageWidth > pageHeight);
    } // isLandscape()

    public final void applyTransform(Canvas canvas) {
        // The XOR test used below is true when the page orientation differs from the paper's own
        // shape. In that case, width and height are swapped instead of rotating the canvas, and
        // the paper margins map to other sides.
        canvas.drawColor(0xffffffff);

        // Clips to the printable area. When swapped, the clip width comes from the paper height
        // less the top and bottom margins, and the clip height from the paper width less the left
        // and right margins. Which margins become the left and top offsets depends on rotatable
        // and on whether the paper is wider than tall.
        if (isLandscape() ^ docs.paperSize.widthUnits > docs.paperSize.heightUnits) {
            final int clipWidth = (docs.paperSize.heightUnits - docs.paperSize.marginTop - docs.paperSize.marginBottom) * 300 / 254;
            final int clipHeight = (docs.paperSize.widthUnits - docs.paperSize.marginLeft - docs.paperSize.marginRight) * 300 / 254;
            if (docs.paperSize.rotatable) {
                if (docs.paperSize.widthUnits > docs.paperSize.heightUnits)
                    canvas.clipRect(new Rect(docs.paperSize.marginTop * 300 / 254, docs.paperSize.marginRight * 300 / 254, docs.paperSize.marginTop * 300 / 254 + clipWidth, docs.paperSize.marginRight * 300 / 254 + clipHeight));
                else
                    canvas.clipRect(new Rect(docs.paperSize.marginBottom * 300 / 254, docs.paperSize.marginLeft * 300 / 254, docs.paperSize.marginBottom * 300 / 254 + clipWidth, docs.paperSize.marginLeft * 300 / 254 + clipHeight));
            } else {
                if (docs.paperSize.widthUnits > docs.paperSize.heightUnits)
                    canvas.clipRect(new Rect(docs.paperSize.marginBottom * 300 / 254, docs.paperSize.marginLeft * 300 / 254, docs.paperSize.marginBottom * 300 / 254 + clipWidth, docs.paperSize.marginLeft * 300 / 254 + clipHeight));
                else
                    canvas.clipRect(new Rect(docs.paperSize.marginTop * 300 / 254, docs.paperSize.marginRight * 300 / 254, docs.paperSize.marginTop * 300 / 254 + clipWidth, docs.paperSize.marginRight * 300 / 254 + clipHeight));
            }
        } else {
            final int clipWidth = (docs.paperSize.widthUnits - docs.paperSize.marginLeft - docs.paperSize.marginRight) * 300 / 254;
            final int clipHeight = (docs.paperSize.heightUnits - docs.paperSize.marginTop - docs.paperSize.marginBottom) * 300 / 254;
            // For example, 2100 units convert to 2100 * 300 / 254 = 2480 pixels after integer
            // truncation.
            canvas.clipRect(new Rect(docs.paperSize.marginLeft * 300 / 254, docs.paperSize.marginTop * 300 / 254, docs.paperSize.marginLeft * 300 / 254 + clipWidth, docs.paperSize.marginTop * 300 / 254 + clipHeight));
        }

        // rectWidth and rectHeight become the area the page is fitted into, starting from the full
        // paper.
        int rectWidth = docs.paperSize.widthUnits * 300 / 254;
        int rectHeight = docs.paperSize.heightUnits * 300 / 254;
        final int marginMode = docs.marginIndex;
        // marginIndex 1 uses the paper's own margins, with the same offsets as the clip above. 0
        // keeps the full paper, and higher values use an even margin on all sides.
        if (marginMode == 1) {
            rectWidth = rectWidth - (docs.paperSize.marginLeft * 300 / 254) - (docs.paperSize.marginRight * 300 / 254);
            rectHeight = rectHeight - (docs.paperSize.marginTop * 300 / 254) - (docs.paperSize.marginBottom * 300 / 254);

            if (isLandscape() ^ docs.paperSize.widthUnits > docs.paperSize.heightUnits) {
                if (docs.paperSize.rotatable) {
                    if (docs.paperSize.widthUnits > docs.paperSize.heightUnits)
                        canvas.translate(docs.paperSize.marginTop * 300 / 254.0f, docs.paperSize.marginRight * 300 / 254.0f);
                    else
                        canvas.translate(docs.paperSize.marginBottom * 300 / 254.0f, docs.paperSize.marginLeft * 300 / 254.0f);
                } else {
                    if (docs.paperSize.widthUnits > docs.paperSize.heightUnits)
                        canvas.translate(docs.paperSize.marginBottom * 300 / 254.0f, docs.paperSize.marginLeft * 300 / 254.0f);
                    else
                        canvas.translate(docs.paperSize.marginTop * 300 / 254.0f, docs.paperSize.marginRight * 300 / 254.0f);
                }
            } else {
                canvas.translate(docs.paperSize.marginLeft * 300 / 254.0f, docs.paperSize.marginTop * 300 / 254.0f);
            }
        } else if (marginMode > 1) {
            // The even margin is min(width, height) / 36 units, doubled for index 3 and tripled
            // for 4. For example, 2100 units give 58, 116 or 174. Index 2, and any index above 4,
            // keeps the single value.
            int margins = Math.min(docs.paperSize.widthUnits, docs.paperSize.heightUnits) / 36;
            if (docs.marginIndex == 3)
                margins = margins * 2;
            if (docs.marginIndex == 4)
                margins = margins * 3;
            rectWidth = rectWidth - margins * 2 * 300 / 254;
            rectHeight = rectHeight - margins * 2 * 300 / 254;
            canvas.translate(margins * 300 / 254.0f, margins * 300 / 254.0f);
        }

        // The size so far is in unswapped paper axes, so it is swapped to match the swapped clip.
        if (isLandscape() ^ docs.paperSize.widthUnits > docs.paperSize.heightUnits) {
            final int tmp = rectWidth;
            rectWidth = rectHeight;
            rectHeight = tmp;
        }

        RectF rect;
        // scalingIndex 3 sizes the page by customScale percent. 1 always fits the page to the
        // area, 2 fits only when the page is larger than the area, and any other value keeps one
        // page unit as one pixel.
        if (docs.scalingIndex == 3)
            rect = new RectF(0, 0, pageWidth * docs.customScale / 100.0f, pageHeight * docs.customScale / 100.0f);
        else if (docs.scalingIndex == 1
                || docs.scalingIndex == 2 && (pageWidth > rectWidth || pageHeight > rectHeight)) {
            // Fitting keeps the aspect ratio: width is matched first, then height if that
            // overflows. For example, a 1000 by 2000 page in a 2000 by 2800 area first gives 2000
            // by 4000, which is too tall, so it becomes 1400 by 2800.
            rect = new RectF(0, 0, rectWidth, (float) pageHeight * rectWidth / pageWidth);
            float fitHeightWidth = (float) pageWidth * rectHeight / pageHeight;
            RectF fitHeightRect = new RectF(0, 0, fitHeightWidth, rectHeight);
            if (rect.height() > rectHeight)
                rect = fitHeightRect;
        } else
            rect = new RectF(0, 0, pageWidth, pageHeight);
        // Position shifts the page within the area by the size difference. 0 centres both ways; 2
        // and 3 give top centre and top right; 4 and 5 give middle left and middle right; 6, 7 and
        // 8 give bottom left, bottom centre and bottom right. 1, or any other value, leaves the
        // page at the top left. A page 1400 wide centred in an area 2000 wide moves 300 right.
        if (docs.positionIndex == 0)
            canvas.translate(-(rect.width() - rectWidth) / 2, -(rect.height() - rectHeight) / 2);
        else if (docs.positionIndex == 2)
            canvas.translate(-(rect.width() - rectWidth) / 2, 0);
        else if (docs.positionIndex == 3)
            canvas.translate(-(rect.width() - rectWidth), 0);
        else if (docs.positionIndex == 4)
            canvas.translate(0, -(rect.height() - rectHeight) / 2);
        else if (docs.positionIndex == 5)
            canvas.translate(-(rect.width() - rectWidth), -(rect.height() - rectHeight) / 2);
        else if (docs.positionIndex == 6)
            canvas.translate(0, -(rect.height() - rectHeight));
        else if (docs.positionIndex == 7)
            canvas.translate(-(rect.width() - rectWidth) / 2, -(rect.height() - rectHeight));
        else if (docs.positionIndex == 8)
            canvas.translate(-(rect.width() - rectWidth), -(rect.height() - rectHeight));

        // Scaling after the shift maps page units onto rect, and the final clip, in page units,
        // keeps drawing inside the page.
        canvas.scale(rect.width() / pageWidth, rect.height() / pageHeight);

        canvas.clipRect(new Rect(0, 0, pageWidth, pageHeight));
    }

    @Override
    public final int getHeight() {
        // Returns the canvas height in pixels, taken from the paper width when page and paper
        // orientation differ. For example, 2100 by 2970 paper with a landscape page gives a height
        // of 2480 and a width of 3507.
        if (isLandscape() ^ docs.paperSize.widthUnits > docs.paperSize.heightUnits)
            return docs.paperSize.widthUnits * 300 / 254;
        else
            return docs.paperSize.heightUnits * 300 / 254;
    }

    @Override
    public final int getWidth() {
        // Mirrors getHeight, so the two values always describe the same swapped or unswapped
        // paper.
        if (isLandscape() ^ docs.paperSize.widthUnits > docs.paperSize.heightUnits)
            return docs.paperSize.heightUnits * 300 / 254;
        else
            return docs.paperSize.widthUnits * 300 / 254;
    }
}
