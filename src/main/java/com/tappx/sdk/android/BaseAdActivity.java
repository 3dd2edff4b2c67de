/*
 * Shows a full-screen ad in an activity, with all per-ad state kept on the AdActivityHost in
 * controller. onCreate reads the ad id, a parcelled AdActivityConfig and the ad markup from the
 * start intent, and picks a renderer by whether the markup mentions mraid.js. It lays the rendered
 * view under close, skip and countdown controls inside an AdContainer. onPause and onResume stop
 * and restart the overlay timer and the renderer, and onDestroy tears both down and reports the
 * close to the registered session. The host's state integer survives recreation through the
 * saved-instance bundle.
 */
package com.tappx.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.text.android.d_2;
import androidx.compose.ui.text.platform.l_2;

import com.facebook.internal.c;
import com.mbridge.msdk.internal.config.a_2;
import com.lanletra.WebAdRenderer;
import com.tappx.ads.ActivityAdSession;
import com.tappx.ads.AdActivityConfig;
import com.tappx.ads.AdActivityHost;
import com.tappx.ads.AdAnimationFactory;
import com.tappx.ads.AdCloseButton;
import com.tappx.ads.AdContainer;
import com.tappx.ads.AdContainerListener;
import com.tappx.ads.AdEventListener;
import com.tappx.ads.AdRegistry;
import com.tappx.ads.AdRenderer;
import com.tappx.ads.AdRequestHelper;
import com.tappx.ads.AdSkipButton;
import com.tappx.ads.CancelledAds;
import com.tappx.ads.CountdownConfig;
import com.tappx.ads.CountdownView;
import com.tappx.ads.IpcExtrasCache;
import com.tappx.ads.OverlayConfig;
import com.tappx.ads.OverlayControl;
import com.tappx.ads.OverlayLayout;
import com.tappx.ads.ProgressRunnable;
import com.tappx.ads.ViewHelper;

import java.util.Map;

import okio.i0;

public class BaseAdActivity extends Activity {

    /**
     * Set first thing in onCreate and read by every later lifecycle callback.
     */
    public AdActivityHost controller;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdActivityHost host = new AdActivityHost(this);
        controller = host;
        if (bundle != null) {
            // Restores the value onSaveInstanceState writes under the same key; a fresh start
            // keeps 0.
            host.state = bundle.getInt("aavc_CkCC3G3Dcxtc2r4dkIPQ", 0);
        }
        BaseAdActivity activity = host.activity;
        Intent intent = activity.getIntent();
        // Defaults to -1 when the extra is missing; the same id finds the session in
        // AdRegistry.sessions and is checked against CancelledAds further down.
        int adId = host.adId = intent.getIntExtra("aavc_otZMuRlffpTHI9DsaLyI", -1);
        ActivityAdSession session = (ActivityAdSession) AdRegistry.sessions.get(adId);
        host.session = session;
        if (session != null) {
            ((a_2) session.ad.handler).q();
        }
        Bundle bundleExtra = intent.getBundleExtra("aavc_ErxnKj29FTEftqiKIRwb");
        if (bundleExtra != null) {
            AdActivityConfig config = (AdActivityConfig) bundleExtra.getParcelable("aavc_fagZVUC6pOQOxaw-VwpVy2");
            host.config = config;
            // Without a parcelled config the activity finishes and nothing else is built. A
            // missing bundle extra skips the whole setup without finishing, leaving only the
            // hardware-acceleration flag at the end.
            if (config == null) {
                activity.finish();
            } else {
                // Semi-transparent or opaque black background
                int backgroundColor = config.transparentBackground ? -1442840576 : -16777216;
                activity.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
                // No title, fullscreen
                activity.requestWindowFeature(1);
                activity.getWindow().addFlags(1024);
                int requestedOrientation = host.config.orientation;
                // Locks the screen to portrait (2) or landscape (3), keeping the current rotation's side
                orientationBlock: {
                    // Only 2 and 3 lock the orientation; 0 and 1 skip the block, and any other
                    // value breaks out before setRequestedOrientation.
                    if (requestedOrientation != 0 && requestedOrientation != 1) {
                        int rotation = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getRotation();
                        int orientation = activity.getResources().getConfiguration().orientation;
                        int newOrientation = 9;
                        int currentOrientation;
                        // Turns the current configuration and display rotation into a
                        // screen-orientation constant: portrait at rotation 1 or 2 counts as
                        // reverse portrait (9), and landscape at rotation 2 or 3 as reverse
                        // landscape (8).
                        if (1 == orientation) {
                            if (rotation != 1 && rotation != 2) {
                                currentOrientation = 1;
                            } else {
                                currentOrientation = 9;
                            }
                        } else if (2 == orientation) {
                            if (rotation != 2 && rotation != 3) {
                                currentOrientation = 0;
                            } else {
                                currentOrientation = 8;
                            }
                        } else {
                            currentOrientation = 9;
                        }
                        // Example: a portrait request on a device held portrait at rotation 2
                        // gives 9 and stays reverse portrait, while the same request from
                        // landscape gives 1. A landscape request at landscape rotation 3 keeps 8,
                        // and from portrait it gives 0.
                        if (requestedOrientation == 2) {
                            if (9 != currentOrientation) {
                                newOrientation = 1;
                            }
                        } else {
                            if (requestedOrientation != 3) {
                                break orientationBlock;
                            }
                            newOrientation = 8 == currentOrientation ? 8 : 0;
                        }
                        // An exception from the orientation request is swallowed, so the ad still
                        // opens unlocked.
                        try {
                            activity.setRequestedOrientation(newOrientation);
                        } catch (Exception ignored) {}
                    }
                }
                Intent startIntent = activity.getIntent();
                SparseArray markups = IpcExtrasCache.markups;
                BaseBundle extras = startIntent.getExtras();
                String markup;
                // Markup comes inline under one string key when present; otherwise an int extra
                // indexes IpcExtrasCache.markups.
                if (extras.containsKey("ipc_aavc_bkN4RpcYmIsYuf4eZQOt")) {
                    markup = extras.getString("ipc_aavc_bkN4RpcYmIsYuf4eZQOt");
                } else {
                    int markupKey = extras.getInt("aavc_5orHkZouKDEIkayJNWLC");
                    markup = (String) IpcExtrasCache.markups.get(markupKey);
                }
                View adView;
                // With no markup the activity finishes, but a blank View stands in so the layout
                // code below still runs.
                if (markup == null) {
                    activity.finish();
                    adView = new View(activity);
                } else {
                    Map cancelled = CancelledAds.entries;
                    int currentAdId = host.adId;
                    // If this ad id had an entry in CancelledAds, the entry is removed and
                    // onCreate returns at once, skipping the container, the content view and the
                    // hardware-acceleration flag.
                    if (CancelledAds.entries.remove(Integer.valueOf(currentAdId)) != null) {
                        i0.j();
                        return;
                    }
                    AdRenderer renderer;
                    // Markup that mentions mraid.js gets the d_2 renderer; anything else gets
                    // WebAdRenderer.
                    if (markup.contains("mraid.js")) {
                        renderer = new d_2(activity);
                    } else {
                        renderer = new WebAdRenderer(activity);
                    }
                    l_2 options = new l_2((byte) 13);
                    options.c = host.config.rendererOption;
                    // Stored on the host, where onPause, onResume, onDestroy and overlay
                    // registration read it.
                    host.renderer = renderer;
                    renderer.setListener(host.rendererListener);
                    AdRenderer hostRenderer = host.renderer;
                    l_2 viewOptions = new l_2((byte) 13);
                    viewOptions.c = host.config.rendererOption;
                    adView = hostRenderer.render(2, markup, viewOptions);
                }
                (host.container = new AdContainer(activity)).setListener(new AdContainerListener(host));
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                // Size in dp converted to pixels; match parent when unset or larger than the screen
                int widthDp = host.config.widthDp;
                int width = defaultDisplay.getWidth();
                int layoutWidth;
                // Example: widthDp 320 at density 2.0 gives 640 px; on a 600 px wide screen that
                // exceeds the width and becomes -1 (match parent). The same happens for any width
                // of 0 or less, and height follows the same rule.
                if (widthDp <= 0 || (layoutWidth = (int) (widthDp * activity.getResources().getDisplayMetrics().density + 0.5F)) > width) {
                    layoutWidth = -1;
                }
                int heightDp = host.config.heightDp;
                int height = defaultDisplay.getHeight();
                int layoutHeight;
                if (heightDp <= 0 || (layoutHeight = (int) (heightDp * activity.getResources().getDisplayMetrics().density + 0.5F)) > height) {
                    layoutHeight = -1;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
                // Center horizontally and vertically
                params.addRule(14, -1);
                params.addRule(15, -1);
                adView.setLayoutParams(params);
                OverlayLayout layout = host.container.overlayLayout;
                View previousView = (View) layout.contentView;
                ViewGroup containerGroup = (AdContainer) layout.container;
                // Any previous content view is removed, and the new one is inserted at index 0 so
                // it draws beneath the container's other children.
                if (previousView != null) {
                    containerGroup.removeView(previousView);
                }
                layout.contentView = adView;
                containerGroup.addView(adView, 0, params);
                AdActivityConfig currentConfig = host.config;
                OverlayConfig overlayConfig;
                if (currentConfig != null) {
                    overlayConfig = currentConfig.overlayConfig;
                } else {
                    overlayConfig = null;
                }
                OverlayLayout overlay = host.container.overlayLayout;
                overlay.overlayConfig = overlayConfig;
                c timer = (c) overlay.timer;
                OverlayControl closeButton = (AdCloseButton) overlay.closeButton;
                CountdownView countdownView = (CountdownView) overlay.countdownView;
                d_2 touchTracker = (d_2) overlay.touchTracker;
                ((SparseArray) touchTracker.d).clear();
                ((SparseIntArray) touchTracker.c_3).clear();
                touchTracker.e = overlayConfig;
                OverlayConfig currentOverlay = (OverlayConfig) overlay.overlayConfig;
                // The configured path runs only when a close-button config exists. Otherwise the
                // close button is shown straight away, and no countdown or skip config is applied.
                if (currentOverlay != null && currentOverlay.closeButtonConfig != null) {
                    countdownView.setVisible(false);
                    CountdownConfig countdownConfig = currentOverlay.countdownConfig;
                    if (countdownConfig != null) {
                        countdownView.setHexColor(countdownConfig.hexColor);
                        countdownView.setMessage(countdownConfig.message);
                        // Seconds convert to milliseconds, so durationSeconds 5 starts a 5000 ms
                        // countdown; 0 or less keeps the view hidden and leaves countdownEnabled
                        // unset.
                        long durationMillis = countdownConfig.durationSeconds * 1000L;
                        if (durationMillis <= 0L) {
                            countdownView.setVisible(false);
                        } else {
                            countdownView.countdownEnabled = true;
                            countdownView.countdownMillis = durationMillis;
                            countdownView.startCountdown(durationMillis);
                        }
                        countdownView.setTimeToHide(countdownConfig.hideAfterSeconds * 1000L);
                        countdownView.setTimeToShow(countdownConfig.showAfterSeconds * 1000L);
                        byte verticalPosition = countdownConfig.verticalPosition;
                        byte horizontalPosition = countdownConfig.horizontalPosition;
                        // verticalPosition 1 picks the top row and any other value the bottom;
                        // horizontalPosition 3 picks the start corner and any other value the end.
                        ViewGroup group = verticalPosition == 1 ? (LinearLayout) (horizontalPosition == 3 ? overlay.topStartLayout : overlay.topEndLayout)
                                : (LinearLayout) (horizontalPosition == 3 ? overlay.bottomStartLayout : overlay.bottomEndLayout);
                        // Detached from any earlier parent first, since ViewGroup.addView rejects
                        // a child that already has one.
                        AdRequestHelper.detachFromParent(countdownView);
                        group.addView(countdownView);
                    }
                    overlay.applyControlConfig(((OverlayConfig) overlay.overlayConfig).closeButtonConfig, closeButton);
                    overlay.applyControlConfig(((OverlayConfig) overlay.overlayConfig).skipButtonConfig, (AdSkipButton) overlay.skipButton);
                    // Clears timer.a, the total that onPause adds elapsed time to, then calls a()
                    // before and after setting d.
                    timer.a = 0L;
                    timer.a();
                    timer.d = true;
                    timer.a();
                } else {
                    closeButton.setVisible(true);
                }
                View containerView = host.container;
                // A null animation from the factory means the container appears without one.
                TranslateAnimation animation = AdAnimationFactory.create(host.config.animationType);
                if (animation != null) {
                    containerView.startAnimation(animation);
                }
                AdContainer adContainer = host.container;
                AdRenderer activeRenderer = host.renderer;
                OverlayLayout controls = adContainer.overlayLayout;
                // All three overlay controls are registered with whichever renderer was chosen.
                activeRenderer.registerOverlay((AdCloseButton) controls.closeButton);
                activeRenderer.registerOverlay((AdSkipButton) controls.skipButton);
                activeRenderer.registerOverlay((CountdownView) controls.countdownView);
                ViewHelper.prepare(host.container);
                activity.setContentView(host.container);
            }
        }
        // Runs on every path except the cancelled-ad return, including when the activity is
        // already finishing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdActivityHost host = controller;
        c timer = (c) host.container.overlayLayout.timer;
        // Clears c, then adds the time since timer.b to timer.a when b is 0 or more; for example,
        // b = 1000 and now = 4000 adds 3000. The pending ProgressRunnable is then removed from
        // handler e, so no tick runs while paused.
        timer.c = false;
        if (timer.b >= 0L) {
            long elapsed = SystemClock.elapsedRealtime() - timer.b;
            timer.a += elapsed;
        }
        ((Handler) timer.e).removeCallbacks((ProgressRunnable) timer.g);
        AdRenderer renderer = host.renderer;
        if (renderer != null) {
            // isFinishing tells the renderer whether this pause comes before teardown.
            renderer.pause(host.activity.isFinishing());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdActivityHost host = controller;
        c timer = (c) host.container.overlayLayout.timer;
        // Sets again the c flag that onPause cleared, before a() is called.
        timer.c = true;
        timer.a();
        AdRenderer renderer = host.renderer;
        if (renderer != null) {
            renderer.resume();
        }
        // When the host's finishOnResume flag is set, coming back to the foreground closes the
        // activity instead of continuing the ad.
        if (host.finishOnResume) {
            host.activity.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdActivityHost host = controller;
        AdRenderer renderer = host.renderer;
        if (renderer != null) {
            renderer.destroy();
        }
        // The renderer is destroyed before the views are removed; the session's listener then gets
        // onAdClosed, and the reference is cleared.
        if (host.container != null) {
            host.container.removeAllViews();
        }
        ActivityAdSession session = host.session;
        if (session != null) {
            ((AdEventListener) ((a_2) session.ad.handler).c_3).onAdClosed();
        }
        host.session = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the host state under the key onCreate reads back.
        bundle.putInt("aavc_CkCC3G3Dcxtc2r4dkIPQ", controller.state);
    }

    @Override
    public final void onBackPressed() {
        // Back presses are swallowed unless the close button is VISIBLE, so the ad can't be left
        // before closing is allowed.
        if (((AdCloseButton) controller.container.overlayLayout.closeButton).getVisibility() == View.VISIBLE)
            super.onBackPressed();
    }
}
