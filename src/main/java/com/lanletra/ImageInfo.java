package com.lanletra;

import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;

/**
 * Only uri is fixed at construction. file and matrix start null, and rotation and sampleSize start
 * at 0.
 */
public final class ImageInfo {
    public File file;
    public Matrix matrix;
    public int rotation;
    public int sampleSize;
    public final Uri uri;

    public ImageInfo(Uri theUri) {
        this.uri = theUri;
    }
}
