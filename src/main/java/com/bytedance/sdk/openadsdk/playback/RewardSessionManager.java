/*
 * Keeps track of reward-ad sessions in two maps, one keyed by an ad identity string (creative id,
 * log extra and slot id joined with '#') and one keyed by page id. It routes page-flow events, web
 * callbacks, skip, replay and end-card actions to the matching RewardMaterial's render callback,
 * play controller and event reporters. A material has to be registered under its ad key first
 * (registerSession or putSession) before bindSession will attach it to a page id, and most
 * handlers look sessions up by page id only. setActiveSession stores a snapshot of playback
 * figures that reportSkip sends later. Show events go through one shared ShowTracker, and flushAll
 * flushes it and then frees the resources of the root ad, the page-bound ads and the directly
 * added ads.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.control.DirectEventReporter;
import com.bytedance.sdk.openadsdk.component.reward.control.RewardMaterial;
import com.bytedance.sdk.openadsdk.component.reward.control.RewardPlayController;
import com.bytedance.sdk.openadsdk.core.SkipNotifier;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.core.model.VideoInfo;
import com.bytedance.sdk.openadsdk.core.stats.PlayTimeRecorder;
import com.bytedance.sdk.openadsdk.pageflow.ActionData;
import com.bytedance.sdk.openadsdk.pageflow.CallbackBinding;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.event.AdEventReporter;
import com.bytedance.sdk.openadsdk.event.AdStatistics;
import com.bytedance.sdk.openadsdk.event.video.model.skip.VideoSkipParams;
import com.bytedance.sdk.openadsdk.event.video.report.VideoEventReporter;
import com.bytedance.sdk.openadsdk.log.data.EventDataProvider;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.monitor.cleanup.AdCleaner;
import com.bytedance.sdk.openadsdk.monitor.resource.ResourceMonitor;
import com.bytedance.sdk.openadsdk.utils.TimeZoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class RewardSessionManager implements ActionDataListener {

    /**
     * Immutable snapshot built by buildSessionInfo when a page becomes active; reportSkip sends
     * these values, so the skip event carries the figures as they were at activation rather than
     * at skip time.
     */
    private static final class SessionInfo {

        private final String sessionKey;
        private final AdModel ad;
        private final String pageId;
        /**
         * Holds the material's ad duration for video ads, otherwise the controller's video
         * duration.
         */
        private final long durationMs;
        /**
         * Holds the controller's play percent and is sent under the "percent" key.
         */
        private final int type;
        private final JSONObject pagJson;
        private final int sceneType;

        private SessionInfo(String sessionKey, AdModel ad, String pageId, long durationMs, int type, JSONObject pagJson, int sceneType) {
            this.sessionKey = sessionKey;
            this.ad = ad;
            this.pageId = pageId;
            this.durationMs = durationMs;
            this.type = type;
            this.pagJson = pagJson;
            this.sceneType = sceneType;
        }
    }

    /**
     * Page id to session, filled by bindSession and putSession; almost every handler looks
     * sessions up here.
     */
    private final Map<String, RewardMaterial> sessionsByPageId = new HashMap<String, RewardMaterial>();
    /**
     * Ad key to session; bindSession only accepts a material that is the exact instance stored
     * here for its ad.
     */
    private final Map<String, RewardMaterial> sessionsByAd = new HashMap<String, RewardMaterial>();
    /**
     * Ads from addDirectAd; they have no session and are kept only so releaseAll can free them.
     */
    private final List<AdModel> pendingAds = new ArrayList<AdModel>();
    private final ShowTracker tracker = new ShowTracker();
    /**
     * Composite identity keys already handled by tryConsumeEvent; a key is removed only when no
     * session handled it.
     */
    private final Set<String> trackedEventKeys = new HashSet<String>();
    /**
     * Set membership relies on PageIdentity's equals and hashCode, so each equal identity is
     * processed at most once by onEndCardShown.
     */
    private final Set<PageIdentity> closedEndCardEvents = new HashSet<PageIdentity>();

    /**
     * The root ad's id, used as the last fallback in resolvePageId and preferred over the session
     * tag in trackPagJson.
     */
    private final String rootPageId;
    private final AdModel rootAd;

    /**
     * Without a root ad, rootAd and rootPageId are null, so sendAdEvent and trackPagJson depend on
     * a session's ad.
     */
    public RewardSessionManager() {
        this((AdModel) null);
    }

    public RewardSessionManager(AdModel rootAd) {
        this.rootAd = rootAd;
        this.rootPageId = rootAd == null ? null : rootAd.getId();
    }

    /**
     * Returns false when either key is null, so two null ads do not match; ads that are different
     * objects but share creative id, log extra and slot id do match.
     */
    public static boolean isSameAd(AdModel firstAd, AdModel secondAd) {
        String firstKey = buildAdKey(firstAd);
        String secondKey = buildAdKey(secondAd);
        return firstKey != null && firstKey.equals(secondKey);
    }

    public static String getAdKey(AdModel ad) {
        return buildAdKey(ad);
    }

    /**
     * String concatenation turns null parts into "null", so ads with the same null fields get
     * equal keys; for example creative "c1", log extra "x" and slot "s" give "c1#x#s".
     */
    private static String buildAdKey(AdModel ad) {
        if (ad == null) {
            return null;
        }
        return ad.getCreativeId() + "#" + ad.getLogExtra() + "#" + ad.getSlotId();
    }

    /**
     * Replaces any material already registered under the same ad key; a material without an ad is
     * ignored.
     */
    public void registerSession(RewardMaterial material) {
        String key = buildSessionKey(material);
        if (key == null || material == null) {
            return;
        }
        sessionsByAd.put(key, material);
    }

    public RewardMaterial findSessionByAd(AdModel ad) {
        String key = buildAdKey(ad);
        if (key == null) {
            return null;
        }
        return sessionsByAd.get(key);
    }

    /**
     * The check uses instance identity, so binding fails when the ad is unregistered (expected is
     * null) or another material now owns its key.
     */
    public boolean bindSession(String pageId, AdModel ad, RewardMaterial material) {
        RewardMaterial expectedMaterial = findSessionByAd(ad);
        if (pageId == null || material == null || expectedMaterial != material) {
            return false;
        }
        sessionsByPageId.put(pageId, material);
        return true;
    }

    /**
     * Removes the binding only while it still points to this exact material, so tearing down an
     * old session leaves a newer binding for the same page intact.
     */
    public void unregisterSession(String pageId, RewardMaterial material) {
        if (pageId == null) {
            return;
        }
        RewardMaterial current = sessionsByPageId.get(pageId);
        if (current == material) {
            sessionsByPageId.remove(pageId);
        }
    }

    public void unregisterAdSession(AdModel ad, RewardMaterial material) {
        String key = buildAdKey(ad);
        if (key == null) {
            return;
        }
        RewardMaterial current = sessionsByAd.get(key);
        if (current == material) {
            sessionsByAd.remove(key);
        }
    }

    public boolean hasSession(String pageId) {
        return pageId != null && sessionsByPageId.containsKey(pageId);
    }

    /**
     * Takes the snapshot now; when the page has no valid session, activeSession becomes null and
     * reportSkip sends nothing.
     */
    public void setActiveSession(String pageId) {
        activeSession = buildSessionInfo(pageId, sessionsByPageId.get(pageId));
    }

    public void clearActiveSession(String pageId) {
        activeSession = null;
    }

    /**
     * The ad is fallbackAd if given, else the session's ad, else rootAd; the event page id then
     * comes from resolvePageId (session tag, then ad id, then root page id).
     */
    public void sendAdEvent(String pageId, AdModel fallbackAd, boolean urlToIcon, boolean sendBySdk) {
        RewardMaterial material = sessionsByPageId.get(pageId);
        AdModel ad = fallbackAd != null ? fallbackAd : (material == null ? rootAd : material.ad);
        String eventPageId = resolvePageId(ad, material);
        AdStatistics sessionTracker = getSessionTracker(material);
        tracker.track(pageId, ad, eventPageId, sessionTracker, urlToIcon, sendBySdk);
    }

    /**
     * Pending shows are flushed before ad resources are released; the session maps and pendingAds
     * list are left as they are.
     */
    public void flushAll() {
        tracker.flush();
        releaseAll();
    }

    public void setTrackingPaused(boolean paused) {
        tracker.setPaused(paused);
    }

    /**
     * Unlike bindSession, no ownership check is made: the material overwrites any registration
     * under its ad key and is then bound to the page.
     */
    public void putSession(String pageId, RewardMaterial material) {
        if (pageId == null || material == null) {
            return;
        }
        registerSession(material);
        sessionsByPageId.put(pageId, material);
    }

    /**
     * Unavailable ads are skipped without any report; the log tag is built from sdkTag, e.g. "v2"
     * gives "dynamic_direct_v2", and the ad is kept for release in flushAll.
     */
    public void addDirectAd(View directView, AdModel ad, String eventTag, JSONObject extraJson, JSONObject event, int sdkVer, String videoUrl, String sdkTag, String sessionId) {
        if (ad == null || !ad.isAvailable()) {
            return;
        }
        String logTag = "dynamic_direct_" + sdkTag;
        DirectEventReporter.reportEvent(ad, eventTag, extraJson, event, logTag);
        DirectEventReporter.reportView(directView, ad, -1, sdkVer, logTag);
        DirectEventReporter.reportDirect(ad, logTag);
        pendingAds.add(ad);
    }

    /**
     * Link-track events are handled first and need neither a render callback nor a bound session;
     * ad_show sends the entry event before onRendered, ad_click gets the player before notifying
     * the controller, and other event names are ignored.
     */
    @Override
    public void onEvent(ActionData event) {
        if (event == null) {
            return;
        }
        JSONObject payload = event.getPayload();
        String pageId = resolveEventPageId(payload);
        // The lookup comes before the name checks so that link-track events get the any-session
        // fallback in findSession.
        RewardMaterial material = findSession(event.getEventName(), pageId);
        if ("dynamic_link_track".equals(event.getEventName())) {
            trackPagJson(material, payload);
            return;
        }
        if (material == null || material.renderCallback == null) {
            return;
        }
        if ("ad_show".equals(event.getEventName())) {
            sendEntryEvent(pageId, material);
            material.renderCallback.onRendered();
            return;
        }
        if ("ad_click".equals(event.getEventName()) && material.playController != null) {
            material.obtainPlayer();
            material.playController.onAdClicked();
        }
    }

    // Link-track events without a known page fall back to any registered session.
    private RewardMaterial findSession(String eventName, String pageId) {
        RewardMaterial current = sessionsByPageId.get(pageId);
        if (current != null || !"dynamic_link_track".equals(eventName)) {
            return current;
        }
        // HashMap iteration order is unspecified, so when several sessions exist the one chosen
        // here is not fixed.
        for (RewardMaterial item : sessionsByPageId.values()) {
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private void trackPagJson(RewardMaterial material, JSONObject payload) {
        // The root ad and root page id take precedence over the session's own ad and event tag.
        AdModel ad = rootAd != null ? rootAd : (material == null ? null : material.ad);
        String pageId = rootPageId != null ? rootPageId : (material == null ? null : material.eventTag);
        if (ad == null) {
            return;
        }
        // The payload is deep-copied through its string form, so later changes to the event
        // payload do not reach the reported data; a failed copy or a missing "pag_json_data"
        // object sends nothing.
        JSONObject payloadCopy = copyJson(payload);
        final JSONObject pagJson = payloadCopy != null ? payloadCopy.optJSONObject("pag_json_data") : null;
        if (pagJson == null) {
            return;
        }
        // The provider returns the same copied object on every call.
        EventDataProvider data = new EventDataProvider() {
            @Override
            public JSONObject getPagJson() {
                return pagJson;
            }
        };
        AdEventReporter.sendTimedEvent(System.currentTimeMillis(), ad, pageId, "dynamic_link_track", data);
    }

    private JSONObject copyJson(JSONObject source) {
        if (source == null) {
            return null;
        }
        try {
            return new JSONObject(source.toString());
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable, "", "", "", 411, "");
            return null;
        }
    }

    /**
     * Returns true whenever a bound session with an ad exists, even for callback types other than
     * web download; false means no such session.
     */
    public boolean onWebEvent(CallbackBinding binding) {
        if (binding == null || !binding.isValid()) {
            return false;
        }
        RewardMaterial material = sessionsByPageId.get(binding.getSource().getPageId());
        if (material == null || material.ad == null) {
            return false;
        }
        if (binding.getType() == CallbackBinding.CallbackType.WEB_DOWNLOAD_CALLBACK) {
            AdModel ad = material.ad;
            // Download state is reset before the started flag is set, so earlier download state
            // does not carry over.
            ad.resetDownloadState();
            ad.setWebDownloadStarted(true);
            // The download event is sent only when the material has not already reported and the
            // ad allows web download.
            if (!material.eventReported.get() && AdModel.isWebDownloadable(ad)) {
                AdEventReporter.sendDownloadEvent(ad, material.eventTag, ad.getExtraParams());
            }
        }
        return true;
    }

    /**
     * Uses the session's own ad and the tracker's current pause flag, where sendAdEvent takes the
     * ad and both flags from its caller.
     */
    private void sendEntryEvent(String eventPageId, RewardMaterial material) {
        if (material == null) {
            return;
        }
        AdModel ad = material.ad;
        tracker.track(eventPageId, ad, resolvePageId(ad, material), getSessionTracker(material), tracker.isPaused(), false);
    }

    /**
     * A non-empty "eventPageId" wins, otherwise "activePageId" is used; e.g.
     * {"eventPageId":"","activePageId":"p2"} resolves to "p2", and absent keys give null.
     */
    private String resolveEventPageId(JSONObject payload) {
        if (payload == null) {
            return null;
        }
        String pageId = payload.optString("eventPageId", null);
        if (pageId != null && pageId.length() != 0) {
            return pageId;
        }
        return payload.optString("activePageId", null);
    }

    /**
     * Replay only sends the skip log; it does not report a close or record play time.
     */
    public void onReplay(String pageId) {
        RewardMaterial material = sessionsByPageId.get(pageId);
        if (!isSessionValid(material)) {
            return;
        }
        sendSkipLog(material);
    }

    /**
     * Order: the skip log with live playback values, the owner notification, the "skip" close
     * report, then recording the current position as play time.
     */
    public void onSkipClicked(String pageId) {
        RewardMaterial material = sessionsByPageId.get(pageId);
        if (!isSessionValid(material)) {
            return;
        }
        sendSkipLog(material);
        SkipNotifier.notifySkip(material.owner);
        material.playController.reportClose("skip", false);
        recordSessionTime(material);
    }

    /**
     * Sends the snapshot stored by setActiveSession, not live playback values; the field is read
     * once so a concurrent clear cannot null it midway.
     */
    public void reportSkip(String pageId) {
        final SessionInfo session = activeSession;
        if (session == null) {
            return;
        }
        if (session.ad == null) {
            return;
        }
        AdEventReporter.sendTimedEvent(System.currentTimeMillis(), session.ad, session.pageId, "skip", new EventDataProvider() {
            @Override
            public JSONObject getPagJson() {
                // The stored JSON is copied on each call so adding scene_type never alters the
                // snapshot itself.
                if (session.pagJson == null) {
                    return null;
                }
                try {
                    JSONObject result = new JSONObject(session.pagJson.toString());
                    result.put("scene_type", session.sceneType);
                    return result;
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable, "", "", "", 290, "");
                    return null;
                }
            }

            @Override
            public JSONObject getExtraJson() {
                JSONObject extra = new JSONObject();
                try {
                    extra.put("duration", session.durationMs);
                    extra.put("percent", session.type);
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable, "", "", "", 276, "");
                }
                return extra;
            }
        });
    }

    /**
     * Same as the ad_show path of onEvent; returns false without a render callback, otherwise
     * whether the ad is still available.
     */
    public boolean markVideoComplete(String pageId) {
        RewardMaterial material = sessionsByPageId.get(pageId);
        if (material == null || material.renderCallback == null) {
            return false;
        }
        sendEntryEvent(pageId, material);
        material.renderCallback.onRendered();
        return material.ad != null && material.ad.isAvailable();
    }

    /**
     * PLAY_VIDEO hands a player from obtainPlayer to onVideoReady; RENDER_FINAL_FAILURE ends
     * rendering through onRendered like a success; any other action returns false and calls
     * nothing.
     */
    public boolean handleAction(String pageId, DynamicRender.RenderEvent action) {
        RewardMaterial material = sessionsByPageId.get(pageId);
        if (material == null || material.renderCallback == null || action == null) {
            return false;
        }
        switch (action) {
            case PLAY_VIDEO:
                material.renderCallback.onVideoReady(material.obtainPlayer());
                break;
            case BIND_IMAGE:
                material.renderCallback.onImageBound();
                break;
            case RENDER_FINAL_FAILURE:
                material.renderCallback.onRendered();
                break;
            default:
                return false;
        }
        return material.ad != null && material.ad.isAvailable();
    }

    public void onPlayableClick(PageIdentity identity) {
        if (identity == null || !identity.isValid()) {
            return;
        }
        RewardMaterial material = sessionsByPageId.get(identity.getPageId());
        if (material == null || material.ad == null) {
            return;
        }
        // If building the extra throws, the error is reported and the click event is still sent
        // with whatever extra was built.
        JSONObject extra = new JSONObject();
        try {
            extra.put("playable_url", AdPlayTimeUtils.getPlayableUrl(material.ad));
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable, "", "", "", 179, "");
        }
        AdEventReporter.sendEvent(material.ad, material.eventTag, "click_playable_download_button_loading", extra);
    }

    // Each page identity is handled once; the key is released again if no session handled it.
    public boolean tryConsumeEvent(PageIdentity identity) {
        if (identity == null || !identity.isValid()) {
            return false;
        }
        // The generations and instance token are part of the key, so the same page in a new flow,
        // transition or instance counts as new; e.g. "p1:2:0:tok".
        String key = identity.getPageId() + ":" + identity.getFlowGeneration() + ":" + identity.getTransitionGeneration() + ":" + identity.getPageInstanceToken();
        // A repeat returns true (already handled) without calling the close callback again.
        if (!trackedEventKeys.add(key)) {
            return true;
        }
        RewardMaterial material = sessionsByPageId.get(identity.getPageId());
        if (material != null && material.renderCallback != null) {
            material.renderCallback.onCloseClicked();
            return true;
        }
        trackedEventKeys.remove(key);
        return false;
    }

    /**
     * The identity is recorded before the session lookup, so a repeat call does nothing even when
     * the first found no session; the lookup tries the page id and then the ad key.
     */
    public void onEndCardShown(PageIdentity identity, AdModel ad, boolean valid) {
        if (identity == null || !identity.isValid() || ad == null) {
            return;
        }
        if (!closedEndCardEvents.add(identity)) {
            return;
        }
        RewardMaterial material = sessionsByPageId.get(identity.getPageId());
        if (material == null) {
            material = findSessionByAd(ad);
        }
        // An invalid end card with a render callback is closed through the callback, and no
        // click_close event is sent.
        if (!valid && material != null && material.renderCallback != null) {
            material.renderCallback.onCloseClicked();
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            if (valid) {
                extra.put("endcard_content", 0);
            } else {
                extra.put("endCardNotShow", 1);
            }
        } catch (Exception e) {
            ErrorReporter.report(e, "", "", "", 227, "");
        }
        AdEventReporter.sendEvent(ad, resolvePageId(ad, material), "click_close", extra);
    }

    /**
     * Priority is session event tag, then ad id, then root page id; e.g. a session without a tag
     * and an ad with id "a9" give "a9".
     */
    private String resolvePageId(AdModel ad, RewardMaterial material) {
        if (material != null && material.eventTag != null) {
            return material.eventTag;
        }
        if (ad != null && ad.getId() != null) {
            return ad.getId();
        }
        return rootPageId;
    }

    /**
     * Returns null when there is no play controller; callers pass that null on to the tracker.
     */
    private AdStatistics getSessionTracker(RewardMaterial material) {
        if (material == null || material.playController == null) {
            return null;
        }
        return material.playController.getStatistics();
    }

    /**
     * Gives null when the session lacks an ad or controller; the reward JSON is built from the
     * played duration and reward threshold at this moment.
     */
    private SessionInfo buildSessionInfo(String pageId, RewardMaterial material) {
        if (!isSessionValid(material)) {
            return null;
        }
        long duration = material.playController.getVideoDuration();
        if (material.ad.isVideoAd()) {
            duration = material.getAdDuration();
        }
        JSONObject pagJson = TimeZoneUtils.buildRewardParams(material.ad, material.playController.getPlayedDuration(), material.playController.getRewardThreshold());
        return new SessionInfo(pageId, material.ad, resolvePageId(material.ad, material), duration, material.playController.getPlayPercent(), pagJson, material.sceneType);
    }

    private boolean isSessionValid(RewardMaterial material) {
        return material != null && material.ad != null && material.playController != null;
    }

    /**
     * Every figure is read from the controller when the method is called; callers check
     * isSessionValid first, so the controller is non-null here.
     */
    private void sendSkipLog(RewardMaterial material) {
        RewardPlayController playback = material.playController;
        VideoSkipParams params = new VideoSkipParams();
        params.setCurrentPosition(playback.getCurrentPosition());
        params.setTotalDuration(playback.getTotalDuration());
        params.setPlayedDuration(playback.getPlayedDuration());
        params.setReportType(3);
        params.setErrorCode(playback.getErrorCode());
        params.setPlayState(playback.getPlayState());
        VideoEventReporter.reportSkip(playback.getReportContext(), params, playback.getStatistics());
    }

    /**
     * Does nothing without video info or a recorder; otherwise the current position is recorded as
     * both play time and duration.
     */
    private void recordSessionTime(RewardMaterial material) {
        VideoInfo videoInfo = material.ad.getVideoInfo();
        PlayTimeRecorder recorder = videoInfo == null ? null : videoInfo.getPlayTimeRecorder();
        if (recorder == null) {
            return;
        }
        long playTime = material.playController.getCurrentPosition();
        recorder.recordPlayTime(playTime);
        recorder.recordDuration(playTime);
    }

    /**
     * The root ad, each page-bound session's ad and each direct ad are released; an ad bound to
     * several pages is released once per binding.
     */
    private void releaseAll() {
        releaseAdResources(rootAd);
        for (RewardMaterial material : sessionsByPageId.values()) {
            releaseAdResources(material == null ? null : material.ad);
        }
        for (AdModel ad : pendingAds) {
            releaseAdResources(ad);
        }
    }

    private void releaseAdResources(AdModel ad) {
        if (ad == null) {
            return;
        }
        ResourceMonitor.release(ad);
        AdCleaner.clear(ad);
    }

    /**
     * Produces the same format as buildAdKey, so a registered material is found again by
     * findSessionByAd.
     */
    private static String buildSessionKey(RewardMaterial material) {
        if (material == null || material.ad == null) {
            return null;
        }
        return material.ad.getCreativeId() + "#" + material.ad.getLogExtra() + "#" + material.ad.getSlotId();
    }

    /**
     * Set by setActiveSession, cleared by clearActiveSession and read by reportSkip.
     */
    private SessionInfo activeSession;
}
