/*
 * Base activity that adds purchase checks, a purchase prompt and exit-time ads on top of AppState.
 * onCreate decides whether a prompt is due, starts a remote-config fetch and queries the ordered
 * purchase stores. showExitAd preloads one exit interstitial and offers the prompt. The back
 * button tries a remote-config promo link, then the preloaded interstitial, then a direct link, at
 * most once per 15 seconds, before finishing. Work that needs focus is parked in flags that
 * onWindowFocusChanged replays after 250 ms, and activity results are routed by request code
 * through pendingResults.
 */
package com.lanletra;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.appbrain.AdId;
import com.appbrain.AdOptions;
import com.appbrain.InterstitialBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class AdActivity extends AppState {

	/**
	 * Set in onCreate and cleared by showPurchaseDialog, so later maybeShowReviewDialog calls do
	 * nothing until it is set again.
	 */
	public boolean reviewPending;
	/**
	 * Set when the prompt was due while the window lacked focus or the activity was paused;
	 * onWindowFocusChanged consumes it.
	 */
	public boolean pendingDialog;
	/**
	 * Consumed by onWindowFocusChanged like pendingDialog, but it posts action code 0 instead of
	 * 1.
	 */
	public boolean pendingFocusAction;

	/**
	 * Set only in onCreate after the task-root check. An activity that returned early there
	 * finishes on back press without any ad path.
	 */
	public boolean adsEnabled;

	/**
	 * Maps request codes to ResultHandler objects. onActivityResult removes each entry, so a
	 * handler receives at most one result.
	 */
	public final Hashtable pendingResults = new Hashtable();

	/**
	 * null means no exit ad has been requested yet. showExitAd sets an empty array to block
	 * another preload. onBackPressed resets it to null only after taking a first entry.
	 */
	public InterstitialBuilder[] interstitials;

	public final void checkPurchases()
	{
		// Skips the store checks only when isPurchased(true) holds and isPurchased(false) does
		// not.
		if (!isPurchased(true) || isPurchased(false))
			try {
				final ArrayList<ContextHolder> stores = ContextHolder.createOrderedStores(this);
				// With a stored purchase, only the store named in purchase_store is asked again.
				// If no store name matches, including when the preference is missing, every
				// available store is queried below.
				if (isPurchased(false)) {
					final String storeName = prefs.getString("purchase_store", null);
					for (final ContextHolder store: stores)
						if (store.getStoreName().equals(storeName)) {
							store.checkUserAuthorization(new LoadResult(this, (byte) 0));
							return;
						}
				}
				// Each available store gets its own PurchaseSaver bound to that store.
				for (final ContextHolder store: stores)
					if (store.isAvailable())
						store.checkUserAuthorization(new PurchaseSaver(this, store));
			} catch (final Exception exception) {
				exception.printStackTrace();
				App.logToCrashlytics(null, exception);
			}
	}

	public final void requestPurchaseOffer()
	{
		try {
			final ArrayList<ContextHolder> stores = ContextHolder.createOrderedStores(this);
			// Only the first store in the ordered list is asked. An empty list throws
			// IndexOutOfBoundsException, which the catch logs.
			stores.get(0).checkForUpdate(new LoadResult(this, (byte) 1));
		} catch (final Exception exception) {
			exception.printStackTrace();
			App.logToCrashlytics(null, exception);
		}
	}

	public final void maybeShowReviewDialog()
	{
		try {
			// A due prompt that cannot show now is deferred through pendingDialog rather than
			// dropped.
			if (reviewPending && !isPurchased(true))
				if (hasWindowFocus() && !paused)
					showPurchaseDialog(new AdActionRunnable(this, (byte) 2));
				else
					pendingDialog = true;
		} catch (final Exception exception) {
			exception.printStackTrace();
			App.logToCrashlytics(null, exception);
		}
	}

	/**
	 * Records the time that onCreate measures the 30-minute gap from before setting reviewPending.
	 */
	public final void saveLastAskTime(final long time)
	{
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("last_ask_purchase_time", time);
		editor.apply();
	}

	public final void showPurchaseDialog(final Runnable action)
	{
		// Cleared before inflating, so a failure below still does not retry the prompt on the next
		// call.
		reviewPending = false;
	try {
		final View root = getLayoutInflater().inflate(R.layout.dialog_ads, (ViewGroup) null);
		final AlertDialog dialog = new ThemedAlertDialogBuilder(this).setView(root).create();
		// Back presses and outside touches cannot close it, which leaves closing to the button
		// listeners.
		dialog.setCancelable(false);
		((LinearLayout) root.findViewById(R.id.button_continue)).setOnClickListener(new DialogClickListener(this, dialog, action, (byte) 1));
		final LinearLayout pauseBtn = (LinearLayout) root.findViewById(R.id.button_pause);
		pauseBtn.setOnClickListener(new DialogClickListener(this, dialog, action, (byte) 0));
		// One-element box shared by both listeners on the remove button, so each reads and writes
		// the same value.
		final Boolean[] longClicked = new Boolean[1];
		final LinearLayout removeBtn = (LinearLayout) root.findViewById(R.id.button_remove);
		removeBtn.setOnLongClickListener(new LongClickRemover(longClicked, removeBtn));
		removeBtn.setOnClickListener(new androidx.appcompat.app.h0(this, dialog, action, longClicked));
		dialog.show();
	} catch (final Exception exception) {
		exception.printStackTrace();
		App.logToCrashlytics(null, exception);
	}
	} // showPurchaseDialog

	public void onActivityResult(final int i, final int j, final Intent k)
	{
		try {
			// Codes with no handler fall through to the superclass. So does a handler that throws,
			// because the catch logs the error and execution continues below.
			final ResultHandler handler = (ResultHandler) pendingResults.remove(i);
			if (handler != null) {
				handler.onResult(j, k);
				return;
			}
		} catch (final Exception exception) {
			exception.printStackTrace();
			App.logToCrashlytics(null, exception);
		}
		super.onActivityResult(i, j, k);
	} // onActivityResult

	public final void onBackPressed()
	{
		if (adsEnabled && !isPurchased(true)) {
			long delayDis = 0;
			logAdImpression(delayDis, true, "USD");
			// Only one ad path runs per 15 s after last_interstitial_time. For example, a stored
			// time 10000 ms ago goes straight to finish.
			if (System.currentTimeMillis() - prefs.getLong("last_interstitial_time", 0) > 15000) {
				try { // try open promo site
					final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
					final String promo_url = remoteConfig.getString("ads_promo_uri");
					// Needs a non-empty ads_promo_uri and more than ads_promo_interval seconds
					// since last_promo_time. For example, "3600" requires over 3600000 ms. A
					// non-numeric interval throws NumberFormatException and falls through to the
					// interstitial.
					if (!promo_url.isEmpty() && (System.currentTimeMillis() - prefs.getLong("last_promo_time", 0) > Long.parseLong(remoteConfig.getString("ads_promo_interval")) * 1000)) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo_url)));
						onAdExit();
						final SharedPreferences.Editor editor = prefs.edit();
						editor.putLong("last_promo_time", System.currentTimeMillis());
						editor.apply();
						Bundle bundle = new Bundle();
						bundle.putString("ad_unit_name", "exit");
						FirebaseAnalytics.getInstance(this).a(bundle, "ad_promo");
						finish();
						return;
					}
				} catch (final Exception exception) {
					exception.printStackTrace();
					App.logToCrashlytics(null, exception);
				}
				try { // try show interstitial
					if (interstitials != null && interstitials.length > 0) {
						// The field is cleared before show, so this preloaded ad is used at most
						// once. If show returns false, the direct link is tried next.
						final InterstitialBuilder promo = interstitials[0];
						interstitials = null;
						if (promo != null && promo.show(this)) {
							onAdExit();
							return;
						}
					}
				} catch (final Exception exception) {
					exception.printStackTrace();
					App.logToCrashlytics(null, exception);
				}
				try { // try open direct link
					final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
					final String direct_url = remoteConfig.getString("ads_direct_uri");
					if (!direct_url.isEmpty()) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(direct_url))); // direct url ignores promo interval
						onAdExit();
						Bundle bundle = new Bundle();
						bundle.putString("ad_unit_name", "exit");
						FirebaseAnalytics.getInstance(this).a(bundle, "ad_direct");
						finish();
						return;
					}
				} catch (final Exception exception) {
					exception.printStackTrace();
					App.logToCrashlytics(null, exception);
				}
			}
		}
		finish();
	} // onBackPressed

	public void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		setTheme(R.style.AppTheme);
	try {
		final String intentAction = getIntent().getAction();

		// Stops before any setup when this activity is not the task root, its action is not
		// ACTION_MAIN, and either the action is null or the caller is this same package.
		if (!isTaskRoot() && !Intent.ACTION_MAIN.equals(intentAction) && (intentAction == null || getPackageName().equals(getCallingPackage())))
			return;

		adsEnabled = true;
		// Needs a nonzero review_cf and more than 1800000 ms since the last ask. For example, a
		// last ask 40 minutes ago sets it, but one 20 minutes ago does not.
		reviewPending = prefs.getInt("review_cf", 0) != 0 && System.currentTimeMillis() - prefs.getLong("last_ask_purchase_time", 0) > 1800000;
		final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		// The fetch is asynchronous, so reads in onBackPressed or showExitAd may still see the
		// previously active values.
		remoteConfig.fetchAndActivate();
		checkPurchases();
		requestPurchaseOffer();
	} catch (final Exception exception) {
		exception.printStackTrace();
		App.logToCrashlytics(null, exception);
	}
	} // onCreate

	public final void onStart()
	{
		super.onStart();
		if (Build.VERSION.SDK_INT >= 33)
			try {
				// POST_NOTIFICATIONS is a runtime permission from API 33. It is requested at most
				// once, only when a push token exists and the permission is not yet granted.
				if (pushToken != null && !prefs.getBoolean("psp_asked", false)) {
					if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
						requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS }, 888999);
						prefs.edit().putBoolean("psp_asked", true).apply();
					}
				}
			} catch (final Exception exception) {
				exception.printStackTrace();
				App.logToCrashlytics(null, exception);
			}
	}

	public final void onWindowFocusChanged(final boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Deferred actions run only when the window is focused, not paused and not destroyed.
		// Posting them with a 250 ms delay runs them after this callback returns.
		if (hasFocus && !paused && !destroyed) {
			if (pendingFocusAction) {
				pendingFocusAction = false;
				getWindow().getDecorView().postDelayed(new AdActionRunnable(this, (byte) 0), 250L);
			}
			if (pendingDialog) {
				pendingDialog = false;
				getWindow().getDecorView().postDelayed(new AdActionRunnable(this, (byte) 1), 250L);
			}
		}
	}

	@Override
	public final void showExitAd()
	{	
		super.showExitAd();
		if (!destroyed && getCurrentPage(false) != null) {
			// Preloads at most one exit interstitial while interstitials is non-null.
			if (adsEnabled && interstitials == null) {
				boolean exitAdEnabled = true;
				try {
					final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
					// Only the exact string "0" disables the exit ad. Any other value, or a failed
					// read, leaves it enabled.
					exitAdEnabled = !"0".equals(remoteConfig.getString("ads_appbrain_type_exit"));
				} catch (final Exception exception) {
					exception.printStackTrace();
					App.logToCrashlytics(null, exception);
				}
				try {
					if (exitAdEnabled) {
						// Set before the builder is created, so a failure below still blocks a
						// retry on later calls.
						interstitials = new InterstitialBuilder[0];
						final AdOptions options = new AdOptions();
						options.setScreenType(AdOptions.ScreenType.DIALOG);
						options.setAdId(AdId.EXIT);
						final InterstitialBuilder interstitial = InterstitialBuilder.create(options);
						interstitial.setListener(new InterstitialListener2(this, interstitial));
						interstitial.preload(this);
					}
				} catch (final Exception exception) {
					exception.printStackTrace();
					App.logToCrashlytics(null, exception);
				}
			}

			// Offer the purchase dialog if one is pending
			maybeShowReviewDialog();
		}
	}

}
