/*
 * Builds the per-template display policy for a page in an ad flow: countdown length, skip and
 * close buttons, whether the stage counts toward a global total, and playable auto-next or popup
 * timings plus landing-page popup settings. create starts from defaults keyed on the request's
 * template type, fills playable and landing-page timings from the ad model, then lets the
 * request's extras and then its config override them, so config blocks applied last win. Segmented
 * mode clears every popup and timing field afterwards. createWithLimit adds a cap for
 * creative-less landing pages, and getEffectiveDuration returns that cap when one was set, else
 * the duration.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.core.model.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.landing.AdRenderInfo;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

import org.json.JSONObject;

public final class EndcardPolicy {
    /**
     * One resolver instance shared by every policy; it supplies default show times and the endcard
     * pause fallback.
     */
    private static final AdStageScoreCalculator showTimeResolver = new AdStageScoreCalculator();

    private int autoToNextTime;
    private boolean autoNextEnabled;
    private boolean landingPage;
    private boolean playable;
    private boolean skipVisible;
    private boolean closeVisible;
    /**
     * -1 means no cap; only createWithLimit sets it, and getEffectiveDuration prefers it whenever
     * it is 0 or more.
     */
    private int endcardLimit = -1;


    /**
     * Endcard策略所在状态
     */
    public enum EndcardState {
        /**
         * Used for agg_endcard, unrecognised template types and policies built from a null
         * request.
         */
        NONE,
        AD_VISIBLE,
        PLAYABLE_LOADING_HIDDEN,
        LANDING_PAGE_LOADING_HIDDEN,
        ENDCARD_VISIBLE
    }

    private boolean hidden;
    private boolean inheritGlobal;
    /**
     * True by default; create clears it only for agg_endcard, and countdown blocks can change it.
     */
    private boolean countInGlobal = true;
    private int duration;
    private EndcardState state = EndcardState.NONE;
    private int nextAdTipsShowTime;
    private int waitTipsTime;
    private int popupUserWaitTime;
    private boolean pauseOnEnter;
    private String materialId;
    private boolean popupMode;
    private int popupMaxTime;
    private int showAfterInactivity;
    private boolean popupNextAdEnabled;
    private int maxShowTime;
    private int userWaitTime;
    private String type;
    private String mappedType;
    private boolean popupEnabled;
    /**
     * Stays true unless the request carries a render result that says otherwise.
     */
    private boolean globalEnabled = true;
    /**
     * -1 means no binding index; agg_endcard always keeps -1.
     */
    private int materialIndex = -1;

    public int getAutoToNextTime() {
        return this.autoToNextTime;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public boolean isPopupMode() {
        return this.popupMode;
    }

    public int getUserWaitTime() {
        return this.userWaitTime;
    }

    public boolean isPauseOnEnter() {
        return this.pauseOnEnter;
    }

    public int getNextAdTipsShowTime() {
        return this.nextAdTipsShowTime;
    }

    public int getPopupUserWaitTime() {
        return this.popupUserWaitTime;
    }

    public int getMaxShowTime() {
        return this.maxShowTime;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isAutoNextEnabled() {
        return this.autoNextEnabled;
    }

    public void setAutoNextEnabled(boolean autoNextEnabled) {
        // Ignored in popup mode, which keeps auto-next off while popups drive the next ad.
        if (!this.popupMode) {
            this.autoNextEnabled = autoNextEnabled;
        }
    }

    public boolean isLandingPage() {
        return this.landingPage;
    }

    public boolean isPlayable() {
        return this.playable;
    }

    public boolean isSkipVisible() {
        return this.skipVisible;
    }

    public boolean isCloseVisible() {
        return this.closeVisible;
    }

    public boolean isCountInGlobal() {
        return this.countInGlobal;
    }

    public int getDuration() {
        return this.duration;
    }

    public EndcardState getState() {
        return this.state;
    }

    public void setPopupNextAdEnabled(boolean popupNextAdEnabled) {
        // Only takes effect in popup mode, mirroring setAutoNextEnabled.
        if (this.popupMode) {
            this.popupNextAdEnabled = popupNextAdEnabled;
        }
    }

    public String getType() {
        return this.type;
    }

    public int getWaitTipsTime() {
        return this.waitTipsTime;
    }

    public boolean isPlayableAutoNext() {
        // Because popupMode must be false here and true in canShowPopupNextAd, at most one of the
        // two can be true at a time.
        return this.playable && !this.popupMode && this.autoNextEnabled;
    }

    public boolean canShowPopupNextAd() {
        return this.playable && this.popupMode && this.popupNextAdEnabled;
    }

    public boolean canShowPopup() {
        return this.landingPage && this.popupEnabled;
    }

    public int getPopupMaxTime() {
        return this.popupMaxTime;
    }

    public int getShowAfterInactivity() {
        return this.showAfterInactivity;
    }

    public boolean isGlobalEnabled() {
        return this.globalEnabled;
    }

    public int getMaterialIndex() {
        return this.materialIndex;
    }

    public static EndcardPolicy forMaterial(MaterialRequest request) {
        // Uses legacy mode, so popup and timing fields are kept rather than cleared.
        return create(request, DisplayMode.LEGACY);
    }

    public static EndcardPolicy createWithLimit(MaterialRequest request, DisplayMode mode) {
        EndcardPolicy policy = create(request, mode);
        // Any request that is not a landing page rendered with NO_CREATIVE_DIRECT and backed by ad
        // data gets the plain policy with no cap.
        if (request == null
                || !policy.landingPage
                || request.getRenderType() != AdRenderInfo.RenderType.NO_CREATIVE_DIRECT
                || request.getAdData() == null) {
            return policy;
        }

        // Landing pages without a creative take their duration from the ad's video or playable info
        AdModel model = request.getAdData();
        // The cast truncates only the video duration before multiplying by ratio; a playable's
        // duration then replaces it, and anything 0 or below falls back to 10.
        int duration = model.getVideoInfo() == null
                ? 0
                : (int) model.getVideoInfo().duration * model.getVideoInfo().ratio;
        if (model.getPlayableInfo() != null) {
            duration = (int) model.getPlayableInfo().getDuration();
        }
        if (duration <= 0) {
            duration = 10;
        }

        // Material type 8 with template info takes the template's duration; every other ad uses
        // its ad duration.
        int adDuration = model.getMaterialType() == 8 && model.getTemplateInfo() != null
                ? model.getTemplateDuration() : model.getAdDuration();
        // This replaces the duration that create resolved from extras and config.
        policy.duration = duration;
        // The cap is the ad duration clamped into 0..duration, with -1 meaning no shorter cap: for
        // duration 30, an ad duration of 20 gives 20, 45 or -1 give 30, and -5 gives 0.
        policy.endcardLimit = (adDuration == -1 || adDuration >= duration)
                ? duration : Math.max(adDuration, 0);
        return policy;
    }

    public static EndcardPolicy create(MaterialRequest request, DisplayMode mode) {
        EndcardPolicy policy = new EndcardPolicy();
        // A null request returns the defaults: no cap, material index -1, state NONE, counted in
        // global and globally enabled.
        if (request != null) {
            policy.materialId = request.getUrl();
            policy.type = request.getTemplateType();
            policy.materialIndex = "agg_endcard".equals(request.getTemplateType())
                    ? -1 : parseMaterialIndex(request.getExtras());
            policy.mappedType = toDisplayType(request.getTemplateType());
            policy.playable = "playable".equals(request.getTemplateType())
                    || "pure_playable".equals(request.getTemplateType());
            policy.landingPage = "landingpage".equals(request.getTemplateType());
            if (request.getRenderResult() != null) {
                policy.globalEnabled = request.getRenderResult().isGlobalEnabled();
            }
            // Only the main ad shows skip; every other template shows close instead, until extras
            // or countdown blocks override either.
            policy.skipVisible = "ad".equals(request.getTemplateType());
            policy.closeVisible = !"ad".equals(request.getTemplateType());
            policy.countInGlobal = !"agg_endcard".equals(request.getTemplateType());
            policy.state = toEndcardState(request.getTemplateType());

            if (policy.playable && request.getAdData() != null) {
                AdModel model = request.getAdData();
                // A popup config switches the playable into popup mode: next-ad popups are on,
                // auto-next is off, and the user wait time comes from material info, 10 when that
                // info is missing, never below 0.
                if (model.hasPopupConfig()) {
                    policy.popupMode = true;
                    policy.popupNextAdEnabled = true;
                    policy.autoNextEnabled = false;
                    AdMaterialInfo material = model.getMaterialInfo();
                    policy.popupUserWaitTime = material == null ? 10 : Math.max(material.getUserWaitTime(), 0);
                } else {
                    policy.popupMode = false;
                    policy.autoNextEnabled = true;
                    policy.popupNextAdEnabled = false;
                    policy.popupUserWaitTime = 0;
                }
                // Each timing from the ad model is clamped to at least 0; later countdown blocks
                // clamp the same way.
                policy.waitTipsTime = Math.max(AdPlayTimeUtils.waitTipsTime(model), 0);
                policy.autoToNextTime = Math.max(AdPlayTimeUtils.autoToNextTime(model), 0);
                policy.nextAdTipsShowTime = Math.max(AdPlayTimeUtils.nextAdTipsShowTime(model), 0);
                policy.maxShowTime = Math.max(AdPlayTimeUtils.maxShowTime(model), 0);
            }

            // Landing-page popups need both a popup config and material info; without material
            // info popupEnabled stays false and the timings stay 0.
            if (policy.landingPage && request.getAdData() != null && request.getAdData().hasPopupConfig()) {
                AdMaterialInfo popup = request.getAdData().getMaterialInfo();
                policy.popupEnabled = popup != null;
                if (popup != null) {
                    policy.userWaitTime = Math.max(popup.getUserWaitTime(), 0);
                    policy.popupMaxTime = Math.max(popup.getPopupMaxTime(), 0);
                    policy.showAfterInactivity = Math.max(popup.getShowAfterInactivity(), 0);
                }
            }

            JSONObject extras = request.getExtras();
            if (extras != null) {
                // Without extras, duration is never resolved from template defaults and stays 0
                // unless a config countdown block sets it.
                policy.duration = resolveShowTime(request.getTemplateType(), extras, request);
                policy.skipVisible = extras.optBoolean("skipVisible", policy.skipVisible);
                policy.closeVisible = extras.optBoolean("closeVisible", policy.closeVisible);
                policy.pauseOnEnter = resolveEndcardPause(request.getTemplateType(), extras, request);
                // Guarded so extras cannot turn auto-next on for a popup-mode playable.
                if (!policy.popupMode) {
                    policy.autoNextEnabled = extras.optBoolean("playableAutoNextEnabled", policy.autoNextEnabled);
                }
                // Countdown blocks in extras are applied first and those in config second, so a
                // key present in both takes the config value.
                applyCountdown(policy, extras.optJSONObject("countdown"));
                applyPlayableCountdown(policy, extras.optJSONObject("playableCountdown"));
                applyLandingPageCountdown(policy, extras.optJSONObject("landingPageCountdown"));
            }

            JSONObject config = request.getConfig();
            if (config != null) {
                applyCountdown(policy, config.optJSONObject("countdown"));
                applyPlayableCountdown(policy, config.optJSONObject("playableCountdown"));
                applyLandingPageCountdown(policy, config.optJSONObject("landingPageCountdown"));
            }

            // Negative durations from JSON are clamped to 0.
            if (policy.duration < 0) {
                policy.duration = 0;
            }
            // Segmented mode clears pause, popup and every timing field after all overrides, so
            // JSON cannot re-enable them.
            if (mode == DisplayMode.SEGMENTED) {
                resetState(policy);
            }
        }
        return policy;
    }

    private static boolean resolveEndcardPause(String templateType, JSONObject extras, MaterialRequest request) {
        // Only endcard templates can pause on enter, and only when extras exist.
        if (!"endcard".equals(templateType) || extras == null) {
            return false;
        }
        // The first of four keys holding a readable flag wins; a key with an unreadable value
        // falls through to the next one.
        Boolean explicit = optBooleanFlag(extras, "pauseOnEnter");
        if (explicit == null) {
            explicit = optBooleanFlag(extras, "allowEndCardPause");
        }
        if (explicit == null) {
            explicit = optBooleanFlag(extras, "is_allow_pause");
        }
        if (explicit == null) {
            explicit = optBooleanFlag(extras, "allow_pause");
        }
        if (explicit != null) {
            return explicit;
        }
        // An explicit show time or duration without a pause flag disables pausing; only otherwise
        // does the resolver decide.
        if (extras.has("endcard_show_time") || extras.has("duration")) {
            return false;
        }
        return showTimeResolver.isEndcardAvailable(templateType, request.getAdData());
    }

    private static Boolean optBooleanFlag(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return null;
        }
        Object value = json.opt(key);
        // Numbers count as true when their int value is non-zero, so 2 is true and 0.5 truncates
        // to 0 and is false; strings accept only 1, 0, true or false, the words in any case.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        String stringValue = json.optString(key, null);
        if (stringValue == null) {
            return null;
        }
        if ("1".equals(stringValue) || "true".equalsIgnoreCase(stringValue)) {
            return Boolean.TRUE;
        }
        if ("0".equals(stringValue) || "false".equalsIgnoreCase(stringValue)) {
            return Boolean.FALSE;
        }
        return null;
    }

    private static void resetState(EndcardPolicy policy) {
        // Duration, visibility, state and material fields are left untouched; only pause, popup
        // and timing fields are reset.
        policy.pauseOnEnter = false;
        policy.popupMode = false;
        policy.popupNextAdEnabled = false;
        policy.popupUserWaitTime = 0;
        policy.autoNextEnabled = false;
        policy.waitTipsTime = 0;
        policy.autoToNextTime = 0;
        policy.nextAdTipsShowTime = 0;
        policy.maxShowTime = 0;
        policy.userWaitTime = 0;
        policy.popupEnabled = false;
        policy.popupMaxTime = 0;
        policy.showAfterInactivity = 0;
    }

    private static void applyCountdown(EndcardPolicy policy, JSONObject json) {
        if (policy == null || json == null) {
            return;
        }
        // Each key keeps the current value when absent, so a block only changes what it names.
        policy.hidden = json.optBoolean("hidden", policy.hidden);
        policy.inheritGlobal = json.optBoolean("inheritGlobal", policy.inheritGlobal);
        policy.duration = json.optInt("duration", policy.duration);
        policy.skipVisible = json.optBoolean("skipVisible", policy.skipVisible);
        policy.closeVisible = json.optBoolean("closeVisible", policy.closeVisible);
        // countInGlobal wins over countInTotal; with only {"countInTotal": false} the result is
        // false.
        policy.countInGlobal = json.optBoolean("countInGlobal", json.optBoolean("countInTotal", policy.countInGlobal));
        policy.pauseOnEnter = json.optBoolean("pauseOnEnter", policy.pauseOnEnter);
    }

    private static void applyPlayableCountdown(EndcardPolicy policy, JSONObject json) {
        if (policy == null || json == null) {
            return;
        }
        // Auto-next is set only outside popup mode and the popup fields only inside it; the other
        // timings apply to any template, clamped to at least 0.
        if (!policy.popupMode) {
            policy.autoNextEnabled = json.optBoolean("autoNextEnabled", policy.autoNextEnabled);
        }
        if (policy.popupMode) {
            policy.popupNextAdEnabled = json.optBoolean("popupNextAdEnabled", policy.popupNextAdEnabled);
            policy.popupUserWaitTime = Math.max(json.optInt("popupUserWaitTime", policy.popupUserWaitTime), 0);
        }
        policy.waitTipsTime = Math.max(json.optInt("waitTipsTime", policy.waitTipsTime), 0);
        policy.autoToNextTime = Math.max(json.optInt("autoToNextTime", policy.autoToNextTime), 0);
        policy.nextAdTipsShowTime = Math.max(json.optInt("nextAdTipsShowTime", policy.nextAdTipsShowTime), 0);
        policy.maxShowTime = Math.max(json.optInt("maxShowTime", policy.maxShowTime), 0);
    }

    private static void applyLandingPageCountdown(EndcardPolicy policy, JSONObject json) {
        // Does nothing for non-landing pages; for landing pages it can enable popups even when the
        // ad has no popup config.
        if (policy == null || json == null || !policy.landingPage) {
            return;
        }
        policy.userWaitTime = Math.max(json.optInt("userWaitTime", policy.userWaitTime), 0);
        policy.popupEnabled = json.optBoolean("popupEnabled", policy.popupEnabled);
        policy.popupMaxTime = Math.max(json.optInt("popupMaxTime", policy.popupMaxTime), 0);
        policy.showAfterInactivity = Math.max(json.optInt("showAfterInactivity", policy.showAfterInactivity), 0);
    }

    private static int parseMaterialIndex(JSONObject extras) {
        JSONObject binding = extras == null ? null : extras.optJSONObject("materialBinding");
        // Missing extras, a missing materialBinding object or a missing index all yield -1.
        return binding == null ? -1 : binding.optInt("index", -1);
    }


    /**
     * Maps template types to display names; anything unmatched, including null, becomes
     * sdk_default.
     */
    private static String toDisplayType(String templateType) {
        if ("ad".equals(templateType)) {
            return "video";
        } else if ("endcard".equals(templateType)) {
            return "endcard";
        } else if ("playable".equals(templateType) || "pure_playable".equals(templateType)) {
            return "playable";
        } else if ("landingpage".equals(templateType)) {
            return "landing_page";
        } else if ("agg_endcard".equals(templateType)) {
            return "agg_endcard";
        } else {
            return "sdk_default";
        }
    }

    private static EndcardState toEndcardState(String templateType) {
        if ("ad".equals(templateType)) {
            return EndcardState.AD_VISIBLE;
        } else if ("playable".equals(templateType) || "pure_playable".equals(templateType)) {
            return EndcardState.PLAYABLE_LOADING_HIDDEN;
        } else if ("landingpage".equals(templateType)) {
            return EndcardState.LANDING_PAGE_LOADING_HIDDEN;
        } else if ("endcard".equals(templateType)) {
            return EndcardState.ENDCARD_VISIBLE;
        } else {
            return EndcardState.NONE;
        }
    }

    private static int resolveShowTime(String templateType, JSONObject extras, MaterialRequest request) {
        // Each known template reads its own key first, then duration, then the resolver's stage
        // score for the ad; the score is computed even when a key is present.
        if ("ad".equals(templateType)) {
            int duration = showTimeResolver.getStageScore(templateType, request.getAdData());
            return optShowTime(extras, "video_duration", duration);
        }
        if ("endcard".equals(templateType)) {
            int duration = showTimeResolver.getStageScore(templateType, request.getAdData());
            return optShowTime(extras, "endcard_show_time", duration);
        }
        if ("playable".equals(templateType) || "pure_playable".equals(templateType)) {
            int duration = showTimeResolver.getStageScore(templateType, request.getAdData());
            return optShowTime(extras, "playable_show_time", duration);
        }
        if ("landingpage".equals(templateType)) {
            int duration = showTimeResolver.getStageScore(templateType, request.getAdData());
            return optShowTime(extras, "landing_page_show_time", duration);
        }
        if ("agg_endcard".equals(templateType)) {
            // agg_endcard never asks the resolver: it tries agg_endcard_show_time, then
            // endcard_show_time, then duration, and finally 0.
            return extras.optInt("agg_endcard_show_time",
                    extras.optInt("endcard_show_time", extras.optInt("duration", 0)));
        }
        // Unknown template types use duration or 0.
        return extras.optInt("duration", 0);
    }

    private static int optShowTime(JSONObject extras, String primaryKey, int fallback) {
        // A present primary key wins even if its value is not a number: {"endcard_show_time":
        // "abc", "duration": 5} yields 0, not 5.
        if (extras.has(primaryKey)) {
            return extras.optInt(primaryKey, 0);
        }
        if (extras.has("duration")) {
            return extras.optInt("duration", 0);
        }
        return fallback;
    }

    public int getEffectiveDuration() {
        // For example, duration 30 with a cap of 20 returns 20, while the default cap of -1
        // returns 30.
        if (this.endcardLimit < 0) {
            return this.duration;
        }
        return this.endcardLimit;
    }
}
