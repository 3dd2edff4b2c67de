/*
 * Reacts to a MediaPlayer reaching the end, with the behaviour chosen by kind. For kind 0 it stops
 * the VastVideoPlayer's progress updates, hides the video, progress bar and skip control, and
 * reports completion once. It then fires completion tracking and either shows the next queued ad
 * or, when the queue is empty, shows the replay button and updates the companions. Any other kind
 * makes the handler's delegate view visible and finishes the VideoAdActivity.
 */
package com.tappx.ads;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.lanletra.MultiPurposeHandler;
import com.tappx.sdk.android.VideoAdActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

  public final byte kind;
  public final Object owner;

  public CompletionListener(Object owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onCompletion(MediaPlayer player) {
    switch (kind) {
      case 0: {
        // Marks the video as completed, reports completion to the listener,
        // fires the tracking event, and transitions the UI to the end-of-ad state.
        VastVideoPlayer videoPlayer = (VastVideoPlayer) owner;

        ImageView overlay = videoPlayer.overlayImage;
        AdData adData = videoPlayer.vastConfig;
        EndCardView skipButton = videoPlayer.skipButton;
        VideoView2 videoView = videoPlayer.videoView;

        videoPlayer.progressUpdater.stop();
        videoPlayer.skipped = true;
        videoPlayer.stopProgressPolling();
        videoPlayer.skipTriggered = true;

        CpuInfo queue = videoPlayer.adQueue;
        // The replay button appears only when the adQueue's AdList holds no further ads.
        if (((AdList) queue.buffers).ads.isEmpty()) {
          videoPlayer.replayButton.setVisible(true);
        }

        videoView.setVisibility(View.INVISIBLE);
        videoPlayer.progressBar.setVisibility(View.GONE);
        NodeHelper holder = skipButton.holder;
        ((EndCardView) holder.node).setVisibility(View.GONE);
        videoPlayer.socialActionView.setVisibility(View.VISIBLE);

        // The rewardGranted flag guards the completion notice, so a repeated completion callback
        // never notifies the listener twice.
        if (!videoPlayer.rewardGranted) {
          videoPlayer.rewardGranted = true;
          FocusHolder listener = videoPlayer.adListener;
          if (listener != null) {
            AdEvents2 events = (AdEvents2) listener.focusTarget.events;
            if (events != null) {
              events.notifyComplete();
            }
          }
        }

        // Tracking fires only when the ad is not muted and queryRange with two maximum ints
        // returns an empty result. The current playback position is passed along with the trackers
        // and events.
        if (!videoPlayer.adMuted
            && adData.queryRange(Integer.MAX_VALUE, Integer.MAX_VALUE).size() == 0) {
          int currentPosition = videoView.getCurrentPosition();
          NodeHelper.fire(videoPlayer.activity, adData.trackers, 0, adData.events, currentPosition);
          EventListener eventListener = videoPlayer.viewabilityTracker;
          eventListener.trackEvent(7);
        }

        // Once playback has started, the overlay image is shown only if it has a drawable. If
        // playback never started, the companion view is hidden instead.
        if (videoPlayer.started) {
          if (overlay.getDrawable() != null) {
            overlay.setVisibility(View.VISIBLE);
          }
        } else {
          videoPlayer.companionView.setVisibility(View.GONE);
        }

        NodeHelper closeHolder = skipButton.holder;
        ((EndCardView) closeHolder.node).setVisibility(View.GONE);
        // Queued ads take priority: showNextAd(0) moves on to the next ad, and companion
        // visibility is updated only when the queue is empty.
        if (((AdList) queue.buffers).ads.isEmpty()) {
          videoPlayer.updateCompanionVisibility();
        } else {
          videoPlayer.showNextAd(0);
        }
        videoPlayer.muteButton.setVisible(false);
        break;
      }
      default: {
        // Makes the owner view visible again and closes the activity.
        MultiPurposeHandler handler = (MultiPurposeHandler) owner;

        View view = (View) handler.delegate;
        // The delegate may be null, in which case the activity is simply finished.
        if (view != null) {
          view.setVisibility(View.VISIBLE);
        }
        ((VideoAdActivity) handler.context).finish();
        break;
      }
    }
  }
}
