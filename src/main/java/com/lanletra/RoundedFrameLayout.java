/*
 * Frame layout that clips its children to a rounded rectangle, rebuilt whenever its size changes.
 */
package com.lanletra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public final class RoundedFrameLayout extends FrameLayout {
    public Path clipPath;
    public final float radius;

    public RoundedFrameLayout(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        Path path = this.clipPath;
        // Before the first size change there is no path, so children draw unclipped; save and
        // restore keep the clip from reaching later drawing.
        if (path != null) {
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.clipPath = new Path();
        RectF rectF = new RectF(0.0f, 0.0f, (float) w, (float) h);
        // The corner radius is radius times 16, so 1.5 gives 24 pixels.
        this.clipPath.addRoundRect(rectF, this.radius * 16.0f, this.radius * 16.0f, Path.Direction.CW);
    }
}
