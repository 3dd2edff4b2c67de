package com.lanletra.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.google.android.gms.ads.AdSize;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's bridge to its own ad network, which the mediation adapters (AmazonAdmobAdapter,
 * AmazonApplovinAdapter) serve to AdMob and MAX. A load is started early under a request id (ruid)
 * by the adapters' prepare methods; the adapter's load call then takes the result for that id.
 * The network's SDK is not in the project, so no load fills: each answers NO_FILL.
 */
public final class AdLoader {
    /** Error codes of onError. */
    public static final int ERROR_NOT_INITIALIZED = 1, ERROR_INTERNAL = 2, ERROR_NO_FILL = 3;

    public interface LoadCallback<T, L> {
        /** The ad loaded; the returned listener gets its later events. */
        L onSuccess(T ad);

        void onError(int code, String error);
    }

    public interface Listener {
        void onClicked();

        void onLeftApplication();

        void onOpened();

        void onClosed();

        void onCompleted();

        void onImpression();
    }

    public interface BannerAd {
        View getView();
    }

    public interface InterstitialAd {
        void show();
    }

    public interface RewardedAd {
        void show();
    }

    public enum AdFormat { BANNER, LEADERBOARD, MREC }

    public static final class AdFormatMapper {
        private AdFormatMapper() { }

        public static AdFormat fromAdSize(AdSize size) {
            if (AdSize.LEADERBOARD.equals(size)) return AdFormat.LEADERBOARD;
            if (AdSize.MEDIUM_RECTANGLE.equals(size)) return AdFormat.MREC;
            return AdFormat.BANNER;
        }

        public static AdFormat fromMaxFormat(MaxAdFormat format) {
            if (format == MaxAdFormat.LEADER) return AdFormat.LEADERBOARD;
            if (format == MaxAdFormat.MREC) return AdFormat.MREC;
            return AdFormat.BANNER;
        }
    }

    /** One load: its outcome (error code, or 0 while loading) and who waits for it. */
    private static final class Request {
        int error;
        String message;
        LoadCallback<?, ?> waiting;
    }

    private static Context context;
    private static final Map<String, Request> requests = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private AdLoader() { }

    public static synchronized void init(Context ctx) {
        if (context == null)
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void loadBanner(Context ctx, String ruid, String uuid, AdFormat format) { load(ctx, ruid); }

    public static void loadInterstitial(Context ctx, String ruid, String uuid) { load(ctx, ruid); }

    public static void loadRewarded(Context ctx, String ruid, String uuid) { load(ctx, ruid); }

    public static void getBanner(String ruid, LoadCallback<BannerAd, Listener> callback) { take(ruid, callback); }

    public static void getInterstitial(String ruid, LoadCallback<InterstitialAd, Listener> callback) { take(ruid, callback); }

    public static void getRewarded(String ruid, LoadCallback<RewardedAd, Listener> callback) { take(ruid, callback); }

    private static synchronized void load(Context ctx, String ruid) {
        final Request r = new Request();
        requests.put(ruid, r);
        final int code = context == null ? ERROR_NOT_INITIALIZED : ERROR_NO_FILL;
        main.post(() -> finish(r, code, code == ERROR_NO_FILL ? "No fill" : "Not initialized"));
    }

    private static synchronized void take(String ruid, LoadCallback<?, ?> callback) {
        Request r = ruid == null ? null : requests.remove(ruid);
        if (r == null) {
            // Nothing was prepared under this id: there is no ad to hand over.
            main.post(() -> callback.onError(ERROR_NO_FILL, "No fill"));
            return;
        }
        if (r.error != 0)
            main.post(() -> callback.onError(r.error, r.message));
        else
            r.waiting = callback;
    }

    private static void finish(Request r, int code, String message) {
        LoadCallback<?, ?> cb;
        synchronized (AdLoader.class) {
            r.error = code;
            r.message = message;
            cb = r.waiting;
            r.waiting = null;
        }
        if (cb != null)
            cb.onError(code, message);
    }
}
