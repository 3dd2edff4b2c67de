/*
 * Holds one print input: a fixed Uri, plus a file, quality, rotation and matrix that are set after
 * construction.
 */
package com.lanletra;

import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;

public final class PrintSource
{
    public final Uri uri;
    public File file;
    public int quality, rotation;
    public Matrix matrix;
    
    
    public PrintSource(Uri uri)
    {
        this.uri = uri;
    }
}
