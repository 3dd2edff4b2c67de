package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * The page shown by ActivityPreview's image view: its picture drawn at the picture's own size, so
 * the view's matrix does the zoom and pan.
 */
public final class PagePictureDrawable extends PictureDrawable {
    public final ActivityPreview.PageImageView view;

    public PagePictureDrawable(ActivityPreview.PageImageView view) {
        super(null);
        this.view = view;
    }

    @Override
    public final void draw(Canvas canvas) {
        Picture picture = getPicture();
        if (picture != null)
            canvas.drawPicture(picture);
    }
}
