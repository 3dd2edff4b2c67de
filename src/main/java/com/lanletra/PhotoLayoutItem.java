/*
 * Renders one printable page onto a Canvas, either as a single tile of a larger picture or as a
 * sheet of photo cells. The type byte set by the constructor picks the branch in getWidth,
 * getHeight and drawContent. In type 0 the page size comes from the owner's PaperSize, converted
 * at 300 pixels per 254 units, and the picture is clipped to the margins. In type 1 the stored
 * width and height are used, and scaling and placement come from the owner as ActivityPrintPhotos.
 * Drawing errors are logged rather than thrown, so a failed tile or cell leaves white area.
 */
package com.lanletra;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanletra.core.PaperSize;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Renders one printed page in one of two modes fixed by the constructor. Type 0 draws a
 * PageItem tile from a Vector, and type 1 lays out ImageSlot bitmaps from an ArrayList.
 */
public final class PhotoLayoutItem extends PrintablePicture {
    public final ActivityPrint owner;
    public final int width;
    public final int height;
    /**
     * In type 0, cropX and cropY are the tile's column and row, each shifting the picture by one
     * printable width or height. In type 1, cropX is the left clip inset and cropY the right one.
     */
    public final int cropX;
    public final int cropY;
    /**
     * In type 0, this is how many printable areas wide and high the whole picture is stretched to.
     * In type 1 it is the top clip inset.
     */
    public final int scale;
    /**
     * Holds a Vector of PageItem in type 0 and an ArrayList of ImageSlot in type 1. The casts in
     * drawContent depend on which constructor ran.
     */
    public final AbstractList items;
    /**
     * In type 0, this picks the PageItem to draw. In type 1 it is the bottom clip inset.
     */
    public final int index;
    public final byte type;

    public PhotoLayoutItem(ActivityPrint iOwner, int iWidth, int iHeight, int iCropX, int iCropY, int iScale, Vector iItems, int iIndex) {
        super();
        type = (byte) 0;
        width = iWidth;
        height = iHeight;
        cropX = iCropX;
        cropY = iCropY;
        scale = iScale;
        items = iItems;
        index = iIndex;
        owner = iOwner;
    }

    /**
     * The owner is stored as ActivityPrint, and drawContent casts it back to ActivityPrintPhotos
     * to read scalingIndex and positionIndex.
     */
    public PhotoLayoutItem(ActivityPrintPhotos iOwner, int iWidth, int iHeight, int iCropX, int iCropY, int iScale, int iIndex, ArrayList iItems) {
        super();
        type = (byte) 1;
        owner = iOwner;
        width = iWidth;
        height = iHeight;
        cropX = iCropX;
        cropY = iCropY;
        scale = iScale;
        index = iIndex;
        items = iItems;
    }

    @Override
    public final int getWidth() {
        switch (type) {
            case 0:
                PaperSize paperSize = owner.paperSize;
                // The page is turned when the paper's orientation differs from the picture's. For
                // example, with paper 2100x2970 units and a 3000x2000 picture, false ^ true is
                // true, so the width is 2970*300/254 = 3507 and the height is 2100*300/254 = 2480
                // (integer division).
                return (paperSize.widthUnits > paperSize.heightUnits) ^ (width > height) ? ((paperSize.heightUnits * 300) / 254) : ((paperSize.widthUnits * 300) / 254);
        }
        return width;
    }

    @Override
    public final int getHeight() {
        switch (type) {
            case 0:
                PaperSize paperSize = owner.paperSize;
                // Mirrors getWidth: the paper's width and height swap roles under the same
                // orientation test.
                return (paperSize.widthUnits > paperSize.heightUnits) ^ (width > height) ? ((paperSize.widthUnits * 300) / 254) : ((paperSize.heightUnits * 300) / 254);
        }
        return height;
    }

    @Override
    public final void drawContent(Canvas canvas, boolean antiAlias, PageBitmapTask bitmapTask) {
        switch (type) {
            case 0:
                int paperWidthPx;
                int paperHeightPx;
                canvas.save();
                try {
                    canvas.drawColor(Color.WHITE);
                    PaperSize paperSize = owner.paperSize;
                    // The printable area is the paper minus its margins, in pixels. With width
                    // 2100 and margins of 50 each, (2100-100)*300/254 = 2362.
                    paperWidthPx = ((paperSize.widthUnits - paperSize.marginLeft) - paperSize.marginRight) * 300 / 254;
                    paperHeightPx = ((paperSize.heightUnits - paperSize.marginTop) - paperSize.marginBottom) * 300 / 254;
                    if ((paperSize.widthUnits > paperSize.heightUnits) ^ (width > height)) {
                        int temp = paperWidthPx;
                        paperWidthPx = paperHeightPx;
                        paperHeightPx = temp;
                    }
                    // On a turned page the offsets come from a different pair of margins: top and
                    // right when paperSize.rotated is set, otherwise bottom and left. The clip and
                    // the translation together put the origin at the printable area's corner.
                    if ((paperSize.widthUnits > paperSize.heightUnits) ^ (width > height)) {
                        if (paperSize.rotated) {
                            canvas.clipRect(new Rect((owner.paperSize.marginTop * 300) / 254, (owner.paperSize.marginRight * 300) / 254, ((owner.paperSize.marginTop * 300) / 254) + paperWidthPx, ((owner.paperSize.marginRight * 300) / 254) + paperHeightPx));
                            canvas.translate(((float) (owner.paperSize.marginTop * 300)) / 254.0f, ((float) (owner.paperSize.marginRight * 300)) / 254.0f);
                        } else {
                            canvas.clipRect(new Rect((owner.paperSize.marginBottom * 300) / 254, (owner.paperSize.marginLeft * 300) / 254, ((owner.paperSize.marginBottom * 300) / 254) + paperWidthPx, ((owner.paperSize.marginLeft * 300) / 254) + paperHeightPx));
                            canvas.translate(((float) (owner.paperSize.marginBottom * 300)) / 254.0f, ((float) (owner.paperSize.marginLeft * 300)) / 254.0f);
                        }
                    } else {
                        canvas.clipRect(new Rect((owner.paperSize.marginLeft * 300) / 254, (owner.paperSize.marginTop * 300) / 254, ((owner.paperSize.marginLeft * 300) / 254) + paperWidthPx, ((owner.paperSize.marginTop * 300) / 254) + paperHeightPx));
                        canvas.translate(((float) (owner.paperSize.marginLeft * 300)) / 254.0f, ((float) (owner.paperSize.marginTop * 300)) / 254.0f);
                    }
                    // The nested save keeps the tile's shift and scaling away from the cut marks,
                    // which are drawn in printable-area coordinates after the restore.
                    canvas.save();
                    try {
                        // Shifting by whole printable areas brings this tile's part of the
                        // stretched picture to the origin. For example, cropX 1 with paperWidthPx
                        // 2362 translates x by -2362.
                        canvas.translate((float) (-paperWidthPx * cropX), (float) (-paperHeightPx * cropY));
                        float width = (float) (paperWidthPx * scale);
                        float height = (float) (scale * paperHeightPx);
                        // fit the page picture into the scaled area, keeping its aspect ratio
                        RectF target1 = new RectF(0.0f, 0.0f, width, (paperWidthPx * scale * this.height) / ((float) this.width));
                        RectF target2 = new RectF(0.0f, 0.0f, (this.width * (scale * paperHeightPx)) / ((float) this.height), height);
                        // Example: with a 2000x3000 area, scale 2 gives 4000x6000. A 3000x2000
                        // picture makes target1 4000 wide and 4000*2000/3000 = 2666.7 high. That
                        // fits under 6000, so target1 is kept and the picture fills the width.
                        if (target1.height() > height) {
                            target1 = target2;
                        }
                        // Centres the fitted picture in the scaled area. In the example, y moves
                        // by -(2666.7-6000)/2 = +1666.7.
                        canvas.translate((-(target1.width() - width)) / 2.0f, (-(target1.height() - height)) / 2.0f);
                        canvas.scale(target1.width() / ((float) this.width), target1.height() / ((float) this.height));
                        // Only the type 0 constructor stores a Vector of PageItem here.
                        canvas.drawPicture(((PageItem) ((Vector) items).get(index)).getPicture());
                    } catch (Throwable th) {
                        th.printStackTrace();
                        App.logToCrashlytics(null, th);
                    } finally {
                        canvas.restore();
                    }
                    // Draws an L at each corner and a tick at the middle of each edge. The length
                    // is a 32nd of the summed sides, e.g. (2000+3000)/32 = 156. Lines sit at 1 and
                    // size-1 so the one-pixel stroke stays inside the clip.
                    if (owner.posterCutMarks) {
                        Paint paint = App.createTextPaint();
                        paint.setAntiAlias(antiAlias);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1.0f);
                        paint.setColor(Color.BLACK);
                        int markLength = (paperWidthPx + paperHeightPx) / 32;
                        canvas.drawLine(0.0f, 1.0f, (float) markLength, 1.0f, paint);
                        canvas.drawLine(1.0f, 0.0f, 1.0f, (float) markLength, paint);
                        canvas.drawLine((float) (paperWidthPx - markLength), 1.0f, (float) paperWidthPx, 1.0f, paint);
                        canvas.drawLine((float) (paperWidthPx - 1), 0.0f, (float) (paperWidthPx - 1), (float) markLength, paint);
                        canvas.drawLine(1.0f, (float) (paperHeightPx - markLength), 1.0f, (float) paperHeightPx, paint);
                        canvas.drawLine(0.0f, (float) (paperHeightPx - 1), (float) markLength, (float) (paperHeightPx - 1), paint);
                        canvas.drawLine((float) (paperWidthPx - markLength), (float) (paperHeightPx - 1), (float) paperWidthPx, (float) (paperHeightPx - 1), paint);
                        canvas.drawLine((float) (paperWidthPx - 1), (float) (paperHeightPx - markLength), (float) (paperWidthPx - 1), (float) paperHeightPx, paint);
                        canvas.drawLine(((float) (paperWidthPx - markLength)) / 2.0f, 1.0f, ((float) (paperWidthPx + markLength)) / 2.0f, 1.0f, paint);
                        canvas.drawLine(((float) (paperWidthPx - markLength)) / 2.0f, (float) (paperHeightPx - 1), ((float) (paperWidthPx + markLength)) / 2.0f, (float) (paperHeightPx - 1), paint);
                        canvas.drawLine(1.0f, ((float) (paperHeightPx - markLength)) / 2.0f, 1.0f, ((float) (paperHeightPx + markLength)) / 2.0f, paint);
                        canvas.drawLine((float) (paperWidthPx - 1), ((float) (paperHeightPx - markLength)) / 2.0f, (float) (paperWidthPx - 1), ((float) (paperHeightPx + markLength)) / 2.0f, paint);
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    App.logToCrashlytics(null, th);
                    return;
                } finally {
                    canvas.restore();
                }
            default:
                // Handles type 1 and any type other than 0.
                ActivityPrintPhotos activityPrintPhotos = (ActivityPrintPhotos) owner;
                ArrayList cells = (ArrayList) items;
                canvas.save();
                try {
                    canvas.drawColor(Color.WHITE);
                    // The clip rectangle is built from the reused fields as left cropX, top scale,
                    // right width-cropY and bottom height-index.
                    canvas.clipRect(new Rect(cropX, scale, width - cropY, height - index));
                    for (int cellIndex = 0; cellIndex < cells.size(); cellIndex++) {
                        // Cancellation through bitmapTask is checked only from the second cell
                        // on, so at least one cell always draws. An error in the check is logged
                        // and drawing continues.
                        if (bitmapTask != null && cellIndex > 0) {
                            try {
                                if (!bitmapTask.invalidateIfCurrent()) {
                                    break;
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                                App.logToCrashlytics(null, th);
                            }
                        }
                        canvas.save();
                        try {
                            ImageSlot photoCell = (ImageSlot) cells.get(cellIndex);
                            // Slot coordinates are in page pixels. Clipping to the slot keeps a
                            // cropped or oversized image from spilling into neighbouring cells.
                            Rect cellRect = new Rect(photoCell.x, photoCell.y, photoCell.x + photoCell.width, photoCell.y + photoCell.height);
                            canvas.clipRect(cellRect);
                            Rect clipBounds = new Rect();
                            canvas.getClipBounds(clipBounds);
                            // An empty intersection means the cell lies wholly outside the page
                            // clip, so no file is decoded for it.
                            if (clipBounds.intersect(cellRect)) {
                                int imageWidth = photoCell.source.width;
                                int imageHeight = photoCell.source.height;
                                int cellWidth = photoCell.width;
                                int cellHeight = photoCell.height;
                                int cropLeft = 0;
                                int cropTop = 0;
                                int drawWidth = cellWidth;
                                int drawHeight = cellHeight;
                                // Index 0 crops the source to the cell's aspect and fills the
                                // cell. Index 1 shrinks one draw side so the whole image fits. Any
                                // other index stretches the image to the cell.
                                switch (activityPrintPhotos.scalingIndex) {
                                    case 0:
                                        // Example: cell 400x300, image 4000x2000. 400*2000/4000 =
                                        // 200 < 300, so the sides are trimmed. 300*4000/2000 =
                                        // 600, then (600-400)*2000/300 = 1333, halved to cropLeft
                                        // 666. This leaves 4000-1332 = 2668 wide, close to the
                                        // cell's 4:3.
                                        if (((cellWidth * imageHeight) / imageWidth) >= cellHeight) {
                                            cropTop = (((((cellWidth * imageHeight) / imageWidth) - cellHeight) * imageWidth) / cellWidth) / 2;
                                            imageHeight -= cropTop << 1;
                                        } else {
                                            cropLeft = (((((cellHeight * imageWidth) / imageHeight) - cellWidth) * imageHeight) / cellHeight) / 2;
                                            imageWidth -= cropLeft << 1;
                                        }
                                        break;
                                    case 1:
                                        // With the same 400x300 cell and 4000x2000 image,
                                        // drawHeight becomes 400*2000/4000 = 200. The image then
                                        // draws 400x200 and is placed within the cell below.
                                        if (((cellWidth * imageHeight) / imageWidth) >= cellHeight) {
                                            drawWidth = (imageWidth * cellHeight) / imageHeight;
                                        } else {
                                            drawHeight = (cellWidth * imageHeight) / imageWidth;
                                        }
                                        break;
                                }
                                int drawLeft = photoCell.x;
                                int drawTop = photoCell.y;
                                // Anchoring applies only to a page with at most one cell. Indexes
                                // 2 to 8 pick top-centre, top-right, middle-left, middle-right,
                                // bottom-left, bottom-centre and bottom-right. Index 1 or any
                                // unlisted value keeps the top-left corner, while index 0, or more
                                // than one cell, centres the image.
                                if (cells.size() <= 1 && activityPrintPhotos.positionIndex != 0) {
                                    switch (activityPrintPhotos.positionIndex) {
                                        case 2:
                                            drawLeft = ((cellWidth - drawWidth) / 2) + photoCell.x;
                                            break;
                                        case 3:
                                            drawLeft = (photoCell.x + cellWidth) - drawWidth;
                                            break;
                                        case 4:
                                            drawTop = ((cellHeight - drawHeight) / 2) + photoCell.y;
                                            break;
                                        case 5:
                                            drawLeft = (photoCell.x + cellWidth) - drawWidth;
                                            drawTop = ((cellHeight - drawHeight) / 2) + photoCell.y;
                                            break;
                                        case 6:
                                            drawTop = (photoCell.y + cellHeight) - drawHeight;
                                            break;
                                        case 7:
                                            drawTop = (photoCell.y + cellHeight) - drawHeight;
                                            drawLeft = ((cellWidth - drawWidth) / 2) + photoCell.x;
                                            break;
                                        case 8:
                                            drawLeft = (photoCell.x + cellWidth) - drawWidth;
                                            drawTop = (photoCell.y + cellHeight) - drawHeight;
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    drawLeft = ((cellWidth - drawWidth) / 2) + photoCell.x;
                                    drawTop = ((cellHeight - drawHeight) / 2) + photoCell.y;
                                }
                                RectF dstRect = new RectF();
                                // Mapping the draw size through the current matrix gives its size
                                // in output pixels. The square root of the area ratio is a
                                // per-side downscale factor.
                                canvas.getMatrix().mapRect(dstRect, new RectF(0.0f, 0.0f, (float) drawWidth, (float) drawHeight));
                                double scaleDownSampleSize = (double) Math.round(Math.sqrt((double) ((imageWidth * imageHeight) / (dstRect.width() * dstRect.height()))));
                                // largest power of two not above the scale-down factor
                                int sampleSize = 1;
                                while (true) {
                                    int x = sampleSize << 1;
                                    if (!(scaleDownSampleSize >= x)) {
                                        break;
                                    }
                                    sampleSize = x;
                                }
                                boolean trimmed = false;
                                Bitmap resBitmap = null;
                                int sample = 1;
                                // Up to three decodes are tried, at sampleSize, twice it and four
                                // times it. An OutOfMemoryError, whether from decoding or from the
                                // 512x512 probe, drops any decoded bitmap and tries the next,
                                // coarser sample. External memory is trimmed once, after the
                                // second attempt fails. An IOException ends the attempts, and a
                                // null from decodeStream also ends them, so the cell stays white.
                                for (int attempt = 0; attempt < 3; attempt++) {
                                    if (attempt > 0) {
                                        sample = sampleSize << attempt;
                                    } else {
                                        sample = sampleSize;
                                    }
                                    try {
                                        App.forceGarbageCollection();
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        options.inDither = false;
                                        options.inSampleSize = sample;
                                        InputStream in = new FileInputStream(photoCell.source.file);
                                        try {
                                            resBitmap = BitmapFactory.decodeStream(in, null, options);
                                        } finally {
                                            in.close();
                                        }
                                        // make sure some memory is still left after decoding
                                        Bitmap testBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                                        if (testBitmap != null) {
                                            testBitmap.recycle();
                                        }
                                        break;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        App.logToCrashlytics(null, e);
                                        break;
                                    } catch (OutOfMemoryError e2) {
                                        if (resBitmap != null) {
                                            resBitmap.recycle();
                                            resBitmap = null;
                                        }
                                        if (!trimmed && attempt > 0) {
                                            App.trimExternalMemory();
                                            trimmed = true;
                                        }
                                    }
                                }
                                if (resBitmap != null) {
                                    Paint bitmapPaint = App.createTextPaint();
                                    // Moves to the draw position and scales the cropped image size
                                    // to the draw size. It then clips to the crop and shifts by
                                    // the crop offsets, so only the centred part shows, and
                                    // finally applies the slot's own matrix.
                                    canvas.translate((float) drawLeft, (float) drawTop);
                                    canvas.scale(((float) drawWidth) / ((float) imageWidth), ((float) drawHeight) / ((float) imageHeight));
                                    canvas.clipRect(new Rect(0, 0, imageWidth, imageHeight));
                                    canvas.translate(-cropLeft, -cropTop);
                                    canvas.concat(photoCell.source.matrix);
                                    // The decoded bitmap is 1/sample of the source size. Drawing
                                    // it into a rect multiplied back by sample restores source
                                    // coordinates, e.g. 1000x750 at sample 4 fills 4000x3000.
                                    int dw = resBitmap.getWidth() * sample;
                                    int dh = resBitmap.getHeight() * sample;
                                    canvas.drawBitmap(resBitmap, new Rect(0, 0, resBitmap.getWidth(), resBitmap.getHeight()), new Rect(0, 0, dw, dh), bitmapPaint);
                                    Paint rectPaint = App.createTextPaint();
                                    rectPaint.setStyle(Paint.Style.STROKE);
                                    rectPaint.setColor(-2130706433);
                                    // Outlines the full image bounds in the same coordinates as
                                    // the bitmap, so the outline is cropped with it.
                                    canvas.drawRect(0.0f, 0.0f, (float) dw, (float) dh, rectPaint);
                                }
                            }
                        } catch (Throwable th) {
                            // A failure in one cell is logged, and the loop goes on to the next
                            // cell.
                            th.printStackTrace();
                            App.logToCrashlytics(null, th);
                        } finally {
                            canvas.restore();
                        }
                    }
                    return;
                } finally {
                    // Undoes the page clip from the save above the loop.
                    canvas.restore();
                }
        }
    }
}
