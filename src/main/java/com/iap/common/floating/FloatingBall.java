/*
 * Shows a draggable ball as its own application window over an Activity, loads its GIF and
 * optional label, and sends exposure events. show builds the window parameters and the view once,
 * then queues delayed tasks and attaches click and drag handlers. The other methods move the ball
 * by writing x and y into its window parameters and calling updateViewLayout. updateEdgeSide picks
 * the side from the current x and sets the shared targets the animations run between. dismiss
 * removes the window and clears floatBall, after which show can run again.
 */
package com.iap.common.floating;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.iap.common.floating.model.FloatingPopupStyle;
import com.iap.common.model.EventTracker;
import com.iap.common.util.GifImageTarget;
import com.iap.common.util.GlideOptions;
import com.iap.common.util.PaymentUtils;
import com.iap.common.util.ScreenUtils;
import com.lanletra.R;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制浮球曝光
 * 1. show(Activity) 实际绘制浮球
 * 2. dismiss() 隐藏浮球
 */
public final class FloatingBall {

    /**
     * Pixel sizes come from the system density, rounded to the nearest pixel: at density 3.0,
     * MARGIN = (int)(15 + 0.5) = 15 px and BALL_SIZE = (int)(180 + 0.5) = 180 px.
     */
    public static final int MARGIN = (int) (Resources.getSystem().getDisplayMetrics().density * 5.0F + 0.5F);
    public static final int BALL_SIZE = (int) (Resources.getSystem().getDisplayMetrics().density * 60.0F + 0.5F);
    /**
     * Subtracted from bottom positions so the ball stays one ball height above the lower limit.
     */
    public static final int BOTTOM_GAP = BALL_SIZE;

    /**
     * Returns at once while a ball is already shown, and does nothing if the Activity is gone; the
     * listener is passed only to the click delegate.
     */
    public final void show(final WeakReference<Activity> activityRef, final FloatingPopupStyle style, final androidx.compose.ui.platform.k_2 listener) {
        if (floatBall != null) {
            Log.d("i", "show 方法只能调用一次");
            return;
        }

        Activity context = activityRef.get();
        if (PaymentUtils.isActivityGone(context)) {
            return;
        }

        // The view is built on the application context, while the window manager comes from the
        // Activity whose window the ball is placed over.
        application = (Application) context.getApplicationContext();
        floatInfo = style;
        windowManager = context.getWindowManager();

        // createLayoutParams must run before the view is built: it sets leftSide when the
        // configured x fraction is at most 0.5, and the view constructor receives that flag.
        WindowManager.LayoutParams layoutParams = createLayoutParams(application, floatInfo);
        floatBall = new FloatBallView(application, floatInfo, leftSide);

        windowManager.addView(floatBall, layoutParams);

        // 未配置浮球图片时加载默认 GIF
        ImageView ballImage = floatBall.ballImageView;
        if (TextUtils.isEmpty(floatInfo.buttonText)) {
            Glide.with(floatBall.getContext())
                    .asGif()
                    .load(R.drawable.iap_float_ball_default)
                    .apply(GlideOptions.DEFAULT_OPTIONS.diskCacheStrategy(DiskCacheStrategy.d))
                    .into(new GifImageTarget(ballImage, (byte) 1));
        } else {
            // A non-empty buttonText is used as the GIF source, with the default request options.
            Glide.with(floatBall.getContext())
                    .asGif()
                    .load(floatInfo.buttonText)
                    .apply(GlideOptions.DEFAULT_OPTIONS)
                    .into(new GifImageTarget(ballImage, (byte) 0));
        }

        if (floatBall != null) {
            // With position 1 the red point goes on the side facing the screen centre, so a left
            // ball shows it on its right; updateEdgeSide keeps it on that inner side when the ball
            // changes sides.
            if (floatInfo.position == 1) {
                if (leftSide) {
                    floatBall.rightRedPoint.setVisibility(View.VISIBLE);
                } else {
                    floatBall.leftRedPoint.setVisibility(View.VISIBLE);
                }
            }

            // When shape is set, the label is shown with text from it, a second delayed task is
            // queued, and a label exposure event is sent whose item_type falls back to "other"
            // when empty.
            if (floatInfo.shape != null) {
                floatBall.setFloatLabelVisibility(View.VISIBLE);
                floatBall.setBallLabelTxt((String) floatInfo.shape.c);
                floatBall.postDelayed(new FloatTaskRunnable(this, (byte) 1), 1000 + floatInfo.shape.b);
                JSONObject properties = new JSONObject();
                // A JSONException skips only this tracking event; showing the ball goes on.
                try {
                    String itemType = (String) floatInfo.shape.e;
                    String buttonType = "other";
                    if(!TextUtils.isEmpty(itemType)){
                        buttonType = itemType;
                    }
                    properties.put("event_name", "cashier_item_exposure");
                    properties.put("item_type", buttonType);
                    EventTracker.INSTANCE.trackEvent("cashier_item_exposure", properties);
                }catch (JSONException e){

                }
            }
        }

        floatBall.postDelayed(new FloatTaskRunnable(this, (byte) 0), 1000);//浮球1s后自动按系统方向吸附
        floatBall.setOnClickListener(new FloatClickDelegate(this, listener));
        floatBall.setOnDetectDragListener(new FloatDragListener(this));

        // An exposure event is sent for every shown ball; item_type is message, or "Floating" when
        // message is empty.
        JSONObject properties = new JSONObject();
        try {
            String buttonType = "Floating";
            if(!TextUtils.isEmpty(floatInfo.message)){
                buttonType = floatInfo.message;
            }
            properties.put("event_name", "cashier_item_exposure");
            properties.put("item_type", buttonType);
            EventTracker.INSTANCE.trackEvent("cashier_item_exposure", properties);
        }catch (JSONException e){

        }
    }

    /**
     * Stops the edge animation before the window goes; removal happens only while the view still
     * has a parent, so repeated calls do nothing harmful to the window manager.
     */
    public final void dismiss() {
        cancelAnimation();
        if (floatBall != null) {
            if (floatBall.getParent() != null && windowManager != null) {
                windowManager.removeViewImmediate(floatBall);
            }
            floatBall = null;
        }
    }

    /**
     * Re-decides the side from the current x and jumps the ball, without animation, to anchorX on
     * that side.
     */
    public final void refreshLayout() {
        if (floatBall == null) {
            return;
        }
        cancelAnimation();
        floatBall.setFloatBallVisibility(View.VISIBLE);
        floatBall.setEdgeBarVisibility(View.GONE);

        int screenWidth = ScreenUtils.getScreenWidth(application);
        ImageView edgeBar = floatBall.getEdgeBarView();
        WindowManager.LayoutParams ballParams = (WindowManager.LayoutParams) floatBall.getLayoutParams();
        FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) edgeBar.getLayoutParams();

        edgeAnimator = new AnimatorSet();

        updateEdgeSide(screenWidth, edgeBar, ballParams, barParams);
        // Example at 1080 px wide with a 180 px ball: a left ball goes to x = -180 and a right
        // ball to x = 1080, both one ball width past the edge.
        ballParams.x = anchorX;

        // updateViewLayout is only valid for an attached view, hence the check.
        if (floatBall.isAttachedToWindow()) {
            windowManager.updateViewLayout(floatBall, ballParams);
        }
    }

    /**
     * Returns unless the label is currently visible, so repeated calls change nothing.
     */
    public final void hideLabel() {
        if (floatBall == null ||
            floatBall.getLabelView() == null ||
            floatBall.getLabelView().getVisibility() != View.VISIBLE) {
            return;
        }
        floatBall.setFloatLabelVisibility(View.GONE);
        // The flag keeps playEntryAnimation from reading the label width back, so right-side
        // targets stop reserving room for it.
        isLabelHideManually = true;
        labelWidth = 0;
        // Left-side targets never include labelWidth, so only a right-side ball has to move.
        if (!leftSide) {
            //右侧当产品主动隐藏文本后，要根据左右判定是否要把浮球吸附到为有侧，即贴边
            snapToNearestEdge();
        }
    }

    /**
     * Plays three steps in order: 200 ms from the current x to edgeX, then after a 1000 ms pause
     * 200 ms to anchorX, then 200 ms to hideX, about 1.6 s in all.
     */
    public final void playEntryAnimation() {
        if (floatBall == null) {
            return;
        }

        floatBall.setFloatBallVisibility(View.VISIBLE);
        floatBall.setEdgeBarVisibility(View.GONE);

        int screenWidth = ScreenUtils.getScreenWidth(application);
        ImageView edgeBar = floatBall.getEdgeBarView();
        String url = floatInfo.imageUrl;
        // The edge bar image loads only when imageUrl is set, with corners rounded by the d12
        // dimension.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(application)
                    .load(url)
                    .apply(GlideOptions.DEFAULT_OPTIONS.transform(new RoundedCorners(application.getResources().getDimensionPixelSize(R.dimen.d12))))
                    .into(edgeBar);
        }

        // On the right side this width shifts edgeX and hideX left so the label stays on screen:
        // with a 120 px label on 1080 px, edgeX = 1080 - 180 - 15 - 120 = 765 and hideX = 1080 -
        // 60 - 120 = 900. A label not yet laid out reports 0.
        labelWidth = isLabelHideManually ? 0 : floatBall.getLabelView().getWidth();

        WindowManager.LayoutParams ballParams = (WindowManager.LayoutParams) floatBall.getLayoutParams();
        FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) edgeBar.getLayoutParams();
        edgeAnimator = new AnimatorSet();
        // Must run before the animators are built, since it sets the edgeX, anchorX and hideX they
        // read.
        updateEdgeSide(screenWidth, edgeBar, ballParams, barParams);

        ValueAnimator moveIn = ValueAnimator.ofInt(ballParams.x, edgeX).setDuration(200);
        moveIn.addUpdateListener(new FloatAnimatorUpdateListener(this, ballParams, (byte) 0));
        ValueAnimator stopWhile = ValueAnimator.ofInt(edgeX, anchorX).setDuration(200);
        stopWhile.setStartDelay(1000);
        stopWhile.addUpdateListener(new FloatAnimatorUpdateListener(this, ballParams, (byte) 1));
        // Left side: -180 to -120, leaving 60 px (a third of the ball) visible; right side without
        // a label: 1080 to 1020.
        ValueAnimator moveOut = ValueAnimator.ofInt(anchorX, hideX).setDuration(200);
        moveOut.addListener(new FloatAnimatorListener(this, (byte) 0));
        moveOut.addUpdateListener(new FloatAnimatorUpdateListener(this, ballParams, (byte) 2));
        edgeAnimator.playSequentially(moveIn, stopWhile, moveOut);
        edgeAnimator.start();
    }

    /**
     * Picks the side by comparing x with the midpoint of the ball's range, (screenWidth -
     * BALL_SIZE) / 2; at 1080 px that is 450, so x = 449 goes left and x = 450 goes right. It also
     * sets leftSide and moves the red point.
     */
    public final void updateEdgeSide(int screenWidth, ImageView edgeBar, WindowManager.LayoutParams ballParams, FrameLayout.LayoutParams barParams) {
        boolean checkRedPoint = true;
        if (ballParams.x < (screenWidth - BALL_SIZE) / 2.0f) {
            edgeX = MARGIN;
            anchorX = -BALL_SIZE;
            // (anchorX << 1) / 3 equals 2 * anchorX / 3: with anchorX = -180, hideX = -120.
            hideX = (anchorX << 1) / 3;
            // Gravity and the 180 degree turn change only when the side actually changes, so
            // repeated calls on one side don't rotate the bar again.
            if (barParams.gravity == Gravity.START) {
                barParams.gravity = Gravity.END;
                edgeBar.animate().rotationBy(180).start();
            }
            leftSide = true;
        } else {
            edgeX = screenWidth - BALL_SIZE - MARGIN - labelWidth;
            anchorX = screenWidth;
            hideX = anchorX - BALL_SIZE / 3 - labelWidth;
            if (barParams.gravity == Gravity.END) {
                barParams.gravity = Gravity.START;
                edgeBar.animate().rotationBy(180).start();
            }
            leftSide = false;
            checkRedPoint = false;
        }
        if (floatBall != null) {
            ImageView leftView = floatBall.leftRedPoint;
            ImageView rightView = floatBall.rightRedPoint;
            // The red point moves only if one is already visible, so a ball shown without it never
            // gains one.
            if (leftView.getVisibility() == View.VISIBLE || rightView.getVisibility() == View.VISIBLE) {
                if (checkRedPoint) {
                    leftView.setVisibility(View.GONE);
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Cancels only a running set; an ended or unstarted set is left alone.
     */
    public final void cancelAnimation() {
        if (edgeAnimator != null && edgeAnimator.isRunning()) {
            edgeAnimator.cancel();
        }
    }

    /**
     * 将浮球吸附到最近的屏幕边缘（左、右）
     */
    public final void snapToNearestEdge() {
        if (floatBall == null) {
            return;
        }
        cancelAnimation();

        int screenWidth = ScreenUtils.getScreenWidth(application);
        ImageView edgeBar = floatBall.getEdgeBarView();
        WindowManager.LayoutParams ballParams = (WindowManager.LayoutParams) floatBall.getLayoutParams();
        FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) edgeBar.getLayoutParams();
        edgeAnimator = new AnimatorSet();

        updateEdgeSide(screenWidth, edgeBar, ballParams, barParams);
        if (leftSide) {
            edgeX = MARGIN;
            anchorX = -BALL_SIZE;
            hideX = (anchorX << 1) / 3;
            if (barParams.gravity == Gravity.START) {
                barParams.gravity = Gravity.END;
                edgeBar.animate().rotationBy(180).start();
            }
        } else {
            edgeX = screenWidth - BALL_SIZE - MARGIN - labelWidth;
            anchorX = screenWidth;
            hideX = anchorX - BALL_SIZE / 3 - labelWidth;
            if (barParams.gravity == Gravity.END) {
                barParams.gravity = Gravity.START;
                edgeBar.animate().rotationBy(180).start();
            }
        }

        // The animated values run from anchorX to hideX over ValueAnimator's default 300 ms
        // duration.
        ValueAnimator moveOut = ValueAnimator.ofInt(anchorX, hideX);
        moveOut.addListener(new FloatAnimatorListener(this, (byte) 1));
        moveOut.addUpdateListener(new FloatAnimatorUpdateListener(this, ballParams, (byte) 3));
        edgeAnimator.playSequentially(moveOut);
        edgeAnimator.start();
    }

    /**
     * Horizontal: a widthDp fraction at most 0.5 pins the ball to the left margin; a larger one
     * marks the ball's right edge at that share of the width, less MARGIN. Example: 0.8 on 1080 px
     * gives 864 - 180 - 15 = 669.
     */
    private WindowManager.LayoutParams createLayoutParams(Context context, FloatingPopupStyle floatInfo) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;

        int screenWidth = ScreenUtils.getScreenWidth(context);
        float xScale = floatInfo.widthDp;
        if (xScale <= 0.5) {
            // leftSide is set true only here; for larger fractions it keeps its current value.
            leftSide = true;
            params.x = MARGIN;
        } else {
            params.x = (int) (screenWidth * xScale - BALL_SIZE - MARGIN);
        }

        // Vertical: 0 or less puts the top just under the status bar, 1 or more puts the ball one
        // ball height above the navigation bar, and values between centre it at that share of the
        // height. Example: 0.5 on 2340 px gives 1170 - 90 = 1080.
        float yScale = floatInfo.heightDp;
        if (yScale <= 0) {
            Resources systemResources = Resources.getSystem();
            int resourceId = systemResources.getIdentifier("status_bar_height", "dimen", "android");
            params.y = systemResources.getDimensionPixelSize(resourceId);
        } else if (yScale >= 1) {
            int screenHeight = ScreenUtils.getScreenHeight(context);
            Resources systemResources = Resources.getSystem();
            int navigationBarId = systemResources.getIdentifier("navigation_bar_height", "dimen", "android");
            // A missing navigation bar dimension counts as 0.
            params.y = screenHeight - (navigationBarId != 0 ? systemResources.getDimensionPixelSize(navigationBarId) : 0) - BOTTOM_GAP;
        } else {
            params.y = (int) (ScreenUtils.getScreenHeight(context) * floatInfo.heightDp) - (BOTTOM_GAP >> 1);
        }

        // Laying out in screen lets y count from the top of the display, matching the status bar
        // offset used above; on Android 11+ no insets are fitted either.
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            params.setFitInsetsTypes(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edge mode lets the window extend into a display cutout.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Not focusable, so key input keeps going to the Activity window.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * Writes the animated x into the ball's parameters; in landscape, on devices whose
     * ro.miui.notch property is "1", it moves y out of the notch band, then caps y and applies the
     * parameters.
     */
    public final void applyAnimatedPosition(WindowManager.LayoutParams ballParams, ValueAnimator animation) {
        ballParams.x = (Integer) animation.getAnimatedValue();
        if (ScreenUtils.isLandscape(application)) {
            // The property read is cached in ScreenUtils.miuiNotch and reused after the first
            // lookup.
            Boolean cachedMiuiNotch = ScreenUtils.miuiNotch;
            boolean hasMiuiNotch;
            if (cachedMiuiNotch != null) {
                hasMiuiNotch = cachedMiuiNotch;
            } else {
                hasMiuiNotch = TextUtils.equals(ScreenUtils.getSystemProperty("ro.miui.notch"), "1");
                ScreenUtils.miuiNotch = hasMiuiNotch;
            }
            if (hasMiuiNotch) {
                int rawY = ballParams.y;
                int adjustedY = rawY;
                boolean checkNotch = true;

                // Notch bounds are kept once both are positive; until then, on Android 10+, they
                // come from the first cutout bounding rectangle.
                if (notchTop > 0 && notchBottom > 0) {
                    Log.d("TAG = ", "mNotchRectTop = " + notchTop + "\t" +
                            "mNotchRectBottom = " + notchBottom);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    DisplayCutout displayCutout = windowManager.getDefaultDisplay().getCutout();
                    if (displayCutout != null) {
                        List<Rect> boundingRects = displayCutout.getBoundingRects();
                        if (boundingRects != null && boundingRects.size() > 0) {
                            notchTop = boundingRects.get(0).top;
                            notchBottom = boundingRects.get(0).bottom;
                        }
                    } else {
                        // With no cutout reported, y is set to the screen height and the notch
                        // test is skipped; the cap below then pulls it up to the bottom limit.
                        adjustedY = ScreenUtils.getScreenHeight(application);
                        checkNotch = false;
                    }
                }

                // 避开刘海区域
                if (checkNotch && adjustedY >= notchTop && adjustedY <= notchBottom) {
                    // Example: a notch band 0 to 90 with y = 50 gives y = 0 - 100 = -100.
                    adjustedY = notchTop - 100;
                }

                ballParams.y = adjustedY;
            }
        }

        // Only an upper cap on y: at 2340 px high with a 126 px navigation bar and 180 px ball,
        // maxY = 2340 - 126 - 180 = 2034.
        int screenHeight = ScreenUtils.getScreenHeight(application);
        Resources systemResources = Resources.getSystem();
        int navigationBarId = systemResources.getIdentifier("navigation_bar_height", "dimen", "android");
        int maxY = screenHeight - (navigationBarId != 0 ? systemResources.getDimensionPixelSize(navigationBarId) : 0) - BOTTOM_GAP;
        if (ballParams.y > maxY) {
            ballParams.y = maxY;
        }
        // This check lets the method run during or after dismiss without touching a removed view.
        if (floatBall != null && floatBall.isAttachedToWindow()) {
            windowManager.updateViewLayout(floatBall, ballParams);
        }
    }

    /**
     * Set by show and cleared by dismiss; methods that move the ball return early while it is
     * null.
     */
    public FloatBallView floatBall;
    public WindowManager windowManager;

    public AnimatorSet edgeAnimator;
    public FloatingPopupStyle floatInfo;

    /**
     * True when the ball is on the left half; set by createLayoutParams and updateEdgeSide, and
     * read by show and hideLabel.
     */
    public boolean leftSide = false;
    /**
     * Targets for the current side, recomputed by updateEdgeSide: edgeX fully inside with a MARGIN
     * gap, anchorX one ball width past the edge, hideX with a third of the ball still showing.
     */
    public int edgeX;
    public int anchorX;
    public int hideX;
    /**
     * Pixels kept free for the label on the right side; 0 after hideLabel.
     */
    public int labelWidth;
    /**
     * Notch band in pixels, filled lazily by applyAnimatedPosition; 0 means not yet known.
     */
    public int notchTop;
    public int notchBottom;
    public boolean isLabelHideManually = false;

    public Application application;

}
