/*
 * Shows a full-screen, dimmed web page as an extra application window over an Activity, and
 * removes it on close, on a timer, or when shown again. show replaces any current page, builds a
 * CouponView on the application context, loads the configured URL and attaches it through the
 * Activity's window manager. dismiss cancels pending timers on the main-thread handler, removes
 * the view and notifies the callback.
 */
package com.iap.common.floating;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.iap.common.floating.model.FloatingCallback;
import com.iap.common.floating.model.FloatingPopupItem;
import com.iap.common.util.PaymentUtils;
import com.lanletra.R;

import java.lang.ref.WeakReference;

public final class FloatingWebWindow {
    /**
     * Holds the auto-dismiss task; dismiss clears everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CouponView webView = null;
    public FloatingPopupItem config = null;
    public FloatingCallback callback = null;
    public WindowManager windowManager = null;
    public Application appContext = null;
    public WeakReference<Activity> activityRef = null;

    public final void show(final FloatingCallback callback, final WeakReference<Activity> activityRef, final FloatingPopupItem floatingPopupItem) {
        if (webView != null) {
            // The old window is torn down first, which also runs the previous callback's onDismiss
            // before the new callback is stored.
            dismiss();
        }

        this.callback = callback;
        this.activityRef = activityRef;
        Activity context = activityRef.get();
        // If the Activity is gone nothing is shown, though callback and activityRef have already
        // been replaced.
        if (!PaymentUtils.isActivityGone(context)) {
            appContext = (Application) context.getApplicationContext();
            windowManager = context.getWindowManager();

            config = floatingPopupItem;
            webView = new CouponView(appContext);
            webView.contentWebView.loadUrl(config.url);

            windowManager.addView(webView, createLayoutParams(appContext));

            webView.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // dismissDelay is in milliseconds; 0 or less keeps the window until the close button
            // or another dismiss call.
            if (config.dismissDelay > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, config.dismissDelay);
            }

        }
    }

    public final void dismiss() {
        // Clearing the handler first stops a timer from an earlier show from closing a later
        // window.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            if (webView.isAttachedToWindow()) {
                windowManager.removeViewImmediate(webView);
            }
            webView = null;
        }

        // callback is kept, so each dismiss call notifies it again, even when nothing was shown.
        windowManager = null;
        if (callback != null) {
            callback.onDismiss();
        }
    }

    private WindowManager.LayoutParams createLayoutParams(Context context) {
        WindowManager.LayoutParams params  = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        params.format = PixelFormat.TRANSPARENT;
        params.windowAnimations = R.style.Iap_Float_Center;

        // Needs activityRef, which show assigns first; laying out in screen is added only when the
        // host Activity is full screen.
        Activity activity = activityRef.get();
        if (activity != null && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                params.setFitInsetsTypes(0);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // FLAG_DIM_BEHIND turns on dimming of what lies behind, at 0.6.
        params.dimAmount = 0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        return params;
    }

}
