/*
 * Renders one page of the activity's shared picture by painting white, clipping to the area inside
 * the margins and drawing the picture into a rectangle shifted up by whole printable-area heights.
 * The picture itself is read from the activity on each draw.
 */
package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;

public final class PageDrawPicture extends Picture {
    public final int left;
    public final int top;
    public final int rightMargin;
    public final int bottomMargin;
    public final int offsetX;
    public final int offsetY;
    public final int scale;
    public final int contentWidth;
    public final int contentHeight;
    public final ActivityPrintWeb activity;

    public PageDrawPicture(ActivityPrintWeb activity,
                    int left, int top, int rightMargin, int bottomMargin,
                    int offsetX, int offsetY, int scale, int contentWidth, int contentHeight) {
        super();
        this.left = left;
        this.top = top;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.activity = activity;
    }

    @Override
    public void draw(Canvas canvas) {
        final Picture p = this.activity.picture;
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        canvas.save();
        canvas.drawColor(Color.WHITE);
        // The clip spans left to width minus rightMargin and top to height minus bottomMargin, and
        // save and restore keep this clip from affecting later drawing on the canvas.
        canvas.clipRect(new Rect(this.left, this.top, canvasWidth - this.rightMargin,
                canvasHeight - this.bottomMargin));
        // Example: height 1000, top 50 and bottomMargin 50 give a 900 window; with scale 2 and
        // offsetY 0 the rectangle starts at 50 - 1800 = -1750, so rows 1800 to 2700 of the scaled
        // content show through the clip.
        canvas.drawPicture(p,
                new Rect(this.left + this.offsetX,
                        this.top + this.offsetY -
                        (canvasHeight - this.top - this.bottomMargin) * this.scale,
                        this.left + this.offsetX + this.contentWidth,
                        this.top + this.offsetY + this.contentHeight -
                        (canvasHeight - this.top - this.bottomMargin) * this.scale));

        canvas.restore();
    }
}
