/*
 * Draws one page preview, always finished with a thin grey border. It uses a page bitmap from the
 * activity's shared page cache if one matches the view size; otherwise it draws a fallback image
 * or white, topped by a centered processing label. The cache search runs under the activity lock.
 * During it, this view's entry moves to the end of the list, and bitmaps of detached views are
 * recycled once the running total passes a memory limit. When no cached page bitmap is found, the
 * view is queued for a thumbnail through the activity.
 */
package com.lanletra;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class PreviewView extends View
{
    public final ActivityPrint activity;
    /**
     * Fallback image drawn when the page cache holds no bitmap for this view; it is used only
     * while its size equals the measured size.
     */
    public Bitmap cachedBitmap;

    public PreviewView(final ActivityPrint activity, final Context context)
    {
        super(context);

        this.activity = activity;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        final float density = getResources().getDisplayMetrics().density;
        final int cachedWidth = getMeasuredWidth();
        final int cachedHeight = getMeasuredHeight();

        Paint paint;

        // Allocate initial paint

        paint = App.createTextPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Filter background monochrome mode

        final ActivityPrint activity = this.activity;
        // The filter stays on the paint for every draw below, so the page bitmap is shown in
        // grayscale when either mode asks for it.
        if (activity.outputMode.grayscale || activity.colorMode.grayscale)
        {
            paint.setColorFilter(new ColorMatrixColorFilter(ActivityPrint.grayscaleMatrix));
        }

        // Find existing bitmap

        Bitmap bitmap = null;

        synchronized (activity)
        {
            int[] limit = new int[1];
            final ActivityManager manager = (ActivityManager)App.instance.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null)
            {
                // getLargeMemoryClass is in megabytes, so shifting by 10 gives kilobytes, the unit
                // total is kept in.
                limit[0] = manager.getLargeMemoryClass() << 10;
            }

            int index, total = 0;
            // A quarter of the large memory class, or of 16384 KB when unknown; for example 256 MB
            // gives 262144 KB and a limit of 65536 KB.
            limit[0] = (limit[0] > 0 ? limit[0] : 16384) / 4;

            // Walking from the end visits the most recently used entries first, so the older
            // entries are the ones past the limit. Removing at index and appending keeps the loop
            // correct, since lower indexes do not move and the appended entry is not visited
            // again.
            for (index = activity.pageCache.size() - 1; index >= 0; --index)
            {
                final PageHolder entry = activity.pageCache.get(index);

                if (entry.bitmap != null)
                {
                    // This view's entry is refreshed; other entries are freed only once the total
                    // counted so far exceeds the limit, and only when their view is off the
                    // window.
                    if (entry.view == this)
                    {
                        // Move to the end of the page cache

                        activity.pageCache.remove(index);

                        // A bitmap of another size is recycled rather than kept, so a resized view
                        // falls through to the fallback path below.
                        if (entry.bitmap.getWidth() == getMeasuredWidth() && entry.bitmap.getHeight() == getMeasuredHeight())
                        {
                            activity.pageCache.add(entry);
                            bitmap = entry.bitmap;
                        }
                        else
                        {
                            entry.bitmap.recycle();
                            entry.bitmap = null;
                        }
                    }
                    else if (total > limit[0] && !entry.view.isAttachedToWindow())
                    {
                        // Free bitmaps of detached views beyond the memory limit

                        entry.bitmap.recycle();
                        entry.bitmap = null;
                    }

                    if (entry.bitmap != null)
                    {
                        // Sizes are summed in kilobytes, and an entry just moved to the end is
                        // counted too.
                        total += entry.bitmap.getRowBytes() * entry.bitmap.getHeight() / 1024;
                    }
                }
            }
        }

        // Draw page image

        if (bitmap != null)
        {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        else
        {
            // cachedBitmap is reused only at the exact measured size; otherwise it is dropped and
            // the view goes to the front of pendingViews with dirtyFlags[0] set.
            if (cachedBitmap != null && cachedBitmap.getWidth() == cachedWidth &&
                    cachedBitmap.getHeight() == cachedHeight)
            {
                canvas.drawBitmap(cachedBitmap, 0, 0, paint);
            }
            else
            {
                if (cachedBitmap != null)
                {
                    // invalidate cached bitmap

                    cachedBitmap = null;
                    synchronized (activity)
                    {
                        // Inserting at index 0 puts this view ahead of any views already waiting.
                        activity.pendingViews.add(0, this);
                        activity.dirtyFlags[0] = true;
                    }
                }

                // Runs on every draw that lacks a usable image, so the view is queued again until
                // one arrives.
                activity.queueThumbnail(this);

                // Paint as white

                canvas.drawColor(android.graphics.Color.WHITE);
            }

            // Show a processing label until the page image is ready

            String message = getResources().getString(R.string.message_processing);

            // Expand the text to best font size

            int textSize = 12;
            // The label aims for a quarter of the view width.
            float textWidth, maxWidth = cachedWidth / 4.0f;

            // Grows from 12 until the text reaches the target width or the size hits 32. The next
            // loop then steps back down until it fits, stopping at 6. The result is the largest
            // size from 6 to 32 whose width does not exceed the target, unless clamped at either
            // end.
            for (;;)
            {
                // Compute needed text size

                paint.setTextSize(textSize * density);
                textWidth = paint.measureText(message);

                if (textWidth >= maxWidth)
                {
                    break;
                }

                if (++textSize >= 32)
                {
                    break;
                }
            }

            for (;;)
            {
                // Shrink text size until it fits

                paint.setTextSize(textSize * density);
                textWidth = paint.measureText(message);

                if (textWidth <= maxWidth)
                {
                    break;
                }

                if (--textSize <= 6)
                {
                    break;
                }
            }

            // Draw round rect with text inside

            paint.setColor(0xddffffff);
            // The text baseline sits on the vertical center, and the box pads 6 dp around the
            // text, taking 5/6 of the size as ascent and 1/6 as descent. For textSize 18 it spans
            // 21 dp above and 9 dp below the center.
            final float left = (cachedWidth - textWidth) / 2, top = cachedHeight / 2.0f;
            canvas.drawRoundRect(new RectF(left - 6 * density, top - (6 + textSize * 5 / 6.0f) * density, // 5:1 ratio for ascent above centerline
                    left + textWidth + 6 * density, top + (6 + textSize / 6.0f) * density), 6 * density, 6 * density, paint);
            paint.setColor(0xff404040);
            canvas.drawText(message, left, top, paint);
        }

        // Draw dark grey rect around the paper

        paint.setColor(0xffa0a0a0);
        final float width = cachedWidth, height = cachedHeight, strokeWidth = 1.0f * density;
        // The four 1 dp strips are drawn last, so the border lies over the page image or the
        // label.
        canvas.drawRect(new RectF(0, 0, width, strokeWidth), paint);
        canvas.drawRect(new RectF(0, 0, strokeWidth, height), paint);
        canvas.drawRect(new RectF(width - strokeWidth, 0, width, height), paint);
        canvas.drawRect(new RectF(0, height - strokeWidth, width, height), paint);
    }
}
