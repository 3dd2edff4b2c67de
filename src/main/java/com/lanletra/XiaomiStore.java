package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;

public final class XiaomiStore extends AppStore
{
    @Override
    public final String getStoreName()
    {
        return "xiaomi";
    }

    @Override
    public final Runnable createInstallAction()
    {
        return new AdViewCheckTask(this, (byte)20);
    }

    @Override
    public final String getStorePackage()
    {
        return "com.xiaomi.mipicks";
    }

    @Override
    public final void queryProducts(String[] skus, com.mbridge.msdk.internal.e8.a_2 callback)
    {
        BillingClient billingClient;
        try
        {
            billingClient = BillingClient.newBuilder(this.activity).setListener(new com.moloco.sdk.internal.services.usertracker.a_2()).build();
            billingClient.startConnection(new SkuStore(this, callback, skus, billingClient));
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            App.reportException(null, t);
            callback.run();
        }
    }

    @Override
    public final void queryPurchases(ConnectCallback connectCallback)
    {
        BillingClient billingClient;
        try
        {
            billingClient = BillingClient.newBuilder(this.activity).setListener(new com.moloco.sdk.internal.scheduling.a_2()).build();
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
    public final Runnable createOpenAction(String productName)
    {
        return null;
    }

    public XiaomiStore(ActivityBase activityBase)
    {
        super(activityBase);
    }
}
