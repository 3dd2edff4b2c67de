/*
 * Runs when the MediaPlayer has prepared a VAST video. It hands the player to the presenter,
 * records the video size and duration for viewability and progress tracking, and sets up the
 * current ad step. For an available step it applies the skip offset, companion tracking values, a
 * countdown timer and the audio state. If a companion or a blurred background is wanted, it then
 * starts a background BlurTask before passing the player to handlePrepared.
 */
package com.tappx.core;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final VastVideoPresenter videoView;
	public final VideoPlayerView videoSize;
	public VideoPreparedListener(VastVideoPresenter videoView, VideoPlayerView videoSize) {
		this.videoView = videoView;
		this.videoSize = videoSize;
	}
	public static void startPlayback(MediaPlayer player) {
		player.start();
	}
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		this.videoView.mediaPlayer = mediaPlayer;
		VideoPlayerView controls = videoSize;
		int width = mediaPlayer.getVideoWidth();
		int height = mediaPlayer.getVideoHeight();
		controls.videoWidth = width;
		controls.videoHeight = height;
		VastVideoPresenter presenter = this.videoView;
		presenter.currentPosition = presenter.videoView.getDuration();
		presenter = this.videoView;
		// The duration is in milliseconds, so 15000 becomes 15.0 seconds for the viewability
		// tracker.
		float seconds = presenter.currentPosition / 1000.0F;
		presenter.viewabilityTracker.setDurationSeconds(seconds);
		this.videoView.viewabilityTracker.markReady();
		presenter = this.videoView;
		float volume = 1.0F;
		// An offset of 1.0 is applied first; it is replaced by the step's ratio below when a step
		// is available.
		presenter.updateSkipOffset(1.0F);
		presenter = this.videoView;
		AdSessionState sessionState = presenter.sessionState;
		AdStep step = sessionState.stepAt(sessionState.currentIndex);
		AdSessionState sessionState2 = presenter.sessionState;
		AdStepContent content = sessionState2.contentAt(sessionState2.currentIndex);
		if (step != null && presenter.vastConfig != null) {
			if (step.isAvailable()) {
				int audioEnabled = 0;
				// stepStarted limits this setup block to one run per presenter, while audio and
				// the skip offset are applied again on every prepare.
				if (!presenter.stepStarted) {
					presenter.stepStarted = true;
					// The skip offset becomes the duration times the step's ratio unless the
					// current offset is larger; for example, 20000 ms times 0.5 gives 10000.
					presenter.skipOffset = Math.max(presenter.videoView.getDuration() * step.ratio, presenter.skipOffset);
					presenter.bindAdStep(step, content);
					CompanionAssets assets = step.companion;
					if (assets != null) {
						AdTracker tracker = presenter.adTracker;
						// override values fall back to the defaults
						String primary = assets.primaryOverride;
						String secondary = assets.secondaryOverride;
						String tertiary = assets.tertiaryOverride;
						if (primary == null) {
							primary = assets.primary;
						}
						if (secondary == null) {
							secondary = assets.secondary;
						}
						if (tertiary == null) {
							tertiary = assets.tertiary;
						}
						// Tracker values are replaced only when all three resolved strings are
						// non-empty.
						if (!TextUtils.isEmpty(primary) && !TextUtils.isEmpty(secondary) && !TextUtils.isEmpty(tertiary)) {
							tracker.primary = primary;
							tracker.secondary = secondary;
							tracker.tertiary = tertiary;
						}
					}
					VastCreativeSettings settings = step.settings;
					if (settings != null && settings.enabled) {
						// The countdown uses the step's timerSeconds when that value is positive,
						// otherwise maxSkipMs, and 200 ms is taken off; for example, 5 seconds
						// gives a 4800 ms timer, and a result of 0 or less hides the timer.
						int countdownMs = presenter.maxSkipMs;
						int showInSeconds = settings.timerSeconds;
						if (showInSeconds > 0) {
							countdownMs = showInSeconds * 1000;
						}
						if (countdownMs > 0) {
							CountdownTimerView countdownTimer = presenter.countdownTimer;
							countdownMs -= 200;
							long delay = countdownMs;
							if (delay <= 0L) {
								countdownTimer.setVisible(false);
							}
							else {
								countdownTimer.running = true;
								countdownTimer.remainingMs = delay;
								countdownTimer.start(delay);
							}
						}
					}
				}
				// a stored audio choice wins over the step's default
				int audioStatus = presenter.audioStatus;
				// With -1 the step's audioDefault decides; otherwise only a stored value of 1
				// enables audio.
				if (audioStatus != -1) {
					if (audioStatus == 1) {
						audioEnabled = 1;
					}
				}
				else {
					audioEnabled = step.audioDefault ? 1 : 0;
				}
				presenter.audioButton.setAudioEnabled(audioEnabled != 0);
				if (audioEnabled == 0) {
					volume = 0.0F;
				}
				// If setVolume throws, audioStatus keeps its old value.
				try {
					mediaPlayer.setVolume(volume, volume);
					presenter.audioStatus = audioEnabled;
				} catch(Exception e) {

				}
				presenter.updateSkipOffset(step.ratio);
			}
			else {
				presenter.updateSkipOffset(1.0F);
			}
		}
		presenter = this.videoView;
		CompanionPair pair = presenter.companionPair;
		// A companion counts only when at least one of the pair's two entries has both a source
		// and a target.
		boolean hasCompanion = pair != null
				&& (pair.first.source != null && pair.first.target != null
						|| pair.second.source != null && pair.second.target != null);
		if ((hasCompanion || presenter.blurBackground) && presenter.vastConfig != null) {
			VideoPlayerView player = videoSize;
			ImageView backgroundImage = presenter.backgroundImage;
			String[] urls = { presenter.vastConfig.mediaUrl };
			// The blur task is stored on the player view and run through ThreadHolder with the
			// media URL as its argument; if it fails to start, the failure is only logged at FINE.
			BlurTask blurTask = player.blurTask = new BlurTask(player.source, backgroundImage, player.getDuration());
			try {
				ThreadHolder.executeTask(blurTask, urls);
			}
			catch (Exception e) {
				Object[] args = { e };
				Logger logger = TappxLogger.logger;
				TappxLogger.log(Level.FINE, "Failed to blur last video frame", args);
			}
		}
		presenter = this.videoView;
		presenter.progressTracker.duration = presenter.videoView.getDuration();
		mediaPlayer.setOnSeekCompleteListener(new SeekCompleteHandler());
		this.videoView.handlePrepared(mediaPlayer);
	}
}
