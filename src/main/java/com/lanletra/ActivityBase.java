/*
 * Base activity that loads an exit interstitial once ads are ready, checks purchase state with the
 * app stores at creation, and shows an ad/review dialog when a review is due. Results of
 * activities started for a store flow are routed to callbacks registered by request code, and the
 * back key tries up to three exit interstitials before finishing. Dialogs that cannot open at once
 * (no window focus, or busy) are flagged and posted 250 ms after focus returns.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.appbrain.AdId;
import com.appbrain.AdOptions;
import com.appbrain.InterstitialBuilder;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class ActivityBase extends ActivityCore {
	/**
	 * Request code (boxed Integer) to ResultCallback; each entry is removed when its result
	 * arrives, so a handler runs at most once.
	 */
	public final Hashtable pendingResults = new Hashtable();
	public boolean pendingReviewDialog;
	public boolean pendingContinueDialog;

	public boolean reviewPending;
	public boolean adsEnabled;
	public InterstitialBuilder[] exitInterstitials;

	public static final int FLAG_NONE = 0;

	@Override
	public final void onAdsReady() {
		super.onAdsReady();
		if (!closing && getBanner(false) != null) {
			try {
				if (adsEnabled && exitInterstitials == null) {
					boolean appbrainExit;
					try {
						// Any value other than "0" enables the exit interstitial; if reading the
						// config throws, it stays enabled.
						appbrainExit = !"0".equals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_appbrain_type_exit"));
					} catch (Exception e) {
						e.printStackTrace();
						App.logException(null, e);
						appbrainExit = true;
					}
					if (appbrainExit) {
						// The empty array marks the preload as started, so later onAdsReady calls
						// skip this block; onBackPressed uses the array only once it holds an
						// entry.
						exitInterstitials = new InterstitialBuilder[0];
						AdOptions options = new AdOptions();
						options.setScreenType(AdOptions.ScreenType.FULLSCREEN);
						options.setAdId(AdId.EXIT);
						final InterstitialBuilder builder = InterstitialBuilder
								.create(options);
						builder.setListener(new AppBrainChainListener(this, builder));
						builder.preload(this);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				App.logException(null, e);
			}
			// Runs even when the preload is skipped or fails, but only while not closing and a
			// banner exists.
			showReviewDialogIfNeeded();
		}
	}

	public final void checkPurchaseStores() {
		// A user with isPurchased(true) but not isPurchased(false) is not checked at all.
		boolean forReview = isPurchased(true);
		if (!forReview || isPurchased(false)) {
			try {
				ArrayList<StoreProvider> sp = StoreProvider.buildStoreList(this);
				if (isPurchased(false)) {
					// If the saved store is found, only it is checked and the method returns; a
					// missing id (null) matches no store and falls through to checking every
					// installed store.
					String ps = prefs.getString("purchase_store", null);
					for (StoreProvider store : sp)
						if (store.getStoreId().equals(ps)) {
							store.checkAuthorization(new PurchaseResultTask(
									this, (byte) 0));
							return;
						}
				}
				for (StoreProvider store : sp)
					if (store.isInstalled())
						store.checkAuthorization(new PurchaseSaver(
								this, store));
			} catch (Exception e) {
				e.printStackTrace();
				App.logException(null, e);
			}
		}
	}

	public final void checkFirstStore() {
		try {
			ArrayList<StoreProvider> sp = StoreProvider.buildStoreList(this);
			// An empty store list makes get(0) throw; the catch below logs it.
			StoreProvider store = sp.get(0);
			store.checkForUpdate(new PurchaseResultTask(this, (byte) 1));
		} catch (Exception e) {
			e.printStackTrace();
			App.logException(null, e);
		}
	}

	public final void showReviewDialogIfNeeded() {
		try {
			if (reviewPending && !isPurchased(true)) {
				// Without focus or while busy, the flag defers the dialog to onWindowFocusChanged.
				if (hasWindowFocus() && !busy)
					showAdDialog(new ActionRunnable(this, (byte) 2));
				else
					pendingReviewDialog = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			App.logException(null, e);
		}
	}

	/**
	 * Result handler of a store's activity (purchase flows): onActivityResult gets the result of
	 * the request code it was registered under.
	 */
	public abstract static class ActivityResultHandler extends ResultCallback {
		public abstract void onActivityResult(int resultCode, Intent data);

		@Override
		public final void deliverResult(int resultCode, Intent data) {
			onActivityResult(resultCode, data);
		}
	}

	public final void registerActivityResultHandler(int requestCode, ResultCallback handler) {
		// A second registration under the same code replaces the first.
		pendingResults.put(requestCode, handler);
	}

	/**
	 * Feeds the same preference that onCreate compares against the 30-minute review gate.
	 */
	public final void setLastActionTime(long time) {
		saveLastAskPurchaseTime(time);
	}

	public final void saveLastAskPurchaseTime(long time) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("last_ask_purchase_time", time);
		editor.apply();
	}

	public final void showAdDialog(Runnable postAction) {
		// Cleared first so a review that is pending is not shown a second time.
		reviewPending = false;
		try {
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_ads, null);
			AlertDialog dialog = new DialogBuilder(this).setView(dialogView).create();
			dialog.setCancelable(false);

			LinearLayout continueButton = dialogView
					.findViewById(R.id.button_continue);
			continueButton.setOnClickListener(new DialogClickListener(this, dialog, postAction, (byte) 1));
			LinearLayout pauseButton = dialogView
					.findViewById(R.id.button_pause);
			pauseButton.setOnClickListener(new DialogClickListener(this, dialog, postAction, (byte) 0));

			// One-element holder shared by the long-click and click listeners of the remove
			// button, so a long press can change what the next click sees.
			final Boolean[] holdYes = new Boolean[1];
			LinearLayout removeButton = dialogView.findViewById(R.id.button_remove);
			removeButton.setOnLongClickListener(new ToggleLongClickListener(holdYes, removeButton));
			removeButton.setOnClickListener(new androidx.appcompat.app.f0(this, dialog, postAction,
					holdYes));

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			App.logException(null, e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			ResultCallback handler = (ResultCallback) pendingResults
					.remove(requestCode);
			if (handler != null) {
				// A handled result returns without calling super; unmatched codes, and any
				// exception, fall through to it.
				handler.deliverResult(resultCode, data);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			App.logException(null, e);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onBackPressed() {
		if (adsEnabled && !isPurchased(true)) {
			logRevenue(0L, true, "USD");
			if (System.currentTimeMillis()
					- prefs
							.getLong("last_interstitial_time", 0L) > 15000L) {
				if (showInterstitial("exit")) {
					finish();
					return;
				}
				try {
					if (exitInterstitials != null
							&& exitInterstitials.length > 0) {
						final InterstitialBuilder builder = exitInterstitials[0];
						// Cleared before showing so the preloaded interstitial is used once; the
						// next onAdsReady may preload another.
						exitInterstitials = null;
						if (builder != null) {
							builder.setFinishOnExit(null);
							builder.setListener(new AppBrainExitListener(this));
							// When this one shows, the method returns without calling finish here.
							if (builder.show(this))
								return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					App.logException(null, e);
				}
				if (showFallbackInterstitial("exit")) {
					finish();
					return;
				}
			}
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppTheme);
		try {
			// Secondary launches (not the task root, not MAIN, and either no action or called from
			// this package) return early, leaving ads off and skipping the store checks.
			if (!isTaskRoot()
					&& (!"android.intent.action.MAIN".equals(getIntent()
							.getAction())) && ((getIntent()
							.getAction() == null)
							|| (getPackageName().equals(getCallingPackage())))) {
				return;
			}

			adsEnabled = true;
			// Due only when review_cf is nonzero and over 1,800,000 ms (30 min) passed since the
			// last ask; a last ask 20 min ago gives 1,200,000 and no review.
			reviewPending = (prefs.getInt("review_cf", 0) != 0)
					&& (System.currentTimeMillis()
							- prefs.getLong("last_ask_purchase_time", 0L) > 1800000L);

			com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
			checkPurchaseStores();
			checkFirstStore();
		} catch (Exception e) {
			e.printStackTrace();
			App.logException(null, e);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			try {
				// Asked at most once, recorded in psp_asked, and only when a printer is selected.
				if (currentPrinter != null
						&& !prefs.getBoolean("psp_asked", false)
						&& checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { "android.permission.POST_NOTIFICATIONS" }, 888999);
					prefs.edit().putBoolean("psp_asked", true).apply();
				}
			} catch (Exception e) {
				e.printStackTrace();
				App.logException(null, e);
			}
		}
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && !busy && !closing) {
			// Each flag is cleared before posting, so repeated focus changes post the dialog once.
			if (pendingContinueDialog) {
				pendingContinueDialog = false;
				getWindow().getDecorView().postDelayed(
						new ActionRunnable(this, (byte) 0), 250L);
			}
			if (pendingReviewDialog) {
				pendingReviewDialog = false;
				getWindow().getDecorView().postDelayed(
						new ActionRunnable(this, (byte) 1), 250L);
			}
		}
	}

}
