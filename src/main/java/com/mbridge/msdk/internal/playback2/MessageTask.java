/*
 * Reports a timeout message to a VideoPlayer's listener on whichever thread runs it: action 0
 * reports a play timeout, as posted by PrepareTimeoutTask, and any other action a buffer timeout.
 * Nothing happens without a listener, and exceptions from the listener are swallowed.
 */
package com.mbridge.msdk.internal.playback2;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.playercommon.VideoPlayer;

public final class MessageTask implements Runnable
{
	public final VideoPlayer player;
	public final String message;
	public final byte action;

	public MessageTask( final VideoPlayer player , final String message, final byte action )
	{
		this.action = action;
		this.player = player;
		this.message = message;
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
						player.listener.onPlayTimeout(message);
					}
					catch( final Exception exception )
					{
						exception.getMessage();
						int defaultValue = Defaults.DEFAULT_VALUE;
					}
				}
				break;
			default :
				if( player.listener != null )
				{
					try
					{
						player.listener.onBufferTimeout(message);
					}
					catch( final Exception exception )
					{
						exception.getMessage();
						int defaultValue = Defaults.DEFAULT_VALUE;
					}
				}
		}
	}
}
