/*
 * Delivers one progress update, with position and duration in seconds as computed by the posting
 * tick. Action 0 treats the player as a VideoPlayer and calls its listener, swallowing listener
 * exceptions; any other action treats it as a NativePlayer and informs both its legacy media view
 * and its player view when they are present.
 */
package com.mbridge.msdk.internal.playback2;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.nativex.view.MediaViewPlayerView;
import com.mbridge.msdk.playercommon.NativePlayer;
import com.mbridge.msdk.playercommon.VideoPlayer;
import com.mbridge.msdk.playercommon.exoplayer2.PlayerBase;

public final class ProgressNotifyTask implements Runnable
{
	public final PlayerBase player;
	public final int position;
	public final int duration;

	public final byte action;

	public ProgressNotifyTask( final PlayerBase player , final int position , final int duration , final byte action)
	{
		this.action = action;
		this.player = player;
		this.position = position;
		this.duration = duration;
	}

	@Override
	public final void run()
	{

		switch (action)
		{
			case 0:
				VideoPlayer videoPlayer = (VideoPlayer)player;
				if (videoPlayer.listener != null) {
					try {
						videoPlayer.listener.onPlayProgress(position, duration);
					} catch (Exception exception) {
						exception.getMessage();
						int defaultValue = Defaults.DEFAULT_VALUE;
					}
				}
				break;

			default:
				int total = duration;
				int current = position;
				// The cast throws ClassCastException if a player of another type is passed with a
				// nonzero action.
				NativePlayer nativePlayer = (NativePlayer)player;
				LegacyBaseMBMediaView legacyView = nativePlayer.legacyMediaView;
				if (legacyView != null) {
					legacyView.onPlayProgress(current, total);
				}

				MediaViewPlayerView playerView = nativePlayer.playerView;
				if (playerView != null) {
					playerView.onPlayProgress(current, total);
				}
		}

	}
}
