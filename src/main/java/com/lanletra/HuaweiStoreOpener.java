/*
 * Opens Huawei store screens from the HuaweiStore's context, chosen by the action byte. Action 0
 * opens the app's AppGallery details page and falls back to a web page when no app handles the
 * appmarket scheme. Any other action asks the IAP client to start its own activity with request
 * type 2. Setup errors there are only logged.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.StartIapActivityReq;

public final class HuaweiStoreOpener implements Runnable
{
	public final byte action;
	public final HuaweiStore store;
	
	public HuaweiStoreOpener(HuaweiStore store, byte action) {
		this.action = action;
		this.store = store;
	}
	
	@Override
	public final void run() {
		switch (this.action) {
		case 0:
			final Context context = this.store.context;
			
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("appmarket://details?id=com.lanletra")));
			} catch (ActivityNotFoundException ex) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("https://appgallery.huawei.com/app/C107327185")));
			}
			
			return;
		default:
			try {
				final IapClient client = Iap.getIapClient(
					this.store.context);
				
				final StartIapActivityReq request = new StartIapActivityReq();
				
				request.setType(2);
				
				// Success goes to a ListenerAdapter built with this object and action 1. Failure
				// goes to a listener built with tag 14 and false.
				client.startIapActivity(request)
					.addOnSuccessListener(new ListenerAdapter(this, (byte) 1))
					.addOnFailureListener(new com.google.firebase.crashlytics.internal.common.l_2((byte)14, false));
				
			} catch (Throwable t) {
				t.printStackTrace();
				App.logToCrashlytics(null, t);
			}
		}
	}
}
