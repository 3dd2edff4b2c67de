/*
 * Keeps a floating ball window parked at the left or right screen edge and moves it there with
 * animations. startEdgeAnimation and slideToEdge pick a side from the window's current x, store
 * the target x values in restX, hiddenX and peekX, and then play ValueAnimators. Those animators
 * get update listeners built from this controller and the window layout params.
 * updateAnimatedPosition writes an animated x into the params, moves y away from a notch and above
 * the navigation bar, and pushes the new layout to the WindowManager. Only one AnimatorSet is
 * kept, and each entry point returns early once removeBall has cleared ballView.
 */
package com.iap.common.floating;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.w;
import com.iap.common.floating.model.FloatingPopupStyle;
import com.iap.common.util.DisplayUtils;
import com.iap.common.util.GlideOptions;
import com.lanletra.R;

import java.util.List;

public final class FloatBallController {

    /**
     * Ball size is 60dp in pixels, rounded to the nearest pixel; at density 3 it is 60 * 3 + 0.5 =
     * 180.5, which truncates to 180. It is read from system resources, so it is fixed when the
     * class loads and does not depend on an app context.
     */
    public static final int ballSize = (int) (Resources.getSystem().getDisplayMetrics().density * 60.0F + 0.5F);
    /**
     * The gap left between the resting ball and the screen edge is 5dp; at density 3 that is 15px.
     */
    public static final int edgeMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 5.0F + 0.5F);
    /**
     * Set to one ball height, this keeps the ball's top at least that far above the navigation bar
     * when y is clamped.
     */
    public static final int bottomMargin;
    public Application application;
    public WindowManager windowManager;
    public FloatingPopupStyle config;
    /**
     * This is the x where the ball rests fully on screen after the first slide.
     */
    public int restX;
    /**
     * This is the x where the ball sits fully off screen: -ballSize on the left, screenWidth on
     * the right.
     */
    public int hiddenX;
    /**
     * This is the final x, where about a third of the ball stays on screen as a handle.
     */
    public int peekX;
    /**
     * The label's width is subtracted from the right-side targets so the label stays on screen
     * too; it is 0 once the label is dismissed.
     */
    public int labelWidth;
    /**
     * Only applyEdgeSide writes this; slideToEdge picks its own side without updating it.
     */
    public boolean atLeftEdge;
    public boolean labelDismissed;
    public FloatBallView ballView;
    /**
     * Cutout bounds, cached after the first read; both are 0 until a cutout rect is found.
     */
    public int notchTop;
    public int notchBottom;
    /**
     * Each start creates a new set, and cancelAnimation only acts on the one stored here.
     */
    public AnimatorSet animatorSet;

    static {
        bottomMargin = ballSize;
    }

    /**
     * Plays three 200ms steps in order: slide from the current x to restX, wait 1s and move to
     * hiddenX, then move to peekX. For example, on the right edge with width 1080, ballSize 180,
     * margin 15 and no label, x goes current → 885 → 1080 → 1020.
     */
    public final void startEdgeAnimation() {
        if (ballView == null) {
            return;
        }
        ballView.setFloatBallVisibility(View.VISIBLE);
        ballView.setEdgeBarVisibility(View.GONE);

        int screenWidth = DisplayUtils.getScreenWidth(application);
        ImageView edgeBarView = ballView.getEdgeBarView();

        String imageUrl = config.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            Context context = application;
            com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.c(context);
            new com.bumptech.glide.k_2(requestManager.b, requestManager, Drawable.class, requestManager.c)
                    .C(imageUrl)
                    .a(GlideOptions.defaultOptions.s(new w(context.getResources()
                            .getDimensionPixelSize(R.dimen.d12)), true))
                    .A(edgeBarView);
        }

        // getWidth is 0 if the label has not been laid out yet, which gives the same targets as a
        // dismissed label.
        if (labelDismissed) {
            labelWidth = 0;
        } else {
            labelWidth = ballView.getLabelView().getWidth();
        }

        final WindowManager.LayoutParams windowLayoutParams =
                (WindowManager.LayoutParams) ballView.getLayoutParams();
        final FrameLayout.LayoutParams edgeBarParams =
                (FrameLayout.LayoutParams) edgeBarView.getLayoutParams();

        animatorSet = new AnimatorSet();

        // This must run before the animators are built, because their start and end values come
        // from the fields it sets.
        applyEdgeSide(screenWidth, edgeBarView, windowLayoutParams, edgeBarParams);

        // Starts from the window's current x, so the first step continues from wherever the ball
        // was dropped.
        ValueAnimator animSlide = ValueAnimator.ofInt(windowLayoutParams.x, restX).setDuration(200L);
        animSlide.addUpdateListener(new FloatBallAnimUpdater(this, windowLayoutParams, (byte) 0));

        ValueAnimator animWait = ValueAnimator.ofInt(restX, hiddenX).setDuration(200L);
        animWait.setStartDelay(1000L);
        animWait.addUpdateListener(new FloatBallAnimUpdater(this, windowLayoutParams, (byte) 1));

        ValueAnimator animShrink = ValueAnimator.ofInt(hiddenX, peekX).setDuration(200L);
        // Only the last step gets a lifecycle listener, so its callbacks fire after the whole
        // sequence.
        animShrink.addListener(new FloatBallAnimListener(this, (byte) 0));
        animShrink.addUpdateListener(new FloatBallAnimUpdater(this, windowLayoutParams, (byte) 2));

        animatorSet.playSequentially(animSlide, animWait, animShrink);
        animatorSet.start();
    }

    /**
     * Chooses the left side when x is left of the midpoint of the travel range. With width 1080
     * and ballSize 180 the cutoff is 450, so x = 400 goes left and gives restX 15, hiddenX -180
     * and peekX -120.
     */
    public final void applyEdgeSide(int screenWidth, ImageView edgeBarView, WindowManager.LayoutParams windowLayoutParams,
                               FrameLayout.LayoutParams edgeBarParams) {
        boolean atLeft = false;
        if (windowLayoutParams.x < (screenWidth - ballSize) / 2.0F) {
            atLeft = true;
            restX = edgeMargin;
            hiddenX = -ballSize;
            // (hiddenX << 1) / 3 is two thirds of hiddenX: -360 / 3 = -120, which leaves 60 of 180
            // pixels showing.
            peekX = (hiddenX << 1) / 3;
            // The bar is flipped and rotated 180 degrees only when its gravity actually changes,
            // so repeated calls on the same side do not rotate it again.
            if (edgeBarParams.gravity == Gravity.START) {
                edgeBarParams.gravity = Gravity.END;
                edgeBarView.animate().rotationBy(180.0F).start();
            }
        } else {
            restX = screenWidth - ballSize - edgeMargin - labelWidth;
            hiddenX = screenWidth;
            // Mirrors the left-hand case: one third of the ball shows inside the right edge, moved
            // further in by any label width.
            peekX = screenWidth - ballSize / 3 - labelWidth;
            if (edgeBarParams.gravity == Gravity.END) {
                edgeBarParams.gravity = Gravity.START;
                edgeBarView.animate().rotationBy(180.0F).start();
            }
        }
        atLeftEdge = atLeft;
        if (ballView != null) {
            ImageView rightSideIcon = ballView.rightSideIcon;
            ImageView leftSideIcon = ballView.leftSideIcon;
            // The side icons are swapped only if one of them is already showing, so icons that
            // were hidden stay hidden.
            if (rightSideIcon.getVisibility() == View.VISIBLE || leftSideIcon.getVisibility() == View.VISIBLE) {
                if (atLeft) {
                    rightSideIcon.setVisibility(View.GONE);
                    leftSideIcon.setVisibility(View.VISIBLE);
                } else {
                    rightSideIcon.setVisibility(View.VISIBLE);
                    leftSideIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing if no set exists or it has already ended.
     */
    public final void cancelAnimation() {
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
    }

    /**
     * The animation is cancelled first so no animator keeps writing the layout after removal.
     * Clearing ballView makes every later entry point return early.
     */
    public final void removeBall() {
        cancelAnimation();
        if (ballView != null) {
            // removeViewImmediate is called only for a view that is still attached.
            if (ballView.isAttachedToWindow()) {
                if (windowManager != null) {
                    windowManager.removeViewImmediate(ballView);
                }
            }
            ballView = null;
        }
    }

    /**
     * Places the ball on the current side without animating, jumping straight to the off-screen
     * hiddenX.
     */
    public final void updateBallPosition() {
        if (ballView == null) {
            return;
        }
        cancelAnimation();
        ballView.setFloatBallVisibility(View.VISIBLE);
        ballView.setEdgeBarVisibility(View.GONE);

        int screenWidth = DisplayUtils.getScreenWidth(application);
        ImageView edgeBarView = ballView.getEdgeBarView();

        final WindowManager.LayoutParams windowLayoutParams =
                (WindowManager.LayoutParams) ballView.getLayoutParams();
        final FrameLayout.LayoutParams edgeBarParams =
                (FrameLayout.LayoutParams) edgeBarView.getLayoutParams();

        animatorSet = new AnimatorSet();

        applyEdgeSide(screenWidth, edgeBarView, windowLayoutParams, edgeBarParams);

        windowLayoutParams.x = hiddenX;
        if (ballView.isAttachedToWindow()) {
            windowManager.updateViewLayout(ballView, windowLayoutParams);
        }
    }

    /**
     * Works only while the label is visible. Dismissing it sets labelWidth to 0, so on the right
     * edge slideToEdge runs again to recompute the targets without the label; the left-side
     * targets never use labelWidth.
     */
    public final void hideLabel() {
        if (ballView == null) {
            return;
        }
        if (ballView.getLabelView() == null || ballView.getLabelView().getVisibility() != View.VISIBLE) {
            return;
        }
        ballView.setFloatLabelVisibility(View.GONE);
        labelDismissed = true;
        labelWidth = 0;
        if (!atLeftEdge) {
            slideToEdge();
        }
    }

    /**
     * The animated value is cast to Integer because every animator here is built with ofInt. The y
     * value is adjusted only in landscape and only when the ro.miui.notch property is "1".
     */
    public final void updateAnimatedPosition(WindowManager.LayoutParams windowLayoutParams, ValueAnimator animation) {
        windowLayoutParams.x = (Integer) animation.getAnimatedValue();
        // Keep the ball clear of the MIUI notch
        if (DisplayUtils.isLandscape(application)) {
            Boolean cachedNotch = DisplayUtils.miuiNotch;
            boolean hasMiuiNotch;
            if (cachedNotch != null) {
                hasMiuiNotch = cachedNotch;
            } else {
                // The property is read once and the answer is cached in DisplayUtils.miuiNotch, so
                // later frames skip the lookup.
                hasMiuiNotch = TextUtils.equals(DisplayUtils.getSystemProperty("ro.miui.notch"), "1");
                DisplayUtils.miuiNotch = hasMiuiNotch;
            }
            if (hasMiuiNotch) {
                int currentY = windowLayoutParams.y;
                notchCheck:
                {
                    // When bounds are already cached, the cutout lookup is skipped; the log line
                    // only reports them.
                    if (notchTop > 0 && notchBottom > 0) {
                        Log.d("TAG = ", "mNotchRectTop = " + notchTop + "\tmNotchRectBottom = " + notchBottom);
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        DisplayCutout displayCutout = windowManager.getDefaultDisplay().getCutout();
                        // With no cutout, y is set to the screen height, and the navigation-bar
                        // clamp below then pulls it back up.
                        if (displayCutout == null) {
                            currentY = DisplayUtils.getScreenHeight(application);
                            break notchCheck;
                        }
                        List<Rect> boundingRectList = displayCutout.getBoundingRects();
                        if (boundingRectList != null && boundingRectList.size() > 0) {
                            notchTop = boundingRectList.get(0).top;
                            notchBottom = boundingRectList.get(0).bottom;
                        }
                    }
                    // If y falls inside the notch band, the ball is moved above it, to notchTop -
                    // 100.
                    if (currentY >= notchTop && currentY <= notchBottom) {
                        currentY = notchTop - 100;
                    }
                }
                windowLayoutParams.y = currentY;
            }
        }

        // Keep the ball above the navigation bar
        int screenHeight = DisplayUtils.getScreenHeight(application);
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 when the dimen is absent, and navigationH then stays 0.
        int resId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationH = 0;
        if (resId != 0) {
            navigationH = res.getDimensionPixelSize(resId);
        }
        // Example: a screen height of 2340, a navigation bar of 126 and ballSize 180 give a limit
        // of 2034, so any y above 2034 is clamped to it.
        int windowHeight = screenHeight - navigationH - bottomMargin;
        if (windowLayoutParams.y > windowHeight) {
            windowLayoutParams.y = windowHeight;
        }
        // The view may have been removed between frames, so the layout is updated only while it is
        // still attached.
        if (ballView != null) {
            if (ballView.isAttachedToWindow()) {
                windowManager.updateViewLayout(ballView, windowLayoutParams);
            }
        }
    }

    /**
     * Unlike startEdgeAnimation, the side here is chosen by a fixed x threshold of 300 pixels, not
     * the screen midpoint. It also leaves atLeftEdge and the side icons unchanged.
     */
    public final void slideToEdge() {
        if (ballView == null) {
            return;
        }
        cancelAnimation();
        int screenWidth = DisplayUtils.getScreenWidth(application);
        View edgeBar = ballView.getEdgeBarView();
        final WindowManager.LayoutParams windowLayoutParams =
                (WindowManager.LayoutParams) ballView.getLayoutParams();
        final FrameLayout.LayoutParams edgeBarParams =
                (FrameLayout.LayoutParams) edgeBar.getLayoutParams();
        animatorSet = new AnimatorSet();
        if (windowLayoutParams.x < 300) {
            restX = edgeMargin;
            hiddenX = -ballSize;
            peekX = (hiddenX << 1) / 3;
            if (edgeBarParams.gravity == Gravity.START) {
                edgeBarParams.gravity = Gravity.END;
                edgeBar.animate().rotationBy(180.0F).start();
            }
        } else {
            restX = screenWidth - ballSize - edgeMargin - labelWidth;
            hiddenX = screenWidth;
            peekX = screenWidth - ballSize / 3 - labelWidth;
            if (edgeBarParams.gravity == Gravity.END) {
                edgeBarParams.gravity = Gravity.START;
                edgeBar.animate().rotationBy(180.0F).start();
            }
        }
        // A single step from hiddenX to peekX with no duration set, so it uses the ValueAnimator
        // default of 300ms; the ball enters from off screen to its peek position.
        ValueAnimator animShrink = ValueAnimator.ofInt(hiddenX, peekX);
        animShrink.addListener(new FloatBallAnimListener(this, (byte) 1));
        animShrink.addUpdateListener(new FloatBallAnimUpdater(this, windowLayoutParams, (byte) 3));
        animatorSet.playSequentially(animShrink);
        animatorSet.start();
    }
}
