/*
 * Timer task that fires a play-timeout notification if the VideoPlayer has not finished preparing,
 * or is still flagged to keep loading, when it runs. The notification is posted to the player's
 * handler as a MessageTask, so the listener runs on that handler's thread, not on the timer
 * thread.
 */
package com.mbridge.msdk.internal.playback2;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.playercommon.VideoPlayer;

import java.util.TimerTask;

public final class PrepareTimeoutTask extends TimerTask
{
	public final VideoPlayer player;
	public final String message;

	public PrepareTimeoutTask( final VideoPlayer player, final String message )
	{
		this.player = player;
		this.message = message;
	}

	@Override
	public final void run()
	{
		try
		{
			final VideoPlayer holder = player;
			if( !holder.prepared || holder.keepLoading )
			{
				int defaultValue = Defaults.DEFAULT_VALUE;
				try
				{
					holder.handler.post(new MessageTask(holder , message , (byte) 0));
				}
				catch( final Exception e )
				{
					e.getMessage();
					int value = Defaults.DEFAULT_VALUE;
				}
			}
		}
		catch( final Exception exception )
		{
			exception.getMessage();
			int defaultValue = Defaults.DEFAULT_VALUE;
		}
	}
}
