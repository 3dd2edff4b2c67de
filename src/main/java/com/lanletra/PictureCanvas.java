/*
 * A bitmap-backed canvas that routes PrintablePicture instances to drawContent with its own flag
 * and PageBitmapTask, and draws any other picture normally.
 */
package com.lanletra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

public final class PictureCanvas extends Canvas {
    public final boolean drawFlag;
    public final Bitmap bitmap;
    public final PageBitmapTask clipper;

    public PictureCanvas(Bitmap bitmap) {
        // These defaults give drawContent a false flag and no clipper, unlike
        // PrintablePicture.draw, which passes true.
        this(bitmap, false, null);
    }

    public PictureCanvas(Bitmap bitmap, boolean drawFlag, PageBitmapTask clipper) {
        super(bitmap);
        this.drawFlag = drawFlag;
        this.bitmap = bitmap;
        this.clipper = clipper;
    }

    @Override
    public void drawPicture(Picture picture) {
        if (picture instanceof PrintablePicture)
            ((PrintablePicture) picture).drawContent(this, this.drawFlag, this.clipper);
        else
            picture.draw(this);
    }
}
