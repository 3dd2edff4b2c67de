package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreOpener implements Runnable {

	public final byte action;
	public final AmazonStore store;

	final void run0() {
		Context activity = store.activity;
		try {
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse("amzn://apps/android?asin=" + "ASIN_PLACEHOLDER"));
			activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.amazon.com/gp/product/" + "ASIN_PLACEHOLDER"));
			activity.startActivity(intent);
		}
	}

	final void run1() {
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("amzn://apps/library/subscriptions"));
		// This path has no fallback: an ActivityNotFoundException from this intent propagates to
		// the caller.
		store.activity.startActivity(intent);
	}

	public StoreOpener(AmazonStore paramAmazonStore, byte paramByte) {
		action = paramByte;
		store = paramAmazonStore;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0:
				run0();
				break;
			default:
				run1();
		}
	}
}
