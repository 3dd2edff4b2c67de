/*
 * Bundles five callback interfaces into one object, using a byte mode fixed at construction to
 * pick how the shared target is cast and what each callback does. Mode 1 drives a BillingConfig
 * web ad controller through its state values: resize leaves it in state 3, expand leaves it in
 * state 4, and an error returns it to state 2. Mode 2 forwards events to the bridge of a
 * BridgeRenderer2, mode 4 passes results to a success handler, and mode 10 ends a rewarded video
 * session. The remaining modes target a WebViewController or an error-code holder. Some methods
 * skip the mode check and cast target straight to BillingConfig or BridgeRenderer2, so they only
 * work on adapters built with that target.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.FrameLayout;

import com.lanletra.WebViewController;
import com.tappx.sdk.android.RewardedVideoActivity;

import java.net.URI;
import java.util.Random;
import java.util.logging.Logger;

public final class CallbackAdapter implements WebViewCallback, VideoControl, ResultCallback2, ResultCallback, ViewCallbacks {
    /**
     * Cast to a different type depending on mode, and to a fixed type in the methods that do not
     * switch on mode. The constructors may set it to a Random, a Rect or nothing.
     */
    public Object target;
    public final byte mode;

    @Override
    public final void onLoad() {
        // Casts target to BillingConfig whatever the mode. It calls onShown only when both the
        // listener and the delegate from its controller are non-null.
        AdEventListener listener = ((BillingConfig) target).listener;
        if (listener != null) {
            AdEventListener delegate = (AdEventListener) ((androidx.compose.ui.text.android.e_2) listener.controller).d;
            if (delegate != null) {
                delegate.onShown();
            }
        }
    }

    @Override
    public final void onMute(boolean muted) {
        BillingConfig config = (BillingConfig) target;
        // The one-time visibility notice fires only on the first true flag while
        // awaitingVisibility is set. Clearing the flag first stops it from firing again.
        if (muted && config.awaitingVisibility) {
            config.awaitingVisibility = false;
            config.notifyVisible(null, true);
        }
        // The same flag is passed on as viewability, unless the web container is paused.
        if (!config.webContainer.isPaused()) {
            config.jsBridge.setViewable(muted);
        }
    }

    @Override
    public final void onPlaybackState(int position, boolean volume) {
        try {
            BillingConfig config = (BillingConfig) target;
            // position is checked by canForceOrientation before anything is stored. A rejected
            // value falls through to the exception below.
            if (config.canForceOrientation(position)) {
                config.allowOrientationChange = volume;
                config.forcedOrientation = (byte) position;
                // The new orientation is applied at once only in state 4 or for placement type 2.
                // Otherwise it is just recorded on the config.
                if (config.state == 4 || config.placementType == 2) {
                    config.applyOrientation();
                    return;
                }
                return;
            }
            // Builds the message as 1 → PORTRAIT, 2 → LANDSCAPE, 3 → NONE, and any other value →
            // "null". For example, position 7 gives "Unable to force orientation to null".
            throw new InvalidParamException("Unable to force orientation to ".concat(position != 1 ? position != 2 ? position != 3 ? "null" : "NONE" : "LANDSCAPE" : "PORTRAIT"));
        } catch (Throwable th) {
            // rethrow lets the checked InvalidParamException escape, even though this method
            // declares no checked exceptions.
            throw rethrow(th);
        }
    }

    @Override
    public final void onError() {
        switch (this.mode) {
            case 1:
                BillingConfig config = (BillingConfig) this.target;
                // Mode 1 moves the controller to state 2 first, then hands the default container
                // to the delegate's attachToLayout, if there is a delegate.
                config.setState(2, new ControllerRunnable(config, (byte) 1));
                AdEventListener listener = config.listener;
                if (listener != null) {
                    FrameLayout fl = config.defaultContainer;
                    Logger logger = TappxLog.logger;
                    AdEventListener delegate = (AdEventListener) ((androidx.compose.ui.text.android.e_2) listener.controller).d;
                    if (delegate != null) {
                        delegate.attachToLayout(fl);
                    }
                }
                return;
            default:
                // Other modes assume a BridgeRenderer2 target and do nothing when its bridge is
                // null.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge = ((BridgeRenderer2) this.target).bridge;
                if (bridge != null) {
                    bridge.g();
                }
                return;
        }
    }

    @Override
    public final void onClose() {
        switch (this.mode) {
            case 1:
                // Mode 1 forwards the close through the listener's controller delegate. Either
                // link being null silently drops the event.
                AdEventListener listener = ((BillingConfig) this.target).listener;
                if (listener != null) {
                    Logger logger = TappxLog.logger;
                    AdEventListener delegate = (AdEventListener) ((androidx.compose.ui.text.android.e_2) listener.controller).d;
                    if (delegate != null) {
                        delegate.onClose();
                    }
                }
                return;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge = ((BridgeRenderer2) this.target).bridge;
                if (bridge != null) {
                    bridge.j();
                }
                return;
        }
    }

    @Override
    public final void onResult(Object errorObj) {
        switch (this.mode) {
            case 4:
                // Mode 4 treats the argument as a ParsedConfig and passes it on to the target's
                // onSuccess.
                ParsedConfig config = (ParsedConfig) errorObj;
                ((com.smaato.sdk.ng.prefs.a_2) this.target).onSuccess(config);
                return;
            default:
                AdErrorType error = (AdErrorType) errorObj;
                com.google.firebase.crashlytics.internal.persistence.d_2 taggedHolder = (com.google.firebase.crashlytics.internal.persistence.d_2) this.target;

                // Maps the error's enum ordinal to a numeric code: 0→6, 1→3, 2→2, 3→7, 4→1, and
                // any later ordinal→8. For example, ordinal 3 calls f(7).
                switch (error.ordinal()) {
                    case 0:
                        taggedHolder.f(6);
                        return;
                    case 1:
                        taggedHolder.f(3);
                        return;
                    case 2:
                        taggedHolder.f(2);
                        return;
                    case 3:
                        taggedHolder.f(7);
                        return;
                    case 4:
                        taggedHolder.f(1);
                        return;
                    default:
                        taggedHolder.f(8);
                        return;
                }
        }
    }

    @Override
    public final void onJsPrompt(JsResult result) {
        // Always succeed
        result.confirm();
    }

    @Override
    public final void onDismissed() {
        switch (this.mode) {
            case 1:
                ((BillingConfig) this.target).handleDismissed();
                return;
            case 2:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge = ((BridgeRenderer2) this.target).bridge;
                if (bridge != null) {
                    bridge.g();
                    return;
                }
                return;
            default:
                // Other modes read the listener from the WebViewController's target and call
                // onClose only if it is set.
                Logger logger = TappxLog.logger;
                AdEventListener listener = (AdEventListener) ((WebViewController) this.target).target;
                if (listener != null) {
                    listener.onClose();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onLayoutChange(int width, int height, int offsetWidth, int offsetHeight, boolean relativeToView) throws InvalidParamException {
        // Casts target to BillingConfig whatever the mode. Checks run in this order: destroyed
        // view, then state, then placement type.
        BillingConfig config = (BillingConfig) this.target;
        ContainerView containerView = config.adView;
        FrameLayout fl = config.defaultContainer;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z metrics = config.screenMetrics;
        Context context = config.context;
        ClickableView clickableView = config.closeableContainer;
        Rect rect;
        if (containerView == null) {
            throw new InvalidParamException("View destroyed, ignoring");
        }
        int status = config.state;
        // States 1 and 5 ignore the resize without an error, state 4 rejects it, and placement
        // type 2 rejects it.
        if (status == 1 || status == 5) {
            return;
        }
        if (status == 4) {
            throw new InvalidParamException("Invalid status change");
        }
        if (config.placementType == 2) {
            throw new InvalidParamException("Invalid command for adtype");
        }

        // All four inputs are converted with AndroidUtils.toPixels before any geometry is worked
        // out.
        int WidthPx = AndroidUtils.toPixels(width, context);
        int heightPx = AndroidUtils.toPixels(height, context);
        int offsetWidthPx = AndroidUtils.toPixels(offsetWidth, context);
        int offsetHeightPx = AndroidUtils.toPixels(offsetHeight, context);

        rect = metrics.i;
        int rectChildOffsett = rect.left + offsetWidthPx;

        int childOffsett = rect.top + offsetHeightPx;
        // The requested rectangle is offset from the top-left of metrics.i. For example, with left
        // 100 and offsetWidthPx 20, left becomes 120, and a width of 300 puts right at 420.
        Rect rect2 = new Rect(rectChildOffsett, childOffsett, WidthPx + rectChildOffsett, heightPx + childOffsett);
        Rect maxBounds = metrics.e;
        // Unless relativeToView is set, the rectangle must fit inside maxBounds and is then slid
        // back inside it. For example, with bounds 0..1080 wide and a 300-wide rect at left 900,
        // maxLeft is 780, so clampX becomes 780.
        if (!relativeToView) {
            if (rect2.width() > maxBounds.width() || rect2.height() > maxBounds.height()) {
                throw new InvalidParamException("Resize invalid)");
            }
            int maxLeft = maxBounds.right - rect2.width();
            int clampX = Math.max(maxBounds.left, Math.min(rect2.left, maxLeft));
            int maxTop = maxBounds.bottom - rect2.height();
            int clampY = Math.max(maxBounds.top, Math.min(rect2.top, maxTop));
            rect2.offsetTo(clampX, clampY);
        }

        clickableView.setInvisibleClose(false);
        clickableView.setCloseEnabled(true);
        ClosePosition adsClosePosition = ClosePosition.TOP_RIGHT;
        clickableView.setClosePosition(adsClosePosition);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rect2.width(), rect2.height());
        // The margins are measured from the top-left corner of maxBounds.
        layoutParams.leftMargin = rect2.left - maxBounds.left;
        layoutParams.topMargin = rect2.top - maxBounds.top;
        status = config.state;
        // From state 2 the ad view moves out of the now-hidden default container into the
        // closeable container, which is added to the root. From state 3 only the layout params are
        // updated. Any other state moves nothing, but the state still becomes 3.
        if (status != 2) {
            if (status == 3) {
                clickableView.setLayoutParams(layoutParams);
            }
        } else {
            fl.removeView(config.adView);
            fl.setVisibility(4);
            clickableView.addContent(config.adView, new FrameLayout.LayoutParams(-1, -1));
            config.findRootView().addView(clickableView, layoutParams);
        }

        clickableView.setClosePosition(adsClosePosition);
        config.setState(3, null);
    }

    @Override
    public final void onNavigate(URI uri) throws InvalidParamException {
        // Casts target to BillingConfig whatever the mode. Expand proceeds only from state 2 or 3;
        // other states return without error after the view and placement checks.
        BillingConfig config = (BillingConfig) this.target;
        ContainerView containerView = config.adView;
        AdContainer adContainer = config.webContainer;
        FrameLayout fl = config.defaultContainer;
        ClickableView clickableView = config.closeableContainer;
        if (containerView == null) {
            throw new InvalidParamException("View destroyed, ignoring");
        }
        if (config.placementType == 2) {
            throw new InvalidParamException("Invalid command for adtype");
        }
        int status = config.state;
        if (status != 2 && status != 3) return;
        config.applyOrientation();

        // 1. Handle new loading if URI is provided
        boolean isTrampoline = uri != null;
        // A non-null uri opens a second ContainerView and loads the uri into the container's web
        // view. Before that it resets both viewability trackers and unregisters the volume
        // observer if active. pageLoaded is cleared so the new page is tracked from scratch.
        if (isTrampoline) {
            try {
                config.expandedView = new ContainerView(config.context);
                adContainer.attachView(config.expandedView);
                androidx.compose.material.ripple.p_2 viewabilityHelper = config.jsBridge.viewabilityTracker;
                viewabilityHelper.c_3 = false;
                viewabilityHelper.f_3 = null;
                String urlString = uri.toString();
                if (adContainer.webView != null) {
                    androidx.compose.material.ripple.p_2 viewabilityHelper2 = adContainer.viewabilityTracker;
                    viewabilityHelper2.c_3 = false;
                    viewabilityHelper2.f_3 = null;
                    VolumeObserver volumeObserver = adContainer.volumeObserver;
                    if (volumeObserver.active) {
                        volumeObserver.resolver.unregisterContentObserver(volumeObserver.volumeHandler);
                        volumeObserver.active = false;
                        volumeObserver.lastVolume = null;
                    }
                    adContainer.pageLoaded = false;
                    adContainer.webView.loadUrl(urlString);
                }
            } catch (Exception ignored) {
                // Any exception while loading the uri aborts the expand, leaving the layout and
                // state unchanged.
                return;
            }
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        status = config.state;
        // From state 3 with a uri, the ad view goes back into the hidden default container and the
        // expanded view fills the closeable container. From state 2, the closeable container gets
        // either the expanded view or the moved ad view. From state 3 without a uri, the current
        // content is kept.
        if (status != 2) {
            if (status == 3 && isTrampoline) {
                clickableView.removeView(config.adView);
                fl.addView(config.adView, layoutParams);
                fl.setVisibility(4);
                clickableView.addContent(config.expandedView, layoutParams);
            }
        } else {
            if (isTrampoline) {
                clickableView.addContent(config.expandedView, layoutParams);
            } else {
                fl.removeView(config.adView);
                fl.setVisibility(4);
                clickableView.addContent(config.adView, layoutParams);
            }
        }

        // 2. Reuse existing ClickableView
        AdUtils2.removeFromParent(clickableView);
        // The closeable container is detached first, then re-parented to the activity's decor view
        // when that is a ViewGroup, or else to the controller's root view.
        Activity currentActivity = (Activity) config.activityRef.get();
        ViewGroup parentContainer =
                currentActivity != null
                        && currentActivity.getWindow().getDecorView() instanceof ViewGroup
                        ? (ViewGroup) currentActivity.getWindow().getDecorView()
                        : config.findRootView();

        parentContainer.addView(clickableView, layoutParams);
        clickableView.setLayoutParams(layoutParams);
        clickableView.setInvisibleClose(false);
        clickableView.setCloseEnabled(true);
        config.handleShown();
        // The insets listener is set and then requestApplyInsets is called, so insets are
        // delivered to the newly attached container straight away.
        clickableView.setOnApplyWindowInsetsListener(new com.appbrain.g_2((byte) 5));
        clickableView.requestApplyInsets();
        config.setState(4, null);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast to T makes the compiler accept a checked Throwable without a throws
        // clause. The RuntimeException return type lets callers write throw rethrow(th).
        throw (T) th;
    }

    @Override
    public final void onNotify() {
        //no-op
    }

    @Override
    public final void onStateChanged() {
        // Casts target to BridgeRenderer2 whatever the mode, and does nothing when its bridge is
        // null.
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge = ((BridgeRenderer2) this.target).bridge;
        if (bridge != null) {
            ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1) bridge.b).g();
        }
    }

    @Override
    public final void onShown() {
        switch (this.mode) {
            case 1:
                ((BillingConfig) this.target).handleShown();
                return;
            case 2:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge = ((BridgeRenderer2) this.target).bridge;
                if (bridge != null) {
                    bridge.c();
                    return;
                }
                return;
            case 10:
                // Mode 10 releases the session before finishing its owning activity, which must be
                // a RewardedVideoActivity or the cast fails.
                AdSession2 adSession = (AdSession2) target;
                adSession.release();
                ((RewardedVideoActivity) adSession.owner.activity).finish();
                break;
            default:
                Logger logger = TappxLog.logger;
                // Other modes attach the controller's web view, cast to ScrollableWebView, to the
                // listener when one is set.
                WebViewController handler = (WebViewController) this.target;
                AdEventListener listener = (AdEventListener) handler.target;
                if (listener != null) {
                    listener.attachToLayout((ScrollableWebView) handler.webView);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFailed() {
        switch (this.mode) {
            case 1:
                ((BillingConfig) this.target).handleFailed();
                break;
            case 2:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge = ((BridgeRenderer2) this.target).bridge;
                if (bridge != null) {
                    bridge.i();
                }
                break;
            default:
                // Other modes call the listener's onShown, if it is set.
                AdEventListener listener = (AdEventListener) ((WebViewController) this.target).target;
                if (listener != null) {
                    listener.onShown();
                }
                break;
        }
    }

    public CallbackAdapter(Object viewObj, byte index) {
        this.mode = index;
        this.target = viewObj;
    }

    /**
     * Mode 9 starts with a Random as target; every other mode gets an empty Rect.
     */
    public CallbackAdapter(byte index) {
        this.mode = index;
        switch (mode) {
            case 9:
                this.target = new Random();
                break;
            default:
                this.target = new Rect();
                break;
        }
    }

    /**
     * target is left null here; it is a public field and must be assigned before any callback uses
     * it.
     */
    public CallbackAdapter(byte index, boolean checkDisabled) {
        this.mode = index;
    }
}
