/*
 * Store adapter for a device vendor's market app. It reports a fixed store code and store package,
 * and it accepts a few extra installer packages as installs from this store. Product lookup and
 * purchase checks run their callback at once and leave the result unset. The billing package and
 * the subscription action are null, so the only working action is opening the app page.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppStoreOppo extends AppStore {

    public AppStoreOppo(ActivityBase core) {
        super(core);
    }

    @Override
    public String getCode() {
        return "oppo";
    }

    @Override
    public String getStorePackageName() {
        return "com.oppo.market";
    }

    @Override
    public boolean matchInstaller(String installerPackageName) {
        // The base match is tried first. The extra packages are vendor tools that can also install
        // or restore the app, so such installs still map to this store.
        return super.matchInstaller(installerPackageName) ||
                "com.heytap.market".equals(installerPackageName) || /* OPPO Store */
                "com.coloros.backuprestore".equals(installerPackageName) || /* OPPO Backup & Restore */
                "com.coloros.filemanager".equals(installerPackageName); /* OPPO Files */
    }

    @Override
    public void getProducts(String[] skus, RunnableResult<Product[]> callback) {
        // Not implemented
        callback.run();
    }

    @Override
    public void checkPurchases(RunnableResultData<Boolean, String> callback) {
        callback.run();
    }

    @Override
    public String getBillingPackageName() {
        return null;
    }

    @Override
    public Runnable getActionManageSubscriptions(String productSku) {
        return null;
    }

    @Override
    public Runnable getActionOpenAppPage() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // If no app handles the market scheme, startActivity throws
                    // ActivityNotFoundException, and the catch opens a web store page instead.
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("oppomarket://details?packagename=com.lanletra")));
                } catch (ActivityNotFoundException ex) {
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanletra")));
                }
            }
        };
    }
}
