/*
 * Implements the store provider on Huawei Mobile Services, checking that HMS is enabled before
 * each store call. Ownership checks and product queries first ask the IAP client whether its
 * environment is ready. They then pass the result to helper listeners that carry the caller's
 * task, while failures go to HuaweiFailureListener with a mode byte. When HMS is not enabled or a
 * call throws, the task runs at once or the base implementation is used, so the caller still gets
 * a completion.
 */
package com.lanletra;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.utils.PackageManagerHelper;

public final class HuaweiBilling extends StoreProvider {
    public HuaweiBilling(ActivityBase paramActivityBase) {
        super(paramActivityBase);
    }

    @Override
    public final void checkAuthorization(OwnershipState paramUpdateCheckTask) {
        ActivityBase activityBase = this.activity;
        try {
            // Any HMS state other than ENABLED skips the store query and runs the task
            // immediately, without a result from the store.
            if (HMSPackageManager.getInstance(activityBase).getHMSPackageStates() != PackageManagerHelper.PackageStates.ENABLED) {
                paramUpdateCheckTask.run();
                return;
            }
            IapClient iapClient = Iap.getIapClient(activityBase);
            iapClient.enablePendingPurchase();
            IapCallback iapCallback = new IapCallback(iapClient, paramUpdateCheckTask);
            // Success goes to HuaweiOwnedPurchasesTask, which also receives iapCallback for the
            // next step; failure goes to HuaweiFailureListener in mode 4. Both carry the same
            // task.
            iapClient.isEnvReady().addOnSuccessListener(new HuaweiOwnedPurchasesTask(iapClient, paramUpdateCheckTask, iapCallback))
                    .addOnFailureListener(new HuaweiFailureListener(paramUpdateCheckTask,
                    (byte) 4));
        } catch (Throwable throwable) {
            // Any Throwable, including errors from the HMS calls, is reported and the task is
            // still run, so the caller is not left waiting.
            throwable.printStackTrace();
            App.reportError(null, throwable);
            paramUpdateCheckTask.run();
        }
    }

    @Override
    public final void checkForUpdate(PurchaseResultTask paramPurchaseResultTask) {
        ActivityBase activityBase = this.activity;
        try {
            // The update client is used only with HMS enabled, and the Jos apps client is
            // initialized before checkAppUpdate. Otherwise, or on any throw, control falls through
            // to the base implementation.
            if (HMSPackageManager.getInstance(activityBase).getHMSPackageStates() == PackageManagerHelper.PackageStates.ENABLED) {
                JosApps.getJosAppsClient(activityBase).init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM));
                JosApps.getAppUpdateClient(activityBase).checkAppUpdate(activityBase, new UpdateCheckCallback(this, paramPurchaseResultTask));
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            App.reportError(null, throwable);
        }
        super.checkForUpdate(paramPurchaseResultTask);
    }

    /**
     * Lets other classes reach the base checkForUpdate, which the override would otherwise hide
     * from them.
     */
    public final void checkForUpdateBase(PurchaseResultTask paramPurchaseResultTask) {
        super.checkForUpdate(paramPurchaseResultTask);
    }

    @Override
    public final Runnable createBuyTask(String paramString) {
        // Returns null when HMS is not enabled, so callers must treat null as meaning no buy
        // action is available.
        if (HMSPackageManager.getInstance(this.activity).getHMSPackageStates() != PackageManagerHelper.PackageStates.ENABLED) {
            return null;
        }
        return new StoreLaunchRunnable(this, (byte) 1);
    }

    @Override
    public final Runnable createUpdateTask() {
        // Unlike createBuyTask, the update task is created whatever the HMS state.
        return new StoreLaunchRunnable(this, (byte) 0);
    }

    @Override
    public final String getStoreId() {
        return "huawei";
    }

    @Override
    public final void queryProducts(String[] paramArrayOfString, ProductRequest paramProductRequest) {
        try {
            IapClient iapClient = Iap.getIapClient(this.activity);
            iapClient.enablePendingPurchase();
            // The subscription query is built first and passed to the success listener together
            // with the product ids and the client.
            SubscriptionInfoQuery subscriptionInfoQuery = new SubscriptionInfoQuery(this, paramArrayOfString, iapClient, paramProductRequest);
            iapClient.isEnvReady()
                    .addOnSuccessListener(new ProductInfoSuccessListener(this, paramProductRequest, paramArrayOfString, iapClient,
                    subscriptionInfoQuery))
                    .addOnFailureListener(new HuaweiFailureListener(
                    paramProductRequest, (byte) 10));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            App.reportError(null, throwable);
            // A throw still runs the request, so the caller completes, only without product data.
            paramProductRequest.run();
        }
    }

    @Override
    public final String getStorePackage() {
        return "com.huawei.appmarket";
    }

    @Override
    public final boolean matchesInstaller(String paramString) {
        // Installs from the listed Huawei system apps count as coming from this store, in addition
        // to whatever the base class accepts.
        return super.matchesInstaller(paramString) || "com.huawei.browser".equals(paramString)
                || "com.huawei.filemanager".equals(paramString) || "com.hicloud.android.clone".equals(paramString);
    }
}
