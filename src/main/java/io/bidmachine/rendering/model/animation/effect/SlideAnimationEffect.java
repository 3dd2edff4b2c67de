/*
 * Slides a view along one axis, between the translation it had when captured and a point past one
 * of its edges. captureTranslation records the starting X and Y translation. applyTranslation then
 * places the view where the run begins. createAnimator builds an ObjectAnimator toward the run's
 * end value, and restoreTranslation puts the captured value back on the animated axis. Offsets
 * come from the view's own size, or, with the Screen anchor, from its bounds and a root view found
 * through b0.t.
 */
package io.bidmachine.rendering.model.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.b0;

import io.bidmachine.ads.networks.adaptiverendering.UnreachableCode;
import io.bidmachine.util.ViewUtils;

public final class SlideAnimationEffect implements AnimationEffect {

    public final SlideDirection direction;
    public final SlideAnchor anchor;
    /**
     * Both values are 0 until captureTranslation runs, and every offset below is added to them, so
     * capture must come before apply or animate.
     */
    public float startTranslationX;
    public float startTranslationY;

    public SlideAnimationEffect(SlideDirection direction, SlideAnchor anchor) {
        this.direction = direction;
        this.anchor = anchor;
    }

    @Override
    public boolean requiresStartState() {
        return true;
    }

    @Override
    public void captureTranslation(@NonNull View view) {
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    @Override
    public boolean requiresEndState() {
        return true;
    }

    @Override
    public void restoreTranslation(@NonNull View view) {
        // Only the axis that the direction animates is reset; the other axis keeps whatever
        // translation it has.
        switch (direction.ordinal()) {
            case 0: // left
            case 1: // right
                view.setTranslationX(startTranslationX);
                break;
            case 2: // up
            case 3: // down
                view.setTranslationY(startTranslationY);
                break;
        }
    }

    @Nullable
    @Override
    public Animator createAnimator(@NonNull View view, boolean isReversed) {
        ObjectAnimator animator;
        switch (direction.ordinal()) {
            case 0: // left
                // Forward runs target the start translation plus the leading offset: with a
                // 200-pixel-wide view and a non-Screen anchor, a start of 0 gives -200, just off
                // the left. Reversed runs target the captured start itself, so the single-value
                // animator moves from the current translation back to it.
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startTranslationX + (isReversed ? 0 : getLeadingOffset(view, false)));
                break;
            case 1: // right
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startTranslationX + (isReversed ? 0 : getTrailingOffset(view, false)));
                break;
            case 2: // up
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startTranslationY + (isReversed ? 0 : getLeadingOffset(view, true)));
                break;
            case 3: // down
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startTranslationY + (isReversed ? 0 : getTrailingOffset(view, true)));
                break;
            default:
                UnreachableCode.fail();
                animator = null;
        }
        return animator;
    }

    // Places the view on the side it slides in from.
    @Override
    public void applyTranslation(@NonNull View view, boolean isReversed) {
        switch (direction.ordinal()) {
            case 0: // left
                // Reversed runs start on the opposite side: the left direction begins at the
                // trailing offset, so animating back to startTranslationX still moves the view
                // leftwards.
                view.setTranslationX(startTranslationX + (isReversed ? getTrailingOffset(view, false) : 0));
                break;
            case 1: // right
                view.setTranslationX(startTranslationX + (isReversed ? getLeadingOffset(view, false) : 0));
                break;
            case 2: // up
                view.setTranslationY(startTranslationY + (isReversed ? getTrailingOffset(view, true) : 0));
                break;
            case 3: // down
                view.setTranslationY(startTranslationY + (isReversed ? getLeadingOffset(view, true) : 0));
                break;
        }
    }

    // Offset that moves the view out past the left or top edge.
    private float getLeadingOffset(@NonNull View view, boolean vertical) {
        // With the Screen anchor the view's bounds position is subtracted too, so it clears the
        // screen edge, not just its own box: height 100 at top 300 gives -400.
        if (anchor == SlideAnchor.Screen) {
            return vertical
                    ? -view.getHeight() - ViewUtils.getViewBounds(view).top
                    : -view.getWidth() - ViewUtils.getViewBounds(view).left;
        }
        return vertical ? -(float) view.getHeight() : -(float) view.getWidth();
    }

    // Offset that moves the view out past the right or bottom edge.
    private float getTrailingOffset(@NonNull View view, boolean vertical) {
        View root;
        // If b0.t returns null, the view's own size is used as for other anchors; otherwise, a
        // 1080-wide root with the view at left 900 gives 180.
        if (anchor == SlideAnchor.Screen && (root = b0.t(view)) != null) {
            return vertical
                    ? root.getHeight() - ViewUtils.getViewBounds(view).top
                    : root.getWidth() - ViewUtils.getViewBounds(view).left;
        }
        return vertical ? view.getHeight() : view.getWidth();
    }

}
