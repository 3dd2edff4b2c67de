/*
 * Loads a Google interstitial ad through the older InterstitialAd API. Callers can check
 * hasValidDependencies before calling load, which stores the listener, sets the ad unit id,
 * attaches a LegacyInterstitialListener built on this instance and requests an ad. The static
 * getListener gives code that holds only the instance access to the stored listener. destroy drops
 * both the listener and the ad reference.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;

public class GoogleInsterstitialLegacyLoaderImpl implements GoogleInterstitialLoader {
	
	private final static boolean VERBOSE_MODE = false;
	
	private InterstitialAd googleInterstitialAd;
	Listener mListener;
	
	public static Listener getListener (GoogleInsterstitialLegacyLoaderImpl impl) {
		return impl.mListener;
	}
	
	public static boolean hasValidDependencies () {
		boolean valid = false;
		try {
			// getMethod throws rather than returning null when loadAd is absent, and a missing
			// library class raises an Error, so the Throwable catch turns either case into false.
			Method loadAdMethod = InterstitialAd.class.getMethod("loadAd", AdRequest.class);
			if (loadAdMethod != null) {
				valid = true;
			}
		} catch (Throwable t) {
			// We need to capture all the possible exceptions here. In case of error,
			// this feature will be marked as not available.
		}
		return valid;
	}
	
	@Override
	public void destroy () {
		mListener = null;
		try {
			
			if (googleInterstitialAd != null) {
				
			}
			
		} catch (Throwable t) {
			
		}
		googleInterstitialAd = null;
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	public void load (Activity activity, String uri, Listener listener) {
		mListener = listener;
		
		try {
			googleInterstitialAd = new InterstitialAd(activity);
			googleInterstitialAd.setAdUnitId(uri);
			googleInterstitialAd.setAdListener(new LegacyInterstitialListener(this));
			
			AdRequest.Builder builder = new AdRequest.Builder();
			googleInterstitialAd.loadAd(builder.build());
			
		} catch (Throwable t) {
			// Any failure while building or requesting the ad is reported straight away to the
			// listener passed in.
			listener.onInterstitialFailed(this);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void show () {
		try {
			
			if (googleInterstitialAd != null) {
				
			}
			
		} catch (Throwable t) {
			
		}
	}
	
}
