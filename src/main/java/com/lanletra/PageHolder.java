/*
 * Pairs a page bitmap with a PreviewView; both fields are mutable and start as null.
 */
package com.lanletra;

import android.graphics.Bitmap;

public final class PageHolder {
    public Bitmap bitmap;
    public PreviewView view;
}
