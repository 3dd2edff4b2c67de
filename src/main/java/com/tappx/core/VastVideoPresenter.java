/*
 * Runs a full-screen VAST video ad inside an activity, then steps through a flow of ad steps that
 * can follow the video, such as companion web views and an end card. The constructor restores or
 * loads a VastConfig and maps each flow step to its content in the shared AdSessionState. It then
 * builds the player, overlay buttons, tickers and viewability obstructions, and positions the
 * session at its saved step. skipToAd moves between steps: it advances sessionState.index, stops
 * the video once, swaps in the companion pair that prepareNextStep built ahead, and rebinds timers
 * through bindAdStep. Clicks go through handleVideoClick, performClickThrough and onVideoEnded,
 * and the close paths call finishVideo to fire skip, close and reward callbacks.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

/**
 * rootLayout, activity, activityProvider and listener are used here without being declared in this
 * class, so they come from BaseAdPresenter. The constructor fills rootLayout before any step is
 * bound.
 */
public final class VastVideoPresenter extends BaseAdPresenter {
    /**
     * Used as the reported playback position once isSkipped is set, because the stopped player can
     * no longer report it. Companion view and click trackers also read it.
     */
    public int currentPosition;
    /**
     * toggleAudio sets its volume and skips the volume change while it is null.
     */
    public MediaPlayer mediaPlayer;
    public AudioButtonView audioButton;
    public SkipButtonView skipButton;
    public boolean isSkipHandled;
    /**
     * Set by resumeVideo on its first successful run. After that, resumeVideo returns false at
     * once, so the player is re-shown at most once.
     */
    public boolean isPrepared;
    /**
     * Marks that the video has been stopped by a skip. The stop sequence in skipToAd and
     * resumeVideo runs only while this is false, so skip trackers fire once on those paths.
     * Reported positions then come from currentPosition instead of the player.
     */
    public boolean isSkipped;
    public boolean isClosed;
    /**
     * Restored from saved state. bindAdStep hands it to progressTimer once and then zeroes it, so
     * a restored elapsed time applies only to the first step bound after recreation.
     */
    public long timerElapsed = 0L;
    /**
     * Upper bound used for skipping. updateSkipOffset overwrites it with the smaller of the
     * computed skip point and the configured limit, or 90000 ms when no limit is set.
     */
    public int maxSkipMs = 90000; // 90000ms
    public boolean hasSocialActions;
    /**
     * finishVideo sets this to true, and every click path resets it to false.
     */
    public boolean isFinished;
    /**
     * Ensures onRewarded is called at most once. It is saved and restored with the instance state,
     * so a recreated activity does not reward twice.
     */
    public boolean rewardGranted;
    /**
     * Skip point in milliseconds of playback. isSkipAllowed compares it with
     * videoView.getCurrentPosition(), and updateSkipOffset sets it.
     */
    public float skipOffset;
    public final OverlayViews overlayViews;
    /**
     * The companion pair currently on screen (landscape and portrait). It is null while no pair is
     * ready, and showCompanion does nothing in that case.
     */
    public CompanionPair companionPair;
    /**
     * Companion pairs built ahead of time by prepareNextStep, keyed by the step they belong to.
     * skipToAd removes the entry when that step becomes current, so each prebuilt pair is used at
     * most once.
     */
    public final HashMap<AdStep, CompanionPair> companionMap;
    /**
     * Starts at -1, meaning the audio has never been toggled. toggleAudio sets it to 1 when
     * unmuted and 0 when muted, and saved state restores it.
     */
    public int audioStatus;
    public final ProgressTimer progressTimer;
    public final ActivityCloser controlListener;
    public final TickListener tickListener;
    public final CloseConfirmation adTracker;
    public final AdSessionState sessionState;
    public final PlaybackController playbackController;
    public final ActionLauncher socialActionHandler;
    public final TrackingDispatcher trackingDispatcher;
    /**
     * A value of -1 or 0 means no pending seek. It is restored only together with a resumed
     * config, so a fresh start never seeks, and seekToResumePosition consumes it.
     */
    public int resumePosition;
    /**
     * Counts how many click-tracking dispatches the current step has made, for the frequency limit
     * in fireTrackingEvents. skipToAd resets it to 0 on every step change.
     */
    public int clickCounter;
    public final VastConfig vastConfig;
    /**
     * Companions looked up by name. The constructor reads the "socialActions" entry to decide
     * whether to build the social action web view.
     */
    public final HashMap<String, CompanionAd> nextCompanions;
    public final VastIcon endCardConfig;
    public final OverlayClickListener clickListener;
    public final VideoPlayerView videoView;
    public final PlaybackProgressMonitor progressTracker;
    public final ViewabilityTracker viewabilityTracker;
    public final ImageView touchOverlay;
    public final ProgressBarView progressBar;
    public final ProgressController progressController;
    public final View endCardView;
    public final BottomBarView bottomBar;
    public final View socialActionView;
    public final EventTicker eventTicker;
    public final RenderTicker renderHandler;
    public final CountdownTimerView countdownTimer;
    public final RelativeLayout endCardLayout;
    public final RelativeLayout companionLayout;
    /**
     * Set when the video is stopped or a non-video step is shown. isSkipAllowed then returns true,
     * which in turn unlocks the close button and the reward in finishVideo.
     */
    public boolean isCompleted;

    /**
     * Builds the whole view tree in a fixed order. The config comes first because the step mapping
     * and every view depend on it. The overlay buttons come next, because the overlay layout reads
     * them. The current step is bound last, once all views exist. ownerConfig must be non-null and
     * hold a VastConfig unless savedInstanceState carries one, and the config must have a disk
     * media path, or construction is aborted.
     */
    public VastVideoPresenter(Activity activity, Bundle ownerConfig, Bundle savedInstanceState, AdPresenterListener activityRef, ViewabilityProvider adContext, ActivityProvider presentation, CloseConfirmation callback, AdSessionState adSession, PlaybackController adSelector, ActionLauncher adActionHandler, TrackingDispatcher adEventDispatcher) {
        super(activity, activityRef, presentation);
        this.hasSocialActions = false;
        isFinished = false;
        rewardGranted = false;
        skipOffset = 0.0F;
        overlayViews = new OverlayViews();
        companionPair = null;
        companionMap = new HashMap<>();
        audioStatus = -1;
        progressTimer = new ProgressTimer();
        // Hands the CloseConfirmation the activity and a reference back to this presenter, so the
        // confirmation shown by tryClose can call into this presenter.
        ActivityRef activityRef2 = new ActivityRef(this);
        controlListener = new ActivityCloser(this);
        tickListener = new TickListener(this);
        this.adTracker = callback;
        this.sessionState = adSession;
        this.playbackController = adSelector;
        this.socialActionHandler = adActionHandler;
        callback.activity = activity;
        this.trackingDispatcher = adEventDispatcher;
        callback.listener = activityRef2;
        resumePosition = -1;
        // Without ownerConfig there is no fallback config to read, so construction stops here
        // before any view is created.
        if (ownerConfig == null) {
            io.bidmachine.media3.extractor.ts.o_2.y("VastVideoConfig is invalid");
            throw null;
        }
        // Index of the step to start at. A saved value replaces it, and a negative value is
        // clamped to 0 further down.
        int wat = ownerConfig.getInt("wat_index", 0);

        Serializable resumedConfig;
        // When recreating after a configuration change, the step index, reward flag, audio state,
        // timer and click counter are read back. Each missing key falls back to the same default
        // as a fresh start.
        if (savedInstanceState != null) {
            resumedConfig = savedInstanceState.getSerializable("resumed_vast_config");
            wat = savedInstanceState.getInt("wat_index", wat);
            rewardGranted = savedInstanceState.getBoolean("reward_cbk", false);
            audioStatus = savedInstanceState.getInt("audio_status", -1);
            this.timerElapsed = savedInstanceState.getLong("timer_elapsed", 0L);
            clickCounter = savedInstanceState.getInt("click_counter", 0);
        } else {
            resumedConfig = null;
        }
        Serializable storedConfig = ownerConfig.getSerializable("vpac_Q9F7xybF9sWMipUtQ8YCrbL8uV1Mda9U");
        VastConfig newVast;
        // A config saved with the instance state takes precedence over the one passed in. Only in
        // that case is the saved playback position restored for seeking.
        if (resumedConfig instanceof VastConfig) {
            newVast = (VastConfig) resumedConfig;
            this.vastConfig = newVast;
            resumePosition = savedInstanceState.getInt("current_position", -1);
        } else {
            if (!(storedConfig instanceof VastConfig)) {
                io.bidmachine.media3.extractor.ts.o_2.y("VastVideoConfig is invalid");
                throw null;
            }
            newVast = (VastConfig) storedConfig;
            this.vastConfig = newVast;
        }
        // The session shares the config's flow object. For example, a saved wat_index of -3
        // becomes index 0.
        adSession.flow = newVast.flow;
        adSession.index = Math.max(wat, 0);
        ArrayList<AdStep> steps = adSession.flow.steps;
        int companionIndex = 0;
        // Gives each flow step its content. The video step gets the whole config. Each step of
        // type 2 or 3 takes the next landscape/portrait companion pair in order. For example, with
        // flow [video, 3, 2, 3] and two pairs, step 1 gets pair 0, step 2 gets pair 1, and step 3
        // gets no content.
        for (int i = 0; i < steps.size(); i++) {
            AdStep step = steps.get(i);
            if (step.isVideo()) {
                // A video step is only supported as the first step of the flow
                if (i != 0) {
                    // The flow is replaced by an empty one, so the rest of the presenter runs in
                    // single-video mode. tryClose only allows closing in this mode, and the
                    // companions come from the config instead of from steps.
                    adSession.flow = new AdFlow(new ArrayList<>());
                    break;
                }
                adSession.contents.put(step, new AdStepContent(newVast));
            } else {
                int type = step.type;
                if ((type == 3 || type == 2) && companionIndex < newVast.landscapeCompanions.size() && companionIndex < newVast.portraitCompanions.size()) {
                    AdStepContent content = new AdStepContent((CompanionAd) newVast.landscapeCompanions.get(companionIndex), (CompanionAd) newVast.portraitCompanions.get(companionIndex));
                    adSession.contents.put(step, content);
                    companionIndex++;
                }
            }
        }
        // A disk path is required because the player is only ever fed a local file.
        if (this.vastConfig.diskMediaPath == null) {
            io.bidmachine.media3.extractor.ts.o_2.y("VastVideoConfig does not have a video disk path");
            throw null;
        }
        // Locks the activity to the orientation the config asks for, before any view is added.
        this.activityProvider.activity.setRequestedOrientation(this.vastConfig.orientation);
        nextCompanions = this.vastConfig.namedCompanions;
        this.endCardConfig = this.vastConfig.icon;

        ActionGestureListener gestureListener = new ActionGestureListener(this, activity);
        this.clickListener = new OverlayClickListener(this, activity);
        this.rootLayout.setBackgroundColor(Color.BLACK);
        if (this.vastConfig.diskMediaPath == null) {
            io.bidmachine.media3.extractor.ts.o_2.y("VastVideoConfig does not have a video disk path");
            throw null;
        }
        // The player gets a generated id because the progress bar and the bottom bar are laid out
        // relative to it.
        VideoPlayerView player = new VideoPlayerView(activity);
        player.setId((int) ViewIdGenerator.generate());
        player.setOnPreparedListener(new VideoPreparedListener(this, player));
        player.setOnTouchListener(gestureListener);
        player.setOnCompletionListener(new VideoCompletionListener(this));
        player.setOnErrorListener(new VideoErrorListener(this));
        // When the session is already past the video, no path is set, so a restored session on a
        // later step does not load the file again.
        if (!sessionState.isPastVideo()) {
            player.setVideoPath(this.vastConfig.diskMediaPath);
        }
        player.setVisibility(View.VISIBLE);
        videoView = player;
        videoView.requestFocus();
        ViewabilityCallback viewabilityCallback = new ViewabilityCallback(this);
        progressTracker = new PlaybackProgressMonitor(videoView, viewabilityCallback);
        // Verifications that are ViewTrackingItem feed the viewability tracker. All others have
        // their tracking URLs dispatched right away, with the [REASON] macro replaced by "2".
        // Within one item, a null URL ends that item's list.
        ArrayList<ViewTrackingItem> viewTrackingItems = new ArrayList<>();
        for (Object entry : this.vastConfig.verifications) {
            TrackingItem item = (TrackingItem) entry;
            if (item instanceof ViewTrackingItem) {
                viewTrackingItems.add((ViewTrackingItem) item);
                continue;
            }
            List<String> list_3 = item.trackingUrls;
            if (list_3 != null) {
                for (String url_raw : list_3) {
                    if (url_raw != null) {
                        String newUrl = url_raw.replace("[REASON]", "2");
                        DefaultTrackingDispatcher dispatcher = (DefaultTrackingDispatcher) trackingDispatcher;
                        if (newUrl != null) {
                            dispatcher.dispatch(new TrackingUrl(newUrl));
                        }
                        continue;
                    }
                    break;
                }
            }
        }

        VideoPlayerView player2 = videoView;

        ViewabilityTracker tracker;
        // A real tracker is built only when at least one view-tracking verification exists.
        // Otherwise a no-op tracker takes its place, so the many later addObstruction and
        // trackEvent calls need no null checks.
        if (!viewTrackingItems.isEmpty()) {
            ViewabilityFactory vf = ViewabilityFactory.create(adContext.partner);
            TrackerSet tracker2 = new TrackerSet(vf, player2, viewTrackingItems);
            tracker = new ActiveViewabilityTracker(tracker2);
        } else {
            tracker = new NoopViewabilityTracker();
        }
        viewabilityTracker = tracker;
        // A full-screen (MATCH_PARENT) invisible image view that receives touches, registered as
        // an obstruction so it is not counted against viewability.
        touchOverlay = new ImageView(activity);
        touchOverlay.setVisibility(View.INVISIBLE);
        touchOverlay.setOnTouchListener(new TouchOverlayListener(this, activity));
        RelativeLayout.LayoutParams relParams4 = new RelativeLayout.LayoutParams(-1, -1);
        this.rootLayout.addView(touchOverlay, relParams4);
        ViewType viewType5 = ViewType.OTHER;
        this.viewabilityTracker.addObstruction(touchOverlay, viewType5);
        // The progress bar is anchored to the video view's id. Its controller is kept so progress
        // can be pushed to it.
        progressBar = new ProgressBarView(activity, videoView.getId());
        progressController = new ProgressController(progressBar);
        this.rootLayout.addView(progressBar);
        this.viewabilityTracker.addObstruction(progressBar, ViewType.AD_PROGRESS);
        // Without an icon, a bare View stands in so endCardView is never null for the layout
        // listener below. With an icon, a rendered web view is sized from dp with rounding. For
        // example, 60dp at density 3 gives 180px, placed 12dp (36px) from the top and left.
        VastIcon cfg_4 = this.endCardConfig;
        if (cfg_4 == null) {
            endCardView = new View(activity);
        } else {
            CompanionRenderer renderer_6 = cfg_4.renderer;
            CompanionWebView endCard_7;
            try {
                endCard_7 = new CompanionWebView(activity);
                renderer_6.render(endCard_7);
            } catch (Exception err_9) {
                ErrorMessages.report(err_9);
                throw null;
            }

            // The web view stays hidden until it is shown later. The tracking task and the client
            // tie its clicks and loads back to this presenter.
            endCard_7.listener = new EndCardTrackingTask(this, cfg_4, activity);
            endCard_7.setWebViewClient(new EndCardWebViewClient(this, cfg_4));
            endCard_7.setVisibility(View.INVISIBLE);

            int px_w = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cfg_4.width, activity.getResources().getDisplayMetrics()) + 0.5f);
            int px_h = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cfg_4.height, activity.getResources().getDisplayMetrics()) + 0.5f);

            RelativeLayout.LayoutParams relParams5 = new RelativeLayout.LayoutParams(px_w, px_h);
            int margin = (int) (12.0f * activity.getResources().getDisplayMetrics().density + 0.5f);
            relParams5.setMargins(margin, margin, 0, 0);

            this.rootLayout.addView(endCard_7, relParams5);
            this.viewabilityTracker.addObstruction(endCard_7, viewType5);

            endCardView = endCard_7;
        }

        endCardView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        // True when no companion pair with both a view and an ad is available
        boolean isInterstitial;
        CompanionPair our_companion = companionPair;
        if (our_companion != null) {
            CompanionContent landscape = our_companion.landscape;
            if (landscape.view == null || landscape.companion == null) {
                CompanionContent portrait = our_companion.portrait;
                isInterstitial = portrait.view == null || portrait.companion == null;
            } else {
                isInterstitial = false;
            }
        } else {
            isInterstitial = true;
        }

        TextUtils.isEmpty(this.vastConfig.clickThroughUrl);
        // Anchored to the video id like the progress bar. Taps on it go to the same overlay click
        // listener.
        this.bottomBar = new BottomBarView(activity, videoView.getId(), isInterstitial);
        this.rootLayout.addView(bottomBar);
        this.viewabilityTracker.addObstruction(bottomBar, viewType5);
        bottomBar.setOnClickListener(clickListener);

        View socialWrapper;
        // The bar height is 40dp, and the social web view is vertically centred in it. At density
        // 2, the bar is 80px, a 30dp-high view is 60px, so the top margin is (80-60)/2 = 10px, and
        // the left margin is 16dp = 32px.
        int height = (int) (40.0f * activity.getResources().getDisplayMetrics().density + 0.5f);
        CompanionAd nextHolder_socialAction = (CompanionAd) nextCompanions.get("socialActions");
        if (nextHolder_socialAction == null) {
            socialWrapper = new View(activity);
            socialWrapper.setVisibility(View.INVISIBLE);
        } else {
            this.hasSocialActions = true;
            bottomBar.setHasSocialActions(true);

            CompanionRenderer renderer_2 = nextHolder_socialAction.renderer;
            CompanionWebView socialWebView;
            try {
                socialWebView = new CompanionWebView(activity);
                renderer_2.render(socialWebView);
            } catch (Exception e) {
                ErrorMessages.report(e);
                throw null;
            }

            socialWebView.listener = new ClickTrackingTask(this, nextHolder_socialAction, activity);
            socialWebView.setWebViewClient(new CompanionWebViewClient(this, nextHolder_socialAction, activity));

            int webWidth = (int) (nextHolder_socialAction.width * activity.getResources().getDisplayMetrics().density + 0.5f);
            int webHeight = (int) (nextHolder_socialAction.height * activity.getResources().getDisplayMetrics().density + 0.5f);
            int layoutTopMargin = (height - webHeight) / 2;
            int layoutLeftMargin = (int) (16.0f * activity.getResources().getDisplayMetrics().density + 0.5f);

            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(webWidth, webHeight);
            // Rule 6 is RelativeLayout.ALIGN_TOP, so the container's top lines up with the bottom
            // bar's top before the margin is applied.
            lay.addRule(6, bottomBar.getId());
            lay.addRule(6, bottomBar.getId());
            lay.setMargins(layoutLeftMargin, layoutTopMargin, 0, 0);

            RelativeLayout container1 = new RelativeLayout(activity);
            // Gravity 16 is Gravity.CENTER_VERTICAL for the wrapped web view.
            container1.setGravity(16);

            container1.addView(socialWebView, new RelativeLayout.LayoutParams(-2, -2));
            this.rootLayout.addView(container1, lay);
            this.viewabilityTracker.addObstruction(container1, viewType5);
            socialWebView.setVisibility(View.INVISIBLE);

            socialWrapper = socialWebView;
        }

        socialActionView = socialWrapper;
        // Both tickers post to the main-thread handler, so their callbacks can touch views
        // directly.
        Looper looper1 = Looper.getMainLooper();
        Handler handler1 = new Handler(looper1);
        TrackingClient trackingClient = (TrackingClient) ServiceLocator.get(this.activity).graph.trackingClient.get();
        TrackingFirer trackingFirer = new TrackingFirer(trackingClient);
        // EventTicker fires the config's timed trackers through a TrackingFirer backed by the
        // shared tracking client from the service locator.
        eventTicker = new EventTicker(this, this.vastConfig, handler1, trackingFirer);
        renderHandler = new RenderTicker(this, handler1);

        TouchDismissListener dismissListener = new TouchDismissListener(this);
        this.rootLayout.setOnTouchListener(dismissListener);
        overlayViews.root = this.rootLayout;
        // These three calls must run before the overlay setup below, which reads
        // overlayViews.audioButton, closeButton and skipButton. Moving them later would leave
        // those references null.
        createAudioButton(activity);
        createSkipButton(activity);
        createCloseButton(activity);
        countdownTimer = new CountdownTimerView(activity);
        OverlayViews overlays4 = overlayViews;
        overlays4.countdown = countdownTimer;
        // Buttons are 32dp square with 5dp margins. The four corner containers use vertical codes
        // 1 and 2 and horizontal codes 3 and 4, matching bindAdStep, which maps vertical 1 to the
        // top row and horizontal 3 to the start side.
        int btnSize = DisplayUtils.dpToPx(32.0F, overlays4.root.getContext());
        int margin2 = DisplayUtils.dpToPx(5.0F, overlays4.root.getContext());
        overlays4.topStart = overlays4.createContainer(1, 3);
        overlays4.topEnd = overlays4.createContainer(1, 4);
        overlays4.bottomStart = overlays4.createContainer(2, 3);
        overlays4.bottomEnd = overlays4.createContainer(2, 4);
        ViewGroup.MarginLayoutParams lp_3 = new LinearLayout.LayoutParams(btnSize, btnSize);
        lp_3.setMargins(margin2, margin2, margin2, margin2);
        overlays4.audioButton.setLayoutParams(lp_3);
        this.viewabilityTracker.addObstruction(overlays4.audioButton, ViewType.VIDEO_CONTROLS);
        // All buttons start hidden. bindAdStep later applies each step's show and hide timings to
        // them.
        overlays4.audioButton.setVisible(false);

        ViewGroup.MarginLayoutParams lp_4 = new LinearLayout.LayoutParams(btnSize, btnSize);
        lp_4.setMargins(margin2, margin2, margin2, margin2);
        overlays4.closeButton.setLayoutParams(lp_4);
        CloseButtonView skipBtn3 = overlays4.closeButton;

        ViewType closeType_5 = ViewType.CLOSE_BUTTON;

        this.viewabilityTracker.addObstruction(skipBtn3, closeType_5);
        overlays4.closeButton.setVisible(false);

        ViewGroup.MarginLayoutParams lp_5 = new LinearLayout.LayoutParams(btnSize, btnSize);
        lp_5.setMargins(margin2, margin2, margin2, margin2);
        overlays4.skipButton.setLayoutParams(lp_5);
        // The skip button is registered under the close-button obstruction type, as is the close
        // button.
        this.viewabilityTracker.addObstruction(overlays4.skipButton, closeType_5);
        overlays4.skipButton.setVisible(false);
        // Only the skip button is placed here. bindAdStep moves the countdown into whichever
        // corner the step asks for.
        overlays4.bottomStart.addView(overlays4.skipButton);

        ViewGroup.MarginLayoutParams lp_6 = new LinearLayout.LayoutParams(-2, btnSize);
        lp_6.setMargins(margin2, margin2, margin2, margin2);
        overlays4.countdown.setLayoutParams(lp_6);
        overlays4.countdown.setMinWidth(btnSize);
        this.viewabilityTracker.addObstruction(overlays4.countdown, ViewType.COUNTDOWN_TIMER);
        playbackController.listener = controlListener;
        // Two full-screen layouts with gravity 17 (Gravity.CENTER). endCardLayout hosts landscape
        // companions and companionLayout hosts portrait ones. They are added after the other
        // views, so they draw on top.
        RelativeLayout relativeEndCard = new RelativeLayout(activity);
        relativeEndCard.setGravity(17);
        RelativeLayout.LayoutParams lp_7 = new RelativeLayout.LayoutParams(-1, -1);
        this.rootLayout.addView(relativeEndCard, lp_7);
        endCardLayout = relativeEndCard;
        RelativeLayout relativeLayout3 = new RelativeLayout(activity);
        relativeLayout3.setGravity(17);
        RelativeLayout.LayoutParams lp_8 = new RelativeLayout.LayoutParams(-1, -1);
        this.rootLayout.addView(relativeLayout3, lp_8);
        companionLayout = relativeLayout3;
        // In single-video mode, the end companions come straight from the config. Otherwise the
        // session is positioned at its current, possibly restored, step.
        if (sessionState.flow.steps.isEmpty()) {
            CompanionContent end_1 = createCompanionView(this.activity, this.vastConfig.getCompanion(2), endCardLayout);
            CompanionContent rightPanel_0 = createCompanionView(this.activity, this.vastConfig.getCompanion(1), companionLayout);
            companionPair = new CompanionPair(end_1, rightPanel_0);
        } else {
            AdSessionState adSession4 = sessionState;
            AdStep step = adSession4.getStep(adSession4.index);
            AdSessionState adSession5 = sessionState;
            AdStepContent stepContent = adSession5.getContent(adSession5.index);
            CompanionAd landscapeAd;
            CompanionAd portraitAd;
            if (stepContent != null) {
                landscapeAd = stepContent.landscape;
                portraitAd = stepContent.portrait;
            } else {
                landscapeAd = null;
                portraitAd = null;
            }
            CompanionPair oldCompanions = companionPair;
            if (oldCompanions != null) {
                View landscapeView = oldCompanions.landscape.view;
                if (landscapeView != null) {
                    StyleApplier.removeFromParent(landscapeView);
                }
                View portraitView = oldCompanions.portrait.view;
                if (portraitView != null) {
                    StyleApplier.removeFromParent(portraitView);
                }
                companionPair = null;
            }
            // Builds the pair for the current step even when it has no content. A null ad yields
            // empty content with no view.
            CompanionContent end_2 = createCompanionView(this.activity, landscapeAd, endCardLayout);
            CompanionContent right_2 = createCompanionView(this.activity, portraitAd, companionLayout);
            companionPair = new CompanionPair(end_2, right_2);
            // On a restored companion step (type 2 or 3), that step is bound and shown at once.
            // Type 4 goes straight to onVideoEnded. Any non-video step stops the tickers and hides
            // the video and progress bar.
            if (step != null) {
                if (!step.isVideo() && (step.type == 3 || step.type == 2)) {
                    bindAdStep(step, stepContent);
                    showCompanion();
                } else if (step.type == 4) {
                    onVideoEnded();
                }
                if (!step.isVideo()) {
                    stopTicking();
                    isCompleted = true;
                    if (sessionState.flow.steps.isEmpty()) {
                        skipButton.setVisible(true);
                    }
                    videoView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
            // Builds the following step's companions ahead of time so the next transition can
            // reuse them.
            prepareNextStep();
        }
        // The listener is attached last, after all views it may update exist.
        progressTimer.listener = tickListener;
    }

    /**
     * With skipType 4 at index 1 and step types [video, 3, 2, 4], the search checks index 2 and
     * then index 3, which matches, so the index becomes 3. With skipType 5, the search runs off
     * the end and the index becomes 2. It returns false when no step sits at the new index, but
     * the index has already moved.
     */
    public final boolean skipToAd(int skipType) {
        boolean result = true;
        AdSessionState aa_4 = sessionState;
        AdStep currentStep = aa_4.getStep(aa_4.index);
        AdSessionState ab_2 = sessionState;
        int stepIndex = ab_2.index;
        // Jump to the next step of the requested type, or one step on if there is none
        if (skipType != 0) {
            while (true) {
                stepIndex++;
                AdStep nextStepInLoop = ab_2.getStep(stepIndex);
                if (nextStepInLoop == null) {
                    ab_2.index++;
                    break;
                }
                if (nextStepInLoop.type == skipType) {
                    ab_2.index = stepIndex;
                    break;
                }
            }
        } else {
            ab_2.index = stepIndex + 1;
        }
        // Click-tracking frequency is counted per step, so the counter starts over on every move.
        clickCounter = 0;
        AdSessionState aa_5 = sessionState;
        AdStep nextStep = aa_5.getStep(aa_5.index);
        AdSessionState ab_3 = sessionState;
        AdStepContent nextStepContent = ab_3.getContent(ab_3.index);
        if (nextStep == null) return false;

        // Leaving the video for the first time stops it once. Skip trackers fire at the current
        // position, tickers stop, and the video and progress bar are hidden. isSkipped keeps this
        // from running again.
        if (!isSkipped) {
            int sVar7 = videoView.getCurrentPosition();
            TappxLogger.log(Level.FINE, "Video skipped", new Object[0]);
            viewabilityTracker.trackEvent(TrackingEvent.SKIPPED);
            VastConfig vastConfig3 = vastConfig;
            TrackingFirer.fire(vastConfig3.skipTrackers, 0, sVar7, vastConfig3.assetUri, this.activity);
            if (videoView.isPlaying()) videoView.stopPlayback();
            stopTicking();
            isCompleted = true;
            if (sessionState.flow.steps.isEmpty()) {
                skipButton.setVisible(true);
            }
            videoView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
            isSkipped = true;
        }

        // Runs before the new step is bound, so the pair for the step after the new one is ready
        // in companionMap.
        prepareNextStep();
        // Video steps are passed as 1 instead of their type. Case 0 skips again recursively, cases
        // 1 and 2 show companions, and case 3 hands over to onVideoEnded.
        int ordinal = Ordinals.of(nextStep.isVideo() ? 1 : nextStep.type);
        switch (ordinal) {
            case 0:
                return skipToAd(0);
            case 1:
            case 2:
                // A step without content is bound with nothing to show. When leaving the video,
                // resumeVideo runs next. Because isSkipped was just set, it makes the player view
                // visible again and returns true.
                if (nextStepContent == null) {
                    bindAdStep(nextStep, null);
                    if (currentStep != null && currentStep.isVideo()) {
                        resumeVideo();
                    }
                    return true;
                }
                // step1 is the same step as nextStep, since the index has not changed since then.
                // The old pair's views are detached before the new pair is looked up.
                AdSessionState ac_1 = sessionState;
                AdStep step1 = ac_1.getStep(ac_1.index);
                AdSessionState ac_2 = sessionState;
                AdStepContent adStepContent2 = ac_2.getContent(ac_2.index);
                CompanionPair companion = companionPair;
                if (companion != null) {
                    View obj4 = companion.landscape.view;
                    if (obj4 != null) {
                        StyleApplier.removeFromParent(obj4);
                    }
                    View cp_11 = companion.portrait.view;
                    if (cp_11 != null) {
                        StyleApplier.removeFromParent(cp_11);
                    }
                    companionPair = null;
                }
                // The prebuilt pair is preferred. A pair is built on the spot only when none was
                // prepared and the step has content.
                CompanionPair predictedCompanion = companionMap.remove(step1);
                if (predictedCompanion == null && adStepContent2 != null) {
                    CompanionAd aj_c3 = adStepContent2.landscape;
                    CompanionAd companionC = adStepContent2.portrait;
                    CompanionContent companionPairC = createCompanionView(this.activity, aj_c3, endCardLayout);
                    CompanionContent companionPairD = createCompanionView(this.activity, companionC, companionLayout);
                    predictedCompanion = new CompanionPair(companionPairC, companionPairD);
                }
                if (predictedCompanion != null) {
                    // A pair counts as ready when either orientation has both a view and an ad.
                    // Otherwise companionPair stays null, showCompanion does nothing, and false is
                    // returned, though the step is still bound.
                    boolean isReady = false;
                    CompanionContent cc_9 = predictedCompanion.landscape;
                    if (cc_9.view != null && cc_9.companion != null) {
                        isReady = true;
                    } else {
                        CompanionContent cc_b_10 = predictedCompanion.portrait;
                        if (cc_b_10.view != null && cc_b_10.companion != null) {
                            isReady = true;
                        }
                    }
                    if (isReady) {
                        companionPair = predictedCompanion;
                    }
                    showCompanion();
                    if (companionPair == null) {
                        result = false;
                    }
                } else {
                    result = false;
                }
                bindAdStep(nextStep, nextStepContent);
                return result;
            case 3:
                onVideoEnded();
                return true;
            default:
                return false;
        }
    }

    /**
     * Delegates to the playback controller.
     */
    public final void pausePlayback() {
        playbackController.pause();
    }

    /**
     * Both tickers run every 50 ms and are posted only when not already running, so repeated calls
     * do not double-post. The progress monitor is not restarted once stopped, and the player is
     * not started again after a skip.
     */
    public final void startPlayback() {
        RepeatingTask eventTicker = this.eventTicker;
        eventTicker.intervalMs = 50;
        if (!eventTicker.running) {
            eventTicker.running = true;
            eventTicker.handler.post(eventTicker);
        }
        RepeatingTask renderTicker = this.renderHandler;
        renderTicker.intervalMs = 50;
        if (!renderTicker.running) {
            renderTicker.running = true;
            renderTicker.handler.post(renderTicker);
        }
        PlaybackProgressMonitor progressTracker = this.progressTracker;
        if (!progressTracker.running && !progressTracker.stopped) {
            progressTracker.running = true;
            progressTracker.handler.post(progressTracker.tickRunnable);
        }
        if (!isSkipped) {
            videoView.start();
        }
        // Marks the timer as playing and refreshes it so the UI picks up the change.
        ProgressTimer progressTimer = this.progressTimer;
        progressTimer.playing = true;
        progressTimer.refresh();
    }

    /**
     * Delegates to the playback controller.
     */
    public final void resume() {
        playbackController.resume();
    }

    /**
     * First notifies the ad controller of a click, casting the listener to LoaderHolder. Then it
     * dispatches the current step's click-tracking URLs, limited by frequency. Ordinal 1 allows
     * one dispatch, ordinal 2 allows two, ordinal 3 allows none, and any other value is unlimited.
     * For example, with ordinal 2, the first two clicks dispatch and the third does not.
     */
    public final void fireTrackingEvents() {
        AdPresenterListener presenter = this.listener;
        if (presenter != null) {
            AdController controller_1 = ((LoaderHolder) presenter).owner.adController;
            if (controller_1 != null) {
                controller_1.onAdClicked();
            }
        }

        AdSessionState sessionState2 = sessionState;
        AdStep currentStep = sessionState2.getStep(sessionState2.index);
        if (currentStep != null) {
            TrackingGroup txClickGroup = currentStep.clickTracking;
            if (txClickGroup != null) {
                boolean k_5;
                int clickTypeInt = Ordinals.of(txClickGroup.frequency);
                switch (clickTypeInt) {
                    case 1:
                        k_5 = clickCounter < 1;
                        break;
                    case 2:
                        k_5 = clickCounter < 2;
                        break;
                    case 3:
                        k_5 = false;
                        break;
                    default:
                        k_5 = true;
                        break;
                }
                if (k_5) {
                    // The counter is incremented only when a dispatch is allowed, so it equals the
                    // number of dispatches made for this step.
                    clickCounter += 1;
                    ArrayList list_3 = txClickGroup.urls;
                    if (!list_3.isEmpty()) {
                        for (Object url_4 : list_3) {
                            ((DefaultTrackingDispatcher) trackingDispatcher).dispatch((TrackingUrl) url_4);
                        }
                    }
                }
            }
        }
    }

    /**
     * Closing is accepted only in single-video mode, and returns false on a step flow. Before
     * skipping is allowed, a close with any of title, message or confirm text empty is refused. If
     * all three are set, the confirmation is shown, and the close is refused when show returns
     * true. It goes ahead to finishVideo only when show returns false.
     */
    public final boolean tryClose() {
        if (sessionState.flow.steps.isEmpty()) {
            if (!isSkipAllowed()) {
                CloseConfirmation tracker = adTracker;
                if (TextUtils.isEmpty(tracker.title) || TextUtils.isEmpty(tracker.message) || TextUtils.isEmpty(tracker.confirmText)
                        || adTracker.show(new ActionRunnable(this, (byte) 2))) {
                    return false;
                }
            }
            finishVideo();
            return true;
        }
        return false;
    }

    /**
     * Fires the finish trackers before finishing the activity, so they run while the activity is
     * still alive.
     */
    public final void closeAndFinish() {
        finishVideo();
        activityProvider.activity.finish();
    }

    /**
     * Any one condition suffices: past the video, already skipped, completed, or playback strictly
     * beyond skipOffset. With skipOffset 5000, position 5001 allows a skip but 5000 does not.
     */
    public final boolean isSkipAllowed() {
        boolean isLastStep = sessionState.isPastVideo();
        boolean skipAllowed = isSkipped || videoView.getCurrentPosition() > skipOffset;
        return isLastStep || skipAllowed || isCompleted;
    }

    /**
     * Opens the previous step's click-through. If that step was video with a click-through URL,
     * the video click trackers fire and the URL opens. Otherwise the portrait companion is used in
     * orientation 1 (portrait), or the landscape one, each only when it has a click URL. If
     * nothing was opened, the current step's clickUrl or app action is used. It then moves one
     * step on, and finishes the activity when no step follows.
     */
    public final void onVideoEnded() {
        AdSessionState sessionState2 = sessionState;
        AdStep currentStepForTracking = sessionState2.getStep(sessionState2.index);
        AdSessionState sessionState3 = sessionState;
        AdStepContent prevStepContent = sessionState3.getContent(sessionState3.index - 1);
        boolean handledClick = false;
        if (prevStepContent != null) {
            VastConfig vastConfig2 = prevStepContent.video;
            if (vastConfig2 != null) {
                if (!TextUtils.isEmpty(vastConfig2.clickThroughUrl)) {
                    Activity context2 = this.activity;
                    TrackingFirer.fire(vastConfig2.clickTrackers, 0, currentPosition, vastConfig2.assetUri, context2);
                    if (!TextUtils.isEmpty(vastConfig2.clickThroughUrl)) {
                        UrlLauncher.open(new UrlContext(context2), new String[] { vastConfig2.clickThroughUrl });
                    }
                    handledClick = true;
                }
            } else if (this.activity.getResources().getConfiguration().orientation == 1) {
                CompanionAd adClick = prevStepContent.portrait;
                if (adClick != null && !TextUtils.isEmpty(adClick.clickUrl)) {
                    TrackingFirer.fire(adClick.clickTrackers, 0, currentPosition, null, this.activity);
                    Activity context2 = this.activity;
                    String destination_11 = adClick.clickUrl;
                    if (!TextUtils.isEmpty(destination_11)) {
                        UrlLauncher.open(new UrlContext(context2), new String[] { destination_11 });
                    }
                    handledClick = true;
                }
            } else {
                CompanionAd adClick_10 = prevStepContent.landscape;
                if (adClick_10 != null && !TextUtils.isEmpty(adClick_10.clickUrl)) {
                    TrackingFirer.fire(adClick_10.clickTrackers, 0, currentPosition, null, this.activity);
                    Activity context2 = this.activity;
                    String destination_11 = adClick_10.clickUrl;
                    if (!TextUtils.isEmpty(destination_11)) {
                        UrlLauncher.open(new UrlContext(context2), new String[] { destination_11 });
                    }
                    handledClick = true;
                }
            }
        }

        // The current step's own link is a fallback, used only when the previous step gave no
        // click-through. clickUrl takes precedence over appAction.
        if (!handledClick && currentStepForTracking != null) {
            String clickUrl_15 = currentStepForTracking.clickUrl;
            if (clickUrl_15 != null) {
                UrlLauncher.open(new UrlContext(this.activity), new String[] { clickUrl_15 });
            } else if (currentStepForTracking.appAction != null) {
                ActionLauncher.open(this.activity);
            }
        }

        // A false result means there is no step after the current one, so the ad ends here and the
        // activity closes.
        if (!skipToAd(0)) {
            finishVideo();
            this.activityProvider.activity.finish();
        }
    }

    /**
     * Resets the countdown, then configures it from the step when enabled. It applies the skip,
     * close and audio button timings, moves the restored elapsed time into progressTimer, and
     * clears the controller's click and timed actions before pointing it at the new step.
     */
    public final void bindAdStep(AdStep step, AdStepContent content) {
        OverlayViews skipButton = this.overlayViews;
        CountdownTimerView skipCountdownTimer = skipButton.countdown;

        skipCountdownTimer.totalMs = 0L;
        skipCountdownTimer.startedAt = 0L;
        skipCountdownTimer.elapsedMs = 0L;
        skipCountdownTimer.setVisible(false);

        VastCreativeSettings vastCreativeSettings_4 = step.countdown;
        if (vastCreativeSettings_4 != null && vastCreativeSettings_4.enabled) {
            skipButton.countdown.setHexColor(vastCreativeSettings_4.hexColor);
            skipButton.countdown.setTimeToShow(vastCreativeSettings_4.timeToShow);
            skipButton.countdown.setTimeToHide(vastCreativeSettings_4.timeToHide);
            String formField = vastCreativeSettings_4.message;
            // A null message falls back to the default message. The text is set only when the
            // chosen one is non-empty.
            if (!TextUtils.isEmpty(formField == null ? vastCreativeSettings_4.defaultMessage : formField)) {
                String resolvedMsg = vastCreativeSettings_4.message;
                skipButton.countdown.setMessage(resolvedMsg == null ? vastCreativeSettings_4.defaultMessage : resolvedMsg);
            }

            CountdownTimerView timerView_18 = skipButton.countdown;
            int placementField = vastCreativeSettings_4.vertical;
            int promoField = vastCreativeSettings_4.horizontal;
            // Vertical 1 selects the top row, and horizontal 3 the start side. For example,
            // vertical 2 with horizontal 4 places the countdown bottom end. The view is detached
            // first because it may still sit in another corner from an earlier step.
            ViewGroup targetContainer = placementField == 1
                    ? (promoField == 3 ? skipButton.topStart : skipButton.topEnd)
                    : (promoField == 3 ? skipButton.bottomStart : skipButton.bottomEnd);
            StyleApplier.removeFromParent(timerView_18);
            targetContainer.addView(timerView_18);

            boolean skipAllowed_5 = step.isVideo();

            // The countdown starts only on non-video steps. An explicit durationSec wins, for
            // example 4 becomes 4000 ms. Otherwise the earlier of the enabled skip and close times
            // is used, minus 600 ms. With skip at 5s and close at 3s, that gives 3000 - 600 = 2400
            // ms. With neither enabled, the value is -1 and no countdown starts.
            if (vastCreativeSettings_4.enabled && !skipAllowed_5) {
                int showTimeSec_4 = vastCreativeSettings_4.durationSec;
                int resolvedShowTimeMs_5;
                if (showTimeSec_4 > 0) {
                    resolvedShowTimeMs_5 = showTimeSec_4 * 1000;
                } else {
                    TimeOffset skipOffset_1 = step.skipButtonTiming;
                    int skipLimit_2;
                    if (skipOffset_1 == null || (skipLimit_2 = skipOffset_1.seconds) <= 0 || !skipOffset_1.enabled) {
                        skipLimit_2 = Integer.MAX_VALUE;
                    }

                    TimeOffset closeOffset_3 = step.closeButtonTiming;
                    if (closeOffset_3 != null) {
                        int closeSeconds = closeOffset_3.seconds;
                        if (closeSeconds > 0 && closeOffset_3.enabled) {
                            skipLimit_2 = Math.min(skipLimit_2, closeSeconds);
                        }
                    }

                    if (skipLimit_2 == Integer.MAX_VALUE) {
                        resolvedShowTimeMs_5 = -1;
                    } else {
                        resolvedShowTimeMs_5 = skipLimit_2 * 1000 - 600;
                    }
                }

                if (resolvedShowTimeMs_5 > 0) {
                    CountdownTimerView timer_6 = skipButton.countdown;
                    long refText_7 = resolvedShowTimeMs_5;
                    if (refText_7 <= 0L) {
                        timer_6.setVisible(false);
                    } else {
                        timer_6.expired = false;
                        timer_6.totalMs = refText_7;
                        timer_6.startCountdown(refText_7);
                    }
                }
            }
        }

        // Each step brings its own timing for the skip and close buttons, so they reappear on
        // schedule after every step change.
        skipButton.applyTiming(step.skipButtonTiming, skipButton.skipButton);
        skipButton.applyTiming(step.closeButtonTiming, skipButton.closeButton);
        // The audio button only applies to a video step that carries video content. Otherwise it
        // is hidden, with showDelay -1 so it never shows by timing.
        if (content != null && step.isVideo() && content.video != null) {
            skipButton.applyTiming(step.audioButtonTiming, skipButton.audioButton);
        } else {
            DelayedVisibilityView audioContainer = skipButton.audioButton;
            audioContainer.showDelay = -1L;
            audioContainer.hideDelay = 0L;
            audioContainer.setVisible(false);
        }

        // The restored elapsed time is handed over once and zeroed, so later steps start their
        // timer from zero.
        ProgressTimer timer = progressTimer;
        timer.elapsedMs = timerElapsed;
        timer.refresh();
        timerElapsed = 0L;

        ProgressTimer timer2 = progressTimer;
        timer2.active = true;
        timer2.refresh();

        PlaybackController lifecycleManager_7 = playbackController;
        lifecycleManager_7.clickActions.clear();
        lifecycleManager_7.timedActions.clear();
        // The controller's actions are cleared before the new step is set, so actions from the
        // previous step cannot fire on this one.
        lifecycleManager_7.step = step;
    }

    /**
     * docRef is a fraction of the video duration. At 0.99999 or above, the skip point is the full
     * duration, and the cap is the smaller of the duration and the configured limit (90000 ms when
     * none is set). Below that, the fraction is turned into milliseconds and combined with the
     * VAST skipoffset.
     */
    public final void updateSkipOffset(float docRef) {
        int asset_2 = this.videoView.getDuration();
        int vastConfig5 = 90000;
        if (docRef >= 0.99999F) {
            maxSkipMs = asset_2;
            skipOffset = asset_2;
            int limit_6 = this.vastConfig.skipLimitMs;
            if (limit_6 > 0) {
                vastConfig5 = limit_6;
            }
            if (vastConfig5 < asset_2) {
                maxSkipMs = vastConfig5;
            }
        } else {
            // For example, duration 30000 and docRef 0.1 give 3000 ms. A skipoffset of "25%" gives
            // 7500, and the larger value, 7500, wins. With no configured limit, the cap is 90000,
            // so maxSkipMs stays 7500.
            float total = asset_2;
            int v6 = (int) (docRef * total);
            VastConfig cfg_8 = this.vastConfig;
            String offsetRaw_9 = cfg_8.skipOffset;
            Integer computedOffset_12;
            if (offsetRaw_9 != null) {
                try {
                    // The skipoffset is read either as a time or as a percentage of the duration.
                    // Any other format is logged and ignored, and the fraction-based value is used
                    // alone.
                    if (!TextUtils.isEmpty(offsetRaw_9) && SkipOffsetParser.TIME_PATTERN.matcher(offsetRaw_9).matches()) {
                        computedOffset_12 = SkipOffsetParser.parseTime(offsetRaw_9);
                    } else if (!TextUtils.isEmpty(offsetRaw_9) && SkipOffsetParser.PERCENT_PATTERN.matcher(offsetRaw_9).matches()) {
                        float percent_12 = Float.parseFloat(offsetRaw_9.replace("%", ""));
                        computedOffset_12 = Math.round(percent_12 / 100.0F * total);
                    } else {
                        String msg_12 = "Invalid VAST skipoffset format: " + offsetRaw_9;
                        TappxLogger.log(Level.FINE, msg_12, new Object[0]);
                        computedOffset_12 = null;
                    }

                    // A parsed offset is clamped to the duration, so the skip point never lies
                    // past the end.
                    if (computedOffset_12 != null && computedOffset_12 >= asset_2) {
                        computedOffset_12 = asset_2;
                    }
                } catch (NumberFormatException ex2) {
                    String fullMsg6 = "Failed to parse skipoffset " + cfg_8.skipOffset;
                    TappxLogger.log(Level.FINE, fullMsg6, new Object[0]);
                    computedOffset_12 = null;
                }
            } else {
                computedOffset_12 = null;
            }

            // The later of the two skip points is used. Either way, maxSkipMs starts equal to
            // skipOffset before the limit check below.
            if (computedOffset_12 != null) {
                v6 = Math.max(computedOffset_12, v6);
                maxSkipMs = v6;
            } else {
                maxSkipMs = v6;
            }

            skipOffset = v6;
            int configMax_16 = this.vastConfig.skipLimitMs;
            if (configMax_16 > 0) {
                vastConfig5 = configMax_16;
            }
            if (vastConfig5 < v6) {
                maxSkipMs = vastConfig5;
            }
        }
    }

    /**
     * The button is kept both here and in overlayViews, because the constructor lays it out
     * through overlayViews and toggleAudio reaches it through this field. All three buttons share
     * ControlClickListener and are told apart by the byte code 0, 1 or 2.
     */
    public final void createAudioButton(Activity resources) {
        AudioButtonView audioButton_2 = new AudioButtonView(resources);
        audioButton = audioButton_2;
        overlayViews.audioButton = audioButton_2;
        audioButton_2.setListener(new ControlClickListener(this, (byte) 0));
    }

    /**
     * Seeks only for a saved position above 0. Mode 3 is MediaPlayer.SEEK_CLOSEST, which seeks to
     * the exact frame. Resume trackers fire with that position, and the value is reset so the seek
     * happens at most once.
     */
    public final void seekToResumePosition(MediaPlayer player) {
        int initialPosition_5 = resumePosition;
        if (initialPosition_5 > 0) {
            player.seekTo(initialPosition_5, 3);
            VastConfig vastConfig3_3 = this.vastConfig;
            Activity context = this.activity;
            int position = resumePosition;
            TrackingFirer.fire(vastConfig3_3.resumeTrackers, 0, position, vastConfig3_3.assetUri, context);
        }
        resumePosition = -1;
    }

    /**
     * Closing before a skip still counts as a skip, so skip trackers fire at the live position.
     * Close trackers always fire. The reward is granted only when skipping is allowed at this
     * moment, for example after completion or past skipOffset.
     */
    public final void finishVideo() {
        isFinished = true;
        int progressSec_2;
        if (isSkipped) {
            progressSec_2 = currentPosition;
        } else {
            progressSec_2 = videoView.getCurrentPosition();
        }

        if (!isSkipped) {
            TappxLogger.log(Level.FINE, "Video skipped", new Object[0]);
            viewabilityTracker.trackEvent(TrackingEvent.SKIPPED);
            TrackingFirer.fire(vastConfig.skipTrackers, 0, progressSec_2, vastConfig.assetUri, this.activity);
        }
        TrackingFirer.fire(vastConfig.closeTrackers, 0, progressSec_2, vastConfig.assetUri, this.activity);

        // A close before skipping is allowed leaves rewardGranted false, so a later finishVideo
        // can still grant the reward.
        if (isSkipAllowed() && !rewardGranted) {
            rewardGranted = true;
            AdPresenterListener presenterListener = this.listener;
            if (presenterListener != null) {
                AdController adCtrl_7 = ((LoaderHolder) presenterListener).owner.adController;
                if (adCtrl_7 != null) adCtrl_7.onRewarded();
            }
        }
    }

    /**
     * In orientation 1 (portrait), the portrait view is shown and the landscape view hidden, and
     * the other way round in any other orientation. The visible ad's view trackers fire on every
     * call, so each display is counted.
     */
    public final void showCompanion() {
        CompanionPair cp = companionPair;
        if (cp != null) {
            int orientation_6 = this.activity.getResources().getConfiguration().orientation;
            View landscapeView = cp.landscape.view;
            if (orientation_6 == 1) {
                if (landscapeView != null) {
                    landscapeView.setVisibility(View.INVISIBLE);
                }
                View portraitView = cp.portrait.view;
                if (portraitView != null) {
                    portraitView.setVisibility(View.VISIBLE);
                }
                CompanionAd companionAd = cp.portrait.companion;
                if (companionAd != null) {
                    TrackingFirer.fire(companionAd.viewTrackers, 0, currentPosition, null, this.activity);
                }
            } else {
                if (landscapeView != null) {
                    landscapeView.setVisibility(View.VISIBLE);
                }
                View portraitView = cp.portrait.view;
                if (portraitView != null) {
                    portraitView.setVisibility(View.INVISIBLE);
                }
                CompanionAd companionAd = cp.landscape.companion;
                if (companionAd != null) {
                    TrackingFirer.fire(companionAd.viewTrackers, 0, currentPosition, null, this.activity);
                }
            }
        }
    }

    /**
     * Works at most once, guarded by isPrepared. After a skip, it only makes the player view
     * visible. While the video is still playing, it runs the skip sequence, seeks to 200 ms before
     * the end, and shows the player. Any other state, or an exception from the player, returns
     * false.
     */
    public final boolean resumeVideo() {
        if (isPrepared) {
            return false;
        }
        try {
            VideoPlayerView videoPlayerView_2 = videoView;
            if (isSkipped) {
                videoPlayerView_2.setVisibility(View.VISIBLE);
                isPrepared = true;
                return true;
            }
            if (videoPlayerView_2.isPlaying()) {
                // The end position is read before the stop sequence runs, while the player still
                // reports a duration.
                int finalTime_6 = videoView.getDuration() - 200;
                if (!isSkipped) {
                    int skipTimeout_7 = videoView.getCurrentPosition();
                    TappxLogger.log(Level.FINE, "Video skipped", new Object[0]);
                    viewabilityTracker.trackEvent(TrackingEvent.SKIPPED);
                    VastConfig adSize_10 = vastConfig;
                    TrackingFirer.fire(adSize_10.skipTrackers, 0, skipTimeout_7, adSize_10.assetUri, this.activity);
                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                    }
                    stopTicking();
                    isCompleted = true;
                    if (sessionState.flow.steps.isEmpty()) {
                        skipButton.setVisible(true);
                    }
                    videoView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    isSkipped = true;
                }
                videoView.seekTo(finalTime_6);
                videoView.setVisibility(View.VISIBLE);
                isPrepared = true;
                return true;
            }
        } catch (Exception e4_15) {
            // playback state unavailable; report as not resumed
        }
        return false;
    }

    /**
     * Kept both here and in overlayViews. bindAdStep reaches it through overlayViews, and the
     * single-video paths show it through this field.
     */
    public final void createSkipButton(Activity activity) {
        SkipButtonView skipButton = new SkipButtonView(activity);
        this.skipButton = skipButton;
        overlayViews.skipButton = skipButton;
        skipButton.setListener(new ControlClickListener(this, (byte) 2));
    }

    /**
     * The close button is kept only in overlayViews. Its listener uses code 1.
     */
    public final void createCloseButton(Activity targetActivity) {
        CloseButtonView closeButton = new CloseButtonView(targetActivity);
        overlayViews.closeButton = closeButton;
        closeButton.setListener(new ControlClickListener(this, (byte) 1));
    }

    /**
     * A null ad yields empty content with no view. A render failure is reported and also yields
     * empty content.
     * Otherwise the web view is hidden, sized 10dp larger than the ad on each axis, centred (rule
     * 13, CENTER_IN_PARENT), and added to the container if one is given. For example, 300x250 at
     * density 2 gives 620x520px.
     */
    public final CompanionContent createCompanionView(Context parent, CompanionAd companionOptions, RelativeLayout targetContainer) {
        if (companionOptions == null) {
            return new CompanionContent(null, null);
        }
        CompanionRenderer renderer2 = companionOptions.renderer;
        CompanionWebView prevWebPlayer;
        try {
            prevWebPlayer = new CompanionWebView(parent);
            renderer2.render(prevWebPlayer);
        } catch (Exception ex) {
            ErrorMessages.report(ex);
            return new CompanionContent(null, null);
        }
        prevWebPlayer.listener = new ClickTrackingTask(this, companionOptions, parent);
        prevWebPlayer.setWebViewClient(new CompanionWebViewClient(this, companionOptions, parent));
        prevWebPlayer.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(
                (int) ((companionOptions.width + 10) * parent.getResources().getDisplayMetrics().density + 0.5f),
                (int) ((companionOptions.height + 10) * parent.getResources().getDisplayMetrics().density + 0.5f));
        relParams1.addRule(13, -1);
        prevWebPlayer.setLayoutParams(relParams1);
        if (targetContainer != null) {
            targetContainer.addView(prevWebPlayer);
        }
        // Registered as an obstruction even when no container was given, so viewability accounts
        // for every companion web view created.
        viewabilityTracker.addObstruction(prevWebPlayer, ViewType.OTHER);
        return new CompanionContent(prevWebPlayer, companionOptions);
    }

    /**
     * When the controller has action 1 for the current step, the tap is treated as a click on the
     * ad instead. Otherwise the button state flips, and the volume is set to 1 or 0. audioStatus
     * records the state, and unmute or mute trackers fire with the current position.
     */
    public final void toggleAudio() {
        PlaybackController controller = this.playbackController;
        boolean audioHandled = controller.hasAction(1);
        ActivityCloser currentListener = controller.listener;
        if (audioHandled) {
            VastVideoPresenter targetPresenter_3 = currentListener.presenter;
            targetPresenter_3.handleVideoClick(targetPresenter_3.activity, false);
            return;
        }
        AudioButtonView buttonRef = currentListener.presenter.audioButton;

        // The button flips even when the volume change below is skipped, because there is no
        // player or the video was skipped.
        buttonRef.setAudioEnabled(!buttonRef.audioEnabled);

        VastVideoPresenter presenterHolder = currentListener.presenter;
        int audioEnabled_3 = presenterHolder.audioButton.audioEnabled ? 1 : 0;
        float volume_4 = audioEnabled_3 != 0 ? 1.0F : 0.0F;

        MediaPlayer mediaPlayer = presenterHolder.mediaPlayer;
        if (mediaPlayer != null & !presenterHolder.isSkipped) {
            try {
                mediaPlayer.setVolume(volume_4, volume_4);
                VastVideoPresenter destroyed = currentListener.presenter;
                destroyed.audioStatus = audioEnabled_3;
                VastConfig configRef = destroyed.vastConfig;
                Activity hostActivity = destroyed.activity;
                VideoPlayerView videoPlayerRef = destroyed.videoView;
                if (audioEnabled_3 != 0) {
                    int unmuteTime_7 = videoPlayerRef.getCurrentPosition();
                    TrackingFirer.fire(configRef.unmuteTrackers, 0, unmuteTime_7, configRef.assetUri, hostActivity);
                    return;
                }
                int muteTime_7 = videoPlayerRef.getCurrentPosition();
                TrackingFirer.fire(configRef.muteTrackers, 0, muteTime_7, configRef.assetUri, hostActivity);
            } catch (Exception ex5) {
                // volume change failures are ignored
            }
        }
    }

    /**
     * Stops only the two tickers. The playback progress monitor started in startPlayback keeps its
     * own state.
     */
    public final void stopTicking() {
        RepeatingTask eventTicker2 = this.eventTicker;
        eventTicker2.running = false;
        eventTicker2.handler.removeCallbacks(eventTicker2);

        RepeatingTask renderTicker_4 = this.renderHandler;
        renderTicker_4.running = false;
        renderTicker_4.handler.removeCallbacks(renderTicker_4);
    }

    /**
     * When the current step is the last one and it is a video, the end companions from the config
     * are built directly into companionPair. When a next step exists, its pair is built hidden and
     * stored in companionMap under that step. Otherwise nothing is prepared.
     */
    public final void prepareNextStep() {
        AdSessionState session = sessionState;
        AdStep currentStep = session.getStep(session.index);
        AdSessionState session2 = sessionState;
        AdStep nextStep = session2.getStep(session2.index + 1);
        if (currentStep != null && currentStep.isVideo() && nextStep == null) {
            CompanionContent landscapeContent = createCompanionView(this.activity, vastConfig.getCompanion(2), endCardLayout);
            CompanionContent portraitContent = createCompanionView(this.activity, vastConfig.getCompanion(1), companionLayout);
            companionPair = new CompanionPair(landscapeContent, portraitContent);
            return;
        }
        if (nextStep == null) {
            return;
        }
        AdSessionState session3 = sessionState;
        AdStepContent nextContent = session3.getContent(session3.index + 1);
        CompanionAd landscapeAd;
        CompanionAd portraitAd;
        if (nextContent != null) {
            landscapeAd = nextContent.landscape;
            portraitAd = nextContent.portrait;
        } else {
            landscapeAd = null;
            portraitAd = null;
        }
        // createCompanionView leaves the views invisible, so building ahead does not show them
        // before their step.
        CompanionContent landscapeContent = createCompanionView(this.activity, landscapeAd, endCardLayout);
        CompanionContent portraitContent = createCompanionView(this.activity, portraitAd, companionLayout);
        CompanionPair preparedPair = new CompanionPair(landscapeContent, portraitContent);
        companionMap.put(nextStep, preparedPair);
    }

    /**
     * Returns false only when there is no current step or content, or when checkExpanded is set
     * and the step is not clickable. Video content goes through performClickThrough. A landscape
     * companion opens only in orientation 2, and a portrait one only in orientation 1. It returns
     * true even when no URL was opened.
     */
    public final boolean handleVideoClick(Context androidContext, boolean checkExpanded) {
        AdSessionState session = sessionState;
        AdStep configOrSettings_2 = session.getStep(session.index);
        AdSessionState session2 = sessionState;
        AdStepContent companionMain_3 = session2.getContent(session2.index);
        if (configOrSettings_2 == null || companionMain_3 == null) {
            return false;
        }
        if (checkExpanded && !configOrSettings_2.clickable) {
            return false;
        }

        int orientation_6 = this.activity.getResources().getConfiguration().orientation;
        VastConfig videoSettings_7 = companionMain_3.video;
        if (videoSettings_7 != null) {
            performClickThrough(androidContext);
        } else {
            CompanionAd promoContent_8 = companionMain_3.landscape;
            // With a landscape ad present but the device in portrait, control falls to the
            // portrait branch below. With no landscape ad in landscape orientation, nothing opens,
            // because the portrait branch needs orientation 1.
            if (promoContent_8 != null && orientation_6 == 2) {
                String link_9 = promoContent_8.clickUrl;
                if (!TextUtils.isEmpty(link_9)) {
                    UrlContext uiArgs_15 = new UrlContext(androidContext);
                    String[] linkArray_16 = new String[]{link_9};
                    UrlLauncher.open(uiArgs_15, linkArray_16);
                    // The URL opens first, then the companion click trackers, the session click
                    // tracking, and the viewability click event.
                    TrackingFirer.fire(promoContent_8.clickTrackers, 0, currentPosition, null, this.activity);
                    fireTrackingEvents();
                    viewabilityTracker.trackEvent(TrackingEvent.AD_CLICK);
                    isFinished = false;
                }
            } else {
                CompanionAd fallbackAd_7 = companionMain_3.portrait;
                if (fallbackAd_7 != null && orientation_6 == 1) {
                    String link_8 = fallbackAd_7.clickUrl;
                    if (!TextUtils.isEmpty(link_8)) {
                        UrlContext uiArgs2_14 = new UrlContext(androidContext);
                        String[] linkArray2_15 = new String[]{link_8};
                        UrlLauncher.open(uiArgs2_14, linkArray2_15);
                        TrackingFirer.fire(fallbackAd_7.clickTrackers, 0, currentPosition, null, this.activity);
                        fireTrackingEvents();
                        viewabilityTracker.trackEvent(TrackingEvent.AD_CLICK);
                        isFinished = false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reports the click to viewability and to session click tracking, then fires the VAST click
     * trackers. The position comes from currentPosition after a skip, and from the player
     * otherwise. The URL opens only when clickThroughUrl is non-empty.
     */
    public final void performClickThrough(Context uiContext) {
        viewabilityTracker.trackEvent(TrackingEvent.AD_CLICK);
        isFinished = false;
        fireTrackingEvents();

        VastConfig cfg_1 = vastConfig;
        int clickPos_3 = isSkipped ? currentPosition : videoView.getCurrentPosition();
        TrackingFirer.fire(cfg_1.clickTrackers, 0, clickPos_3, cfg_1.assetUri, uiContext);
        if (TextUtils.isEmpty(cfg_1.clickThroughUrl)) return;

        String[] urlArray_7 = new String[]{cfg_1.clickThroughUrl};
        UrlLauncher.open(new UrlContext(uiContext), urlArray_7);
    }
}
