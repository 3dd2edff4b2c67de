/*
 * Runnable posted for a VideoPlayer whose action byte selects one job: report an address error, a
 * start or a completion to the listener, run the once-per-second progress tick, or hide the
 * loading view. Listener exceptions are swallowed, so a failing callback cannot break the handler.
 */
package com.mbridge.msdk.internal.playback2;

import android.os.Handler;
import android.view.View;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.playercommon.VideoPlayer;

public final class PlayerUpdateTask implements Runnable
{
	public final VideoPlayer player;
	public final byte action;

	public PlayerUpdateTask( final VideoPlayer player , final byte action)
	{
		this.action = action;
		this.player = player;
	}

	@Override
	public final void run()
	{
		switch (action)
		{
			case 0 :
				if( player.listener != null )
				{
					try
					{
						player.listener.onPlayError( "illegal video address" );
					}
					catch( final Exception exception )
					{
						exception.getMessage();
						int defaultValue = Defaults.DEFAULT_VALUE;
					}
				}
				break;
			case 1 :
				if( player.listener != null )
				{
					try
					{
						player.listener.onPlayStarted();
					}
					catch( final Exception exception )
					{
						exception.getMessage();
						int defaultValue = Defaults.DEFAULT_VALUE;
					}
				}
				break;
			case 2 :
				if( player.listener != null )
				{
					try
					{
						player.listener.onPlayCompleted();
					}
					catch( final Exception exception )
					{
						exception.getMessage();
						int defaultValue = Defaults.DEFAULT_VALUE;
					}
				}
				break;

			case 3 :
				VideoPlayer vp = player;
				Handler handler = vp.handler;
				try
				{
					float remainder;
					// The tick reschedules itself only while playback is active; once paused or
					// released it stops until it is posted again.
					if( vp.playbackHolder != null && vp.isPlaying() )
					{
						vp.currentPosition = vp.playbackHolder.player.getCurrentPosition();
						remainder = vp.currentPosition % 1000;
						int seconds = Math.round((float) vp.currentPosition / 1000.0F);
						int defaultValue = Defaults.DEFAULT_VALUE;
						long duration = 0L;
						if (vp.playbackHolder != null && vp.playbackHolder.player.getDuration() > 0L) {
							duration = vp.playbackHolder.player.getDuration() / 1000L;
							// Partial seconds count up: 2300 ms rounds to 2, has remainder 300 and
							// becomes 3, while 2700 ms already rounds to 3; the bump happens only
							// when a duration is known.
							if(remainder > 0.0F && remainder < 500.0F) {
								++seconds;
							}
						}

						// Progress is posted only for a positive duration and a position from 0 to
						// that duration in seconds.
						if ((seconds >= 0) && (duration > 0L) && (seconds < duration + 1L)) {
							int durationSeconds = (int) duration;

							try {
								handler.post(new ProgressNotifyTask(vp , seconds , durationSeconds , (byte) 0));
							} catch (Exception postException) {
								postException.getMessage();
								int value = Defaults.DEFAULT_VALUE;
							}
						}

						vp.loading = false;
						if (!vp.keepLoading) {
							vp.hideLoading();
						}

						// Reposting this same task makes it repeat every second.
						handler.postDelayed(this, 1000L);
						break;
					}
				} catch (Exception updateException) {
					updateException.getMessage();
					int defaultValue = Defaults.DEFAULT_VALUE;
				}
				break;

			// Any other action byte hides the loading view if the referenced view still exists.
			default:
				VideoPlayer target = player;
				if (target.loadingViewRef != null && target.loadingViewRef.get() != null) {
					((View) target.loadingViewRef.get()).setVisibility(View.GONE);
				}
		}

	}
}
