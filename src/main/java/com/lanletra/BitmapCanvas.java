/*
 * Canvas over a bitmap that draws PrintPage pictures through their own drawContent, passing along
 * a density flag and a RenderContext, while any other Picture draws itself normally.
 */
package com.lanletra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

public final class BitmapCanvas extends Canvas {
    public final boolean useDensity;
    public final Bitmap bitmap;
    public final RenderContext drawParams;
    public BitmapCanvas(Bitmap bitmap) {
        // Plain constructor with no density handling and a null RenderContext.
        this(bitmap, false, null);
    }
    public BitmapCanvas(Bitmap bitmap, boolean useDensity, RenderContext drawParams) {
        super(bitmap);
        this.useDensity = useDensity;
        this.bitmap = bitmap;
        this.drawParams = drawParams;
    }

    @Override
    public final void drawPicture(Picture picture) {
        if (picture instanceof PrintPage) {
            ((PrintPage) picture).drawContent(this, useDensity, drawParams);
        } else {
            picture.draw(this);
        }
    }
}
