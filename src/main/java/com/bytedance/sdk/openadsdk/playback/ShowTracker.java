/*
 * Follows whether the bound ad's window is focused and reports the ad's stay time and visibility
 * events. bind sets the current ad, its statistics and its start time. onWindowFocusChanged and
 * destroy end a stretch of stay time and report it. fastCloseTriggerStartTime holds the
 * elapsedRealtime at which the current visible stretch began, and 0 means no stretch is running.
 * Once destroyed, every entry point becomes a no-op.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.stats.AdEventReporter;
import com.bytedance.sdk.openadsdk.stats.AdStatistics;
import com.bytedance.sdk.openadsdk.visibility.event.VisibilityEventReporter;
import com.bytedance.sdk.openadsdk.visibility.state.VisibilityStateRecorder;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the visible state of the bound ad and reports how long it stayed visible.
 */
public final class ShowTracker {
	private static final String REASON_WINDOW_FOCUS_LOST = "window_focus_lost";
	private static final String REASON_DESTROY = "destroy";
	private static final String REASON_NO_START = "no_start";
	private static final String REASON_MATERIAL_MISSING = "material_missing";
	private static final String REASON_SHOW_NOT_REPORTED = "show_not_reported";
	/**
	 * Statistics per ad key, so a rebind to the same ad key reuses them.
	 */
	private final Map<String, AdStatistics> adStatsByKey = new HashMap<>();
	private AdStatistics adStatistics;
	private AdModel ad;
	private String placement;
	private String v3Placement;
	private long fastCloseTriggerStartTime;
	private String currentAdKey;
	private boolean isWindowFocused;
	private boolean isDestroyed;

	public boolean isVisible() {
		return isWindowFocused;
	}

	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (isDestroyed) return;

		isWindowFocused = hasWindowFocus;
		// Focus is recorded even without an ad, so a later bind can still be told about it, yet
		// without an ad nothing is reported.
		if (ad == null) return;

		String blockReason = getReportBlockReason();
		// The block reason uses the state before this change. Gaining focus, or being unable to
		// report, restarts the timer. Losing focus with a reportable stretch reports it and resets
		// to 0.
		if (hasWindowFocus || blockReason != null) {
			fastCloseTriggerStartTime = SystemClock.elapsedRealtime();
		} else {
			reportFastClose(REASON_WINDOW_FOCUS_LOST);
			fastCloseTriggerStartTime = 0;
		}
		reportV3State(hasWindowFocus);
		if (hasWindowFocus) {
			reportFirstVisible();
		}
	}

	public void destroy() {
		if (isDestroyed) return;

		isDestroyed = true;
		// Destroy reports only a stretch that is still running for a shown ad.
		if (getReportBlockReason() == null) {
			reportFastClose(REASON_DESTROY);
			fastCloseTriggerStartTime = 0;
		}
	}

	private void reportFastClose(String reason) {
		// Example: start 1000 ms, now 4500 ms gives "3500". A negative gap is clamped to 0.
		long duration = (SystemClock.elapsedRealtime() - fastCloseTriggerStartTime);
		if (duration < 0) {
			duration = 0;
		}

		AdEventReporter.reportStayDuration(String.valueOf(duration), ad, v3Placement, adStatistics);
	}

	/**
	 * Binds a new ad context and optionally emits initial V3 visibility events.
	 */
	public void bind(String placement, AdModel ad, String v3Placement, AdStatistics v3AdStatistics, boolean windowFocusFallback, boolean reportStateV3) {
		if (isDestroyed) {
			return;
		}
		// The fallback focus value replaces the tracked focus even when ad is null.
		isWindowFocused = windowFocusFallback;
		if (ad == null) {
			this.placement = placement;
			return;
		}

		String nextAdKey = buildAdKey(ad);
		// Sameness is judged before the fields change, against the previous ad and key.
		boolean sameAd = isSameAd(this.ad, currentAdKey, ad, nextAdKey);
		this.placement = placement;
		this.ad = ad;
		currentAdKey = nextAdKey;
		// An empty placement falls back to the ad's placement, or to "" when it has none.
		this.v3Placement = resolvePlacement(ad, v3Placement);
		adStatistics = getOrCreateStat(nextAdKey, v3AdStatistics);
		// The timer restarts for a new ad, or when none is running, but only when visible
		// reporting or the focus fallback applies; a running stretch for the same ad keeps its
		// start.
		boolean shouldRefreshFastCloseStart = (!sameAd || fastCloseTriggerStartTime <= 0)
				&& (reportStateV3 || windowFocusFallback);
		if (shouldRefreshFastCloseStart) {
			fastCloseTriggerStartTime = SystemClock.elapsedRealtime();
		} else if (!sameAd && !windowFocusFallback) {
			// A different ad that is not visible must not keep the previous ad's start time.
			fastCloseTriggerStartTime = 0;
		}
		if (reportStateV3) {
			reportV3State(isVisible());
			if (isVisible()) {
				reportFirstVisible();
			}
		}
	}

	private static boolean isSameAd(AdModel previousAd, String previousAdKey, AdModel nextAd, String nextAdKey) {
		if (previousAd == null || nextAd == null) {
			return false;
		}
		if (previousAd == nextAd) {
			return true;
		}
		// Distinct objects count as the same ad only when their non-empty keys match.
		return !TextUtils.isEmpty(previousAdKey) && TextUtils.equals(previousAdKey, nextAdKey);
	}

	private static String resolvePlacement(AdModel ad, String placement) {
		if (!TextUtils.isEmpty(placement)) return placement;
		String adPlacement = ad == null ? null : ad.getPlacement();
		return adPlacement == null ? "" : adPlacement;
	}

	private AdStatistics getOrCreateStat(String adKey, AdStatistics initialStat) {
		AdStatistics stat;
		// A supplied statistics object always replaces the stored one for the key; otherwise the
		// stored one is reused, or a new one is started now.
		if (initialStat != null) {
			adStatsByKey.put(adKey, initialStat);
			stat = initialStat;
		} else {
			stat = adStatsByKey.get(adKey);
			if (stat == null) {
				stat = new AdStatistics();
				stat.start(System.currentTimeMillis(), 1.0F);
				adStatsByKey.put(adKey, stat);
			}
		}
		return stat;
	}

	/**
	 * Reports a V3 show-state change for the current ad.
	 */
	private void reportV3State(boolean isShow) {
		if (ad == null) {
			return;
		}
		// A visible state maps to 4 and a hidden one to 8, sent to the reporter and the recorder
		// alike.
		int showState = isShow ? 4 : 8;
		VisibilityEventReporter.report(ad, showState);
		VisibilityStateRecorder.record(ad, showState);
	}

	private static String buildAdKey(AdModel ad) {
		if (ad == null) {
			return null;
		}
		String creativeMd5 = ad.getCreativeMd5();
		String contentMd5 = ad.getContentMd5();
		String creativeId = ad.getCreativeId();
		if (!TextUtils.isEmpty(creativeMd5)
				|| !TextUtils.isEmpty(contentMd5)
				|| !TextUtils.isEmpty(creativeId)) {
			// Null parts turn into "null" when joined, so creativeMd5 "a", no content md5 and
			// creativeId "7" give "a#null#7".
			return creativeMd5 + "#" + contentMd5 + "#" + creativeId;
		}
		// With no ids at all, the key falls back to the object's identity hash, so only the same
		// instance matches.
		return "identity#" + System.identityHashCode(ad);
	}

	private String getReportBlockReason() {
		// A reason is returned whenever reporting must be skipped; null means a stay report may be
		// sent.
		if (fastCloseTriggerStartTime <= 0) {
			return REASON_NO_START;
		}
		if (ad == null) {
			return REASON_MATERIAL_MISSING;
		}
		if (!ad.isShowReported()) {
			return REASON_SHOW_NOT_REPORTED;
		}
		return null;
	}

	private void reportFirstVisible() {
		// The visible event goes out at most once per ad, because the ad's own flag is set before
		// reporting.
		if (ad == null || !ad.isVisibleReportEnabled() || ad.isVisibleReported()) {
			return;
		}

		ad.setVisibleReported(true);
		AdEventReporter.reportVisible(ad, v3Placement, ad.getReportExtra());
	}
}
