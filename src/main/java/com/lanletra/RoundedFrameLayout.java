package com.lanletra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public final class RoundedFrameLayout extends FrameLayout {
    public Path clipPath;
    public final float radius;

    public RoundedFrameLayout(Context context, float v) {
        super(context);
        this.radius = v;
    }

    /**
     * Before the first size change the path is null, so children draw unclipped.
     */
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        Path path = this.clipPath;
        if (path != null) {
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.clipPath = new Path();
        RectF rectF = new RectF(0.0f, 0.0f, (float) i, (float) i2);
        Path path = this.clipPath;
        float f = this.radius;
        // The corner radius is radius*16 px. A radius of 1.5 gives 24 px.
        path.addRoundRect(rectF, f * 16.0f, f * 16.0f, Path.Direction.CW);
    }
}
