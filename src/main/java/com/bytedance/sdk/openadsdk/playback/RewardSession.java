/*
 * Wraps one reward engine and the reward material it binds. Callers build it through a static
 * factory, bind request ids to material with attach, then build page views with createView. Page
 * callbacks are passed to the engine only while the session still serves. Every public method
 * locks on the instance, as do the click callbacks inside created views. After release the session
 * stops serving for good and hands bound material back to the engine.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.control.RewardMaterial;
import com.bytedance.sdk.openadsdk.component.reward.control.VideoPlayback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.pageflow.CallbackBinding;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;

import java.util.HashMap;
import java.util.Map;

/**
 * Session that binds reward material to pages and creates their views.
 */
public final class RewardSession implements RenderEligibility {

	/**
	 * True for every factory except create, and attach returns null when it is false, so sessions
	 * from create never bind material.
	 */
	private final boolean rewardMode;
	private RewardSessionManager engine;
	private com.bytedance.sdk.component.utils.ReleasableHandler handler;
	private RewardAdFactory.CallbackBridge listener;
	/**
	 * attach tries this entry first when its ad matches; release unregisters it from the engine by
	 * its ad.
	 */
	private RewardMaterial pendingEntry;
	/**
	 * Keyed by the request id given to attach, while createView looks entries up by page id, so a
	 * page is served only when its page id equals that request id.
	 */
	private final Map<String, RewardMaterial> cachedEntries;
	/**
	 * Set only by createFailed; while non-null, canServe is false and attach returns null.
	 */
	private Throwable error;
	/**
	 * One-way flag: once set, canServe, attach and release all stop early.
	 */
	private boolean released;

	/**
	 * Static entry used by the click listener inside createView, so the check runs against the
	 * session's state at click time.
	 */
	public static boolean isServable(RewardSession session, PageIdentity pageIdentity) {
		return session.canServe(pageIdentity);
	}

	public static RewardSession create(RewardSessionManager manager) {
		return new RewardSession(false, manager, null, null, null, null);
	}

	public static RewardSession createRewarded(RewardSessionManager manager, RewardAdFactory.CallbackBridge callback, RewardMaterial pendingEntry, com.bytedance.sdk.component.utils.ReleasableHandler handler) {
		return new RewardSession(true, manager, callback, pendingEntry, handler, null);
	}

	public static RewardSession createWithListener(RewardSessionManager manager, RewardAdFactory.CallbackBridge callback) {
		return new RewardSession(true, manager, callback, null, null, null);
	}

	/**
	 * The stored error makes canServe false from the start, and release sets released, so a failed
	 * session never serves.
	 */
	public static RewardSession createFailed(RewardSessionManager manager, Throwable throwable) {
		return new RewardSession(true, manager, null, null, null, throwable);
	}

	private RewardSession(boolean rewardMode, RewardSessionManager manager, RewardAdFactory.CallbackBridge callback, RewardMaterial pendingEntry, com.bytedance.sdk.component.utils.ReleasableHandler handler, Throwable error) {
		this.cachedEntries = new HashMap<String, RewardMaterial>();
		this.rewardMode = rewardMode;
		this.engine = manager;
		this.listener = callback;
		this.pendingEntry = pendingEntry;
		this.handler = handler;
		this.error = error;
	}

	public static RewardSessionManager getEngine(RewardSession session) {
		return session.engine;
	}

	public static RewardAdFactory.CallbackBridge getListener(RewardSession session) {
		return session.listener;
	}

	@Override
	public synchronized boolean hasSession(PageIdentity pageIdentity) {
		// True only when the session serves and the engine also holds a session for the page id.
		return canServe(pageIdentity) && engine.hasSession(pageIdentity.getPageId());
	}

	public synchronized Throwable getError() {
		return error;
	}

	public boolean hasError() {
		synchronized (this) {
			return this.error != null;
		}
	}

	/**
	 * Forwards the video completion of the given page to the engine.
	 */
	@Override
	public synchronized boolean markVideoComplete(PageIdentity pageIdentity) {
		return canServe(pageIdentity) && engine.markVideoComplete(pageIdentity.getPageId());
	}

	/**
	 * Delivers a callback from the reward session page.
	 */
	@Override
	public synchronized boolean onWebEvent(CallbackBinding event) {
		return event != null && canServe(event.getSource()) && engine.onWebEvent(event);
	}

	/**
	 * Unregisters bound material from the engine, stops the handler and drops all references.
	 */
	public synchronized void release() {
		// Guard makes repeated release calls no-ops, so bindings are never unregistered twice.
		if (released) {
			return;
		}
		released = true;
		if (engine != null) {
			// Each request-id binding from attach goes back to the engine before the map is
			// cleared.
			for (Map.Entry<String, RewardMaterial> entry : cachedEntries.entrySet()) {
				engine.unregisterSession(entry.getKey(), entry.getValue());
			}
			if (pendingEntry != null) {
				engine.unregisterAdSession(pendingEntry.ad, pendingEntry);
			}
		}
		cachedEntries.clear();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler.release();
		}
		if (listener != null) {
			listener.unbind();
		}
		// Clearing engine and listener also makes canServe and attach fail on their own, alongside
		// the released flag.
		handler = null;
		pendingEntry = null;
		listener = null;
		engine = null;
		error = null;
	}

	/**
	 * Whether the session is still usable and the page identity is valid.
	 */
	private boolean canServe(PageIdentity identity) {
		return !released && error == null && engine != null && identity != null && identity.isValid();
	}

	/**
	 * Binds the request id to matching reward material.
	 * Returns null when the session cannot serve or the engine rejects the binding.
	 */
	public synchronized RewardAdFactory.CallbackBridge attach(String requestId, AdModel ad) {
		if (!rewardMode || released || error != null || engine == null || listener == null
				|| requestId == null || ad == null) {
			return null;
		}
		// Reuse the pending entry only when RewardSessionManager.isSameAd matches it to this ad;
		// otherwise ask the engine to find material for the ad.
		RewardMaterial entry = pendingEntry;
		if (entry == null || !RewardSessionManager.isSameAd(entry.ad, ad)) {
			entry = engine.findSessionByAd(ad);
		}
		// When no entry is found or the engine refuses the binding, nothing is cached and null is
		// returned.
		if (entry == null || !engine.bindSession(requestId, ad, entry)) {
			return null;
		}
		// A repeated request id overwrites the earlier entry in the map.
		cachedEntries.put(requestId, entry);
		return listener;
	}

	/**
	 * Creates a page view for the material bound to the page, with its own
	 * playback progress tracking.
	 */
	public synchronized com.bytedance.sdk.openadsdk.core.pageview.PageView createView(final PageIdentity pageIdentity) {
		// A view needs the listener too, because the play-end callback forwards to it.
		if (!canServe(pageIdentity) || listener == null) {
			return null;
		}
		final RewardMaterial entry = cachedEntries.get(pageIdentity.getPageId());
		// All three parts are needed: the factory builds the view, the player gives positions and
		// the control is prepared and may supply a playback listener.
		if (entry == null || entry.viewFactory == null || entry.player == null || entry.control == null) {
			return null;
		}
		// The control is prepared before the view is built, and before its playback listener is
		// read.
		entry.control.prepare();
		final VideoPlayback playback = new VideoPlayback(
				new VideoPlayback.ProgressSource() {
					@Override
					public long currentPosition() {
						// Progress is read live from the entry's player on each call.
						return entry.player.getCurrentPosition();
					}
				},
				new VideoPlayback.PlayEndCallback() {
					@Override
					public void onPlayEnd() {
						// Reads the listener field at call time instead of capturing it, so the
						// callback always sees the session's current listener.
						synchronized (RewardSession.this) {
							if (RewardSession.isServable(RewardSession.this, pageIdentity) && getListener(RewardSession.this) != null) {
								getListener(RewardSession.this).onTemplate(pageIdentity);
							}
						}
					}
				});
		com.bytedance.sdk.openadsdk.core.pageview.PageView adView = entry.viewFactory.create(entry, entry.ad, playback);
		// The control's playback listener is passed on only when it has one.
		if (entry.control.getPlaybackListener() != null) {
			adView.setPlaybackListener(entry.control.getPlaybackListener());
		}
		adView.setProgressProvider(new com.bytedance.sdk.openadsdk.core.pageview.VideoCallbacks.ProgressProvider() {
			@Override
			public long getVideoProgress() {
				return playback.getProgress();
			}
		});
		adView.setClickListener(new com.bytedance.sdk.openadsdk.core.pageview.InteractionCallbacks.ClickListener() {
			@Override
			public void onClick(View view, int adClickType) {
				// Clicks can arrive on another thread after release, so the check and the engine
				// call run under the session lock and re-check serviceability and the engine.
				synchronized (RewardSession.this) {
					if (RewardSession.isServable(RewardSession.this, pageIdentity) && getEngine(RewardSession.this) != null) {
						getEngine(RewardSession.this).onPlayableClick(pageIdentity);
					}
				}
			}
		});
		return adView;
	}
}
