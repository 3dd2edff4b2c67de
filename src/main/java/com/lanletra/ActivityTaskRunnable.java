/*
 * Runs one of three UI steps on the ActivityDevices held as the BackgroundTask's owner, chosen by
 * the action byte. Action 0 shows a processing progress message, action 1 hides progress and shows
 * an error dialog, and any other value calls AdManager.showInterstitial.
 */
package com.lanletra;

import java.util.Hashtable;

public final class ActivityTaskRunnable implements Runnable
{
	public final byte action;
	public final BackgroundTask holder;
	
	public ActivityTaskRunnable(BackgroundTask holder, byte action) {
		this.action = action;
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		final ActivityDevices context;
		
		switch (this.action) {
		case 1:
			(context = (ActivityDevices) this.holder.owner).dismissProgress();
			context.showErrorDialog(null);
			return;

		case 0:
			(context = (ActivityDevices) this.holder.owner).showProgress(context.getResources().getString(R.string.message_processing));
			return;
			
		// Any action besides 0 and 1 lands here and passes the owner's adUnitIds along with a
		// PostAdRunnable built with action 1.
		default:
			final Hashtable adUnitIds = (context = (ActivityDevices) this.holder.owner).adUnitIds;
			AdManager.showInterstitial(new PostAdRunnable(this, (byte) 1), context, adUnitIds);
		}
	}
}
