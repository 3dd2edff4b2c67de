package com.lanletra;

import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;

/**
 * One photo to print. Only uri is fixed at construction; the loader sets file (a readable copy),
 * width and height (as shown, after rotation), and matrix (the turn that shows it upright).
 */
public final class ImageSource {
    public File file;
    public Matrix matrix;
    public int rotation;
    public int sampleSize;
    public int width;
    public int height;
    public final Uri uri;

    public ImageSource(Uri theUri) {
        this.uri = theUri;
    }
}
