/*
 * Runnable for a NativePlayer whose action byte selects one job: forward completion, a data-source
 * error or a start to its views, run a once-per-second progress tick or a 100 ms tick, or show or
 * hide the loading view. Both ticks reschedule themselves on the player's handler only while
 * playback is active, and post their results as separate tasks on that handler.
 */
package com.mbridge.msdk.internal.playback2;

import android.os.Handler;
import android.view.View;

import com.google.android.gms.internal.measurement.r8;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.playercommon.NativePlayer;

public final class PlaybackTask implements Runnable
{
	public final NativePlayer playerState;
	public final byte action;

	public PlaybackTask(final NativePlayer playerState, final byte action)
	{
		this.action = action;
		this.playerState = playerState;
	}

	@Override
	public final void run()
	{
		View loadingView;
		Handler handler;
		byte action = this.action;
		NativePlayer np = this.playerState;
		switch (action) {
			case 0:
				if (np.legacyMediaView != null) {
					np.legacyMediaView.onPlayCompleted();
				}
				break;
			case 1:
				if (np.playerView != null) {
					np.playerView.onPlayError("set data source error");
				}

				if (np.legacyMediaView != null) {
					int defaultValue = Defaults.DEFAULT_VALUE;
				}
				break;
			case 2:
				if (np.legacyMediaView != null) {
					np.legacyMediaView.onPlayStarted();
				}

				if (np.playerView != null) {
					np.playerView.onPlayStarted();
				}
				break;
			case 3:
				handler = np.handler;

				try {
					if (np.playbackHolder != null && np.isPlaying()) {
						np.currentPosition = np.playbackHolder.player.getCurrentPosition();
						// Whole seconds are truncated here, unlike the rounding in
						// PlayerUpdateTask: 2700 ms gives 2.
						int currentPosition = (int)(np.currentPosition / 1000L);
						int defaultValue = Defaults.DEFAULT_VALUE;

						long duration = 0L;
						if (np.playbackHolder != null && np.playbackHolder.player.getDuration() > 0L) {
							duration = np.playbackHolder.player.getDuration() / 1000L;
						}
						int durationSeconds = (int)duration;
						// Duration is sent only on the first active tick after the flag is set;
						// the flag is cleared even if posting failed, and if the duration was
						// still unknown, 0 is what gets sent.
						if (np.durationPending) {
							try {
								handler.post(new androidx.core.provider.a_2(np, durationSeconds, (byte) 11));
							} catch (Exception postException) {
								postException.getMessage();
								int value = Defaults.DEFAULT_VALUE;
							}

							np.durationPending = false;
						}

						// Skipped while the duration is unknown, which gives 0 seconds.
						if (currentPosition >= 0 && durationSeconds > 0 && np.isPlaying()) {
							try {
								handler.post(new ProgressNotifyTask(np, currentPosition, durationSeconds, (byte) 1));
							} catch (Exception postException) {
								postException.getMessage();
								int value = Defaults.DEFAULT_VALUE;
							}
						}

						np.loading = false;
						if (!np.keepLoading) {
							np.hideLoading();
						}

						// Reposting keeps the one-second loop alive; an exception anywhere above
						// ends it.
						handler.postDelayed(this, 1000L);
					}
				} catch (Exception tickException) {
					tickException.getMessage();
					int defaultValue = Defaults.DEFAULT_VALUE;
				}
				break;
			case 4:
				handler = np.handler;

				try {
					if (np.playbackHolder != null && np.isPlaying()) {
						np.currentPosition = np.playbackHolder.player.getCurrentPosition();
						// Units here are tenths of a second: 4350 ms gives 43, and a duration
						// under 100 ms gives 0 and suppresses the post.
						long currentPosition = np.currentPosition / 100L;
						long duration = 0L;
						if (np.playbackHolder != null && np.playbackHolder.player.getDuration() > 0L) {
							duration = np.playbackHolder.player.getDuration() / 100L;
						}

						if (currentPosition >= 0L && duration > 0L && np.isPlaying()) {
							long positionTenths = np.currentPosition / 100L;

							try {
								handler.post(new r8(np, positionTenths, duration, (byte) 1));
							} catch (Exception postException) {
								postException.getMessage();
								int defaultValue = Defaults.DEFAULT_VALUE;
							}
						}

						// Repeats ten times a second while playing.
						handler.postDelayed(this, 100L);
					}
				} catch (Exception tickException) {
					tickException.getMessage();
					int defaultValue = Defaults.DEFAULT_VALUE;
				}
				break;
			// Action 5 shows the loading view; every other unlisted value hides it.
			case 5:
				loadingView = np.loadingView;
				if (loadingView != null) {
					loadingView.setVisibility(View.VISIBLE);
				}
				break;
			default:
				loadingView = np.loadingView;
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
		}

	}
}
