/*
 * Drives a one-shot initialization of the pipeline object and then routes reports and value
 * lookups through it. startInit guards against duplicate requests and hands work to a background
 * task. applyConfigAndInit reads numeric switches from the app settings, claims initState with a
 * compare-and-set, builds the pipeline and sends an initial device-info report. initState and the
 * OnceValue in initLatchRef are shared with PipelineTask, which waits on the latch so
 * checkInitState callers learn the outcome. sendReport and requestValue both wrap their arguments
 * with buildRequest and do nothing while pipeline is null.
 */
package com.mbridge.msdk.internal.pipeline;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.m1;
import androidx.emoji2.text.n_2;

import com.ironsource.cj;
import com.ironsource.mj;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.cache.OnceValue;
import com.mbridge.msdk.internal.callback.ResultCallback;
import com.mbridge.msdk.internal.executor.ThreadPools;
import com.mbridge.msdk.internal.header.HeaderInfo;
import com.mbridge.msdk.internal.privacy.PrivacyManager;
import com.mbridge.msdk.internal.report.EventReporter;
import com.mbridge.msdk.internal.request.ErrorHandler;
import com.mbridge.msdk.internal.util.DebugLog;
import com.mbridge.msdk.internal.util.DeviceInfo;
import com.mbridge.msdk.system.SystemConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;
import com.tappx.ads.m0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages the pipeline service.
 */
public final class PipelineManager {

	public static final Object LOCK = new Object();
	public static volatile PipelineManager instance;
	/**
	 * Static, so it is shared by every instance; applyConfigAndInit overwrites it from the t_o_al
	 * setting, which is given in seconds.
	 */
	public static int timeoutMs = 5000;

	public volatile m0 pipeline;
	public volatile String configUrl;
	public volatile String configToken;
	public volatile HashMap settings = null;
	public volatile SystemConfig sdkConfig = null;

	/**
	 * -1 means never started; applyConfigAndInit moves it to 1 while building and to 0 when no
	 * pre-pipeline data is found; isInitSuccess treats only 2 as success.
	 */
	public final AtomicInteger initState = new AtomicInteger(-1);
	/**
	 * Stays true while a startInit request is outstanding, so repeated or concurrent calls do not
	 * queue another task.
	 */
	public final AtomicBoolean initRequested = new AtomicBoolean(false);
	public volatile long initStartTime = 0;
	/**
	 * Completed with the init result; PipelineTask waits on it with a timeout.
	 */
	public final AtomicReference<OnceValue> initLatchRef =
		new AtomicReference<>(new OnceValue());

	// Individual pipe switches (b, s and n pipes)
	public volatile int bPipeOn = 0;
	public volatile int sPipeOn = 0;
	public volatile int nPipeOn = 0;

	// Listener registered on the tracker for "g0.npc"
	public final PipelineListener pipelineListener = new PipelineListener(this);

	public final HeaderInfo tracker = new HeaderInfo();

	/**
	 * Double-checked locking; the volatile instance field makes the fully constructed object
	 * visible to threads that skip the lock.
	 */
	public static PipelineManager getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new PipelineManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Starts initialization lazily on the first query; returns true for state 1 as well as 2, so
	 * an init still in progress already counts as ready.
	 */
	public final boolean isReady() {
		AtomicInteger state = this.initState;
		if (state.get() == -1) {
			startInit("");
		}
		return state.get() > 0;
	}

	/**
	 * Reports whether the pipeline finished initializing
	 * @param timeout wait time in milliseconds
	 * @param done callback with init result
	 */
	public final void checkInitState(long timeout, ResultCallback done) {
		// Fast path: when already initialized, the callback runs synchronously on the calling
		// thread with result 1 and the executor is not used.
		if (isInitSuccess()) {
			HashMap<String, Object> r = new HashMap<>();
			r.put("result", 1);
			done.onResult(r);
			return;
		}
		// Captured here so the worker can post the result back to this thread; it is null on
		// threads without a Looper.
		Looper looper = Looper.myLooper();
		ThreadPools.getWorkExecutor().execute(new PipelineTask(this, timeout, looper, done, (byte) 0));
	}

	/**
	 * Trigger initialization for the pipeline
	 */
	public final synchronized void startInit(String url) {
		// A non-empty url forces a new attempt: clearing the flag lets the compare-and-set below
		// succeed even if an earlier request is still marked.
		if (!TextUtils.isEmpty(url) && initRequested.get()) {
			this.initRequested.compareAndSet(true, false);
		}

		// Only the caller that flips the flag from false to true proceeds; for example, two calls
		// in a row with an empty url start just one task.
		if (!this.initRequested.compareAndSet(false, true)) {
			return;
		}

		Context ctx = SdkController.getInstance().context;
		if (ctx == null) {
			// Releases the flag so a later call can retry once the SDK context exists.
			this.initRequested.compareAndSet(true, false);
			return;
		}
		ThreadPools.getWorkExecutor().execute(new cj(this, ctx, url, (byte) 15));
	}

	public final void applyConfigAndInit(String cfgUrl, String appId, String appKey,
									HashMap<String, Object> appSetting) {
		try {
			// Setting values are in seconds; for example, a t_o_al of "3" gives timeoutMs 3000.
			// isDigitsOnly rejects signs and decimals, so a negative value keeps the previous
			// timeout.
			if (appSetting.containsKey("t_o_al")) {
				String v = String.valueOf(appSetting.get("t_o_al"));
				if (!TextUtils.isEmpty(v) && TextUtils.isDigitsOnly(v)) {
					timeoutMs = Integer.parseInt(v) * 1000;
				}
			}

			if (appSetting.containsKey("t_o_bi")) {
				String v = String.valueOf(appSetting.get("t_o_bi"));
				if (!TextUtils.isEmpty(v) && TextUtils.isDigitsOnly(v)) {
					Integer.parseInt(v);
				}
			}

			// A value too large for an int makes parseInt throw; the catch below then skips the
			// remaining keys and leaves their switches unchanged.
			if (appSetting.containsKey("b_pipe_on")) {
				String v = String.valueOf(appSetting.get("b_pipe_on"));
				if (!TextUtils.isEmpty(v) && TextUtils.isDigitsOnly(v)) {
					bPipeOn = Integer.parseInt(v);
				}
			}
			if (appSetting.containsKey("s_pipe_on")) {
				String v = String.valueOf(appSetting.get("s_pipe_on"));
				if (!TextUtils.isEmpty(v) && TextUtils.isDigitsOnly(v)) {
					sPipeOn = Integer.parseInt(v);
				}
			}
			if (appSetting.containsKey("n_pipe_on")) {
				String v = String.valueOf(appSetting.get("n_pipe_on"));
				if (!TextUtils.isEmpty(v) && TextUtils.isDigitsOnly(v)) {
					nPipeOn = Integer.parseInt(v);
				}
			}
		} catch (Throwable t) {
			t.getMessage();
			int logLevel = DebugLog.level;
		}

		// Claims the build with compare-and-set: it returns if init is in progress or done, and
		// retries if another thread changes the state between get and set. A failed state of 0 can
		// be claimed again.
		while (true) {
			int s = this.initState.get();
			if (s == 1 || s == 2) {
				return;
			}
			if (this.initState.compareAndSet(s, 1)) {
				break;
			}
		}

		if (pipeline == null) {
			initStartTime = System.currentTimeMillis();
			tracker.addListener("g0.npc", pipelineListener);
			HashMap<String, Object> pre = m1.e(cfgUrl);
			HashMap<String, Object> preMap = new HashMap<>();
			// Without pre-pipeline data, init fails: state 0 and a latch completed with 0 wake any
			// waiting PipelineTask with result 0, and the start event carries the reason.
			if (pre.isEmpty()) {
				this.initState.set(0);
				initLatchRef.get().complete(0);
				preMap.put("reason", "pre pipeline is null");
				EventReporter.report("m_pipe_init_start", preMap);
				return;
			}
			// On this path preMap is still empty, so the start event is sent with no reason.
			EventReporter.report("m_pipe_init_start", preMap);
			pipeline = new m0(tracker);
			pipeline.r(pre);
			HashMap<String, Object> data = new HashMap<>();
			data.put("app_id", appId);
			data.put("app_key", appKey);
			HashMap<String, Object> info = new HashMap<>();
			info.put("app_setting", appSetting);
			String cachedValue = DeviceInfo.cachedValue;
			Context ctx = SdkController.getInstance().context;
			HashMap<String, Object> device = new HashMap<>();
			device.put("model", DeviceInfo.getModel());
			device.put("brand", DeviceInfo.getBrand());
			device.put("screen_size", DeviceInfo.getScreenWidth(ctx) + "x" + DeviceInfo.getScreenHeight(ctx));
			device.put("network_type", String.valueOf(DeviceInfo.networkType));
			device.put("useragent", DeviceInfo.userAgent);
			device.put("language", DeviceInfo.getLanguage(ctx));
			device.put("os_version", DeviceInfo.getOsVersion());
			device.put("timezone", DeviceInfo.getTimeZone());
			device.put("coppa", String.valueOf(PrivacyManager.getInstance().coppa));
			device.put("platform", "1");
			device.put("gaid", i0.u());
			device.put("gaid2", i0.b);
			device.put("package_name", DeviceInfo.getPackageName(ctx));
			device.put("app_version_name", DeviceInfo.getAppVersionName(ctx));
			device.put("app_version_code", String.valueOf(DeviceInfo.getAppVersionCode(ctx)));
			device.put("pkg_source", DeviceInfo.getPackageSource(ctx, DeviceInfo.getPackageName(ctx)));
			device.put("version_flag", "1");
			device.put("dyview_type", "1");
			int defaultApiLevel = -1;
			device.put("unknown_source", String.valueOf(-1));
			device.put("sdk_version", "MAL_17.2.31");
			device.put("mcc", DeviceInfo.getMcc(ctx));
			device.put("mnc", DeviceInfo.getMnc(ctx));
			device.put("withGP", String.valueOf(DeviceInfo.withGooglePlay));
			device.put("has_wx", String.valueOf(DeviceInfo.hasWx(ctx)));
			device.put("opensdk_ver", String.valueOf(DeviceInfo.getOpenSdkVersion()));
			device.put("adid_limit", String.valueOf(i0.d));
			device.put("orientation", String.valueOf(DeviceInfo.getOrientation(ctx)));
			device.put("network_str", DeviceInfo.getNetworkString(ctx, DeviceInfo.getNetworkType()));
			String brightness;
			// brt is "" without general-data authority and "0" when the setting cannot be read, so
			// the two cases stay distinguishable.
			if (PrivacyManager.getInstance().hasAuthority("authority_general_data") && ctx != null) {
				brightness = "0";
				try {
					brightness = String.valueOf(Settings.System.getInt(ctx.getContentResolver(), "screen_brightness"));
				} catch (Exception e) {
					// keep "0" when the setting can't be read
				}
			} else {
				brightness = "";
			}
			device.put("brt", brightness);
			device.put("dmf", String.valueOf(DeviceInfo.dmf));
			device.put("dmt", String.valueOf(DeviceInfo.dmt));
			float fontScale;
			try {
				// -1 marks the font scale as unavailable: no authority, no context or resources,
				// or an exception.
				if (PrivacyManager.getInstance().hasAuthority("authority_other") && ctx != null) {
					Resources resources = ctx.getResources();
					if (resources != null) {
						fontScale = resources.getConfiguration().fontScale;
					} else {
						fontScale = -1.0F;
					}
				} else {
					fontScale = -1.0F;
				}
			} catch (Throwable t) {
				t.getMessage();
				int logLevel = DebugLog.level;
				fontScale = -1.0F;
			}
			device.put("font", String.valueOf(fontScale));
			device.put("fw_type", "2");
			device.put("h", String.valueOf(d_2.d));
			// refresh in the background once the stored value is older than 30 minutes
			if (System.currentTimeMillis() - d_2.e > 1800000L) {
				ThreadPools.getSecondaryExecutor().execute(new n_2((byte) 10));
			}
			device.put("i", String.valueOf(d_2.c_3));
			device.put("lpm", String.valueOf(DeviceInfo.getLpm(ctx)));
			device.put("simu", String.valueOf(DeviceInfo.getSimulatorFlag()));
			device.put("target_os_version", String.valueOf(DeviceInfo.getTargetSdkVersion(ctx)));
			device.put("vol", DeviceInfo.getVolume(ctx));
			device.put("ui_orientation", String.valueOf(DeviceInfo.getOrientation(ctx)));
			device.put("tun", String.valueOf(DeviceInfo.getTunState()));
			device.put("gp_version", DeviceInfo.gpVersion);
			// Without general-data authority, os_api_version is -1 and manufacturer is empty.
			device.put("os_api_version",
				String.valueOf(PrivacyManager.getInstance().hasAuthority("authority_general_data")
				? Build.VERSION.SDK_INT : defaultApiLevel));
			device.put("manufacturer",
				!PrivacyManager.getInstance().hasAuthority("authority_general_data") ? "" : Build.MANUFACTURER);
			device.put("weChatSupportApi", String.valueOf(DeviceInfo.getWeChatSupportApi("")));
			device.put("hasWXOpenSDK", String.valueOf(DeviceInfo.hasWxOpenSdk()));
			device.put("az_aid_info_origin", i0.y());
			info.put("device_info", device);
			data.put("info", info);
			String requestId = d_2.f();
			// Sends the collected map as value id c30 under a new request id; buildRequest nests
			// it as api_params.
			sendReport(requestId, "c30", data);
			ThreadPools.getHandler().postDelayed(new mj(this, (byte) 6), 10000L);
		}
	}

	/**
	 * Send report to pipeline
	 * @param cId request ID for tracking
	 * @param id Value ID
	 * @param param Request parameters
	 */
	public final void sendReport(String cId, String id, HashMap<String, Object> param) {
		// Fire-and-forget: the response of m is ignored, unlike requestValue, which passes true
		// and reads it; failures are swallowed, so callers get no signal.
		try {
			ErrorHandler request = buildRequest(cId, id, param);
			if (pipeline != null) {
				pipeline.m(request, false, 0);
			}
		} catch (Exception eg) {
			eg.getMessage();
			int logLevel = DebugLog.level;
		}
	}

	/**
	 * Check if specific pipe is enabled
	 * @param pipeId 296=b, 42=n, 297=s
	 */
	public final boolean isPipeOn(int pipeId) {
		// Any switch holding a value other than 1, including the default 0, reads as off.
		switch (pipeId) {
			case 42:
				return nPipeOn == 1;
			case 296:
				return bPipeOn == 1;
			case 297:
				return sPipeOn == 1;
			default:
				return false;
		}
	}

	/**
	 * Build report parameters for the pipeline
	 * @param cId request ID
	 * @param id Value ID
	 * @param param Request parameters
	 * @return Valid ErrorHandler object
	 */
	public static ErrorHandler buildRequest(String cId, String id, HashMap<String, Object> param) {
		HashMap<String, Object> map = new HashMap<>();
		// Copied, so removing sdk_context below never changes the caller's map.
		HashMap<String, Object> apiParams = new HashMap<>(param);

		map.put(d_2.x("577"), id);
		ArrayList<String> vIds = new ArrayList<>();
		// For example, id "c30" yields the single entry "922001_c30", which shares its prefix with
		// the observers value set below.
		vIds.add("922001_".concat(id));
		map.put(d_2.x("27"), vIds);

		HashMap<String, Object> reqInit = new HashMap<>();
		reqInit.put("id", cId);
		// sdk_context is lifted out of api_params to the top level of the request map.
		if (apiParams.containsKey("sdk_context")) {
			map.put("sdk_context", apiParams.get("sdk_context"));
			apiParams.remove("sdk_context");
		}
		reqInit.put("api_params", apiParams);

		HashMap<String, Object> metric = new HashMap<>();
		// The same cId appears as both the request id and the metrics context_id.
		metric.put("context_id", cId);
		reqInit.put("metrics", metric);
		map.put(d_2.x("51"), reqInit);

		ErrorHandler object = new ErrorHandler();
		object.metrics = "_";
		object.observers = "922001";
		object.task = map;
		return object;
	}

	/**
	 * Requests a value from the pipeline
	 * @param cId request ID
	 * @param id Value ID
	 * @param param Request parameters
	 * @return Result object or null
	 */
	public final Object requestValue(String cId, String id, HashMap<String, Object> param) {
		try {
			ErrorHandler request = buildRequest(cId, id, param);
			// Returns null when pipeline is null, the response or its task has an unexpected type,
			// the nested value is not a Map, or an exception occurs; a stored null looks the same.
			if (pipeline != null) {
				ErrorHandler response = pipeline.m(request, true, 0);
				if (response != null && response.task instanceof HashMap) {
					Object value =
						((HashMap<?, ?>) response.task).get(d_2.x("50"));
					if (value instanceof Map) {
						return ((Map<?, ?>) value)
							.get(d_2.x("28"));
					}
				}
			}
		} catch (Exception e) {
			e.getMessage();
			int logLevel = DebugLog.level;
		}
		return null;
	}

	/**
	 * Only state 2 counts, unlike isReady, which also accepts 1.
	 */
	public final boolean isInitSuccess() {
		return initState.get() == 2;
	}
}
