/*
 * Huawei variant of BillingStore, built on HMS Core. Most entry points first check that the HMS
 * package state is ENABLED and otherwise fall back to the base behaviour or run the callback with
 * nothing set. Purchase checks and product queries both create an IapClient, enable pending
 * purchases and wait on isEnvReady, passing the real work to listeners. Update checks go through
 * the JosApps update client. The static helpers let those listeners call the base update check
 * without going back into the Huawei override.
 */
package com.lanletra;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.utils.PackageManagerHelper;

public final class HuaweiStore extends BillingStore {

    public HuaweiStore(final ActivityBase context) {
        super(context);
    }

    @Override
    public final void checkUserAuthorization(final ResultRunnable callback) {
        final ActivityBase context = this.context;
        try {
            // Any state other than ENABLED, or any exception during setup, falls through to the
            // plain callback.run below.
            if (HMSPackageManager.getInstance(context).getHMSPackageStates() == PackageManagerHelper.PackageStates.ENABLED) {
                final IapClient client = Iap.getIapClient(context);
                client.enablePendingPurchase();
                // Created before the env check and handed to its success listener, so both use the
                // same client and callback.
                final HuaweiPurchasesQuery query = new HuaweiPurchasesQuery(client, callback);
                client.isEnvReady()
                        .addOnSuccessListener(new HuaweiEnvReadyListener(client, callback, query))
                        .addOnFailureListener(new com.google.android.material.behavior.b_2(callback, (byte) 29));
                return;
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
        }
        // Runs with no result set, so the caller sees whatever default the callback already held.
        callback.run();
    }

    // Lets helper classes reach the base update check.
    public static void updateViaBase(final HuaweiStore store, final LoadResult callback) {
        // Both helpers do the same thing. They go through superCheckForUpdate because calling
        // checkForUpdate on the store would dispatch to this override and repeat the HMS path.
        store.superCheckForUpdate(callback);
    }

    public static void refreshViaBase(final HuaweiStore store, final LoadResult callback) {
        store.superCheckForUpdate(callback);
    }

    @Override
    public final void checkForUpdate(final LoadResult callback) {
        final ActivityBase context = this.context;
        try {
            if (HMSPackageManager.getInstance(context).getHMSPackageStates() == PackageManagerHelper.PackageStates.ENABLED) {
                // The apps client is initialised with the default auth params before the update
                // request is made. The outcome goes to UpdateHolder, which holds this store and
                // the callback.
                JosApps.getJosAppsClient(context)
                        .init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM));
                JosApps.getAppUpdateClient(context)
                        .checkAppUpdate(context, new UpdateHolder(this, callback));
                return;
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
        }
        // Used when HMS is not enabled or the update request threw.
        super.checkForUpdate(callback);
    }

    @Override
    public final String getStoreName() {
        return "huawei";
    }

    @Override
    public final Runnable createDismissTask() {
        // Opener of kind 0; kind 1 is returned by createCallback.
        return new HuaweiStoreOpener(this, (byte) 0);
    }

    @Override
    public final Runnable createCallback(final String url) {
        // The url argument is not used. Unlike the other entry points, this check is not wrapped
        // in try, so an exception from it reaches the caller.
        if (HMSPackageManager.getInstance(context).getHMSPackageStates() != PackageManagerHelper.PackageStates.ENABLED) {
            return null;
        }
        return new HuaweiStoreOpener(this, (byte) 1);
    }

    @Override
    public final String getStorePackage() {
        return "com.huawei.appmarket";
    }

    @Override
    public final void queryProducts(final String[] skus, final BaseTask callback) {
        // No HMS state check here; only a synchronous exception runs callback in this method, and
        // otherwise completion is left to the listeners attached below.
        try {
            final IapClient client = Iap.getIapClient(context);
            client.enablePendingPurchase();
            final SubscriptionQuery subscriptionQuery = new SubscriptionQuery(this, skus, client, callback);
            client.isEnvReady()
                    .addOnSuccessListener(new HuaweiProductInfoCallback(this, callback, skus, client, subscriptionQuery))
                    .addOnFailureListener(new com.google.android.play.core.assetpacks.d0(this, skus, callback, false, (byte) 25));
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
            callback.run();
        }
    }

    @Override
    public final boolean matchesInstaller(final String installerPackage) {
        // Accepts whatever the base class accepts plus three further installer package names; a
        // null installer is compared safely, because equals is called on the literals.
        return super.matchesInstaller(installerPackage)
                || "com.huawei.browser".equals(installerPackage)
                || "com.huawei.filemanager".equals(installerPackage)
                || "com.hicloud.android.clone".equals(installerPackage);
    }

    private void superCheckForUpdate(final LoadResult callback) {
        super.checkForUpdate(callback);
    }
}
