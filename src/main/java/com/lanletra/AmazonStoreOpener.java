/*
 * Opens an Amazon Appstore page from the host's context, chosen by the action byte. Action 0 opens
 * this app's product page, and any other value opens the subscriptions library.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AmazonStoreOpener implements Runnable
{
	public final byte action;
	public final ActivityHost host;
	
	public AmazonStoreOpener(ActivityHost host, byte action) {
		this.action = action;
		this.host = host;
	}
	
	@Override
	public final void run() {
		switch (this.action) {
		case 0:
			final Context context = this.host.context;
			
			// If no app handles the amzn scheme, the same product opens as a web page instead.
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("amzn://apps/android?asin=B0BKSMCVR7")));
			} catch (ActivityNotFoundException ex) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("https://www.amazon.com/gp/product/B0BKSMCVR7")));
			}
			
			return;
		default:
			this.host.context.startActivity(new Intent(Intent.ACTION_VIEW, 
				Uri.parse("amzn://apps/library/subscriptions")));
			
		}
	}
}
