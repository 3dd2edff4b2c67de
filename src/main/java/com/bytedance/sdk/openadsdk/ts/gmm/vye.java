/*
 * Coordinates one reward-video screen by wiring the session's player, window and top bar to an
 * external event sink and an optional kof listener, for the ad named by the bound request. Binding
 * through gmm(adSession, adRequest) installs every callback; PlayerListener then feeds player
 * ticks through dispatchProgressIfReady into progress descriptors that go to playbackStats, the
 * sink, the session's render callback and the listener. When the sink reports a player callback,
 * completion, skip, timeout and error are sent to it as request or failure events; otherwise a
 * legacy path drives the countdown and end card itself and reports plain maps to the listener. The
 * playEnded flag lets only the first terminal outcome through, isActiveSession drops callbacks for
 * any other prerendered ad, and gmm() tears everything down.
 */
package com.bytedance.sdk.openadsdk.ts.gmm;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.gmm.gmm.gmm.ts.d_2;
import com.bytedance.sdk.openadsdk.common.TTAdDislikeToast;
import com.bytedance.sdk.openadsdk.core.yef.rr_2;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class vye implements com.bytedance.sdk.openadsdk.component.reward.gmm.gmm,
		com.bytedance.sdk.openadsdk.component.reward.gmm.ma.gmm, com.bytedance.sdk.openadsdk.component.reward.gmm.wlg,
		com.bytedance.sdk.openadsdk.component.reward.view.rr.gmm, com.bytedance.sdk.openadsdk.ts.gmm.gmm, jh, rrd {

	/**
	 * Shared session state read by nearly every method; the constructor also takes the player from
	 * its sx field, so a null session leaves player null as well.
	 */
	private final com.bytedance.sdk.openadsdk.component.reward.gmm.ts rewardSession;
	private final com.bytedance.sdk.openadsdk.component.reward.es.es rewardWindow;
	private final com.bytedance.sdk.openadsdk.component.reward.gmm.muv player;
	private final com.bytedance.sdk.openadsdk.ts.gmm.es eventSink;
	/**
	 * Supplies the id stamped on every failure and request event; incrementAndGet makes the first
	 * id 1 and keeps ids distinct across threads.
	 */
	private final AtomicLong playbackIdCounter = new AtomicLong();
	private kof listener;
	private com.bytedance.sdk.openadsdk.ts.uhy.ulx adSession;
	private com.bytedance.sdk.openadsdk.ts.rr.ma adRequest;
	private com.bytedance.sdk.openadsdk.ts.gmm.ts playbackStats;
	/**
	 * Set by gmm() and never cleared; volatile so the posted layout task and the tracker query see
	 * the teardown.
	 */
	private volatile boolean destroyed;
	/**
	 * Lets scheduleControllerLayout post the controller layout at most once until gmm() clears it.
	 */
	private boolean layoutRequested;
	private Runnable layoutTask;
	/**
	 * Bumped by each new request in gmm(callback), by tvf(), aa() and gmm(); a pending request
	 * callback compares the value it captured with this one and drops its result once they differ.
	 */
	private int requestSerial;
	/**
	 * True from startRender until releaseRenderState; startRender returns early while it is set,
	 * and dispatchProgressIfReady forwards no player tick until it is set.
	 */
	private boolean controllerReady;
	/**
	 * Shared by completion, timeouts, errors and skips: each claims it with compareAndSet, so only
	 * the first outcome is reported and later progress is ignored until ime() resets it.
	 */
	private final AtomicBoolean playEnded = new AtomicBoolean(false);
	/**
	 * Claimed once by the image completion callback; afterwards progress and render-time updates
	 * are dropped.
	 */
	private final AtomicBoolean imageCompleted = new AtomicBoolean(false);

	/**
	 * Lets es(String) forward only the first close click of each playback; resetPlaybackState
	 * clears it.
	 */
	private final AtomicBoolean clickHandled = new AtomicBoolean(false);
	private final SkipHandler skipHandler;
	private final CountdownListener countdownListener;
	private int renderCount;
	/**
	 * Whole-second epoch times stamped into render and track events; eem() sets the start time,
	 * xi() sets the reward time only while it is still 0, and a completed video overwrites it.
	 */
	private int startTimestamp;
	private int rewardTimestamp;
	/**
	 * Set when onFeedbackShown called player.wlg() on an active player, so onFeedbackHidden knows
	 * to call player.sx() again.
	 */
	private boolean feedbackPending;

	private com.bytedance.sdk.openadsdk.ts.gmm.ma accelerationTracker;
	private Runnable handlerErrorTask;
	/**
	 * Starts as INTERNAL_ONLY; applyScope switches it to GLOBAL_ONLY when the session descriptor
	 * asks for it, and GLOBAL_ONLY makes the controller hide the native top bar instead of running
	 * its own countdown.
	 */
	private com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2 scope = com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2.INTERNAL_ONLY;
	private boolean dislikeShowing;

	/**
	 * Set when feedback appeared while player.bv() was true; onFeedbackHidden then takes a short
	 * path that only restores the overlay.
	 */
	private boolean feedbackShowing;
	/**
	 * Records a startRender call deferred because isSkipBlocked was true; ka() and
	 * onFeedbackHidden replay it once the dialog or feedback closes.
	 */
	private boolean renderPending;
	private boolean endcardShown;
	private boolean playbackStarted;
	/**
	 * Set when the HOST stage is left while player.bv() is true; the next player state 1 then
	 * calls player.vye() instead of being reported.
	 */
	private boolean stateRestorePending;
	private boolean showReported;
	/**
	 * Set by kof(); it becomes the first option of every request event built afterwards.
	 */
	private boolean hostMarked;

	/**
	 * Chooses the skip and countdown strategies once from rewardSession.ts: true gives the
	 * confirm-dialog skip with the remaining-time countdown, while false or a null session gives
	 * the direct fullscreen skip with the skip-text countdown.
	 */
	public vye(com.bytedance.sdk.openadsdk.component.reward.gmm.ts rewardSession, com.bytedance.sdk.openadsdk.component.reward.es.es rewardWindow, com.bytedance.sdk.openadsdk.ts.gmm.es eventSink) {
		this.rewardSession = rewardSession;
		player = rewardSession == null ? null : rewardSession.sx;
		this.rewardWindow = rewardWindow;
		this.eventSink = eventSink;
		boolean popupSkip = rewardSession != null && rewardSession.ts;
		skipHandler = popupSkip ? new PopupSkipHandler() : new FullscreenSkipHandler();
		countdownListener = popupSkip ? new CountdownProgressListener() : new SkipCountdownListener();
	}

	@Override
	public void gmm(com.bytedance.sdk.openadsdk.ts.uhy.ulx adSession, com.bytedance.sdk.openadsdk.ts.rr.ma adRequest) {
		this.adSession = adSession;
		this.adRequest = adRequest;
		// Template ads report the ad id and the session start time to the session's uhy() callback
		// before anything else is wired.
		if (isTemplateAd() && adSession != null && adSession.uhy() != null) adSession.uhy().gmm(getAdId(), adSession.fk());
		registerPageListener();
		// Rebuilt on every bind from the session's position, duration and start time, so
		// statistics from an earlier ad never carry over.
		playbackStats = new com.bytedance.sdk.openadsdk.ts.gmm.ts(getAdId(), adSession == null ? 0L : adSession.dbr(), adSession == null ? 0L : adSession.yts(), adSession == null ? 0L : adSession.fk());
		applyScope(adSession);
		attachCallback(adSession);
		createAccelerationTracker(adSession);
		ime();
		bindVolumeListener();
		bindTopbarCallbacks();
	}

	/**
	 * The relay reads adSession when the status arrives, not when it is registered, so after gmm()
	 * nulls the field nothing is passed on; a descriptor whose gmm() returns true also suppresses
	 * it.
	 */
	private void registerPageListener() {
		if (rewardSession == null || rewardSession.uj == null) return;
		rewardSession.uj.gmm(new com.bytedance.sdk.openadsdk.component.reward.gmm.yts.rr() {
			@Override
			public void gmm(boolean status, String message) {
				com.bytedance.sdk.openadsdk.ts.yts.gmm.gmm.rr descriptor = adSession == null ? null : adSession.yef();
				if (descriptor != null && descriptor.gmm()) return;
				com.bytedance.sdk.openadsdk.ts.uhy.ulx.gmm callback = adSession == null ? null : adSession.my();
				if (callback != null) callback.gmm(status, message);
			}
		});
	}

	/**
	 * Player state changes are re-posted through the kn.gmm utility before onPlayerStateChanged
	 * runs, so the handling always happens in that posted task rather than inside the player
	 * callback.
	 */
	private void bindVolumeListener() {
		if (player == null) return;
		player.gmm(new com.bytedance.sdk.openadsdk.core.xi.rr.gmm.gmm_2() {
			@Override
			public void gmm(final int state) {
				com.bytedance.sdk.openadsdk.utils.kn.gmm(new Runnable() {
					@Override
					public void run() {
						onPlayerStateChanged(state);
					}
				});
			}
		});
	}

	/**
	 * Template ads use the template countdown unless playbackStats has switched to BACKUP; with no
	 * stats object the template countdown is assumed.
	 */
	private boolean isTemplateCountdown() {
		return isTemplateAd() && (playbackStats == null || playbackStats.gmm() != com.bytedance.sdk.openadsdk.ts.gmm.ts.es.BACKUP);
	}

	private void unbindControlCallback() {
		if (rewardSession != null) rewardSession.es((com.bytedance.sdk.openadsdk.component.reward.gmm.gmm) this);
	}

	/**
	 * Undoes startRender at most once, since controllerReady is cleared here and startRender sets
	 * it again.
	 */
	private void releaseRenderState() {
		if (rewardSession == null || rewardWindow == null || !controllerReady) return;
		rewardWindow.mbc();
		controllerReady = false;
	}

	@Override
	public com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2 rr() {
		return scope;
	}

	/**
	 * Only in callback mode with a descriptor does the controller register as control callback and
	 * pick a scope, so rr() keeps returning INTERNAL_ONLY otherwise.
	 */
	private void applyScope(com.bytedance.sdk.openadsdk.ts.uhy.ulx session) {
		com.bytedance.sdk.openadsdk.ts.yts.gmm.gmm.rr descriptor = session == null ? null : session.yef();
		if (hasPlayerCallback() && descriptor != null && rewardSession != null) {
			scope = descriptor.es() == com.bytedance.sdk.openadsdk.ts.yts.gmm.gmm.gmm_2.GLOBAL_ONLY ? com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2.GLOBAL_ONLY : com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2.INTERNAL_ONLY;
			rewardSession.gmm((com.bytedance.sdk.openadsdk.component.reward.gmm.gmm) this);
			hideNativeTopbar();
		}
	}

	private void attachCallback(com.bytedance.sdk.openadsdk.ts.uhy.ulx session) {
		if (!hasPlayerCallback() || session == null || session.xi() == null) return;
		if (rewardSession != null) rewardSession.gmm((com.bytedance.sdk.openadsdk.component.reward.gmm.wlg) this);
	}

	@Override
	public boolean gmm(String reason) {
		return hasPlayerCallback() && skipHandler.skip(reason);
	}

	@Override
	public void a_(boolean auto) {
		if (player != null) player.gmm("skip", auto);
	}

	@Override
	public void a_(String reason) {
		rr(reason);
	}

	public void rr(String reason) {
		if (player != null) player.muv();
	}

	@Override
	public boolean ts() {
		if (rewardSession == null || rewardSession.ime == null || rewardWindow == null) return false;
		rewardSession.ime.gmm(this);
		rewardSession.ime.gmm(rewardWindow);
		return true;
	}

	@Override
	public void gmm(long renderTime, long progressMs, com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.es source) {
		if (destroyed || playEnded.get() || imageCompleted.get() || !isActiveSession()) return;
		dispatchProgress(renderTime, progressMs, source, false);
	}

	@Override
	public void gmm(long renderTime, com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.es source) {
		// compareAndSet makes this fire once; renderTime is passed as both progress and total, so
		// the descriptor reads 100 percent, and completion forces skip and finished to true.
		if (destroyed || playEnded.get() || !isActiveSession() || !imageCompleted.compareAndSet(false, true)) return;
		dispatchProgress(renderTime, renderTime, source, true);
		if (hasPlayerCallback()) eventSink.gmm(newRequestEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es.NATIVE_IMAGE_COMPLETE, renderTime));
	}

	@Override
	public void gmm(long renderTime, long durationMs) {
		if (destroyed || imageCompleted.get() || !isActiveSession()) return;
		// Builds a NATIVE_IMAGE_HANDLER descriptor with negative times clamped to 0 and skip and
		// finished false, and hands it only to the render callback.
		dispatchRenderEvent(new com.bytedance.sdk.openadsdk.ts.yts.ts(getAdId(), getPlaybackPosition(), getVideoDuration(), getPlaybackStartTime(), com.bytedance.sdk.openadsdk.ts.yts.ts.gmm.NATIVE_IMAGE_HANDLER, Math.max(0L, renderTime), Math.max(0L, durationMs), player != null && player.yts(), false, false));
	}

	@Override
	public boolean es(final long position) {
		// Returns false and does nothing unless the controller is in callback mode, live, and the
		// session has ee, an end card with an fk() view, and a non-negative aa.ka.gmm result.
		if (!hasPlayerCallback() || destroyed || rewardSession == null || rewardSession.ee == null || rewardSession.eem == null || rewardSession.eem.fk() == null || com.bytedance.sdk.openadsdk.aa.ka.gmm(rewardSession) < 0) return false;
		// Rebinding here gives the end card views present at this point their click listeners;
		// setting playbackStarted afterwards makes later cky() download clicks return early.
		bindTopbarCallbacks();
		playbackStarted = true;
		if (player != null && player.ma()) player.wlg();
		rewardSession.ee.gmm(rewardSession, Math.max(0L, position));
		return true;
	}

	/**
	 * Start failure, routed through reportPlayError with source video_start, which callback mode
	 * turns into BINDING_SOURCE_FAILURE.
	 */
	public void es(int code, String reason) {
		reportPlayError(0L, 0, code, reason, "video_start");
	}

	@Override
	public boolean es(String reason) {
		if (hasPlayerCallback() && !destroyed && eventSink != null && clickHandled.compareAndSet(false, true)) {
			dismissPopup();
			eventSink.gmm(reason, getAdId(), getPlaybackPosition(), getVideoDuration(), getPlaybackStartTime());
			return true;
		}
		return hasPlayerCallback();
	}

	@Override
	public void es(boolean visible) {
		if (visible) onFeedbackShown();
		else onFeedbackHidden();
	}

	public boolean egb() {
		return rewardSession != null && rewardSession.uj != null && rewardSession.uj.ts();
	}

	public boolean uj() {
		return rewardSession != null && rewardSession.uj != null && rewardSession.uj.rr();
	}

	@Override
	public View es() {
		return rewardSession == null ? null : rewardSession.yy;
	}

	@Override
	public void uhy() {
		// uhy, ma and gmm(int, String) copy the fields into locals so a gmm() teardown cannot null
		// them between the check and the call; each passes the current wall-clock time and the
		// session start time.
		com.bytedance.sdk.openadsdk.ts.uhy.ulx adSession = this.adSession;
		com.bytedance.sdk.openadsdk.ts.rr.ma adRequest = this.adRequest;
		if (destroyed || adSession == null || adRequest == null || adSession.uhy() == null) return;
		adSession.uhy().es(adRequest.gmm(), System.currentTimeMillis(), adSession.fk());
	}

	@Override
	public void ma() {
		com.bytedance.sdk.openadsdk.ts.uhy.ulx adSession = this.adSession;
		com.bytedance.sdk.openadsdk.ts.rr.ma adRequest = this.adRequest;
		if (destroyed || adSession == null || adRequest == null || adSession.uhy() == null) return;
		adSession.uhy().gmm(adRequest.gmm(), System.currentTimeMillis(), adSession.fk());
	}

	@Override
	public void gmm(int code, String message) {
		com.bytedance.sdk.openadsdk.ts.uhy.ulx adSession = this.adSession;
		com.bytedance.sdk.openadsdk.ts.rr.ma adRequest = this.adRequest;
		if (destroyed || adSession == null || adRequest == null || adSession.uhy() == null) return;
		adSession.uhy().gmm(adRequest.gmm(), System.currentTimeMillis(), code, message, adSession.fk());
	}

	private void onPlayerStateChanged(int state) {
		// The acceleration tracker sees every state, even for inactive ads, before the listener
		// and active-ad checks run.
		if (accelerationTracker != null) accelerationTracker.gmm(state);
		if (listener == null || playEnded.get() || !isActiveSession()) return;
		// The first state 1 after a HOST exit with player.bv() true triggers player.vye() once
		// instead of a report; any later state 1 while bv() stays true is swallowed.
		if (state == 1 && stateRestorePending) {
			stateRestorePending = false;
			if (player.bv()) {
				player.vye();
				return;
			}
		}
		if (state == 1 && player.bv()) return;
		HashMap<String, Object> map = new HashMap<>();
		map.put("state", state);
		listener.gmm(getAdId(), "player_state_changed", map);
	}

	@Override
	public void gmm(int state) {
		// Passes 1 when player.zc() is false and 0 when it is true, together with the given state.
		int muteState = !player.zc() ? 1 : 0;
		player.gmm(muteState, state);
	}

	public void ts(String from) {
		// Callback mode posts a MEDIA_CALLBACK click with the caller's source; legacy mode reports
		// a plain legacy_click_callback map instead.
		if (hasPlayerCallback()) {
			postClickEvent(com.bytedance.sdk.openadsdk.ts.gmm.es.gmm.MEDIA_CALLBACK, from);
			return;
		}
		reportEvent("legacy_click_callback", 0, "legacy click callback", from);
	}

	private void onPlaybackProgress(long currentMs, long totalMs) {
		// Legacy mode only updates the template countdown; callback mode under GLOBAL_ONLY just
		// hides the native top bar on every tick, template ads not in BACKUP use the template
		// countdown, and every other ad goes to the countdown listener.
		if (!hasPlayerCallback()) {
			updateCountdownDisplay(currentMs, totalMs);
			return;
		}
		if (scope != com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2.INTERNAL_ONLY) {
			hideNativeTopbar();
			return;
		}
		int currentSeconds = (int) (currentMs / 1000L);
		int remainingSeconds = computeRemainingSeconds(currentMs, totalMs);
		if (isTemplateCountdown()) {
			updateCountdownDisplay(currentMs, totalMs);
			return;
		}
		countdownListener.onTick(currentSeconds, remainingSeconds);
	}

	private void updateCountdownDisplay(long currentMs, long totalMs) {
		// Non-template ads, or a session without the template view, leave the countdown untouched.
		if (!isTemplateAd() || rewardSession.aa == null || rewardSession.aa.gmm() == null) return;
		int currentSeconds = (int) (currentMs / 1000L);
		int remainingSeconds = computeRemainingSeconds(currentMs, totalMs);
		rewardSession.aa.gmm().gmm(String.valueOf(remainingSeconds), currentSeconds, 0, false);
		rewardSession.aa.gmm().gmm(currentMs, totalMs);
	}

	// Rounds the remaining time up to whole seconds.
	private int computeRemainingSeconds(long currentMs, long totalMs) {
		// For example a total of 30000 and a current of 12500 gives (17500 + 999) / 1000 = 18; at
		// or past the end, or with an unknown total of 0, the result is 0.
		if (totalMs > 0L && currentMs < totalMs) return (int) Math.max(0L, (totalMs - currentMs + 999L) / 1000L);
		return 0;
	}

	@Override
	public void pzh() {
		if (rewardSession != null && rewardSession.cup != null) rewardSession.cup.ts(false);
	}

	private void onFeedbackHidden() {
		// Without a session or player only the flags are cleared, because none of the restore
		// steps below can run.
		if (rewardSession == null || player == null) {
			dislikeShowing = false;
			feedbackPending = false;
			feedbackShowing = false;
			renderPending = false;
			return;
		}
		// Nothing to undo unless a dialog or feedback state was recorded, so a hide without a
		// matching show changes nothing.
		if (!dislikeShowing && !feedbackPending && !feedbackShowing) return;
		// The flags are copied before being cleared because the branches below depend on what the
		// matching onFeedbackShown did.
		boolean videoActive = feedbackShowing;
		boolean readyRender = renderPending;
		boolean feedbackActive = feedbackPending;
		dislikeShowing = false;
		feedbackShowing = false;
		renderPending = false;
		if (rewardSession.fk != null) rewardSession.fk.set(false);
		if (rewardSession.aa != null) rewardSession.aa.es("feedback");
		// Feedback shown while player.bv() was true only hid the overlay, so only the overlay is
		// restored here.
		if (videoActive) {
			if (rewardSession.aa != null) rewardSession.aa.gmm(0, true);
			feedbackPending = false;
			return;
		}
		if (readyRender) startRender();
		if (rewardWindow != null) player.gmm(rewardWindow);
		// player.sx() runs only when onFeedbackShown had called wlg() (feedbackPending), no
		// deferred render was just started and player.yts() is true.
		if (!readyRender && feedbackActive && player.yts()) player.sx();
		if (feedbackActive) com.bytedance.sdk.openadsdk.tvf.gmm.rr.gmm(rewardSession.es_3, 4);
		feedbackPending = false;
		if (rewardSession.sn != null) {
			rewardSession.sn.gmm(0);
			rewardSession.sn.ka();
		}
		if (rewardSession.ee != null) rewardSession.ee.gmm();
	}

	private int computePercent(long currentMs, long totalMs) {
		// Clamped to 0 to 100 and 0 when the total is unknown; for example 12500 of 30000 gives
		// 1250000 / 30000 = 41.
		return totalMs <= 0L ? 0 : (int) Math.max(0L, Math.min(100L, currentMs * 100L / totalMs));
	}

	@Override
	public void ulx() {
		// Builds a snapshot from the player's position and other readings, with a fixed value of
		// 3, and hands it to the ka.ka.gmm.gmm reporter; nothing happens without a player.
		if (player == null) return;
		com.bytedance.sdk.openadsdk.ka.ka.es.ulx.gmm builder = new com.bytedance.sdk.openadsdk.ka.ka.es.ulx.gmm();
		builder.es(player.xi());
		builder.ts(player.uj());
		builder.rr(player.pzh());
		builder.rr(3);
		builder.ts(player.egb());
		builder.gmm(player.es());
		com.bytedance.sdk.openadsdk.ka.ka.gmm.gmm.gmm(player.dbr(), builder, player.ka());
	}

	@Override
	public void w_() {
		// Dislike shown: from now on isSkipBlocked is true, so startRender defers instead of
		// running.
		dislikeShowing = true;
		reportEvent("dialog_show", 0, "dislike dialog show", "dislike");
	}

	@Override
	public void ka() {
		// Dislike dismissed: a render deferred while the dialog was up is replayed now, before the
		// dismiss event is reported.
		dislikeShowing = false;
		if (renderPending) {
			renderPending = false;
			startRender();
		}
		reportEvent("dialog_dismiss", 0, "dislike dialog hide", "dislike");
	}

	public void yy() {
		// Runs the end card checks in my(), then non-image ads call a_(true), which passes skip
		// and true to the player.
		my();
		if (rewardSession != null && !com.bytedance.sdk.openadsdk.core.model.aa.ka(rewardSession.es_3)) a_(true);
	}

	@Override
	public void my() {
		// Each of the two model checks sets a model flag and refreshes the end card through
		// eem.mbc(); once a flag is set, later calls skip that refresh.
		com.bytedance.sdk.openadsdk.core.model.aa adModel = rewardSession.es_3;
		if (adModel == null || rewardSession.eem == null) return;
		if (!isTemplateAd() && adModel.cb()) {
			adModel.nir(1);
			rewardSession.eem.mbc();
		}
		if (adModel.dm() == 21 && !adModel.muv()) {
			adModel.ka(true);
			rewardSession.eem.mbc();
		}
	}

	@Override
	public void yts() {
		// Template ads flip the two template view settings that resetPlaybackState sets back to
		// false.
		if (isTemplateAd() && rewardSession.aa != null) {
			rewardSession.aa.es(false);
			rewardSession.aa.gmm(true);
		}
	}

	@Override
	public void slp() {
		// Reports GENERAL_LINEAR_AD_ERROR through the render info's reporter; a missing model,
		// render info or reporter makes it a no-op.
		com.bytedance.sdk.openadsdk.core.model.aa adModel = rewardSession.es_3;
		com.bytedance.sdk.openadsdk.core.model.ts renderInfo = adModel == null ? null : adModel.msm();
		rr_2 reporter = renderInfo == null ? null : renderInfo.es();
		if (reporter != null) reporter.gmm(com.bytedance.sdk.openadsdk.core.yef.gmm.gmm_2.GENERAL_LINEAR_AD_ERROR);
	}

	@Override
	public void yef() {
		com.bytedance.sdk.openadsdk.component.reward.view.slp endcardView = rewardSession.eem;
		if (endcardView != null && endcardView.ulx != null) endcardView.ulx.slp();
	}

	@Override
	public void fss() {
		rr_2 reporter = getErrorReporter();
		if (reporter != null && player != null) reporter.ka(player.xi());
	}

	private rr_2 getErrorReporter() {
		com.bytedance.sdk.openadsdk.core.model.aa adModel = rewardSession == null ? null : rewardSession.es_3;
		com.bytedance.sdk.openadsdk.core.model.ts renderInfo = adModel == null ? null : adModel.msm();
		return renderInfo == null ? null : renderInfo.es();
	}

	@Override
	public void gmm(com.bytedance.sdk.openadsdk.ts.uhy.xi command) {
		renderPending = false;
		stateRestorePending = false;
		dbr();
		stopAccelerationTracker();
		unbindControlCallback();
		unbindStateListener();
		releaseRenderState();
	}

	private void unbindStateListener() {
		if (rewardSession != null) rewardSession.es((com.bytedance.sdk.openadsdk.component.reward.gmm.wlg) this);
	}

	@Override
	public void gmm() {
		destroyed = true;
		if (rewardSession != null && rewardSession.uj != null) {
			rewardSession.uj.gmm((com.bytedance.sdk.openadsdk.component.reward.gmm.yts.rr) null);
			rewardSession.uj.gmm((com.bytedance.sdk.openadsdk.component.reward.view.rr.gmm) null);
		}
		cancelLayoutTask();
		if (player != null) player.gmm((com.bytedance.sdk.openadsdk.core.xi.rr.gmm.gmm_2) null);
		stopAccelerationTracker();
		unbindControlCallback();
		unbindStateListener();
		dbr();
		if (rewardWindow != null) rewardWindow.muv();
		else if (player != null) player.dx();
		listener = null;
		playbackStats = null;
		adSession = null;
		adRequest = null;
		layoutRequested = false;
		// Bumping the serial makes any pending request callback drop its result after teardown.
		requestSerial++;
		controllerReady = false;
		stateRestorePending = false;
	}

	@Override
	public void gmm(kof listener) {
		this.listener = listener;
	}

	@Override
	public void gmm(com.bytedance.sdk.openadsdk.ts.yts.zc state) {
		if (rewardWindow == null || rewardSession == null || endcardShown) return;
		restartLauncher();
		if (isTemplateAd()) {
			endcardShown = true;
			return;
		}
		FrameLayout container = rewardSession.eem == null ? null : rewardSession.eem.ma();
		notifyVideoReleased();
		rewardWindow.gmm(container);
		if (listener != null) listener.gmm(getAdId());
		rewardWindow.aa();
		hideNativeTopbar();
		endcardShown = true;
	}

	@Override
	public void gmm(com.bytedance.sdk.openadsdk.ts.uhy.hk stage) {
		if (rewardSession != null) rewardSession.jh = true;
		startRender();
		restartLauncher();
		hideNativeTopbar();
		if (isSkipBlocked()) return;
		// Template ads schedule the controller layout instead of starting the player; native ads
		// call player.sx() unless the model is an image ad.
		if (isTemplateAd()) {
			scheduleControllerLayout();
			return;
		}
		boolean imageAd = rewardSession != null && com.bytedance.sdk.openadsdk.core.model.aa.ka(rewardSession.es_3);
		if (player != null && !imageAd) player.sx();
	}

	@Override
	public void es(com.bytedance.sdk.openadsdk.ts.uhy.hk stage) {
		// Leaving a stage drops any deferred render; leaving HOST while player.bv() is true arms
		// the state-1 restore in onPlayerStateChanged.
		renderPending = false;
		if (stage == com.bytedance.sdk.openadsdk.ts.uhy.hk.HOST && player != null && player.bv()) stateRestorePending = true;
		releaseRenderState();
	}

	@Override
	public void xi() {
		// Only the first reward time is kept; a completed video later overwrites it.
		if (rewardTimestamp == 0) rewardTimestamp = (int) (System.currentTimeMillis() / 1000L);
	}

	public void eem() {
		startTimestamp = (int) (System.currentTimeMillis() / 1000L);
	}

	public void cup() {
		// Marks the template view shown once, then callback mode asks the sink to bind an image or
		// play the video, chosen by whether the model is an image ad.
		markShown("legacy_show_callback");
		if (hasPlayerCallback()) {
			postAction(com.bytedance.sdk.openadsdk.core.model.aa.ka(rewardSession.es_3) ? com.bytedance.sdk.openadsdk.ts.gmm.es.es_2.BIND_IMAGE : com.bytedance.sdk.openadsdk.ts.gmm.es.es_2.PLAY_VIDEO);
			return;
		}
		reportEvent("legacy_show_callback", 0, "legacy show callback", "legacy_show_callback");
	}

	public void unc() {
		// Start timeout, reported as HANDLER_LOAD_TIMEOUT in callback mode and with the extra
		// play_video_time_out event in legacy mode.
		reportTimeout("start_timeout", "legacy_timeout");
	}

	public void cky() {
		// Download click: ignored after teardown, once es(long) has set playbackStarted, or for an
		// inactive ad.
		if (destroyed || playbackStarted || !isActiveSession()) return;
		if (hasPlayerCallback()) postClickEvent(com.bytedance.sdk.openadsdk.ts.gmm.es.gmm.WEB_DOWNLOAD, "legacy_webview_download_click");
		else reportEvent("legacy_click_callback", 0, "legacy click callback", "legacy_webview_download_click");
		if (rewardSession != null && rewardSession.es_3 != null) {
			rewardSession.es_3.noo();
			rewardSession.es_3.ts(true);
			// Image ads make one more call with the model, the session ka value and an() only
			// while the session yts flag is not set.
			if (!rewardSession.yts.get() && com.bytedance.sdk.openadsdk.core.model.aa.ka(rewardSession.es_3)) com.bytedance.sdk.openadsdk.ka.rr_2.es(rewardSession.es_3, rewardSession.ka, rewardSession.es_3.an());
		}
	}

	public void ary() {
		// Completion from outside; the playEnded claim stops it from running after
		// PlayerListener's own completion, a timeout, an error or a skip.
		if (!isActiveSession() || !playEnded.compareAndSet(false, true)) return;
		if (hasPlayerCallback()) {
			eventSink.gmm(newRequestEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es.VIDEO_COMPLETE));
			return;
		}
		// Legacy mode stops the pending error and the player via dbr() before switching the
		// template view to its end state and reporting play_complete.
		dbr();
		if (isTemplateAd() && rewardSession.aa != null) {
			rewardSession.aa.gmm(false);
			rewardSession.aa.es(true);
		}
		reportEvent("play_complete", 0, "legacy show endcard", "legacy_show_endcard");
	}

	@Override
	public void fk() {
		// Reports play_video_time_out for the session model with the session ka value and no extra
		// data.
		if (rewardSession != null) com.bytedance.sdk.openadsdk.ka.fk.gmm(rewardSession.es_3, "play_video_time_out", rewardSession.ka, null);
	}

	@Override
	public void hk() {
		if (rewardSession != null) com.bytedance.sdk.openadsdk.core.uj.rr(rewardSession.ma);
	}

	@Override
	public void muv() {
		if (rewardSession != null && rewardSession.es_3 != null) com.bytedance.sdk.openadsdk.tvf.es.ka.gmm(rewardSession.es_3, 5);
	}

	public void gmm(String event, JSONObject data) {
		// Events from the dynamic template; ignored after teardown or without a name.
		if (destroyed || event == null) return;
		if ("dynamic_render_success".equals(event)) {
			// A missing or absent backup flag counts as false, so playbackStats records that the
			// primary render succeeded.
			boolean backupEndcard = data != null && data.optBoolean("backup", false);
			if (playbackStats != null) playbackStats.gmm(backupEndcard);
			hideNativeTopbar();
			markShown("dynamic_render_success");
			if (listener != null) listener.gmm(getAdId());
			return;
		}
		if ("dynamic_render_fail".equals(event)) {
			int code = -1;
			String message = "";
			if (data != null) {
				code = data.optInt("code", -1);
				message = data.optString("message", "");
			}
			boolean backupContinuing = data != null && data.optBoolean("backupContinuing", false);
			// playbackStats decides whether the failure is final, taking backupContinuing into
			// account; with no stats object every failure counts as final.
			com.bytedance.sdk.openadsdk.ts.gmm.ts.gmm outcome = playbackStats == null ? com.bytedance.sdk.openadsdk.ts.gmm.ts.gmm.FINAL_FAILURE : playbackStats.es(backupContinuing);
			// A final failure in callback mode posts RENDER_FINAL_FAILURE and sends a failure
			// event built by playbackStats, or a RENDER_FINAL event when stats are missing.
			if (outcome == com.bytedance.sdk.openadsdk.ts.gmm.ts.gmm.FINAL_FAILURE && hasPlayerCallback()) {
				postAction(com.bytedance.sdk.openadsdk.ts.gmm.es.es_2.RENDER_FINAL_FAILURE);
				com.bytedance.sdk.openadsdk.ts.yts.rr failure;
				if (playbackStats == null) failure = newFailureEvent(com.bytedance.sdk.openadsdk.ts.yts.rr.gmm.RENDER_FINAL);
				else failure = playbackStats.gmm(nextPlaybackId(), isMuted(), rewardSession != null && rewardSession.rr_3);
				eventSink.gmm(failure);
				return;
			}
			// Legacy mode tells the listener about final failures only, with code -1 and an empty
			// message when data is missing.
			if (outcome == com.bytedance.sdk.openadsdk.ts.gmm.ts.gmm.FINAL_FAILURE && listener != null) listener.gmm(getAdId(), code, message);
			return;
		}
		if ("skipToNextAd".equals(event)) reportEvent("skip_next_ad", 0, event, "express_jsb");
	}

	public void kof() {
		hostMarked = true;
	}

	public void tvf() {
		// tvf() and aa() bump requestSerial before acting on the session uj, so any result of an
		// earlier request is dropped; aa() returns false without uj and changes nothing.
		requestSerial++;
		if (rewardSession != null && rewardSession.uj != null) rewardSession.uj.es();
	}

	public boolean aa() {
		if (rewardSession == null || rewardSession.uj == null) return false;
		requestSerial++;
		return rewardSession.uj.gmm();
	}

	public void ime() {
		// The reset runs before the new PlayerListener is installed so it does not inherit
		// playEnded or a pending delayed error from the previous play.
		if (player == null) return;
		resetPlaybackState();
		player.gmm(new PlayerListener());
	}

	// The controller only acts for the ad that is currently prerendered and not yet released.
	private boolean isActiveSession() {
		if (adSession == null || adRequest == null || adRequest.gmm() == null) return false;
		com.bytedance.sdk.openadsdk.ts.yts.zc prerenderState = adSession.ts();
		// False when the prerender state is missing, when its rr() is true, or when it names
		// another ad; for example, with ad A bound here and a prerender state for ad B, every
		// callback is dropped.
		return prerenderState != null && !prerenderState.rr() && adRequest.gmm().equals(prerenderState.gmm());
	}

	private boolean hasPlayerCallback() {
		// Switches between the two modes used throughout: true sends structured events to the
		// sink, false keeps the legacy listener maps and direct UI handling.
		return eventSink != null && eventSink.gmm();
	}

	private long nextPlaybackId() {
		return playbackIdCounter.incrementAndGet();
	}

	private long getPlaybackPosition() {
		return adSession == null ? 0L : adSession.dbr();
	}

	private long getPlaybackStartTime() {
		return adSession == null ? 0L : adSession.fk();
	}

	private long getVideoDuration() {
		return adSession == null ? 0L : adSession.yts();
	}

	private boolean isTemplateAd() {
		return rewardSession != null && rewardSession.es_3 != null && rewardSession.es_3.ma();
	}

	private boolean isMuted() {
		return player != null && player.zc();
	}

	private String getAdId() {
		return adRequest == null ? null : adRequest.gmm();
	}

	private void dismissPopup() {
		// Closes the skip confirm dialog if it is still showing and clears the session pzh flag
		// that updateCountdown and showConfirmDialog use.
		if (rewardWindow != null) {
			Dialog dialog = rewardWindow.yef;
			if (dialog != null && dialog.isShowing()) rewardWindow.yef.dismiss();
		}
		if (rewardSession != null) rewardSession.pzh.set(false);
	}

	private void stopAccelerationTracker() {
		// The field is nulled so PlayerListener no longer lets the tracker claim ticks once it is
		// stopped.
		if (accelerationTracker == null) return;
		accelerationTracker.gmm();
		accelerationTracker = null;
	}

	/**
	 * Clears the terminal, image and click guards so a new playback can report again, and cancels
	 * any delayed error from the previous play.
	 */
	private void resetPlaybackState() {
		playEnded.set(false);
		imageCompleted.set(false);
		clickHandled.set(false);
		playbackStarted = false;
		cancelPendingError();
		if (rewardSession != null && rewardSession.aa != null) {
			rewardSession.aa.es(false);
			rewardSession.aa.gmm(false);
		}
	}

	private void hideNativeTopbar() {
		// Only callback mode under GLOBAL_ONLY hides the native top bar and the end card's native
		// view; otherwise this does nothing.
		if (!hasPlayerCallback() || rewardSession == null || scope != com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2.GLOBAL_ONLY) return;
		if (rewardSession.cup != null) {
			rewardSession.cup.rr();
			rewardSession.cup.ts(false);
			rewardSession.cup.rr(false);
			rewardSession.cup.gmm(false);
			rewardSession.cup.ka(false);
		}
		if (rewardSession.eem != null) rewardSession.eem.uhy(8);
	}

	private void bindTopbarCallbacks() {
		// Top bar close goes to es(String), mute to the skip handler's toggleMute, es(View) to
		// ts() and skip to gmm(String); the end card's close and skip views go through
		// bindCloseButton.
		if (!hasPlayerCallback() || rewardSession == null || rewardSession.cup == null) return;
		rewardSession.cup.gmm(new com.bytedance.sdk.openadsdk.component.reward.top.es() {
			@Override
			public void ts(View view) {
			}

			@Override
			public void rr(View view) {
				vye.this.es("native_topbar_close");
			}

			@Override
			public void gmm(View view, String from) {
				skipHandler.toggleMute(from == null ? "native_topbar" : from);
			}

			@Override
			public void es(View view) {
				vye.this.ts();
			}

			@Override
			public void gmm(View view) {
				vye.this.gmm("native_topbar_skip");
			}
		});
		View closeView = rewardSession.eem == null ? null : rewardSession.eem.yts();
		bindCloseButton(closeView, false);
		View skipView = rewardSession.eem == null ? null : rewardSession.eem.fk();
		bindCloseButton(skipView, true);
	}

	/**
	 * The skip view also reports a force_button_tracker click before both views forward to
	 * es(String) with their own source names.
	 */
	private void bindCloseButton(final View closeButton, final boolean backupSkip) {
		if (closeButton == null) return;
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backupSkip && rewardSession != null && rewardSession.es_3 != null) com.bytedance.sdk.openadsdk.component.ts.es.gmm("force_button_tracker", "click", rewardSession.es_3);
				vye.this.es(backupSkip ? "native_close_backup" : "native_close");
			}
		});
	}

	private void reportTimeout(String reason, String source) {
		// Timeouts share playEnded with completion and errors, so only the first of them is
		// reported.
		if (!isActiveSession() || !playEnded.compareAndSet(false, true)) return;
		dbr();
		if (hasPlayerCallback()) {
			// Callback mode sends the current player position to the render callback, then a
			// HANDLER_LOAD_TIMEOUT failure for start_timeout and PLAYER_TIMEOUT for any other
			// reason.
			dispatchRenderEvent(buildCurrentDescriptor());
			eventSink.es(newFailureEvent("start_timeout".equals(reason) ? com.bytedance.sdk.openadsdk.ts.yts.rr.gmm.HANDLER_LOAD_TIMEOUT : com.bytedance.sdk.openadsdk.ts.yts.rr.gmm.PLAYER_TIMEOUT));
			return;
		}
		yef();
		if (isTemplateAd() && rewardSession.aa != null) {
			rewardSession.aa.es(false);
			rewardSession.aa.gmm(true);
		}
		gmm(!player.zc() ? 1 : 0);
		// Only start_timeout also reports play_video_time_out and the general error through slp().
		if ("start_timeout".equals(reason)) {
			com.bytedance.sdk.openadsdk.ka.fk.gmm(rewardSession.es_3, "play_video_time_out", rewardSession.ka, null);
			slp();
		}
		player.muv();
		reportEvent(reason, 0, "video timeout", source);
	}

	private void cancelPendingError() {
		// Removes a scheduled scheduleDelayedError task from the session handler; the field is
		// cleared even when no handler exists.
		Runnable task = handlerErrorTask;
		if (task == null) return;
		if (rewardSession != null) {
			Handler handler = rewardSession.zc;
			if (handler != null) handler.removeCallbacks(task);
		}
		handlerErrorTask = null;
	}

	private void cancelLayoutTask() {
		// Removes the layout task posted by scheduleControllerLayout from the root view; gmm()
		// calls this so the layout never runs after teardown.
		Runnable task = layoutTask;
		if (task == null) return;
		if (rewardSession != null && rewardSession.yy != null) rewardSession.yy.removeCallbacks(task);
		layoutTask = null;
	}

	private void notifyVideoReleased() {
		if (adSession == null || adSession.uhy() == null) return;
		adSession.uhy().es(getAdId(), System.currentTimeMillis());
	}

	/**
	 * Only template ads with a session uj take a request; each call captures a new serial, so if
	 * two calls capture 5 and 6, a result for the first arriving after the second sees 6 and is
	 * dropped.
	 */
	public boolean gmm(final com.bytedance.sdk.openadsdk.ts.uhy.rr.gmm callback) {
		if (!isTemplateAd() || rewardSession == null || rewardSession.uj == null) return false;
		final int serial = ++requestSerial;
		rewardSession.uj.gmm(getAdId(), new com.bytedance.sdk.openadsdk.component.reward.gmm.yts.gmm() {
			@Override
			public void gmm(boolean success, int code, String message) {
				// Results of superseded requests are dropped.
				if (serial == requestSerial && callback != null) callback.gmm(success, code, message);
			}
		});
		scheduleControllerLayout();
		return true;
	}

	private void scheduleControllerLayout() {
		// Posting to the root view defers the layout to a later pass of the view's queue; without
		// a root view it runs at once.
		if (destroyed || rewardSession == null || rewardSession.uj == null || layoutRequested) return;
		layoutRequested = true;
		View root = rewardSession.yy;
		if (root == null) {
			showControllerLayout();
			return;
		}
		layoutTask = new Runnable() {
			@Override
			public void run() {
				// The task clears its own field and rechecks destroyed, because gmm() may run
				// between posting and running.
				layoutTask = null;
				if (destroyed) return;
				showControllerLayout();
			}
		};
		root.post(layoutTask);
	}

	private void showControllerLayout() {
		// Registers the controller with the session uj, then passes either the ad model, when
		// uj.ma() is true, or bounds computed by tvf for the session vdc.
		if (destroyed || rewardSession == null || rewardSession.uj == null || rewardSession.tvf == null) return;
		rewardSession.uj.gmm(this);
		if (rewardSession.uj.ma()) {
			rewardSession.uj.gmm(rewardSession.es_3);
			return;
		}
		float[] bounds = rewardSession.tvf.gmm(rewardSession.vdc);
		rewardSession.uj.gmm(bounds);
	}

	@Override
	public void gmm(boolean muted) {
		if (rewardSession == null) return;
		rewardSession.rrd = muted;
		applyMuteAndSound(muted, "dynamic_topbar");
	}

	/**
	 * Pushes the mute state to the player, top bar and template view; unmuting while
	 * DeviceUtils.uhy() returns 0 also calls the session volume control.
	 */
	private void applyMuteAndSound(boolean muted, String source) {
		if (player != null) player.gmm(muted, source);
		com.bytedance.sdk.openadsdk.component.reward.gmm.hk topbar = rewardSession.cup;
		if (topbar != null) topbar.es(muted);
		if (rewardSession.aa != null && rewardSession.aa.gmm() != null) rewardSession.aa.gmm().setSoundMute(muted);
		if (!muted && DeviceUtils.uhy() == 0) {
			com.bytedance.sdk.openadsdk.xi.fk volumeControl = rewardSession.unc;
			if (volumeControl != null) volumeControl.gmm(false, true);
		}
		// When ary.fss accepts the model and the session yts flag is not set, the session ary and
		// sn components are skipped, but the change is still tracked.
		if (com.bytedance.sdk.openadsdk.core.model.ary.fss(rewardSession.es_3) && !rewardSession.yts.get()) {
			trackMuteChange(muted);
			return;
		}
		if (rewardSession.ary != null) rewardSession.ary.ma(muted);
		if (rewardSession.sn != null) rewardSession.sn.es(muted);
		trackMuteChange(muted);
	}

	/**
	 * Muting calls dbr() and unmuting yts() on the render info reporter, each with the player
	 * position; nothing is tracked without model, player or reporter.
	 */
	private void trackMuteChange(boolean muted) {
		if (rewardSession == null || rewardSession.es_3 == null || player == null) return;
		com.bytedance.sdk.openadsdk.core.model.ts renderInfo = rewardSession.es_3.msm();
		rr_2 reporter = renderInfo == null ? null : renderInfo.es();
		if (reporter == null) return;
		if (muted) {
			reporter.dbr(player.xi());
			return;
		}
		reporter.yts(player.xi());
	}

	private void markShown(String source) {
		// Marks the template view shown at most once per controller, whichever of cup() or a
		// dynamic render success comes first.
		if (!showReported && isTemplateAd() && rewardSession.aa != null && rewardSession.aa.gmm() != null) {
			showReported = true;
			rewardSession.aa.xi();
		}
	}

	private boolean isSkipBlocked() {
		// True while the dislike dialog shows or the session fk flag is set, which onFeedbackShown
		// sets; startRender defers itself while this holds.
		return dislikeShowing || rewardSession != null && rewardSession.fk != null && rewardSession.fk.get();
	}

	private boolean isSkipAvailable(long position) {
		com.bytedance.sdk.openadsdk.core.model.aa adModel = rewardSession == null ? null : rewardSession.es_3;
		if (adModel == null) return false;
		// The threshold comes from xzg() when rewardSession.ts is set and from gnz() otherwise; a
		// negative value disables skip, and threshold 5 allows skip from position 5000 ms.
		int seconds = rewardSession.ts ? adModel.xzg() : adModel.gnz();
		return seconds >= 0 && position >= seconds * 1000L;
	}

	private com.bytedance.sdk.openadsdk.ts.yts.ka.gmm buildRequestOptions() {
		com.bytedance.sdk.openadsdk.core.model.aa adModel = rewardSession == null ? null : rewardSession.es_3;
		// The interaction option applies to native ads only; template ads always send false there.
		boolean hasInteraction = !isTemplateAd() && adModel != null && (com.bytedance.sdk.openadsdk.core.model.sx.ts(adModel) || com.bytedance.sdk.openadsdk.core.model.sx.es(adModel));
		return new com.bytedance.sdk.openadsdk.ts.yts.ka.gmm(hostMarked, hasInteraction, adModel != null && com.bytedance.sdk.openadsdk.core.model.sx.gmm(adModel), rewardSession != null && rewardSession.xi.get(), adModel != null && adModel.isz(), com.bytedance.sdk.openadsdk.core.model.aa.ka(adModel));
	}

	private void dispatchDescriptor(com.bytedance.sdk.openadsdk.ts.yts.ts descriptor) {
		// Progress supplied by the acceleration tracker follows the same path as player progress,
		// but is dropped once the ad is inactive or playback has ended.
		if (descriptor == null || !isActiveSession() || playEnded.get()) return;
		if (playbackStats != null) playbackStats.gmm(descriptor);
		if (eventSink != null) eventSink.gmm(descriptor);
		dispatchRenderEvent(descriptor);
		// Under INTERNAL_ONLY with stats in BACKUP the countdown listener gets a backup tick,
		// computed from the descriptor in whole seconds.
		if (scope == com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2.INTERNAL_ONLY && playbackStats != null && playbackStats.gmm() == com.bytedance.sdk.openadsdk.ts.gmm.ts.es.BACKUP) countdownListener.onBackupTick((int) (descriptor.ma() / 1000L), computeRemainingSeconds(descriptor.ma(), descriptor.uhy()));
		int percent = computePercent(descriptor.ma(), descriptor.uhy());
		if (listener != null) {
			Map<String, Object> progress = buildProgressMap(descriptor.ma(), descriptor.uhy(), percent);
			progress.put("source", "acceleration_helper");
			listener.gmm(getAdId(), "video_progress", progress);
		}
	}

	private void dispatchRenderEvent(com.bytedance.sdk.openadsdk.ts.yts.ts descriptor) {
		// Only callback mode with a session render callback gets this; the descriptor is wrapped
		// with the session vxu value, both timestamps and the played seconds from player.unc().
		com.bytedance.sdk.openadsdk.ts.uhy.ulx.ka renderCallback = adSession == null ? null : adSession.xi();
		if (!hasPlayerCallback() || renderCallback == null || descriptor == null || !isActiveSession()) return;
		int playedSeconds = player == null ? 0 : (int) player.unc();
		renderCallback.gmm(com.bytedance.sdk.openadsdk.ts.yts.gmm.cky.gmm(descriptor, rewardSession != null ? rewardSession.vxu : 0, startTimestamp, rewardTimestamp, playedSeconds));
	}

	private Map<String, Object> buildProgressMap(long currentMs, long totalMs, int percent) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("currentMs", currentMs);
		map.put("durationMs", totalMs);
		map.put("percent", percent);
		// With a known total the per-mille value uses the exact ratio, so 12500 of 30000 gives
		// 416; with no total it falls back to percent times 10, clamped to 1000.
		map.put("progressPermille", totalMs > 0L ? (int) Math.max(0L, Math.min(1000L, currentMs * 1000L / totalMs)) : Math.max(0, Math.min(1000, percent * 10)));
		map.put("source", "video_controller");
		return map;
	}

	/**
	 * Gate for every player tick: it returns false, so nothing is dispatched, until the session jh
	 * flag and controllerReady are set, the session yts flag is clear and a template ad's player
	 * reports ma().
	 */
	private boolean dispatchProgressIfReady(long current, long total) {
		if (rewardSession == null || player == null || playEnded.get() || !isActiveSession()) return false;
		// Before jh is set, an active player gets wlg() on each tick.
		if (!rewardSession.jh) {
			if (player.ma()) player.wlg();
			return false;
		}
		if (!controllerReady) return false;
		if (rewardSession.yts.get()) return false;
		if (isTemplateAd() && !player.ma()) {
			player.slp();
			return false;
		}
		// Passing ticks are fed back to the player before the caller dispatches them.
		player.gmm(current, total);
		return true;
	}

	private void updateCountdown(long currentMs) {
		int currentSeconds = (int) (currentMs / 1000L);
		// While the confirm dialog flag pzh or the feedback flag fk is set, an active player gets
		// wlg() on every tick.
		if ((rewardSession.pzh.get() || rewardSession.fk.get()) && player.ma()) player.wlg();
		if (rewardSession.ts) {
			com.bytedance.sdk.openadsdk.component.reward.view.slp endcardView = rewardSession.eem;
			if (endcardView != null) endcardView.ma(currentSeconds);
		}
	}

	private void dispatchProgress(long renderTimeMs, long technicalProgressMs, com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.es source, boolean completion) {
		String adId = getAdId();
		long playbackPosition = getPlaybackPosition();
		long videoDuration = getVideoDuration();
		long playbackStartTime = getPlaybackStartTime();
		com.bytedance.sdk.openadsdk.ts.yts.ts.gmm sdkSource = mapSource(source);
		long renderTime = Math.max(renderTimeMs, 0L);
		long technicalProgress = Math.max(technicalProgressMs, 0L);
		boolean playing = player != null && player.yts();
		// A completion forces skip and finished to true; otherwise skip follows isSkipAvailable
		// and finished follows the session hk flag.
		boolean skipEnabled = completion || isSkipAvailable(renderTimeMs);
		boolean finished = completion || rewardSession != null && rewardSession.hk.get();
		com.bytedance.sdk.openadsdk.ts.yts.ts descriptor = new com.bytedance.sdk.openadsdk.ts.yts.ts(adId, playbackPosition, videoDuration, playbackStartTime, sdkSource, renderTime, technicalProgress, playing, skipEnabled, finished);
		if (playbackStats != null) playbackStats.gmm(descriptor);
		if (eventSink != null) eventSink.gmm(descriptor);
		if (listener != null) {
			int percent = computePercent(descriptor.ma(), descriptor.uhy());
			Map<String, Object> progress = buildProgressMap(descriptor.ma(), descriptor.uhy(), percent);
			// The listener sees the lower-case enum name as source, so ACCELERATION_HELPER becomes
			// acceleration_helper.
			progress.put("source", source == null ? "video_player" : source.name().toLowerCase(Locale.ROOT));
			listener.gmm(getAdId(), "video_progress", progress);
		}
	}

	private com.bytedance.sdk.openadsdk.ts.yts.ts buildCurrentDescriptor() {
		long position = player == null ? 0L : Math.max(0L, player.xi());
		// The player's kn() value is scaled by 1000 and truncated, so 30.5 gives 30500; negative
		// values become 0.
		long duration = player != null ? Math.max(0L, (long) (player.kn() * 1000.0)) : 0L;
		return buildProgressEvent(position, duration);
	}

	private com.bytedance.sdk.openadsdk.ts.yts.ts buildProgressEvent(long renderTime, long durationMs) {
		// Image ads are labelled EXPRESS_IMAGE_FAKE_PLAYER and every other ad VIDEO_PLAYER.
		com.bytedance.sdk.openadsdk.ts.yts.ts.gmm source = com.bytedance.sdk.openadsdk.core.model.aa.ka(rewardSession == null ? null : rewardSession.es_3) ? com.bytedance.sdk.openadsdk.ts.yts.ts.gmm.EXPRESS_IMAGE_FAKE_PLAYER : com.bytedance.sdk.openadsdk.ts.yts.ts.gmm.VIDEO_PLAYER;
		String adId = getAdId();
		long playbackPosition = getPlaybackPosition();
		long videoDuration = getVideoDuration();
		long playbackStartTime = getPlaybackStartTime();
		long position = Math.max(renderTime, 0L);
		long duration = Math.max(durationMs, 0L);
		boolean playing = player != null && player.yts();
		boolean skipEnabled = isSkipAvailable(renderTime);
		boolean finished = rewardSession != null && rewardSession.hk.get();
		return new com.bytedance.sdk.openadsdk.ts.yts.ts(adId, playbackPosition, videoDuration, playbackStartTime, source, position, duration, playing, skipEnabled, finished);
	}

	private com.bytedance.sdk.openadsdk.ts.yts.ts.gmm mapSource(com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.es source) {
		// Any source not matched below, including null, maps to VIDEO_PLAYER.
		if (source == com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.es.ACCELERATION_HELPER) return com.bytedance.sdk.openadsdk.ts.yts.ts.gmm.ACCELERATION_HELPER;
		if (source == com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.es.EXPRESS_IMAGE_FAKE_PLAYER) return com.bytedance.sdk.openadsdk.ts.yts.ts.gmm.EXPRESS_IMAGE_FAKE_PLAYER;
		if (source == com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.es.NATIVE_IMAGE_HANDLER) return com.bytedance.sdk.openadsdk.ts.yts.ts.gmm.NATIVE_IMAGE_HANDLER;
		return com.bytedance.sdk.openadsdk.ts.yts.ts.gmm.VIDEO_PLAYER;
	}

	private void reportPlayError(long currentMs, int what, int extra, String message, String source) {
		// Errors share playEnded with completion and timeouts; dbr() then cancels pending errors
		// and stops the player before anything is reported.
		if (!isActiveSession() || !playEnded.compareAndSet(false, true)) return;
		dbr();
		if (hasPlayerCallback()) {
			dispatchRenderEvent(buildCurrentDescriptor());
			// A video_start source becomes BINDING_SOURCE_FAILURE and every other source
			// CONFIRMED_PLAY_ERROR.
			eventSink.es(newFailureEvent("video_start".equals(source) ? com.bytedance.sdk.openadsdk.ts.yts.rr.gmm.BINDING_SOURCE_FAILURE : com.bytedance.sdk.openadsdk.ts.yts.rr.gmm.CONFIRMED_PLAY_ERROR));
			return;
		}
		if (isTemplateAd() && rewardSession.aa != null) {
			rewardSession.aa.es(false);
			rewardSession.aa.gmm(true);
		}
		// Legacy mode passes state 2 to gmm(int) and reports play_error with extra as its code.
		gmm(2);
		player.muv();
		reportEvent("play_error", extra, message, source);
	}

	/**
	 * Replaces any pending error and runs handlePlayerError 2000 ms later on the session handler,
	 * or at once without one; a progress tick in between calls cancelPendingError, so a player
	 * that recovers within 2 s is never reported.
	 */
	private void scheduleDelayedError(final long currentMs, final int what) {
		cancelPendingError();
		sendTrackEvent("handler_delayed_error_scheduled");
		Runnable task = new Runnable() {
			@Override
			public void run() {
				handlerErrorTask = null;
				handlePlayerError(currentMs, what);
			}
		};
		handlerErrorTask = task;
		Handler handler = rewardSession.zc;
		if (handler != null) {
			handler.postDelayed(task, 2000L);
			return;
		}
		handlePlayerError(currentMs, what);
	}

	private void handlePlayerError(long currentMs, int what) {
		// Legacy mode reports through reportPlayError; callback mode claims playEnded itself and
		// sends HANDLER_DELAYED_ERROR.
		if (!hasPlayerCallback()) {
			reportPlayError(currentMs, what, 0, "video player error", "video_controller");
			return;
		}
		if (isActiveSession() && playEnded.compareAndSet(false, true)) {
			dbr();
			if (hasPlayerCallback()) eventSink.es(newFailureEvent(com.bytedance.sdk.openadsdk.ts.yts.rr.gmm.HANDLER_DELAYED_ERROR));
		}
	}

	private void onFeedbackShown() {
		// Ignored while a dislike dialog already shows, so showing feedback twice does not record
		// state twice.
		if (rewardSession == null || player == null || dislikeShowing) return;
		dislikeShowing = true;
		feedbackPending = false;
		feedbackShowing = false;
		if (rewardSession.fk != null) rewardSession.fk.set(true);
		if (rewardSession.aa != null) rewardSession.aa.gmm("feedback");
		// With player.bv() true only the overlay is hidden and feedbackShowing is recorded, which
		// onFeedbackHidden uses to restore just the overlay.
		if (player.bv()) {
			feedbackShowing = true;
			if (rewardSession.aa != null) rewardSession.aa.gmm(8, false);
			return;
		}
		if (rewardWindow != null) rewardWindow.ulx();
		// An active player gets wlg() and feedbackPending is set, so onFeedbackHidden later calls
		// player.sx().
		if (player.ma()) {
			player.wlg();
			feedbackPending = true;
			com.bytedance.sdk.openadsdk.tvf.gmm.rr.gmm(rewardSession.es_3, 8);
		}
		if (rewardSession.sn != null) {
			rewardSession.sn.ma();
			rewardSession.sn.dbr();
		}
		if (rewardSession.ee != null) rewardSession.ee.es();
	}

	private void postClickEvent(com.bytedance.sdk.openadsdk.ts.gmm.es.gmm type, String source) {
		if (eventSink == null) return;
		eventSink.gmm(type, source, getAdId(), getPlaybackPosition(), getVideoDuration(), getPlaybackStartTime());
	}

	private void sendTrackEvent(String key) {
		// Only callback mode and an active ad send the track event, built from the player's
		// current position like dispatchRenderEvent.
		if (!hasPlayerCallback() || eventSink == null || !isActiveSession()) return;
		com.bytedance.sdk.openadsdk.ts.yts.ts descriptor = buildCurrentDescriptor();
		int playedSeconds = player == null ? 0 : (int) player.unc();
		eventSink.gmm(com.bytedance.sdk.openadsdk.ts.yts.gmm.cky.gmm(descriptor, rewardSession == null ? 0 : rewardSession.vxu, startTimestamp, rewardTimestamp, playedSeconds), 0, key);
	}

	private void postAction(com.bytedance.sdk.openadsdk.ts.gmm.es.es_2 action) {
		if (eventSink == null) return;
		eventSink.gmm(action, getAdId(), getPlaybackPosition(), getVideoDuration(), getPlaybackStartTime());
	}

	private boolean sendSkipEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es kind, String source) {
		// Skips share playEnded with completion and errors, so a skip after either is refused with
		// false; the position is clamped to 0.
		if (destroyed || !isActiveSession() || eventSink == null || !playEnded.compareAndSet(false, true)) return false;
		dismissPopup();
		long position = player != null ? Math.max(0L, player.xi()) : 0L;
		eventSink.gmm(newRequestEvent(kind, position));
		return true;
	}

	private void reportEvent(String event, int code, String message, String source) {
		// No-op without a listener; the map always carries the code, message and source keys.
		if (listener == null) return;
		HashMap<String, Object> map = new HashMap<>();
		map.put("code", code);
		map.put("message", message);
		map.put("source", source);
		listener.gmm(getAdId(), event, map);
	}

	/**
	 * Each failure event takes a fresh playback id, the mute state and the session rr_3 flag.
	 */
	private com.bytedance.sdk.openadsdk.ts.yts.rr newFailureEvent(com.bytedance.sdk.openadsdk.ts.yts.rr.gmm reason) {
		return new com.bytedance.sdk.openadsdk.ts.yts.rr(getAdId(), getPlaybackPosition(), getVideoDuration(), getPlaybackStartTime(), reason, nextPlaybackId(), isMuted(), rewardSession != null && rewardSession.rr_3);
	}

	private com.bytedance.sdk.openadsdk.ts.yts.ka newRequestEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es kind) {
		return newRequestEvent(kind, 0L);
	}

	/**
	 * Each request event takes a fresh playback id and the options from buildRequestOptions; the
	 * one-argument form uses render time 0.
	 */
	private com.bytedance.sdk.openadsdk.ts.yts.ka newRequestEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es kind, long renderTime) {
		return new com.bytedance.sdk.openadsdk.ts.yts.ka(getAdId(), getPlaybackPosition(), getVideoDuration(), getPlaybackStartTime(), kind, nextPlaybackId(), rewardSession != null && rewardSession.rr_3, buildRequestOptions(), renderTime);
	}

	private void createAccelerationTracker(com.bytedance.sdk.openadsdk.ts.uhy.ulx session) {
		com.bytedance.sdk.openadsdk.ts.yts.gmm.gmm.rr descriptor = session == null ? null : session.yef();
		// The tracker exists only in callback mode, with a descriptor, an ad id and a model
		// accepted by ma.gmm; otherwise the field stays null.
		if (!hasPlayerCallback() || descriptor == null || getAdId() == null || rewardSession == null || !com.bytedance.sdk.openadsdk.ts.gmm.ma.gmm(rewardSession.es_3)) return;
		accelerationTracker = new com.bytedance.sdk.openadsdk.ts.gmm.ma(rewardSession, getAdId(), session.dbr(), session.yts(), session.fk(), descriptor.es(), new com.bytedance.sdk.openadsdk.ts.gmm.ma.gmm() {
			@Override
			public void gmm(com.bytedance.sdk.openadsdk.ts.yts.ts progress) {
				dispatchDescriptor(progress);
			}

			@Override
			public boolean gmm() {
				// The tracker asks this before each update, so it stops once the controller is
				// destroyed, playback has ended or the ad is no longer active.
				return !destroyed && !playEnded.get() && isActiveSession();
			}
		});
	}

	private void restartLauncher() {
		// Calls es() on the session tvf, then passes it the session handler when there is one.
		if (rewardSession == null || rewardSession.tvf == null) return;
		rewardSession.tvf.es();
		com.bytedance.sdk.component.utils.uj handler = rewardSession.zc;
		if (handler != null) rewardSession.tvf.gmm(handler);
	}

	private void startRender() {
		// Runs at most once until releaseRenderState; while isSkipBlocked is true it only records
		// renderPending for ka() or onFeedbackHidden to replay.
		if (rewardSession == null || rewardWindow == null || controllerReady) return;
		if (isSkipBlocked()) {
			renderPending = true;
			return;
		}
		rewardWindow.hk();
		rewardSession.jh = true;
		if (rewardSession.eem != null) rewardSession.eem.ulx();
		if (rewardSession.ary != null) rewardSession.ary.pzh();
		if (rewardSession.sn != null) rewardSession.sn.ka();
		if (rewardWindow.es() && rewardSession.sx != null && !rewardSession.sx.bv()) {
			rewardSession.sx.gmm(rewardWindow);
			// renderCount is 0 only on the first run, so later runs pass true as the third
			// argument.
			rewardSession.sx.gmm(false, rewardSession.vye, renderCount != 0);
		}
		renderCount++;
		if (rewardSession.aa != null) {
			rewardSession.aa.uhy();
			rewardSession.aa.gmm(0, false);
		}
		if (rewardSession.tvf != null && rewardSession.zc != null) rewardSession.tvf.gmm(rewardSession.zc);
		controllerReady = true;
	}

	public void sn() {
		if (player != null && player.ma()) player.sn();
	}

	@Override
	public void sx() {
		// Removes pending handler messages with what 900 from the session handler.
		if (rewardSession != null && rewardSession.zc != null) rewardSession.zc.removeMessages(900);
	}

	@Override
	public void wlg() {
		// Outside GLOBAL_ONLY the window's my() handles this; under GLOBAL_ONLY the native top bar
		// is hidden instead.
		if (rewardWindow != null && scope != com.bytedance.sdk.openadsdk.component.reward.gmm.gmm.gmm_2.GLOBAL_ONLY) {
			rewardWindow.my();
			return;
		}
		hideNativeTopbar();
	}

	@Override
	public void dbr() {
		cancelPendingError();
		if (player != null) player.slp();
		if (rewardSession == null || rewardSession.zc == null) return;
		rewardSession.zc.removeMessages(300);
		rewardSession.zc.removeMessages(400);
	}

	@Override
	public void mbc() {
		rr_2 reporter = getErrorReporter();
		if (reporter != null && player != null) reporter.ma(player.xi());
	}

	@Override
	public void gmm(long position) {
		if (player != null) player.gmm(position, position);
		if (isTemplateAd() && rewardSession.aa != null) {
			rewardSession.aa.gmm(false);
			rewardSession.aa.es(true);
			return;
		}
		if (rewardSession != null) rewardSession.hk.set(true);
	}

	/**
	 * Strategy picked in the constructor for the top bar mute toggle and for skip requests.
	 */
	private interface SkipHandler {

		void toggleMute(String source);

		boolean skip(String source);

	}

	/**
	 * Strategy picked in the constructor for native countdown ticks; backup ticks come only from
	 * dispatchDescriptor.
	 */
	private interface CountdownListener {

		void onBackupTick(int currentSeconds, int remainingSeconds);

		void onTick(int currentSeconds, int remainingSeconds);

	}

	/**
	 * Installed by ime(); every callback checks isActiveSession, so a listener left from an
	 * earlier ad stays silent.
	 */
	private final class PlayerListener implements d_2 {

		@Override
		public void es() {
			if (!isActiveSession() || playEnded.get()) return;
			player.slp();
			notifyVideoReleased();
		}

		private int computePercent(long current, long total) {
			return total <= 0L ? 0 : (int) Math.max(0L, Math.min(100L, current * 100L / total));
		}

		private int computePermille(long current, long total, int percent) {
			return total > 0L ? (int) Math.max(0L, Math.min(1000L, current * 1000L / total)) : Math.max(0, Math.min(1000, percent * 10));
		}

		@Override
		public void gmm() {
			reportTimeout("play_timeout", "video_controller");
		}

		@Override
		public void gmm(long current, long total) {
			if (!dispatchProgressIfReady(current, total)) return;
			cancelPendingError();
			updateCountdown(current);
			if (accelerationTracker != null && accelerationTracker.gmm(current)) return;
			com.bytedance.sdk.openadsdk.ts.yts.ts descriptor = buildProgressEvent(current, total);
			if (playbackStats != null) playbackStats.gmm(descriptor);
			if (eventSink != null) eventSink.gmm(descriptor);
			dispatchRenderEvent(descriptor);
			onPlaybackProgress(current, total);
			int percent = computePercent(current, total);
			if (listener != null) listener.gmm(getAdId(), "video_progress", buildProgressMap(current, total, percent));
		}

		private Map<String, Object> buildProgressMap(long current, long total, int percent) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("currentMs", current);
			map.put("durationMs", total);
			map.put("percent", percent);
			map.put("progressPermille", computePermille(current, total, percent));
			map.put("source", "video_controller");
			return map;
		}

		@Override
		public void es(long current, int what) {
			if (!isActiveSession() || playEnded.get()) return;
			player.slp();
			vye.this.yef();
			if (player.ma()) {
				scheduleDelayedError(current, what);
				return;
			}
			reportPlayError(current, what, 0, "video player error", "video_controller");
		}

		@Override
		public void gmm(long current, int what) {
			// Completion claims playEnded; its descriptor has playing false, skip and finished
			// true, and a duration from kn() times 1000, or current when there is no player.
			if (!isActiveSession() || !playEnded.compareAndSet(false, true)) return;
			long duration = player == null ? current : (long) (player.kn() * 1000.0);
			com.bytedance.sdk.openadsdk.ts.yts.ts descriptor = new com.bytedance.sdk.openadsdk.ts.yts.ts(getAdId(), getPlaybackPosition(), getVideoDuration(), getPlaybackStartTime(), com.bytedance.sdk.openadsdk.ts.yts.ts.gmm.VIDEO_PLAYER, Math.max(0L, current), Math.max(0L, duration), false, true, true);
			dispatchRenderEvent(descriptor);
			rewardTimestamp = (int) (System.currentTimeMillis() / 1000L);
			if (hasPlayerCallback()) {
				eventSink.gmm(newRequestEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es.VIDEO_COMPLETE, current));
			} else {
				vye.this.dbr();
				vye.this.gmm(current);
				vye.this.yy();
			}
			if (!hasPlayerCallback() && listener != null) listener.gmm(getAdId(), "play_complete", null);
		}
	}

	/**
	 * Skip that may ask for confirmation first; toggleMute reads the old flag before calling the
	 * window's ts().
	 */
	private final class PopupSkipHandler implements SkipHandler {

		private void showConfirmDialog(final String source) {
			// Without a live activity in the session dx, the skip is confirmed at once, because no
			// dialog can be shown.
			if (rewardSession.dx == null || rewardSession.dx.isFinishing() || rewardSession.dx.isDestroyed()) {
				sendSkipEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es.REWARD_SKIP_CONFIRMED, source);
				return;
			}
			// Setting pzh makes updateCountdown keep calling wlg() on the player while the dialog
			// is up; the dialog is stored on the window so dismissPopup and skip() can find it.
			rewardSession.pzh.set(true);
			if (player != null) player.wlg();
			final com.bytedance.sdk.openadsdk.core.widget.es dialog = new com.bytedance.sdk.openadsdk.core.widget.es(rewardSession.dx);
			if (rewardWindow != null) rewardWindow.yef = dialog;
			if (rewardSession.aa != null && rewardSession.aa.gmm() != null) {
				com.bytedance.sdk.openadsdk.core.widget.ts.gmm(dialog, rewardSession.aa.gmm(), "reward_popup");
			}
			dialog.gmm(com.bytedance.sdk.component.utils.wlg.gmm(rewardSession.bv, "tt_reward_msg", "Watch the entire video to claim your reward"))
				.rr(com.bytedance.sdk.component.utils.wlg.gmm(rewardSession.bv, "tt_postiveBtnText", "Resume"))
				.ts(com.bytedance.sdk.component.utils.wlg.gmm(rewardSession.bv, "tt_negtiveBtnBtnText", "Leave"))
				.gmm(new com.bytedance.sdk.openadsdk.core.widget.es.es_2() {
				@Override
				public void es() {
					dialog.dismiss();
					rewardSession.pzh.set(false);
					rewardSession.es_3.rr(true);
					eventSink.gmm(getAdId(), getPlaybackPosition(), getVideoDuration(), getPlaybackStartTime());
					sendSkipEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es.REWARD_SKIP_CONFIRMED, source + "_confirmed");
				}

				@Override
				public void gmm() {
					dialog.dismiss();
					rewardSession.pzh.set(false);
					if (!destroyed && isActiveSession() && player != null) player.sx();
				}
			}).show();
		}

		@Override
		public void toggleMute(String source) {
			boolean muted = rewardSession.rrd;
			if (rewardWindow != null) rewardWindow.ts();
			rewardSession.rrd = !muted;
			applyMuteAndSound(rewardSession.rrd, source);
		}

		@Override
		public boolean skip(String source) {
			if (rewardSession == null || rewardSession.es_3 == null) return false;
			if (!rewardSession.es_3.bv() && com.bytedance.sdk.openadsdk.core.mbc.ts().uhy(String.valueOf(rewardSession.ma))) {
				if (rewardWindow != null && rewardWindow.yef != null && rewardWindow.yef.isShowing()) return true;
				showConfirmDialog(source);
				return true;
			}
			sendSkipEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es.REWARD_SKIP_CONFIRMED, source);
			return true;
		}
	}

	/**
	 * Skips at once with FULLSCREEN_SKIP; toggleMute flips the flag before calling the window's
	 * ts().
	 */
	private final class FullscreenSkipHandler implements SkipHandler {

		@Override
		public void toggleMute(String source) {
			boolean muted = !rewardSession.rrd;
			rewardSession.rrd = muted;
			if (rewardWindow != null) rewardWindow.ts();
			applyMuteAndSound(muted, source);
		}

		@Override
		public boolean skip(String source) {
			sendSkipEvent(com.bytedance.sdk.openadsdk.ts.yts.ka.es.FULLSCREEN_SKIP, source);
			return true;
		}
	}

	/**
	 * Countdown that turns into skip text once the threshold from the model's gnz() is reached;
	 * backup ticks are treated like normal ticks.
	 */
	private final class SkipCountdownListener implements CountdownListener {

		@Override
		public void onTick(int currentSeconds, int remainingSeconds) {
			if (rewardSession == null || rewardSession.es_3 == null || rewardSession.cup == null) return;
			updateSkipState(currentSeconds);
			if (remainingSeconds >= 0) rewardSession.cup.gmm(String.valueOf(remainingSeconds), null);
		}

		private void showSkipText() {
			// Non-image ads without the session rr_3 flag show X; all others show the skip text
			// from TTAdDislikeToast.
			String hint = !com.bytedance.sdk.openadsdk.core.model.aa.ka(rewardSession.es_3) && !rewardSession.rr_3 ? "X" : TTAdDislikeToast.getSkipText();
			rewardSession.cup.gmm(null, hint);
			rewardSession.cup.ka(true);
		}

		private void updateSkipState(int currentSeconds) {
			int threshold = rewardSession.es_3.gnz();
			// When the core config's ka() accepts the session ma for image or rr_3 ads, a
			// countdown shows while current is within the threshold, so threshold 5 at second 2
			// shows 3; afterwards the skip text shows.
			if (com.bytedance.sdk.openadsdk.core.mbc.ts().ka(String.valueOf(rewardSession.ma)) && (com.bytedance.sdk.openadsdk.core.model.aa.ka(rewardSession.es_3) || rewardSession.rr_3)) {
				// rewardSession.gmm(true) is called only while the session lp flag is false.
				if (!rewardSession.lp) rewardSession.gmm(true);
				if (currentSeconds < threshold) {
					String hint = com.bytedance.sdk.component.utils.wlg.gmm(com.bytedance.sdk.openadsdk.core.mbc.gmm(), "tt_skip_ad_time_text", "Skip after %ds");
					rewardSession.cup.gmm(null, String.format(hint, Integer.valueOf(threshold - currentSeconds)));
					rewardSession.cup.ka(false);
					return;
				}
				showSkipText();
				return;
			}
			// Other ads keep the remaining-time text until the current second reaches the
			// threshold, then switch to the skip text.
			if (currentSeconds >= threshold) {
				if (!rewardSession.lp) rewardSession.gmm(true);
				showSkipText();
			}
		}

		@Override
		public void onBackupTick(int currentSeconds, int remainingSeconds) {
			onTick(currentSeconds, remainingSeconds);
		}
	}

	/**
	 * Remaining-time countdown that adds the skip text once the current second reaches the model's
	 * xzg() threshold; backup ticks are ignored.
	 */
	private final class CountdownProgressListener implements CountdownListener {

		@Override
		public void onBackupTick(int currentSeconds, int remainingSeconds) {}

		@Override
		public void onTick(int currentSeconds, int remainingSeconds) {
			// A remaining time of 0, as computeRemainingSeconds gives at the end or with an
			// unknown total, leaves the top bar unchanged.
			if (rewardSession == null || rewardSession.es_3 == null || rewardSession.cup == null || remainingSeconds <= 0) return;
			int threshold = rewardSession.es_3.xzg();
			rewardSession.cup.ts(true);
			// A negative threshold never enables skip; with threshold 5, second 5 of 30 shows 25
			// remaining and the skip text.
			if (threshold >= 0 && currentSeconds >= threshold) {
				rewardSession.gmm(true);
				rewardSession.cup.gmm(String.valueOf(remainingSeconds), TTAdDislikeToast.getSkipText());
				rewardSession.cup.ka(true);
				return;
			}
			rewardSession.cup.gmm(String.valueOf(remainingSeconds), null);
		}
	}
}
