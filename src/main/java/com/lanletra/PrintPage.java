/*
 * Picture whose draw() renders the page through drawContent in printing mode with no render
 * context; subclasses provide the drawing.
 */
package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Picture;

public abstract class PrintPage extends Picture
{
    public abstract void drawContent(final Canvas canvas, final boolean printing, final RenderContext ctx);

    @Override
    public final void draw(final Canvas canvas)
    {
        drawContent(canvas, true, null);
    }
}
