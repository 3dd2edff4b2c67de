package com.smaato.sdk.ng.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smaato.sdk.ng.vpaid.utils.Utils;

/**
 * Resolves a video skip offset from the VAST {@code skipoffset} (a VAST time offset or {@code "N%"}), the app
 * parameter or, when that is absent, the remote-config value. Offsets are in ms; {@link #NO_SKIP_OFFSET} means
 * no skip control. An offset is only used when it leaves at least 500 ms of playback after it.
 */
public class SkipOffsetResolver {

    /** Use for an ad unit (video/rewarded/interstitial) without any skip offsets. */
    public static final int NO_SKIP_OFFSET = -1;

    private static final String TAG = "SkipOffsetResolver";

    private SkipOffsetResolver() {
    }

    /**
     * @param vastSeconds                 VAST skip offset, or {@code null}
     * @param appSeconds                  app-parameter skip offset in seconds, or {@code null}; when set it is
     *                                    used instead of the remote-config skip offset
     * @param remoteConfigSkipMarkup      remote-config skip offset, a VAST time offset or {@code "N%"} of the
     *                                    video duration, or {@code null}
     * @param remoteConfigFirstClickDelay remote-config first click delay in seconds, or {@code null}
     * @param videoDurationMillis         video duration used for {@code %} skip offsets and for the validation
     * @param isVpaidSupported            passed on to {@link SkipOffsetManager}
     * @param isMraidSupported            passed on to {@link SkipOffsetManager}
     * @return skip offset in ms, or {@link #NO_SKIP_OFFSET}
     */
    public static int resolveMillis(@Nullable String vastSeconds,
                                    @Nullable Integer appSeconds,
                                    @Nullable String remoteConfigSkipMarkup,
                                    @Nullable Integer remoteConfigFirstClickDelay,
                                    int videoDurationMillis,
                                    boolean isVpaidSupported,
                                    boolean isMraidSupported) {
        // A VAST offset is parsed on its own and passed to the manager whether or not the app or
        // remote config gives one.
        final Integer vastMillis = parseSkipOffset(vastSeconds, videoDurationMillis, "VAST");
        // A non-null appSeconds always wins, even when it is negative. It then becomes null and
        // the remote-config markup is not tried as a fallback.
        final Integer remoteConfigMillis = appSeconds != null
                ? secondsToMillis(appSeconds)
                : parseSkipOffset(remoteConfigSkipMarkup, videoDurationMillis, "remote config");
        final Integer firstClickDelayMillis = secondsToMillis(remoteConfigFirstClickDelay);
        final int resolvedMillis = SkipOffsetManager.getVideoSkipOffsetMillis(
                remoteConfigMillis, firstClickDelayMillis, vastMillis, isVpaidSupported, isMraidSupported);
        if (isUsable(resolvedMillis, videoDurationMillis)) {
            return resolvedMillis;
        }
        final String message = "No usable skip offset for a " + videoDurationMillis
                + "ms video (resolved " + resolvedMillis + "ms), no skip control will be shown";
        // Debug level when no source was set at all, warning when something was set but fell
        // outside the video.
        if (vastMillis == null && remoteConfigMillis == null && firstClickDelayMillis == null) {
            Logger.d(TAG, message); // nothing was configured - no skip control is the default
        } else {
            Logger.w(TAG, message); // an offset was configured but doesn't fit the video
        }
        return NO_SKIP_OFFSET;
    }

    /** Converts seconds to milliseconds; {@code null} or a negative value yields {@code null}. */
    @Nullable
    private static Integer secondsToMillis(@Nullable Integer seconds) {
        // Example: 5 s gives 5000 ms. Values above 2147483 s exceed int range in the
        // multiplication and wrap.
        return seconds == null || seconds < 0 ? null : seconds * 1000;
    }

    @Nullable
    private static Integer parseSkipOffset(@Nullable String skipOffsetString,
                                           int videoDurationMillis,
                                           String source) {
        // Null or empty -> no skip offset from this source.
        if (TextUtils.isEmpty(skipOffsetString)) {
            return null;
        }
        // Validate first so a malformed value is discarded (with a warning) rather than parsed to garbage.
        if (!Utils.isValidVastTimeOffset(skipOffsetString)) {
            Logger.w(TAG, "Discarding unacceptable " + source
                    + " skip offset \"" + skipOffsetString + "\"");
            return null;
        }
        // The value is trimmed so trailing whitespace cannot hide the "%" suffix. Validation above
        // saw the untrimmed string.
        final String trimmed = skipOffsetString.trim();
        if (trimmed.endsWith("%")) {
            final Double percent = Utils.parsePercent(trimmed);
            // Example: "25%" of an 8000 ms video gives 2000 ms. Math.round rounds halves up, and
            // an unparsable percent gives null.
            return percent == null ? null : (int) Math.round(percent * videoDurationMillis / 100d);
        }
        return Utils.parseDurationMillis(trimmed);
    }

    /** Skipper is usable iff it starts at {@code >= 0} and at least 500 ms before the end. */
    public static boolean isUsable(int skipOffsetMillis, int videoDurationMillis) {
        // NO_SKIP_OFFSET (-1) always fails the first check. Example: with a 10000 ms video, 9500
        // is usable and 9600 is not, since only 400 ms would remain.
        return skipOffsetMillis >= 0 && videoDurationMillis - skipOffsetMillis >= 500;
    }
}
