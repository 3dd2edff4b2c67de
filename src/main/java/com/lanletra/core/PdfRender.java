/*
 * Native PDF renderer bindings. Every method is static synchronized, so calls from different
 * threads run one at a time on the PdfRender class lock.
 */
package com.lanletra.core;

import android.graphics.Bitmap;

public abstract class PdfRender {

    public static synchronized native int destroy();

    public static synchronized native int create(String pipePath, String password);

    public static synchronized native int getPageCount();

    public static synchronized native int getPageSize(int page, double sizes[]);

    public static synchronized native int drawPage(int page, int sizes[], float matrixCoeffs[], int rotation,
        Bitmap bm);

}
