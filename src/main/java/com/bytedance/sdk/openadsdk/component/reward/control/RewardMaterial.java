/*
 * Holds the state of one rewarded-video or fullscreen-interstitial ad show and builds the
 * collaborators that act on it. The constructor passes this instance to each controller and view,
 * so they all share the same public fields and atomic flags. When a parent material is given, its
 * end card view and play handler are reused and rebound to the new material. Play time is kept in
 * elapsedRealtime milliseconds through markPlayStart, updatePlayTime and getPlayTime. Tracking
 * maps can carry an ad_show_order taken from the showing page or from setAdShowOrder.
 */
package com.bytedance.sdk.openadsdk.component.reward.control;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.bytedance.sdk.component.utils.UiHandler;
import com.bytedance.sdk.openadsdk.activity.single.SinglePage;
import com.bytedance.sdk.openadsdk.activity.single.SingleVideoPage;
import com.bytedance.sdk.openadsdk.cache.ResourceCache;
import com.bytedance.sdk.openadsdk.component.reward.view.LandscapeRewardView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardBottomView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardEndCardView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardVideoView;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.request.model.AdRequestInfo;
import com.bytedance.sdk.openadsdk.event.AdStatistics;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.utils.ClickMonitor;
import com.bytedance.sdk.openadsdk.utils.ClickMonitorUtils;
import com.bytedance.sdk.openadsdk.utils.ShowCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardMaterial {

    public final Context context;

    public AdModel adModel;

    public final Activity activity;

    public final int slotType;

    public final boolean isSettingOn;

    public final boolean allowsLandscape;

    public final UiHandler params;

    public final PageEventBuilder eventBuilder;

    public final ScreenController screenController;

    public final RewardVideoView videoView;

    public final RewardBottomView bottomView;

    public final PageController pageController;

    public final PlaybackControl playbackControl;

    public final ClickHandler clickHandler;

    public final CountdownTracker countdownTracker;
    public final RenderHandler renderHandler;
    public final RewardCloseHandler closeHandler;
    public final PlayHandler playHandler;
    public final RewardAdapter rewardAdapter;
    public final RewardEndCardView endCardView;
    public final PageTrigger pageTrigger;

    public ResourceCache resourceCache;

    public final AdRequestInfo requestInfo;

    public final String adType;

    public final boolean isRewardedVideo;

    /**
     * Lifecycle flags, all starting false; the references are final, so each flag object lasts for
     * the material's whole life and only its value changes.
     */
    public final AtomicBoolean isRewardGiven = new AtomicBoolean(false);

    public final AtomicBoolean isVideoStarted = new AtomicBoolean(false);

    public final AtomicBoolean isVideoPaused = new AtomicBoolean(false);

    public final AtomicBoolean isEndCardShown = new AtomicBoolean(false);

    public final AtomicBoolean isCloseClicked = new AtomicBoolean(false);

    public final AtomicBoolean isSkipped = new AtomicBoolean(false);

    public final AtomicBoolean isReported = new AtomicBoolean(false);

    public final AtomicBoolean isCountdownDone = new AtomicBoolean(false);

    public final AtomicBoolean isPlayStarted = new AtomicBoolean(false);

    public final AtomicBoolean isErrorShown = new AtomicBoolean(false);

    public final AtomicBoolean isResumed = new AtomicBoolean(false);

    public final AtomicBoolean isStopped = new AtomicBoolean(false);

    public final int materialType;

    public boolean allowsPortrait;

    public boolean hasParent;

    public boolean isInitialized = false;

    /**
     * Play time already counted, in milliseconds, before the current window began at
     * playStartTime.
     */
    private long accumulatedPlayTime;

    /**
     * Start of the current window from SystemClock.elapsedRealtime; updatePlayTime treats 0 or
     * less as no window opened yet.
     */
    private long playStartTime;

    private RewardEventListener eventListener;

    public boolean isCallbackSent;

    public boolean isFeatureOn;

    public boolean isVideoAd;

    public SinglePage activityPage;

    public boolean isDestroyed = false;

    private ProgressCallback progressCallback;

    /**
     * Starts at -1 until setOrientationInfo stores a value.
     */
    private int orientation = -1;

    private String extraTag = "";

    private int rewardType = 0;

    /**
     * Starts at -1; putAdShowOrder and buildTrackingMap treat any value of 0 or less as no order.
     */
    private int adShowOrder = -1;

    public ClickMonitor clickMonitor;

    public int clickCount;

    public boolean isShowingPage;

    public boolean soundEnabled;

    public boolean isFirstShow = true;

    public int closeType;

    public boolean isInteractive;

    public boolean isReplayed;

    public boolean isPlaying;

    public boolean isReady;

    public int playCount = 1;

    public int adPlayCount = 0;

    public long lastPlayTime = 0;

    public int renderCount = 0;

    public boolean isDynamicAd;

    public int rewardStatus;

    public int endCardType;

    public com.bytedance.sdk.openadsdk.component.reward.player.RewardVideoPlayer videoPlayer;

    public float progressRatio;

    public com.bytedance.sdk.openadsdk.component.reward.RewardCountdownController countdownController;

    public com.bytedance.sdk.openadsdk.component.reward.top.RewardTopBar topBar;

    public boolean isCompleted;

    public String sourceTag;

    public boolean isDismissed;

    public RewardMaterial(Activity activity, UiHandler params, AdModel adModel, AdRequestInfo requestInfo, int adType) {
        // Delegates with no parent, so the end card view and play handler are created fresh.
        this(activity, params, adModel, requestInfo, adType, null);
    }

    /**
     * slotType 0 allows both orientations, 1 portrait only and 2 landscape only; 2 also selects
     * the landscape view, while other types pick a video or image view from the model.
     */
    public RewardMaterial(Activity activity, UiHandler params, AdModel adModel, AdRequestInfo requestInfo, int slotType, RewardMaterial parent) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.context = com.bytedance.sdk.openadsdk.core.SdkContext.getContext();
        this.adModel = adModel;
        this.slotType = slotType;
        this.hasParent = parent != null;
        this.allowsPortrait = slotType == 0 || slotType == 1;
        this.allowsLandscape = slotType == 0 || slotType == 2;
        this.params = params;
        // A slot duration type of 7 marks a rewarded video; anything else is labelled a fullscreen
        // interstitial.
        this.isRewardedVideo = adModel.getSlot().getDurationSlotType() == 7;
        this.adType = this.isRewardedVideo ? "rewarded_video" : "fullscreen_interstitial_ad";
        this.isVideoAd = adModel.isVideoAd();
        this.materialType = adModel.getMaterialId();
        // The material id's string form is the key for both the SDK feature check and the ad
        // settings check.
        this.isFeatureOn = com.bytedance.sdk.openadsdk.core.SdkContext.getSettings().isFeatureEnabled(String.valueOf(this.materialType));
        this.isSettingOn = com.bytedance.sdk.openadsdk.core.settings.AdSettings.get().isSettingOn(String.valueOf(this.materialType));
        this.eventBuilder = new PageEventBuilder(this);
        this.videoView = slotType == 2 ? new LandscapeRewardView(this) : (adModel.isVideoAd() ? new com.bytedance.sdk.openadsdk.component.reward.view.RewardVideoView(this) : new com.bytedance.sdk.openadsdk.component.reward.view.RewardImageView(this));
        this.bottomView = new com.bytedance.sdk.openadsdk.component.reward.view.RewardBottomView(this);
        this.pageController = new PageController(this);
        this.playbackControl = new PlaybackControl(adModel, this.adType, this.context, this.activity);
        this.rewardAdapter = new RewardAdapter(this, adModel);
        // The end card view and play handler are shared with the parent material when there is one.
        this.endCardView = parent != null ? parent.endCardView : new com.bytedance.sdk.openadsdk.component.reward.view.RewardEndCardView(this);
        // Binding after the choice makes a shared end card view act on this newest material rather
        // than its parent.
        this.endCardView.bind(this);
        this.screenController = new ScreenController(this);
        this.clickHandler = new ClickHandler(this);
        this.countdownTracker = new CountdownTracker(this);
        this.renderHandler = new RenderHandler(this);
        this.closeHandler = new RewardCloseHandler(this);
        this.playHandler = parent != null ? parent.playHandler : new PlayHandler(this);
        // A shared play handler is rebound the same way, so it acts on this material.
        this.playHandler.bind(this);
        this.pageTrigger = new PageTrigger(this);
        this.resourceCache = new ResourceCache(this.context);
        initClickMonitor();
    }

    private void initClickMonitor() {
        // The monitor's callbacks forward clicks to countdownTracker and take the click view from
        // videoView, both null-checked when called.
        this.clickMonitor = ClickMonitorUtils.create(this.activity, new ClickMonitorUtils.ClickCallback() {
            @Override
            public void onClick() {
                if (RewardMaterial.this.countdownTracker != null) {
                    RewardMaterial.this.countdownTracker.notifyClick();
                }
            }

            @Override
            public View getClickView() {
                if (RewardMaterial.this.videoView != null) {
                    return RewardMaterial.this.videoView.getClickView();
                }
                return null;
            }
        });
        // Each reported show sends a force_button_tracker show event for adModel, read at call
        // time so a replaced model is used.
        this.clickMonitor.setShowCallback(new ShowCallback() {
            @Override
            public void onShow() {
                com.bytedance.sdk.openadsdk.component.stats.EventTracker.track("force_button_tracker", "show", RewardMaterial.this.adModel);
            }
        });
    }

    public void markPlayStart() {
        this.playStartTime = SystemClock.elapsedRealtime();
    }

    public void clearEventListener(RewardEventListener listener) {
        // Clears only when the caller passes the listener currently held, so an older owner cannot
        // drop a newer listener.
        if (this.eventListener == listener) {
            this.eventListener = null;
        }
    }

    /**
     * Adds the open window to the stored total without closing it; e.g. base 3000, start 10000 and
     * now 12500 give 5500 ms.
     */
    public long getPlayTime() {
        long currentTime = SystemClock.elapsedRealtime();
        long base = this.accumulatedPlayTime;
        long start = this.playStartTime;
        return currentTime - start + base;
    }

    public void putAdShowOrder(Map<String, Object> params) {
        int order;
        if (params == null) {
            return;
        }
        // A showing page gives a 1-based order from its index, e.g. showIndex 0 yields 1;
        // otherwise the stored order is used.
        if (this.isShowingPage && this.activityPage != null) {
            order = this.activityPage.showIndex + 1;
        } else {
            order = this.adShowOrder;
            if (order <= 0) {
                order = -1;
            }
        }
        if (order <= 0) {
            return;
        }
        JSONObject json = new JSONObject();
        // Existing pag_json_data is parsed and extended. If it is not valid JSON, the error is
        // reported and the data is replaced by an object holding only ad_show_order.
        Object pagData = params.get("pag_json_data");
        if (pagData != null) {
            try {
                json = new JSONObject(pagData.toString());
            } catch (JSONException e) {
                ErrorReporter.report(e, "", "", "", 233, "");
            }
        }
        try {
            json.put("ad_show_order", order);
            // The merged object is stored back as a string, e.g. {"a":1} becomes
            // {"a":1,"ad_show_order":1}.
            params.put("pag_json_data", json.toString());
        } catch (JSONException e) {
            ErrorReporter.report(e, "", "", "", 239, "");
        }
    }

    public int getAdShowOrder() {
        return this.adShowOrder;
    }

    public int getRewardType() {
        return this.rewardType;
    }

    public RewardEventListener getEventListener() {
        return this.eventListener;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public boolean canShowPage() {
        // While a video page is showing, its isLocked flag decides; with no page or another page
        // type the answer is true.
        if (this.isShowingPage && this.activityPage != null && (this.activityPage instanceof SingleVideoPage)) {
            return ((SingleVideoPage) this.activityPage).isLocked;
        }
        return true;
    }

    public boolean hasRewardType() {
        return this.rewardType != 0;
    }

    public ProgressCallback getProgressCallback() {
        return this.progressCallback;
    }

    public void clearProgressCallback(ProgressCallback callback) {
        if (this.progressCallback == callback) {
            this.progressCallback = null;
        }
    }

    public void setOrientationInfo(int orientation, String extraTag, int rewardType) {
        this.orientation = orientation;
        this.extraTag = extraTag;
        this.rewardType = rewardType;
    }

    public void setAdShowOrder(int adShowOrder) {
        this.adShowOrder = adShowOrder;
    }

    public void setEventListener(RewardEventListener listener) {
        this.eventListener = listener;
    }

    public void setProgressCallback(ProgressCallback callback) {
        this.progressCallback = callback;
    }

    public int getPageStatus() {
        // 0 stands for no page; otherwise the page reports its own status.
        if (this.activityPage == null) {
            return 0;
        }
        return this.activityPage.getStatus();
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
        // Sound state is mirrored to the countdown tracker, which the constructor always creates.
        this.countdownTracker.setSound(enabled);
    }

    public AdStatistics getAdShowTime() {
        // Video ads with end card info reuse its show statistics; every other case gets fresh
        // statistics stamped with the current wall-clock time and 1.0f.
        if (this.adModel.isVideoAd() && this.endCardView != null && this.endCardView.getInfo() != null) {
            return this.endCardView.getInfo().getAdShowTime();
        }
        AdStatistics stats = new AdStatistics();
        stats.setShowTime(System.currentTimeMillis(), 1.0f);
        return stats;
    }

    public void updatePlayTime() {
        // Opens a window now if none exists, then folds the elapsed span into the total and
        // restarts the window; e.g. base 3000, start 10000, now 12500 leaves base 5500 and start
        // 12500.
        if (this.playStartTime <= 0) {
            this.playStartTime = SystemClock.elapsedRealtime();
        }
        long currentTime = SystemClock.elapsedRealtime();
        long base = this.accumulatedPlayTime;
        long start = this.playStartTime;
        this.accumulatedPlayTime = currentTime - start + base;
        this.playStartTime = currentTime;
    }

    public Map<String, Object> buildTrackingMap() {
        Map<String, Object> map = new HashMap<>();
        // Only dynamic type 2 copies the end card show type and every key of its JSON into the
        // map; a key that fails to read is reported and skipped.
        if (this.endCardView != null && this.adModel != null && this.adModel.getDynamicType() == 2) {
            map.put("dynamic_show_type", this.endCardView.getShowType());
            JSONObject json = this.endCardView.buildJson(null);
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        map.put(key, json.get(key));
                    } catch (JSONException e) {
                        ErrorReporter.report(e, "", "", "", 348, "");
                    }
                }
            }
        }
        // Only a set order (above 0) triggers putAdShowOrder, and inside it a showing page's index
        // still takes precedence over this value.
        if (this.adShowOrder > 0) {
            putAdShowOrder(map);
        }
        return map;
    }
}
