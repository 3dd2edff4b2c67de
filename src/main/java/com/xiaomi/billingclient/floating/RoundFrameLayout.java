/*
 * Clips a FrameLayout's drawing to a rounded rectangle with separate radii for each corner. The
 * radii come from XML attributes at construction or from setCornerRadii later. They are stored as
 * four x/y pairs in the order Path.addRoundRect expects: top-left, top-right, bottom-right,
 * bottom-left. onDraw rebuilds the clip path from the measured size on every draw, and skips
 * clipping when no corner is positive.
 */
package com.xiaomi.billingclient.floating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.xiaomi.billingclient.R;

public class RoundFrameLayout extends FrameLayout {
    private float cornerTopLeft = 0f;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            // Each attribute falls back to the current field value, 0, when absent; typedArray is
            // recycled right after reading.
            cornerTopLeft = typedArray.getDimension(R.styleable.RoundFrameLayout_custom_round_top_left, cornerTopLeft);
            cornerTopRight = typedArray.getDimension(R.styleable.RoundFrameLayout_custom_round_top_right, cornerTopRight);
            cornerBottomLeft = typedArray.getDimension(R.styleable.RoundFrameLayout_custom_round_bottom_left, cornerBottomLeft);
            cornerBottomRight = typedArray.getDimension(R.styleable.RoundFrameLayout_custom_round_bottom_right, cornerBottomRight);
            typedArray.recycle();
        }
        // Each corner fills both its x and y radius, giving circular corners; with no attrs all
        // eight entries stay 0 and nothing is clipped until setCornerRadii.
        radii[0] = radii[1] =  (cornerTopLeft);
        radii[2] = radii[3] =  (cornerTopRight);
        radii[4] = radii[5] =  (cornerBottomRight);
        radii[6] = radii[7] =  (cornerBottomLeft);

        // FrameLayout normally skips onDraw without a background, so this is what makes the
        // clipping run.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Negative radii count as none; only a positive corner enables the clip.
        if (cornerTopLeft > 0 || cornerTopRight > 0 || cornerBottomLeft > 0 || cornerBottomRight > 0) {
            clipPath.reset();
            rect.left = 0f;
            rect.right = getMeasuredWidth();
            rect.top = 0f;
            rect.bottom = getMeasuredHeight();
            // The rect is in local coordinates from (0,0) to the measured size, so the clip
            // follows the view's current bounds on each draw.
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    /**
     * Declared below the constructors, but Java runs these initializers right after the super
     * constructor, so they are ready before initAttributes reads them.
     */
    private float cornerTopRight = 0f;
    private float cornerBottomLeft = 0f;
    private float cornerBottomRight = 0f;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float[] radii = new float[8];
    /**
     * 设置圆角
     *
     * @param cornerTopLeft     左上角
     * @param cornerTopRight    右上角
     * @param cornerBottomRight 右下角
     * @param cornerBottomLeft  左下角
     */
    public void setCornerRadii(float cornerTopLeft, float cornerTopRight, float cornerBottomRight, float cornerBottomLeft) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerBottomLeft = cornerBottomLeft;

        // The parameter order is clockwise, not the field order. For example, setCornerRadii(8, 8,
        // 0, 0) gives radii {8,8,8,8,0,0,0,0}: rounded top corners and square bottom ones.
        radii[0] = cornerTopLeft;
        radii[1] = cornerTopLeft;
        radii[2] = cornerTopRight;
        radii[3] = cornerTopRight;
        radii[4] = cornerBottomRight;
        radii[5] = cornerBottomRight;
        radii[6] = cornerBottomLeft;
        radii[7] = cornerBottomLeft;

        invalidate();
    }
}
