/*
 * Store adapter with no billing: it gives a fixed store code and store package. Product and
 * purchase queries run their callback immediately with nothing filled in, and the billing package
 * and subscription action are null. The only action offered opens the app page in the store app,
 * or its web page when that app is missing.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppStoreUptodown extends AppStore {

    public AppStoreUptodown(ActivityBase core) {
        super(core);
    }

    @Override
    public String getCode() {
        return "uptodown";
    }

    @Override
    public String getStorePackageName() {
        return "com.uptodown";
    }

    @Override
    public void getProducts(String[] skus, RunnableResult<Product[]> callback) {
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
                    // The utd scheme resolves only with the store app installed. Otherwise
                    // ActivityNotFoundException leads to the web page below.
                    core.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("utd://com.lanletra")));
                } catch (ActivityNotFoundException ex) {
                    core.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://lanletra.uptodown.com/android")));
                }
            }
        };
    }
}
