/*
 * Holds a page bitmap together with its ActivityPrint.PageView; both fields start null.
 */
package com.lanletra;

import android.graphics.Bitmap;

public final class PageThumbnail {
    public Bitmap bitmap;
    public ActivityPrint.PageView pageView;
}
