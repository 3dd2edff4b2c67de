/*
 * Huawei variant of AppStore. Product queries, purchase restores and update checks go through
 * Huawei Mobile Services when the HMS core package is enabled; otherwise they fall back to the
 * base store or to an immediate callback. Each query first calls isEnvReady and continues in the
 * listeners attached to it, so results arrive asynchronously. An exception during setup still runs
 * the callback.
 */
package com.lanletra;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.utils.PackageManagerHelper;

public final class HuaweiBillingStore extends AppStore {

	// Give callbacks access to the generic update check of the base store.
	public static void defaultCheckNewerVersion(HuaweiBillingStore store, PurchaseStateRunnable paramVersionCheckRunnable) {
		store.superCheckNewerVersion(paramVersionCheckRunnable);
	}

	/**
	 * Identical to defaultCheckNewerVersion: both end in the base-class checkNewerVersion and skip
	 * this class's HMS update check.
	 */
	public static void fallbackCheckNewerVersion(HuaweiBillingStore store, PurchaseStateRunnable paramVersionCheckRunnable) {
		store.superCheckNewerVersion(paramVersionCheckRunnable);
	}

	@Override public final Runnable createInstallAction() {
		return new StoreActionRunnable(this, (byte) 0);
	}

	@Override public final Runnable createOpenAction(String arg1) {
		// Returns null when HMS core is not enabled, so no open action is offered then.
		if (HMSPackageManager.getInstance(activity).getHMSPackageStates() != PackageManagerHelper.PackageStates.ENABLED) return null;
		return new StoreActionRunnable(this, (byte) 1);
	}

	@Override public final String getStoreName() {
		return "huawei";
	}

	@Override
	public final String getStorePackage() {
		return "com.huawei.appmarket";
	}

	/**
	 * The PurchaseRequest is built up front and handed to ProductsLoadedListener together with the
	 * same client and callback. enablePendingPurchase runs before isEnvReady.
	 */
	@Override public final void queryProducts(String[] paramArrayOfString, com.mbridge.msdk.internal.e8.a_2 paramCallback) {
		try {
			com.huawei.hms.iap.IapClient client = Iap.getIapClient(activity);
			client.enablePendingPurchase();
			PurchaseRequest oor = new PurchaseRequest(this, paramArrayOfString, client, paramCallback);
			client.isEnvReady().addOnSuccessListener(new ProductsLoadedListener(this, paramCallback, paramArrayOfString,
							client, oor)
			).addOnFailureListener(
					new com.google.firebase.crashlytics.internal.network.a_2(this, paramArrayOfString, paramCallback, false));
		} catch (Throwable ex) {
			ex.printStackTrace();
			App.reportError(null, ex);
			paramCallback.run();
		}
	}

	@Override public final void queryPurchases(com.lanletra.ConnectCallback paramCallback) {
		ActivityBase activity = this.activity;
		try {
			// Without an enabled HMS core, callback runs at once and nothing is queried.
			if (HMSPackageManager.getInstance(activity).getHMSPackageStates() !=
					PackageManagerHelper.PackageStates.ENABLED) {
				paramCallback.run();
				return;
			}
			com.huawei.hms.iap.IapClient paramIapClient = Iap.getIapClient(activity);
			paramIapClient.enablePendingPurchase();
			EnvReadyHandler envready = new EnvReadyHandler(paramIapClient, paramCallback);
			paramIapClient.isEnvReady().addOnSuccessListener(new HuaweiEnvCallback(paramIapClient, paramCallback, envready))
					.addOnFailureListener(new com.mbridge.msdk.internal.t8.d_2(paramCallback, (byte) 22));
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
			App.reportError(null, localThrowable);
			paramCallback.run();
		}
	}

	@Override public final void checkNewerVersion(PurchaseStateRunnable paramVersionCheckRunnable) {
		ActivityBase activity = this.activity;
		try {
			// On success the update client's callback takes over and the base check is skipped.
			// When HMS is not enabled or setup throws, the base checkNewerVersion runs instead.
			if (HMSPackageManager.getInstance(activity).getHMSPackageStates() ==
					PackageManagerHelper.PackageStates.ENABLED) {
				JosApps.getJosAppsClient(activity).init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM));
				JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new UpdateCheckCallback(this, paramVersionCheckRunnable));
				return;
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
			App.reportError(null, ex);
		}
		super.checkNewerVersion(paramVersionCheckRunnable);
	}

	public HuaweiBillingStore(ActivityBase paramActivityBase) {
		super(paramActivityBase);
	}

	@Override
	public final boolean matchesInstaller(String paramString) {
		// Besides the base store's installers, the three extra package names listed here also
		// count as a match.
		return super.matchesInstaller(paramString) || "com.huawei.browser".equals(paramString) ||
				"com.huawei.filemanager".equals(paramString) || "com.hicloud.android.clone".equals(paramString);
	}

	/**
	 * Private bridge that lets the static helpers call the base-class checkNewerVersion instead of
	 * this override.
	 */
	private void superCheckNewerVersion(PurchaseStateRunnable paramVersionCheckRunnable) {
		super.checkNewerVersion(paramVersionCheckRunnable);
	}
}
