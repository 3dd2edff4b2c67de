package com.lanletra;

import android.graphics.Bitmap;
import android.graphics.Picture;

/**
 * A page rendered for the preview: the picture records the page bitmap, which it keeps so the
 * bitmap lives as long as the picture.
 */
public final class PictureRecorder extends Picture {
    public Bitmap bitmap;
}
