/*
 * Sends any plain draw of the picture through drawContent, with the flag set to true and no
 * clipper.
 */
package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Picture;

public abstract class PrintablePicture extends Picture {
    public abstract void drawContent(Canvas canvas, boolean noWhiteout, PageBitmapTask clipper);

    @Override
    public final void draw(Canvas canvas) {
        drawContent(canvas, true, null);
    }
}
