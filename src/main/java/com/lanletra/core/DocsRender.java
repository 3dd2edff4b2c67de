/*
 * Native document renderer bindings. Every method is static, and closeFile and getPageCount take
 * no document argument, so the open document is held on the native side rather than in a Java
 * object.
 */
package com.lanletra.core;

import android.graphics.Bitmap;

public class DocsRender {

    public static native int init(String path[]);

    public static native int getPageCount();

    public static native int setDPI(int dpi);

    public static native int openFile(String filename, int offset, String password, ReadingCallback progress);

    public static native int closeFile();

    public static native int getPageSize(int pageno, int dpi, int pageSize[]);

    public static native int drawPage(int pageno, int destW, int destH, int x, int y, int pageW, int pageH,
        boolean invertColors, Bitmap bm);

    public static native int createViewer(String homePath, int heapKb);

    public static native int deleteViewer();

    public interface ReadingCallback {
        void on_reading(int progress);
    }

}
