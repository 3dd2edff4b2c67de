/*
 * Store adapter with no billing: it reports a fixed store code and store package. Product lookup
 * and purchase checks run their callback straight away with the result left as it was. The billing
 * package and the subscription action are null, so callers can only open the app page, through the
 * store app or a web catalog link.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppStoreRustore extends AppStore {

    public AppStoreRustore(ActivityBase core) {
        super(core);
    }

    @Override
    public String getCode() {
        return "rustore";
    }

    @Override
    public String getStorePackageName() {
        return "ru.vk.store";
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
                    // The store's own scheme needs its app installed; when it is absent,
                    // ActivityNotFoundException selects the web catalog URL below.
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rustore://apps.rustore.ru/app/com.lanletra")));
                } catch (ActivityNotFoundException ex) {
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/com.lanletra")));
                }
            }
        };
    }
}
