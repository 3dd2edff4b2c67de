/*
 * Runs one of two Huawei AppGallery actions for a HuaweiStoreOwner, chosen by the action byte
 * given at construction. Action 0 opens this app's store page. Any other value opens the Huawei
 * IAP activity through an IapClient.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;

public final class StoreActionRunnable implements Runnable {
	public final byte action;
	public final HuaweiStoreOwner o;

	public StoreActionRunnable(final HuaweiStoreOwner owner, final byte a) {
		action = a;
		o = owner;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0:
				final Context a = o.activity;
				try {
					// The appmarket scheme is tried first; when no installed app handles it, the
					// browser link is opened instead.
					a.startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=com.lanletra"))
					);
				}
				catch (final ActivityNotFoundException e) {
					a.startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/app/YOUR_APP_ID"))
					);
				}
				break;
			default:
				// Errors while building or starting the request are reported and otherwise
				// ignored. The outcome of the started task goes to the attached success and
				// failure listeners.
				try {
					final IapClient iapClient = Iap.getIapClient(o.activity);
					StartIapActivityReq request = new StartIapActivityReq();
					// subscription management screen
					request.setType(2);
					Task<StartIapActivityResult> task = iapClient.startIapActivity(request);

					task.addOnSuccessListener(new androidx.webkit.internal.l_2(this, (byte)23)).addOnFailureListener(new com.moloco.sdk.acm.db.c());
				}
				catch (final Throwable e) {
					e.printStackTrace();

					App.reportException(null, e);
				}
				break;
		}
	}
}
