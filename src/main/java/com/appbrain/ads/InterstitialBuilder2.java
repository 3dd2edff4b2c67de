/*
 * Drives one interstitial through an integer state shared by the preload, show and dismiss paths.
 * preload either defers, while showing or during an ad-id cooldown, by posting PreloadTask on a
 * main-thread Handler, or it calls showIfEligible. showIfEligible applies SDK, rate and
 * probability gates, then either starts a cooldown and posts a no-fill notice or moves to loaded.
 * doShow may load on demand, passes the shared offer-interval check, persists load and offer times
 * and posts an InterstitialShower. onInterstitialDismissed returns to idle and reruns a pending or
 * needed preload.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.appbrain.AdId;
import com.appbrain.InterstitialListener;
import com.appbrain.promo.InterstitialPolicy;
import com.appbrain.promo.OfferRequest;
import com.appbrain.util.ErrorReporter;
import com.appbrain.util.Prefs;
import com.appbrain.util.PrefsEditor;
import com.appbrain.util.PrefsStore;
import com.appbrain.util.Threads;

import java.util.Objects;

public final class InterstitialBuilder2 {
    /**
     * Static, so every builder with the same ad id shares its cooldown. Entries are read and
     * changed under the cache's own lock.
     */
    public static final CooldownCache cache;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable onDismiss;
    public final AdSpec defaultConfig;
    public final InterstitialPolicy offerRequest;
    public final InterstitialListener listener;
    /**
     * Posted with a delay by preload during a cooldown. Each state change in this class removes it
     * first, so a stale delayed run is dropped.
     */
    public final PreloadTask task = new PreloadTask(this);
    /**
     * Replaced on every load attempt. onInterstitialDismissed compares by identity, so dismissals
     * from an older listener are ignored.
     */
    public InterstitialStateListener wrappedListener;
    /**
     * Reset to defaultConfig before each load. It may then be replaced by a copy carrying an added
     * analytics tag.
     */
    public AdSpec config;
    public Activity activity;

    /**
     * 1 idle, 3 loaded, 4 preload scheduled, 5 showing a preloaded ad, 6 showing an ad loaded on
     * show, 7 showing with a preload pending.
     */
    public int state;

    /**
     * Set once {@link #preload()} has been called.
     */
    public boolean preloadRequested;

    /**
     * The time at which the last preload was performed.
     */
    public long lastPreloadTime;

    static {
        cache = new CooldownCache();
    }

    /**
     * Starts idle, with config equal to the default spec.
     */
    public InterstitialBuilder2(AdSpec config, InterstitialPolicy policy, InterstitialListener interstitialListener, Runnable runnable) {
        state = 1;
        defaultConfig = config;
        this.config = config;
        offerRequest = policy;
        onDismiss = runnable;
        listener = interstitialListener;
    }

    public final boolean showInterstitial(Context context, InterstitialPolicy policy, double d, OfferRequest request) {
        synchronized (this) {
            rememberActivity(context);
            // When nothing is shown, onDismiss, if given, is posted to the main thread so the
            // caller's runnable still runs. The result is false either way.
            if (!doShow(policy, d, request)) {
                Runnable runnable = onDismiss;
                if (runnable != null) {
                    Threads.mainHandler.post(runnable);
                    return false;
                }
                return false;
            }
            return true;
        }
    }

    public final synchronized boolean onInterstitialDismissed(InterstitialStateListener interstitialStateListener) {
        // Only the listener created by the latest load can move the state. Others get false and
        // change nothing.
        if (interstitialStateListener != wrappedListener) {
            return false;
        }
        boolean showing = isShowing();
        int i = state;
        // A dismissal outside states 5 to 7 is reported and ignored.
        if (!showing) {
            ErrorReporter.reportUnexpected("", new IllegalStateException("Unexpected state in onInterstitialDismissed: ".concat(InterstitialStateNames.stateName(i))));
            return false;
        }
        handler.removeCallbacks(task);
        state = 1;
        // Uses the state captured before the reset to 1, because preload would refuse while the
        // state still says showing. State 7 means a preload was requested during the show. State 6
        // with preloadRequested means a preloaded builder was shown unpreloaded, so it is
        // preloaded again.
        if (i == 7) {
            preload();
        } else if (i == 6 && preloadRequested) {
            Log.println(5, "AdKit", "Preloaded InterstitialBuilder is being reused unpreloaded, forcing preload now.");
            preload();
        }
        return true;
    }

    /**
     * Returns the remaining cooldown in milliseconds for the current ad id, or 0 if there is none.
     */
    public final long getRemainingCooldownMs() {
        CooldownCache cache = InterstitialBuilder2.cache;
        AdId adId = config.adId;
        synchronized (cache) {
            CooldownEntry entry = (CooldownEntry) cache.entries.get(adId);
            if (entry != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long cooldownEnd = entry.startTime + entry.duration;
                // An entry counts only until 1800000 ms after its end. Example: start 1000 and
                // duration 5000 give an end of 6000. At time 4000 this returns 2000. At time 7000
                // the difference is -1000, which is clamped to 0. At time 2000000 the entry is
                // past its window and 0 is returned.
                if (elapsedRealtime <= 1800000L + cooldownEnd) {
                    long remaining = cooldownEnd - SystemClock.elapsedRealtime();
                    if (remaining < 0) {
                        return 0;
                    }
                    return remaining;
                }
            }
            return 0;
        }
    }

    /**
     * Starts loading the ad if it may be loaded now and returns whether it may.
     */
    public final boolean showIfEligible(String str) {
        InterstitialPolicy policy = offerRequest;
        boolean eligible = false;
        // Eligibility requires the SDK to be enabled and ads to be allowed. With a policy, it also
        // needs the minimum interval since last_intload_time to have passed and a random draw to
        // succeed. Example: with an interval of 60000 and a last load 30 s ago, the load is
        // refused.
        if (SdkConfig.instance.isEnabled() && AdAvailability.canRequestAds()) {
            eligible = true;
            if (policy != null) {
                Prefs prefs = PrefsStore.instance.provider.get();
                long lastLoadTime = prefs.getLong("last_intload_time", 0L);
                long currentTimeMillis = System.currentTimeMillis();
                // A future timestamp leaves eligibility true for this call.
                if (lastLoadTime > currentTimeMillis) {
                    // A load time in the future is reset.
                    PrefsStore.commit(new PrefsEditor(prefs).putLong("last_intload_time", 0L));
                } else if (lastLoadTime > currentTimeMillis - policy.getMinLoadIntervalMs()) {
                    eligible = false;
                }
                // Math.random() returns a value in [0, 1), so a probability of 1 always passes and
                // a probability of 0 always fails.
                if (eligible && !(Math.random() < policy.getLoadProbability())) {
                    eligible = false;
                }
            }
        }
        // On refusal the builder goes back to idle with a fresh listener, a cooldown starts for
        // this ad id, and a no-fill notice is posted when a listener exists.
        if (!eligible) {
            handler.removeCallbacks(task);
            state = 1;
            wrappedListener = new InterstitialStateListener(this);
            cache.startCooldown(config.adId);
            if (listener != null) {
                Threads.mainHandler.post(new NoFillRunnable(this));
            }
            return false;
        }
        handler.removeCallbacks(task);
        state = 3;
        wrappedListener = new InterstitialStateListener(this);
        if (!TextUtils.isEmpty(str)) {
            String str2 = config.analyticsString;
            // The tag is not added when the existing analytics string already contains it. Without
            // an existing string, the tag alone becomes the analytics string.
            if (str2 == null || !str2.contains(str)) {
                AdSpec previous = config;
                String analytics = !TextUtils.isEmpty(previous.analyticsString)
                        ? androidx.privacysandbox.ads.adservices.java.internal.a_2.u(new StringBuilder(),
                        config.analyticsString, "&", str) : str;
                config = new AdSpec(previous, analytics);
            }
        }
        CooldownCache cooldowns = cache;
        AdId adId = config.adId;
        synchronized (cooldowns) {
            // A successful load clears this ad id's cooldown.
            cooldowns.entries.remove(adId);
        }
        if (listener != null) {
            Threads.mainHandler.post(new AdLoadedNotifier(this));
        }
        return true;
    }

    public final boolean isShowing() {
        int i = state;
        return i == 5 || i == 6 || i == 7;
    }

    public final void preload() {
        int i = state;
        // Set even when the call is ignored below, so a later dismissal from state 6 knows a
        // preload was wanted.
        preloadRequested = true;
        if (i == 2 || i == 3 || i == 4 || i == 7) {
            Log.println(Log.WARN, "AdKit", "Interstitial already preloaded, ignoring preload");
            return;
        }
        // While the ad is showing, the preload is deferred to dismissal by moving to state 7.
        if (i == 5 || i == 6) {
            Log.println(Log.INFO, "AdKit", "Interstitial is showing, preload is scheduled for when interstitial is closed.");
            handler.removeCallbacks(task);
            state = 7;
            return;
        }
        // During a cooldown, state 4 makes doShow refuse and the task is posted to run after the
        // remaining time.
        long waitTimeMs = getRemainingCooldownMs();
        if (waitTimeMs > 0) {
            Log.println(Log.INFO, "AdKit", "Scheduling preload in " + (waitTimeMs / 1000.0) + " sec.");
            handler.removeCallbacks(task);
            state = 4;
            handler.postDelayed(task, waitTimeMs);
            return;
        }
        // This time is later written to last_intload_time by doShow, so the interval gate counts
        // from the preload.
        lastPreloadTime = System.currentTimeMillis();
        AdSpec.validateInterstitialId(config.adId);
        // Drops any analytics tag added by an earlier on-demand load.
        config = defaultConfig;
        showIfEligible(null);
    }

    /**
     * Shows this interstitial. If the result of {@link #getRemainingCooldownMs()} is greater than 0, then nothing is shown.
     *
     * @see #getRemainingCooldownMs()
     */
    public final boolean doShow(InterstitialPolicy policy, double d, OfferRequest request) {
        Objects.toString(request);
        Objects.toString(policy);
        int i = state;
        // States 2 and 4 refuse to show.
        if (i == 2 || i == 4) {
            Log.println(Log.INFO, "AdKit", "Interstitial is still preloading.");
            return false;
        }
        if (isShowing()) {
            Log.println(Log.INFO, "AdKit", "Interstitial is already showing.");
            return false;
        }
        long waitTimeMs = getRemainingCooldownMs();
        if (waitTimeMs > 0) {
            Log.println(Log.INFO, "AdKit", "Interstitial will be ready again in " + (waitTimeMs / 1000.0) + " sec.");
            return false;
        }
        // Only state 3 counts as preloaded. An on-demand load sets lastPreloadTime to 0, which
        // doShow then writes to last_intload_time, so later loads are not held back by the minimum
        // interval.
        boolean isPreloaded = state == 3;
        if (!isPreloaded) {
            Log.println(Log.INFO, "AdKit", "Interstitial is not yet preloaded. Preloading now.");
            config = defaultConfig;
            lastPreloadTime = 0;
            if (!showIfEligible("not_preloaded")) {
                return false;
            }
        }
        ErrorReporter.check("Wrapped listener should always be initialized", wrappedListener != null);
        OfferIntervalCheck lock = SharedChecks.offerInterval;
        long preloadTime = lastPreloadTime;
        boolean allowed;
        int toState;
        // The interval check and both timestamp writes share one lock, so two builders cannot both
        // pass the check before either records last_offer_time.
        synchronized (lock) {
            allowed = OfferIntervalCheck.mayShow("last_offer_time", policy);
            // When the interval check refuses, the state stays loaded (3) and the call returns
            // false.
            if (!allowed) {
                return allowed;
            }
            Prefs prefs = PrefsStore.instance.provider.get();
            SharedPreferences.Editor editor = new PrefsEditor(prefs).putLong("last_intload_time", preloadTime);
            PrefsStore.commit(((PrefsEditor) editor).putLong("last_offer_time", System.currentTimeMillis()));
            // State 5 means shown from a preload and state 6 means loaded on demand.
            // onInterstitialDismissed uses this to decide whether to preload again.
            toState = isPreloaded ? 5 : 6;
        }
        handler.removeCallbacks(task);
        state = toState;
        // Uses the activity saved by rememberActivity. The show itself runs on the main thread.
        InterstitialShower showerTask =
                new InterstitialShower(activity, policy != null, config, wrappedListener, d, request);
        Threads.mainHandler.post(showerTask);
        return allowed;
    }

    public final void rememberActivity(Context context) {
        Activity current = Threads.findActivity(context);
        Activity activity2 = activity;
        // Flags use with a different activity than before. The current activity is then stored.
        ErrorReporter.check("InterstitialBuilder used with multiple activities", activity2 == null || activity2 == current);
        activity = current;
    }
}
