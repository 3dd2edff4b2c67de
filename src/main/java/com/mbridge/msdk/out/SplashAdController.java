/*
 * Drives a splash ad through two backends that every constructor builds side by side: a BidRequest
 * session, configured by dispatching settings commands, and a SplashAdManager. Load and show use
 * the session when the pipeline allows pipe 297 and the session exists, and fall back to the
 * manager otherwise. Listeners are installed on both backends, so either path can report. destroy
 * clears the session's and manager's references and releases the web view; afterwards the session
 * is null, so later calls fall back to the manager.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.iap.common.util.b_2;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.internal.callback.BidRequest;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.nativeview.NativeEventHandler;
import com.mbridge.msdk.internal.pipeline.PipelineManager;
import com.mbridge.msdk.internal.splash.CountDownController;
import com.mbridge.msdk.internal.splash.SplashView;
import com.mbridge.msdk.internal.task.TaskManager;
import com.mbridge.msdk.internal.webview.SplashWebView;
import com.mbridge.msdk.splash.middle.SplashAdManager;
import com.mbridge.msdk.splash.view.MBSplashView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

public final class SplashAdController {
    public final String placementId;
    public final String unitId;
    /**
     * Null after destroy, which sends later load and show calls to the manager path.
     */
    public BidRequest sessionController;
    /**
     * destroy never nulls this; it only clears the manager's listeners and parts.
     */
    public SplashAdManager splashController;

    /**
     * Gates loadWithToken only; showWithToken checks isInitSuccess instead of isReady.
     */
    public static boolean isSplashEnabled() {
        return PipelineManager.getInstance().isReady()
                && PipelineManager.getInstance().isPipeOn(297);
    }

    public SplashAdController(String placementId, String unitId) {
        // Any stored CipherUtil value for the unit id is rewritten under the same key before
        // either backend is built.
        String plctId = CipherUtil.readValue(unitId);
        if (!TextUtils.isEmpty(plctId)) {
            CipherUtil.writeValue(unitId, plctId);
        }
        this.placementId = placementId;
        this.unitId = unitId;
        initSession(null);
        initSplashView(null);

    }


    /**
     * With an Activity, the session also receives that Activity's root view.
     */
    public SplashAdController(Activity activity, String placementId, String unitId) {
        String plctId = CipherUtil.readValue(unitId);
        if (!TextUtils.isEmpty(plctId)) {
            CipherUtil.writeValue(unitId, plctId);
        }
        this.placementId = placementId;
        this.unitId = unitId;
        initSession(activity);
        initSplashView(activity);

    }

    /**
     * Each setting is put into extras and then dispatched as its own command, so each put must
     * come before its dispatch. Values sent: skip allowed 1, countdown 5, orientation 1, and logo
     * size 0 by 0.
     */
    public final void initSession(Activity activity) {
        this.sessionController = new BidRequest((byte) 2, 297, placementId, unitId);
        ViewGroup splashRoot = null;
        try {
            if (activity != null) {
                try {
                    // Takes the first child of the content view; an empty content view yields
                    // null, and a missing one throws and is caught, leaving root null.
                    splashRoot = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    splashRoot = (ViewGroup) splashRoot.getChildAt(0);
                } catch (Exception error) {
                    error.getMessage();
                    int logLevel = Defaults.logLevel;
                }

            }
        } catch (Throwable error) {
            error.getMessage();
            int logLevel = Defaults.logLevel;
        }

        if (splashRoot != null) {
            sessionController.extras.put("rootView", splashRoot);
        }
        // set_activity is dispatched even when no root view was found.
        sessionController.dispatch(d_2.f(), "set_activity", null);
        sessionController.extras.put("allow_skip", 1);
        sessionController.dispatch(d_2.f(), "set_can_skip", null);
        sessionController.extras.put("countdown", 5);
        sessionController.dispatch(d_2.f(), "set_count_down_s", null);
        sessionController.extras.put("orientation", 1);
        sessionController.dispatch(d_2.f(), "set_orientation", null);
        sessionController.extras.put("custom_view_height", 0);
        sessionController.extras.put("custom_view_width", 0);
        sessionController.dispatch(d_2.f(), "set_logo_size", null);
    }

    /**
     * Bar heights come from the shared SdkController context, not from the Activity. A negative
     * navigation bar height zeroes both values; for example, navigation -1 with status 24 stores 0
     * and 0.
     */
    public final void initSplashView(Activity activity) {
        this.splashController = new SplashAdManager(activity, placementId, unitId);
        this.splashController.enabled = true;

        int statusBarHeight = DeviceInfo2.getStatusBarHeight(SdkController.getInstance().context);
        int navigationBarHeight = DeviceInfo2.getNavigationBarHeight(SdkController.getInstance().context);
        if (navigationBarHeight >= 0) {
            this.splashController.navigationBarHeight = navigationBarHeight;
            this.splashController.statusBarHeight = statusBarHeight;
        } else {
            this.splashController.navigationBarHeight = 0;
            this.splashController.statusBarHeight = 0;
        }
    }

    /**
     * Sends c34 to the session, then clears its params, callback, event handler and extras and
     * drops it. For the manager, it drops listeners, empties the splash views, finishes any
     * AdSession, releases the web view and cancels the countdown task.
     */
    public final void destroy() {
        if (sessionController != null) {
            try {
                sessionController.dispatch(d_2.f(), "c34", null);
            } catch (Throwable error) {
                error.getMessage();
                int logLevel = Defaults.logLevel;
            }
            sessionController.params = null;
            sessionController.callback = null;
            sessionController.eventHandler = null;
            sessionController.extras.clear();
            sessionController = null;
        }

        if (splashController != null) {
            if (splashController.showListener != null) {
                splashController.showListener = null;
            }

            if (splashController.loadCallback != null) {
                splashController.loadCallback = null;
            }

            if (splashController.holder != null) {
                splashController.holder = null;
            }


            SplashView splashView = splashController.splashView;
            if (splashView != null) {
                splashView.listener = null;
                splashView.loadListener = null;
                splashView.showListener = null;
            }

            CountDownController countDownController = splashController.countDownController;
            if (countDownController != null) {
                countDownController.listener = null;
                countDownController.timerTask = null;
                countDownController.handler = null;

                MBSplashView mbSplashView = countDownController.splashView;
                if (mbSplashView != null) {
                    mbSplashView.removeAllViews();
                    if (mbSplashView.containerView != null) {
                        mbSplashView.containerView.removeAllViews();
                    }
                    SplashWebView webView = mbSplashView.splashWebView;
                    // The destroyed flag skips a web view that has already been torn down.
                    if (webView != null && !webView.destroyed) {
                        try {
                            AdSession adSession = webView.adSession;
                            if (adSession != null) {
                                adSession.finish();
                                webView.adSession = null;
                                int logLevel = Defaults.logLevel;
                            }
                        } catch (Exception error) {
                            error.getMessage();
                            int logLevel = Defaults.logLevel;
                        }
                        // The web view receives onSystemDestory before release, even if finishing
                        // the ad session threw.
                        b_2.e(mbSplashView.splashWebView, "onSystemDestory");
                        mbSplashView.splashWebView.release();
                        mbSplashView.splashWebView = null;
                    }
                }
                // The countdown task is cancelled whether or not a splash view existed.
                TaskManager.INSTANCE.cancel(countDownController.task);
            }

            if (splashController.state != null) {
                splashController.state = null;
            }
        }
    }

    /**
     * The session path passes the token with mode 1 without checking it. On the manager path, an
     * empty token sends SdkError 880035 to loadCallback.i with 1, and nothing loads; with no load
     * callback set, the call does nothing.
     */
    public final void loadWithToken(String bidToken) {
        if (isSplashEnabled() && (sessionController != null)) {

            sessionController.loadBidToken(bidToken, 1);
        } else {
            if (splashController != null) {
                if (TextUtils.isEmpty(bidToken)) {
                    if (splashController.loadCallback != null) {
                        SdkError errorInfo = new SdkError(880035);
                        splashController.loadCallback.i(1, errorInfo);
                    }
                } else {
                    splashController.load(bidToken);
                }
            }
        }

    }

    /**
     * The manager's load callback is created once, and its field d is pointed at the listener, so
     * repeated calls only swap the listener. The session stores the listener in params and gets a
     * NativeEventHandler with byte 4 only if it has none.
     */
    public final void setLoadListener(SplashLoadListener listener) {
        if (splashController != null) {
            if (splashController.loadCallback == null) {
                splashController.loadCallback = new androidx.compose.ui.text.android.d_2(
                        splashController, splashController.ids);
            }
            splashController.loadCallback.d = listener;
        }

        if (sessionController != null) {
            sessionController.params = listener;
            if (sessionController.eventHandler == null) {
                sessionController.eventHandler = new NativeEventHandler(sessionController, (byte) 4);
            }
        }

    }

    /**
     * Same pattern for show events; the session keeps the listener in callback instead of params.
     */
    public final void setShowListener(SplashShowListener listener) {
        if (splashController != null) {
            splashController.showListener = listener;
        }
        if (sessionController != null) {
            sessionController.callback = listener;
            if (sessionController.eventHandler == null) {
                sessionController.eventHandler = new NativeEventHandler(sessionController, (byte) 4);
            }
        }

    }


    /**
     * The manager path reports an empty token through onShowFailed with the manager's ids and
     * shows nothing; otherwise the ad is shown in the given container.
     */
    public final void showWithToken(RelativeLayout container, String bidToken) {
        if ((PipelineManager.getInstance().isInitSuccess() && PipelineManager.getInstance().isPipeOn(297))
                && (sessionController != null)) {

            sessionController.loadBidTokenIntoLayout(bidToken, 1, container);
        } else {
            if (splashController != null) {
                if (TextUtils.isEmpty(bidToken)) {
                    if (splashController.showListener != null) {
                        splashController.showListener.onShowFailed(splashController.ids, "token is null or empty");
                    }
                } else {
                    splashController.show(container, bidToken);
                }

            }
        }


    }

}
