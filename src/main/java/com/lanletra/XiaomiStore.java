/*
 * Store provider for the Xiaomi app store, built on the Xiaomi billing client. queryProducts and
 * checkAuthorization each build a fresh BillingClient on the activity, with a purchase listener
 * that ignores updates. Each then starts a connection whose listener is handed the callback and
 * client to carry on. If building or connecting throws, the error is reported and the callback
 * runs at once. createBuyTask returns null, and createUpdateTask returns a DelayedFocusTask.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;

public final class XiaomiStore extends StoreProvider
{
    @Override
    public final String getStoreId()
    {
        // Fixed identifier for this store.
        return "xiaomi";
    }

    @Override
    public final Runnable createUpdateTask()
    {
        return new DelayedFocusTask(this, (byte)20);
    }

    @Override
    public final String getStorePackage()
    {
        return "com.xiaomi.mipicks";
    }

    @Override
    public final void queryProducts(String[] skus, ProductRequest callback)
    {
        BillingClient billingClient;
        try
        {
            // The connection listener receives the skus, the callback and this client so it can
            // continue once connected.
            billingClient = BillingClient.newBuilder(this.activity).setListener((result, purchases) -> { }).build();
            billingClient.startConnection(new BillingStateListener(this, callback, skus, billingClient));
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            App.reportException(null, t);
            // Running the callback answers the caller when no connection was started.
            callback.run();
        }
    }

    @Override
    public final void checkAuthorization(OwnershipState connectCallback)
    {
        BillingClient billingClient;
        try
        {
            billingClient = BillingClient.newBuilder(this.activity).setListener((result, purchases) -> { }).build();
            // BillingSetupListener2 gets the callback and the client to finish the check after
            // connecting.
            billingClient.startConnection(new BillingSetupListener2(connectCallback, billingClient));
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            App.reportException(null, t);
            connectCallback.run();
        }
    }

    @Override
    public final Runnable createBuyTask(String productName)
    {
        // null means no buy task, so callers must handle a null result.
        return null;
    }

    public XiaomiStore(ActivityBase activityBase)
    {
        super(activityBase);
    }
}
