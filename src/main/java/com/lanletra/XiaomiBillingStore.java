/*
 * A billing store for the Xiaomi store, identified by the name "xiaomi" and its store app package.
 * Product queries and user authorization checks each build a new BillingClient and hand it to a
 * connection listener that does the rest. If setup throws, the error is logged and the task or
 * callback is run at once, so the caller still gets a reply. It supplies no query callback, and
 * its dismiss task is a DispatchRunnable using mode 26.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;

public final class XiaomiBillingStore extends BillingStore {

    public XiaomiBillingStore(final ActivityHome activity) {
        super(activity);
    }

    @Override
    public final String getStoreName() {
        return "xiaomi";
    }

    @Override
    public final String getStorePackage() {
        return "com.xiaomi.mipicks";
    }

    @Override
    public final void queryProducts(final String[] query, final BaseTask task) {
        try {
            final BillingClient client = BillingClient.newBuilder(context)
                    .setListener(new com.google.firebase.crashlytics.internal.analytics.c((byte) 18)).build();
            // The query, the task and the client are passed on, so the connection listener can run
            // the SKU query once connected.
            client.startConnection(new SkuQueryListener(this, task, query, client));
        }
        catch (Throwable e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
            // Running the task right away lets the caller go on without product data when the
            // client cannot be created.
            task.run();
        }
    }

    @Override
    public final void checkUserAuthorization(final PurchaseCallback c) {
        try {
            final BillingClient client = BillingClient.newBuilder(context)
                    .setListener(new com.google.firebase.crashlytics.internal.common.l_2((byte) 17, false)).build();
            client.startConnection(new PurchaseConnectionListener(c, client));
        }
        catch (Throwable e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
            // The callback runs with whatever result it already holds, so the caller is not left
            // waiting.
            c.run();
        }
    }

    @Override
    public final Runnable createCallback(final String query) {
        // Returning null means this store gives no callback for a product query.
        return null;
    }

    @Override
    public final Runnable createDismissTask() {
        return new DispatchRunnable(this, (byte) 26);
    }

}
