/*
 * Runs once the media player has prepared a VAST video and sets up the owning player around it. It
 * records the video size and duration and looks up the current queue item. The first time, it
 * configures the controls, click assets and skip countdown for that item, and on every prepare it
 * applies the audio state. It may start a last-frame blur for the overlay image, then restores any
 * saved resume position. All state is read from and written to the VastVideoPlayer and the
 * VideoView2 frame holder.
 */
package com.tappx.ads;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.VideoView;

import java.util.logging.Level;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VastVideoPlayer owner;
    public final VideoView2 frameHolder;

    public VideoPreparedListener(VastVideoPlayer owner, VideoView2 frameHolder) {
        this.owner = owner;
        this.frameHolder = frameHolder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VastVideoPlayer self = owner;
        AdData vastConfig = self.vastConfig;
        // The player keeps this MediaPlayer because it only exists once preparation has finished.
        self.mediaPlayer = mediaPlayer;

        VideoView2 videoView2 = frameHolder;
        // The retriever may be null; in that case no blur task is started below.
        MediaMetadataRetriever metaRetriever = videoView2.metadataRetriever;

        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        videoView2.videoWidth = videoWidth;
        videoView2.videoHeight = videoHeight;

        VideoView videoView = self.videoView;
        // lastPosition is set to the full duration in ms, and the controls receive it in seconds,
        // e.g. 30000 ms becomes 30.0.
        self.lastPosition = videoView.getDuration();
        VideoControls videoControls = self.viewabilityTracker;
        videoControls.setVolume(self.lastPosition / 1000.0f);
        videoControls.stop();

        // Starts with a ratio of 1.0; a configured item's skipRatio replaces it further down.
        self.updateSkipTime(1.0f);

        // Configure media controls
        CpuInfo cpuInfo = self.adQueue;
        // Both the item and its core info are read at the queue's cachedSize index.
        AdItem currentItem = cpuInfo.getItem(cpuInfo.cachedSize);
        CoreInfo coreInfo = cpuInfo.getCoreInfo(cpuInfo.cachedSize);

        if (currentItem != null && vastConfig != null) {
            if (currentItem.isConfigured()) {
                // Only configure the video once
                if (!self.initialized) {
                    self.initialized = true;
                    // Keeps the larger of the current duration and the video length scaled by
                    // skipRatio, e.g. 20000 ms × 0.5 = 10000 unless duration is already higher.
                    self.duration = Math.max(videoView.getDuration() * currentItem.skipRatio, self.duration);

                    self.configureAdControls(currentItem, coreInfo);

                    VideoClick videoClick = currentItem.videoClick;
                    if (videoClick != null) {
                        AdAssets assets = self.vastEvents;

                        String getImage = videoClick.image;
                        String getText = videoClick.text;
                        String getLink = videoClick.link;
                        // Click assets are copied only when image, text and link are all
                        // non-empty, so a partial set never overwrites what the assets hold.
                        if (!TextUtils.isEmpty(getImage) && !TextUtils.isEmpty(getText) && !TextUtils.isEmpty(getLink)) {
                            assets.image = getImage;
                            assets.text = getText;
                            assets.link = getLink;
                        }
                    }

                    SkipConfig skipConfig = currentItem.skipConfig;
                    if (skipConfig != null && skipConfig.enabled) {
                        int skipOffset = self.skipOffset;
                        int skipTime = skipConfig.offsetSeconds;
                        // A positive offsetSeconds replaces the player's skipOffset, e.g. 5
                        // becomes 5000 ms.
                        if (skipTime > 0) {
                            skipOffset = skipTime * 1000;
                        }
                        if (skipOffset > 0) {
                            CountdownView countDownView = self.countdownView;
                            // 200 ms is taken off the offset: 5000 ms shows a countdown of 4800,
                            // while an offset of 200 ms or less hides the countdown.
                            skipOffset -= 200;
                            long timeToShow = skipOffset;
                            if (timeToShow <= 0) {
                                countDownView.setVisible(false);
                            } else {
                                countDownView.macroEnabled = true;
                                countDownView.endTime = timeToShow;
                                countDownView.updateText(timeToShow);
                            }
                        }
                    }
                }

                /*
                 * Audio state: the user's earlier choice when set, otherwise the item's default.
                 */
                int localAudioStatus = self.audioStatus;
                boolean isAudio = (localAudioStatus != -1) ? (localAudioStatus == 1) : currentItem.audioEnabled;

                self.muteButton.setAudioEnabled(isAudio);
                float audioValue = isAudio ? 1.0f : 0.0f;
                try {
                    // audioStatus is saved only after setVolume succeeds, so if the player throws,
                    // the earlier stored choice is kept.
                    mediaPlayer.setVolume(audioValue,audioValue);
                    self.audioStatus = isAudio ? 1 : 0;
                } catch (Exception ignored) {}

                // Configured items finish with their own skipRatio; unconfigured items keep 1.0.
                self.updateSkipTime(currentItem.skipRatio);
            } else {
                self.updateSkipTime(1.0f);
            }
        }

        TrackerPair trackerPair = self.companionPair;
        // The blur runs when either half of companionPair has both of its entries set, or when the
        // player has already started.
        if ((trackerPair != null
                && ((trackerPair.primary.primary != null && trackerPair.primary.secondary != null)
                || (trackerPair.secondary.primary != null && trackerPair.secondary.secondary != null)))
                || self.started) {
            // Blur the last frame of the video into the overlay image
            ImageView advertisementImage = self.overlayImage;
            String lastFrameURL = vastConfig.lastFrameUrl;
            if (metaRetriever != null) {
                // The task gets the retriever, the overlay image and the video length, and is kept
                // on the frame holder; lastFrameUrl is its only argument.
                videoView2.blurTask = new BlurLastFrameTask(metaRetriever, advertisementImage, videoView2.getDuration());
                try {
                    TaskDispatcher.execute(videoView2.blurTask, new String[]{lastFrameURL});
                } catch (Exception e) {
                    TappxLog.logMessage(Level.FINE, "Failed to blur last video frame", e);
                }
            }
        }

        self.progressBarState.totalDuration = videoView.getDuration();
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteHandler());
        // A positive resumePosition seeks to the nearest frame and fires the resume trackers with
        // that position; resetting it to -1 afterwards stops a later prepare from seeking again.
        if (self.resumePosition > 0) {
            mediaPlayer.seekTo(self.resumePosition, MediaPlayer.SEEK_CLOSEST);
            HeaderFilterHelper.fireTrackers(self.activity, vastConfig.trackingInfo, 0, vastConfig.resumeTrackers, self.resumePosition);
        }
        self.resumePosition = -1;
    }

}
