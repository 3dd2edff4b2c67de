/*
 * Handles the reply to a settings request. On success it reports, increments the primary or
 * secondary counter and calls the requester again. handleSettings validates the JSON, may merge it
 * with the unit's cached settings, stamps it and fills defaults, then parses and saves the entry
 * under a shared lock. When cached is false it also fetches changed MRAID and web-check scripts
 * and may start a pipe request. Most steps swallow their own errors, and a final report runs after
 * the main block whether or not that block failed.
 */
package com.mbridge.msdk.internal.setting;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.model.e_2;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.download.FileDownloader;
import com.mbridge.msdk.internal.envcheck.JsBridgeScripts;
import com.mbridge.msdk.internal.envcheck.PlayCoreLogger;
import com.mbridge.msdk.internal.envcheck.WebEnvCheckCallback;
import com.mbridge.msdk.internal.fields.SettingFields;
import com.mbridge.msdk.internal.listops.ReportConstants;
import com.mbridge.msdk.internal.g3.TaggedHolder;
import com.mbridge.msdk.internal.tracking.TrackingConfig;
import com.mbridge.msdk.internal.tracking.TrackingSettings;

import org.json.JSONObject;

public final class SettingsRequestHandler extends SettingsResponseBase {

    public final SettingsRequester requester;
    public final String unitId;
    public final String settingKey;
    public final String defaultValue;
    public final Context context;
    public final String requestId;
    public final int format;
    public final String tag;
    public final boolean cached;

    public final String defaultKey;

    /**
     * The isFirstRequest argument is stored in cached; when it is true, handleSettings skips the
     * script downloads, onSettingsSaved and the pipe request. requestName and requestExtra are
     * inherited fields.
     */
    public SettingsRequestHandler(SettingsRequester requester, String requestName, String requestExtra, String unitId, String defaultKey, String defaultValue, String settingKey, boolean isFirstRequest, Context context, String requestId, int format, String tag) {
        super((byte) 0);
        this.requestName = requestName;
        this.requestExtra = requestExtra;
        this.requester = requester;
        this.unitId = unitId;
        this.defaultKey = defaultKey;
        this.defaultValue = defaultValue;
        this.settingKey = settingKey;
        this.cached = isFirstRequest;
        this.context = context;
        this.requestId = requestId;
        this.format = format;
        this.tag = tag;
    }

    @Override
    public final void onRequestSuccess(String message) {
        /**
         * 监控上报
         */
        try {
            // A reporting failure is swallowed so it cannot stop the counter update and the
            // follow-up request.
            SettingsRequester.report(message, 2, 0, this.format, this.tag, "");
        } catch (Throwable t) {
            t.getMessage();
            int logLevel = Defaults.DEFAULT_VALUE;
        }
        // Exactly one counter changes per success: useSecondary false increments primaryCount, and
        // true increments secondaryCount.
        if (!TrackingSettings.config.useSecondary) {
            TrackingConfig netReqTrackingConfig1 = TrackingSettings.config;
            netReqTrackingConfig1.primaryCount++;
        } else {
            TrackingConfig netReqTrackingConfig2 = TrackingSettings.config;
            netReqTrackingConfig2.secondaryCount++;
        }
        requester.requestSettings(context, unitId, requestId, cached);
        try {
            // The context result is discarded, and any throwable here, including one from a null
            // controller or context, is caught and ends only this step.
            SdkController.getInstance().context.getApplicationContext();
            e_2.d();
        } catch (Throwable t) {
            t.getMessage();
            int logLevel = Defaults.DEFAULT_VALUE;
        }
        int logLevel = Defaults.DEFAULT_VALUE;
    }

    @Override
    public final void handleSettings(JSONObject response) {
        try {
            // When validation fails, nothing is parsed or saved, and the unit's stored setting is
            // cleared instead.
            if (CipherUtil.isValid(response)) {
                // pipe_req_on, e_str and the presence of c_i are read before any merge, so they
                // reflect the server response alone rather than values from the cached copy.
                int pipeRequestOn = response.optInt("pipe_req_on", 0);
                boolean eStrEnabled = SettingFields.readFlag("e_str", response);
                boolean hasCI = response.has("c_i");
                String cachedSetting = SettingManager.getInstance().getSettingJson(this.unitId);
                JSONObject cachedJson = null;
                if (!TextUtils.isEmpty(cachedSetting)) {
                    // An unparsable cached string leaves cachedJson null, and that null is what
                    // SettingFields.apply receives.
                    try {
                        cachedJson = new JSONObject(cachedSetting);
                    } catch (Exception e) {
                        e.getMessage();
                        int logLevel = Defaults.DEFAULT_VALUE;
                    }
                }
                // Merging happens only when vtag_status is 1 and a cached string exists; for
                // example, vtag_status 0 keeps the response exactly as received. The cached string
                // is parsed again here, so a parse or merge error leaves response unmerged.
                if (response.optInt("vtag_status", 0) == 1 && !TextUtils.isEmpty(cachedSetting)) {
                    try {
                        response = SettingManager.getInstance().mergeSettings(new JSONObject(cachedSetting), response);
                    } catch (Exception e) {
                        e.getMessage();
                        int logLevel = Defaults.DEFAULT_VALUE;
                    }
                }
                // Written after the merge, so it overwrites any current_time the merge brought in
                // from the cached copy.
                response.put("current_time", System.currentTimeMillis());
                // optString gives an empty string for a missing key, so both an absent and an
                // empty value receive defaultValue, while an existing value such as "a" is kept.
                if (TextUtils.isEmpty(response.optString(this.defaultKey))) {
                    response.put(this.defaultKey, this.defaultValue);
                }
                SettingFields.apply(response, cachedJson, this.settingKey, eStrEnabled);
                try {
                    // Parsing a copy rebuilt from the text keeps the object given to parseSetting
                    // separate from response, which is still read below.
                    SettingEntry entry = SettingManager.getInstance().parseSetting(new JSONObject(response.toString()));
                    if (entry != null) {
                        // Updating and saving under one lock makes the in-memory setting and the
                        // saved one for this unit change together; a null entry skips both.
                        synchronized (SettingManager.LOCK) {
                            SettingManager.updateSetting(entry);
                            SettingManager.saveSetting(this.unitId, entry, hasCI);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    int logLevel = Defaults.DEFAULT_VALUE;
                }
                // Runs even when parsing or saving failed above, because that error was caught.
                TrackingSettings.config.refresh();
                if (!this.cached) {
                    try {
                        // Both download blocks are skipped when context is null, and an error in
                        // the mraid block is caught here so it does not stop the web check below.
                        if (!TextUtils.isEmpty(response.optString("mraid_js"))) {
                            JsBridgeScripts scripts = JsBridgeScripts.getInstance();
                            Context scriptContext = this.context;
                            String mraidUrl = response.optString("mraid_js");
                            if (scriptContext != null) {
                                // Downloads the script only when its URL differs from the stored one.
                                String storedUrl = TaggedHolder.getInstance().getString("MraidJSController");
                                if (TextUtils.isEmpty(storedUrl) || !storedUrl.equals(mraidUrl)) {
                                    try {
                                        new FileDownloader(scriptContext, (byte) 2)
                                                .download(0, mraidUrl, null, new WebEnvCheckCallback(scripts, mraidUrl, (byte) 0),
                                                "mraid_js");
                                    } catch (Exception e) {
                                        e.getMessage();
                                        int logLevel = Defaults.DEFAULT_VALUE;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        int logLevel = Defaults.DEFAULT_VALUE;
                    }
                    if (!TextUtils.isEmpty(response.optString("web_env_url"))) {
                        // Creates the shared instance lazily and checks again inside the class
                        // lock.
                        if (PlayCoreLogger.instance == null) {
                            synchronized (PlayCoreLogger.class) {
                                if (PlayCoreLogger.instance == null) {
                                    PlayCoreLogger.instance = new PlayCoreLogger();
                                }
                            }
                        }
                        PlayCoreLogger envChecker = PlayCoreLogger.instance;
                        Context envContext = this.context;
                        String envUrl = response.optString("web_env_url");
                        if (envContext != null) {
                            // Downloads the script only when its URL differs from the stored one.
                            String storedUrl = TaggedHolder.getInstance().getString("WebEnvCheck_url");
                            if (TextUtils.isEmpty(storedUrl) || !storedUrl.equals(envUrl)) {
                                try {
                                    new FileDownloader(envContext, (byte) 2)
                                            .download(0, envUrl, null, new WebEnvCheckCallback(envChecker, envUrl, (byte) 1),
                                            "web_env_check_js");
                                } catch (Exception e) {
                                    e.getMessage();
                                    int logLevel = Defaults.DEFAULT_VALUE;
                                }
                            }
                        }
                    }
                    SettingsRequester.onSettingsSaved(this.requester, this.context, this.unitId);
                }
                // For example, pipe_req_on 1 with cached false starts a pipe request, while cached
                // true or any other pipe_req_on value makes none.
                if (!this.cached && pipeRequestOn == 1) {
                    this.requester.requestPipeSettings(this.context, this.unitId, this.requestId, true);
                }
            } else {
                SettingManager.getInstance().clearSetting(this.unitId);
            }
            try {
                SdkController.getInstance().context.getApplicationContext();
                e_2.d();
            } catch (Throwable t) {
                t.getMessage();
                int logLevel = Defaults.DEFAULT_VALUE;
            }
        } catch (Exception e) {
            e.getMessage();
            int logLevel = Defaults.DEFAULT_VALUE;
        }
        /**
         * 监控上报
         */
        try {
            // This report runs after the main try block even when that block failed. response is
            // the merged object if merging succeeded, and an empty ab_id falls back to the
            // default.
            String abId = response.optString("ab_id");
            if (TextUtils.isEmpty(abId)) {
                abId = ReportConstants.DEFAULT_AB_ID;
            }
            SettingsRequester.report("", 1, 0, this.format, this.tag, abId);
        } catch (Throwable t) {
            t.getMessage();
            int logLevel = Defaults.DEFAULT_VALUE;
        }
    }
}
