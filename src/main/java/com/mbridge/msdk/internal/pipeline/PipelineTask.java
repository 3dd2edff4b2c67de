/*
 * Packs one of three unrelated jobs into a single Runnable that can be handed to an executor. The
 * constructor stores four untyped slots, and run casts them according to kind. For kind 0,
 * PipelineManager.checkInitState supplies the manager, the caller's Looper and a ResultCallback,
 * and the task blocks on the manager's init latch before delivering a result map. The slots must
 * hold the types the chosen branch casts to, or run fails with ClassCastException.
 */
package com.mbridge.msdk.internal.pipeline;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.fz;
import com.mbridge.msdk.internal.cache.OnceValue;
import com.mbridge.msdk.internal.callback.ResultCallback;
import com.mbridge.msdk.internal.util.DebugLog;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.TTAppEventLogger;
import com.vungle.ads.internal.AnalyticsClient;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable whose work is chosen by {@code kind}: 0 waits for the pipeline to initialize and
 * reports the result, 1 starts the TikTok event logger, any other value sends an SDK metric.
 */
@SuppressWarnings("unchecked")
public final class PipelineTask implements Runnable {

	/**
	 * Selects the branch in run; the generic constructor accepts any byte, and every value other
	 * than 0 and 1 falls through to runSendReport.
	 */
	public final byte kind;
	public final Object target;
	public final Object callback;
	public final Object extra;
	public final long timeout;

	public PipelineTask(Object target, long timeout, Object extra, Object callback, byte kind) {
		this.kind = kind;
		this.target = target;
		this.timeout = timeout;
		this.extra = extra;
		this.callback = callback;
	}

	/**
	 * Fixes kind to 1, so the four slots are always read by runStartInit with matching types.
	 */
	public PipelineTask(TTAppEventLogger target, AtomicBoolean extra, TikTokBusinessSdk.TTInitCallback callback,
						long timeout) {
		this.kind = 1;
		this.target = target;
		this.extra = extra;
		this.callback = callback;
		this.timeout = timeout;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				runCheckInitState();
				break;
			case 1:
				runStartInit();
				break;
			default:
				runSendReport();
				break;
		}
	}

	private void runCheckInitState() {
		PipelineManager pm = (PipelineManager) target;
		Looper looper = (Looper) extra;
		ResultCallback done = (ResultCallback) callback;
		int initResult = 0;
		// State 2 already means success, so no wait is needed; otherwise the wait below is bounded
		// by timeout in milliseconds.
		if (pm.initState.get() == 2) {
			initResult = 1;
		} else {
			OnceValue value =
				pm.initLatchRef.get();
			try {
				Integer result = null;
				// await returns false on timeout, leaving result null and initResult 0; only a
				// latch completed with 2 counts as success, so a completion with 0 from a failed
				// init also reports 0.
				if (value.doneLatch.await(timeout, java.util.concurrent.TimeUnit.MILLISECONDS)) {
					result = (Integer) value.result.get();
				}
				if (result != null && result == 2) {
					initResult = 1;
				}
			} catch (InterruptedException ex) {
				// Restores the interrupt flag that catching cleared; the callback still fires,
				// with result 0.
				Thread.currentThread().interrupt();
				ex.getMessage();
				int logLevel = DebugLog.level;
			}
		}

		final HashMap<String, Object> r = new HashMap<>();
		r.put("result", initResult);
		// Looper is null when checkInitState ran on a thread without one; done is then invoked
		// directly on the worker thread instead of the caller's thread.
		if (looper != null) {
			new Handler(looper).post(new fz(done, r, (byte) 14));
		} else {
			done.onResult(r);
		}
	}

	private void runStartInit() {
		TTAppEventLogger self = (TTAppEventLogger) target;
		AtomicBoolean initializing = (AtomicBoolean) extra;
		TikTokBusinessSdk.TTInitCallback cb = (TikTokBusinessSdk.TTInitCallback) callback;
		TTAppEventLogger.b(self, initializing, cb, timeout);
	}

	private void runSendReport() {
		AnalyticsClient.b(
			(com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType) target,
			timeout,
			(com.vungle.ads.internal.util.u) extra,
			(String) callback);
	}
}
