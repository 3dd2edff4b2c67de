/*
 * Routes ad callbacks and clicks to one of several owners, chosen by the type byte fixed at
 * construction. Every method casts the single target field to whatever its branch expects. Type 2
 * forwards lifecycle events to an AdController. Type 3 drives an AdActivityHost: its close button,
 * finishing its activity and impression tracking. Type 8 turns show events into banner clicks, and
 * most default branches act on a holder reached through the target's e field. Other constructors
 * make the class a preferences reader (type 1) or an app-store URL filter (type 9). A method
 * called on an instance whose target does not match its branch fails with ClassCastException.
 */
package com.tappx.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class WebAdController implements WebAdCallbacks, ClickHandler {
    /**
     * Selects the branch of every switch below, and so decides which class each method expects the
     * target to be.
     */
    public final byte type;
    /**
     * Single owner object whose runtime class depends on type; it is never reassigned after
     * construction.
     */
    public final Object target;

    /**
     * Pairs any target with any type; the caller must pass a target that the type's branches can
     * cast.
     */
    public WebAdController(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 1 instance backed by the app's default SharedPreferences, which getStoredInt reads.
     */
    public WebAdController(Context context) {
        this.type = (byte) 1;
        this.target = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Derives the target from the type alone: type 9 gets the store host list used by
     * isAllowedHost, and every other type gets an empty HashMap.
     */
    public WebAdController(byte type) {
        this.type = type;
        switch (type) {
            case 9:
                // App store hosts rejected by isAllowedHost
                this.target = new String[]{"play.google.com", "market.android.com", "apps.apple.com", "itunes.apple.com"};
                return;
            default:
                this.target = new HashMap<>();
                return;
        }
    }

    /**
     * Type 3 ignores the view. Every other type sizes it from the target's b and c values as width
     * and height, then hands it to the holder in e.
     */
    public void applyLayout(View view) {
        switch (this.type) {
            case 3:
                break;
            default:
                androidx.compose.runtime.snapshots.j_2 viewSlot = (androidx.compose.runtime.snapshots.j_2) this.target;
                view.setLayoutParams(new ViewGroup.LayoutParams(viewSlot.b, viewSlot.c));
                ((TaggedHolder) viewSlot.e).attachBannerView(view);
                break;
        }
    }

    private void attachView(View view) {
    }

    private void detachView() {
    }

    private void release() {
    }

    /**
     * Type 2 does not act directly but posts an AdCommand built with code 2 to the controller.
     * Type 3 enables the activity's close button, and other types ignore the call.
     */
    @Override
    public void enableClose() {
        switch (this.type) {
            case 2:
                AdController adController = (AdController) this.target;
                adController.post(new AdCommand(adController, (byte) 2), true);
                return;
            case 3:
                ((AdActivityHost) this.target).closeButton.setCloseEnabled(true);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the orientation and lock on the controller only when the controller supports that
     * orientation. The values are applied at once only when state is 4 or mode is 2; otherwise
     * they wait for a later applyOrientation. An unsupported value raises AdStateException, which
     * sneakyThrow rethrows unchecked because this method declares no checked exceptions.
     */
    @Override
    public void forceOrientation(int orientation, boolean locked) {
        try {
            AdController adController = (AdController) this.target;
            if (adController.isOrientationSupported(orientation)) {
                adController.forcedOrientationLock = locked;
                adController.orientation = (byte) orientation;
                if (adController.state == 4 || adController.mode == 2) {
                    adController.applyOrientation();
                    return;
                }
                return;
            }
            // Maps 1, 2 and 3 to PORTRAIT, LANDSCAPE and NONE for the message; any other number
            // reads as null, so 5 gives "Unable to force orientation to null".
            String name = orientation != 1 ? orientation != 2 ? orientation != 3 ? "null" : "NONE" : "LANDSCAPE" : "PORTRAIT";
            throw new AdStateException("Unable to force orientation to " + name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Integer.MIN_VALUE serves as the missing marker, so a stored MIN_VALUE reads back as null,
     * the same as an absent key.
     */
    public Integer getStoredInt(String key) {
        int value;
        try {
            value = ((SharedPreferences) this.target).getInt(key, Integer.MIN_VALUE);
        } catch (Exception e) {
            value = Integer.MIN_VALUE;
        }
        if (value != Integer.MIN_VALUE) {
            return Integer.valueOf(value);
        }
        return null;
    }

    /**
     * Returns the normalized http(s) URL without its query string, or null when it is
     * empty, invalid, points at an app store or has no path.
     */
    public String normalizeUrl(String url) {
        // Surrounding spaces are trimmed before parsing; null or blank input goes straight to the
        // null return.
        if (url != null && !url.trim().isEmpty()) {
            try {
                URI uri = new URI(url.trim()).normalize();
                String scheme = uri.getScheme();
                // Relative URIs and non-web schemes such as market: are rejected here, as are
                // hosts that isAllowedHost refuses.
                if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && isAllowedHost(uri)) {
                    String path = uri.getPath();
                    if (path != null && !path.isEmpty() && !path.equals("/")) {
                        String text = uri.toString();
                        int queryStart = text.indexOf('?');
                        int fragmentStart = text.indexOf('#');
                        return queryStart >= 0 && (fragmentStart < 0 || queryStart < fragmentStart)
                                ? text.substring(0, queryStart).concat(fragmentStart >= 0 ? text.substring(fragmentStart) : "") : text;
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public boolean isAllowedHost(URI uri) {
        String host = uri.getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        String lowerCase = host.toLowerCase(Locale.ROOT);
        if (lowerCase.endsWith(".")) {
            lowerCase = androidx.compose.runtime.l1.cutEnds(1, 0, lowerCase);
        }
        for (String storeHost : (String[]) this.target) {
            if (lowerCase.equals(storeHost) || lowerCase.endsWith("." + storeHost)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Type 2 stops the controller and type 3 finishes the activity. The default path reports the
     * collapse only while the holder in the target's e.primary is still the load task's current
     * one, so events from a replaced holder are dropped. It then notifies the banner controller
     * and, if one is set, the banner listener with the ad unit.
     */
    @Override
    public void onCollapsed() {
        switch (this.type) {
            case 2:
                ((AdController) this.target).onStop();
                return;
            case 3:
                ((AdActivityHost) this.target).activity.finish();
                return;
            default:
                TaggedHolder taggedHolder = (TaggedHolder) ((androidx.compose.runtime.snapshots.j_2) this.target).e;
                com.google.firebase.remoteconfig.internal.h_2 adViewHolder = (com.google.firebase.remoteconfig.internal.h_2) taggedHolder.primary;
                AdLoadTask adLoadTask = (AdLoadTask) adViewHolder.e;
                if (adViewHolder == (com.google.firebase.remoteconfig.internal.h_2) adLoadTask.current) {
                    RetryPolicy f = (RetryPolicy) adLoadTask.policy;
                    BaseAd prefetchedItem = ((BaseAdLoader2) adViewHolder.c_3).prefetchedItem;
                    ((BannerHolder) f.payload).controller.onCollapsed();
                    BannerHolder bannerHolder = (BannerHolder) f.payload;
                    com.tappx.sdk.android.d_2 bannerListener = bannerHolder.listener;
                    if (bannerListener != null) {
                        bannerListener.onBannerCollapsed(bannerHolder.adUnit);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Type 2 only pauses the controller here, whereas onFinish stops it. Type 3 finishes the
     * activity in both, and the default cancels the holder's tasks.
     */
    @Override
    public void onDismiss() {
        switch (this.type) {
            case 2:
                ((AdController) this.target).onPause();
                return;
            case 3:
                ((AdActivityHost) this.target).activity.finish();
                return;
            default:
                ((TaggedHolder) ((androidx.compose.runtime.snapshots.j_2) this.target).e).cancelTasks();
                return;
        }
    }

    /**
     * For type 3, the session delegate is notified before the activity finishes, and only when a
     * session exists.
     */
    @Override
    public void onFinish() {
        switch (this.type) {
            case 2:
                ((AdController) this.target).onStop();
                return;
            case 3:
                AdActivityHost adActivityHost = (AdActivityHost) this.target;
                AdSession2 adSession2 = adActivityHost.session;
                if (adSession2 != null) {
                    ((com.mbridge.msdk.internal.z9.a_2) adSession2.owner.delegate).n();
                }
                adActivityHost.activity.finish();
                return;
            default:
                ((TaggedHolder) ((androidx.compose.runtime.snapshots.j_2) this.target).e).cancelTasks();
                return;
        }
    }

    /**
     * Always confirms JavaScript dialogs, so a confirm() in the ad page resolves true.
     */
    @Override
    public void onJsConfirm(JsResult jsResult) {
        jsResult.confirm();
    }

    @Override
    public void onNavigate(URI uri) {
    }

    /**
     * Any type without its own branch treats the target as a ReadyHolder and only flags it ready,
     * so such instances must be built with that kind of target.
     */
    @Override
    public void onShow() {
        switch (this.type) {
            case 2:
                ((AdController) this.target).onResume();
                return;
            case 3: {
                AdActivityHost adActivityHost = (AdActivityHost) this.target;
                AdSession2 adSession2 = adActivityHost.session;
                if (adSession2 != null) {
                    ((com.mbridge.msdk.internal.z9.a_2) adSession2.owner.delegate).o();
                }
                AdData adData = adActivityHost.ad;
                Creative creative = adData != null ? adData.creative : null;
                if (creative != null) {
                    TrackingGroup tracking = creative.tracking;
                    if (tracking != null) {
                        // 1 = once, 2 = twice, 3 = never, anything else = every time
                        int frequency = EnumIndex.of(tracking.frequency);
                        boolean allowed;
                        if (frequency == 1) {
                            allowed = adActivityHost.impressionCount < 1;
                        } else if (frequency == 2) {
                            allowed = adActivityHost.impressionCount < 2;
                        } else {
                            allowed = frequency != 3;
                        }
                        // impressionCount grows only on allowed shows. With frequency 2, the first
                        // two shows send events and raise the count to 2, and the third show sends
                        // nothing.
                        if (allowed) {
                            adActivityHost.impressionCount++;
                            ArrayList events = tracking.events;
                            if (!events.isEmpty()) {
                                int size = events.size();
                                for (int i = 0; i < size; i++) {
                                    // Every event in the group is sent, in list order, on each
                                    // allowed show.
                                    adActivityHost.tracker.send((ResponseBody2) events.get(i));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 8:
                ((TaggedHolder) ((androidx.compose.runtime.snapshots.j_2) this.target).e).onBannerClick();
                return;
            default:
                ((ReadyHolder) this.target).ready = true;
                return;
        }
    }

    /**
     * There is no type switch, so the target must be an AdController; video and audio are muted or
     * unmuted together.
     */
    @Override
    public void setMuted(boolean muted) {
        AdController adController = (AdController) this.target;
        adController.videoView.setMuted(muted);
        adController.audioView.setMuted(muted);
    }

    /**
     * Ignores all its arguments and always fails with AdStateException, so every caller of this
     * path must handle the rejection.
     */
    @Override
    public void throwInvalidState(int width, int height, int offsetX, int offsetY, boolean allowOffscreen) throws AdStateException {
        throw new AdStateException("Invalid state");
    }

    /**
     * Walks from the controller to its parent instance and replays onShow on the source held in
     * the parent target's d; if either link is null, nothing happens.
     */
    @Override
    public void forwardToParent() {
        WebAdController parent = ((AdController) this.target).parent;
        if (parent != null) {
            WebAdController source = (WebAdController) ((androidx.compose.ui.text.android.d_2) parent.target).d;
            if (source != null) {
                source.onShow();
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at each call site, so the
        // original exception escapes unchanged; the return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
