package com.lanletra;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.RequestId;
import com.bumptech.glide.manager.o_2;
import com.google.firebase.remoteconfig.internal.h_2;
import com.mbridge.msdk.internal.e8.a_2;
import com.tappx.ads.h5;

import java.util.HashSet;

public final class AmazonStore extends AppStore
{
    public final byte storeType;

    public AmazonStore(final ActivityBase a, final byte store)
    {
        super(a);
        storeType = store;
    }

    @Override
    public final void queryPurchases(final ConnectCallback callback)
    {
        final ActivityBase a = activity;
        switch (storeType)
        {
            case 1:
                try
                {
                    final RequestId[] requestId = new RequestId[1];
                    PurchasingService.registerListener(a, new AmazonPurchaseListener(requestId, callback));
                    requestId[0] = PurchasingService.getPurchaseUpdates(false);
                }
                catch (final Throwable e)
                {
                    e.printStackTrace();
                    App.logError(null, e);
                    callback.run();
                }
                break;
            case 3:
                try
                {
                    final o_2 iapHelper = o_2.n(a);
                    iapHelper.c = false;
                    if (iapHelper.o(new h5(callback, iapHelper, (byte) 22))) { break; }
                }
                catch (final Throwable e)
                {
                    e.printStackTrace();
                    App.logError(null, e);
                }
            default:
                callback.run();
        }
    }

    @Override
    public final Runnable createOpenAction(final String productId)
    {
        switch (storeType)
        {
            case 1: return new StoreOpener(this, (byte) 1);
            case 3: return new SamsungStoreOpener(this, (byte) 1);
        }
        return null;
    }

    @Override
    public final Runnable createInstallAction()
    {
        switch (storeType)
        {
            case 0: return new AdViewCheckTask(this, (byte) 15);
            case 1: return new StoreOpener(this, (byte) 0);
            case 2: return new AdViewCheckTask(this, (byte) 17);
            case 3: return new SamsungStoreOpener(this, (byte) 0);
            case 4: return new AdViewCheckTask(this, (byte) 18);
            default: return new AdViewCheckTask(this, (byte) 19);
        }
    }

    @Override
    public final String getStoreName()
    {
        switch (storeType)
        {
            case 0: return "website";
            case 1: return "amazon";
            case 2: return "oppo";
            case 3: return "samsung";
            case 4: return "uptodown";
            default: return "vivo";
        }
    }

    @Override
    public final void queryProducts(final String[] skus, final a_2 callback)
    {
        final ActivityBase a = activity;
        switch (storeType)
        {
            case 1:
                try
                {
                    final RequestId[] requestId = new RequestId[1];
                    PurchasingService.registerListener(a, new AmazonProductListener(this, requestId, callback, skus));
                    final HashSet<String> productSkus = new HashSet<>();
                    for (final String sku : skus)
                    {
                        if (sku != null) { productSkus.add(sku); }
                    }
                    requestId[0] = PurchasingService.getProductData(productSkus);
                }
                catch (final Throwable e)
                {
                    e.printStackTrace();
                    App.logError(null, e);
                    callback.run();
                }
                break;
            case 3:
                try
                {
                    final o_2 iapHelper = o_2.n(a);
                    iapHelper.c = false;
                    final StringBuilder skuList = new StringBuilder();
                    for (int i = 0; i < skus.length; i++)
                    {
                        if (skus[i] == null) { continue; }
                        if (skuList.length() > 0) { skuList.append(","); }
                        skuList.append(skus[i]);
                    }
                    iapHelper.p(skuList.toString(), new h_2(this, callback, skus, false, (byte) 24));
                    break;
                }
                catch (final Throwable e)
                {
                    e.printStackTrace();
                    App.logError(null, e);
                }
            default: callback.run();
        }
    }

    @Override
    public final String getStorePackage()
    {
        switch (storeType)
        {
            case 0: return "com.lanletra";
            case 1: return "com.amazon.venezia";
            case 2: return "com.oppo.market";
            case 3: return "com.sec.android.app.samsungapps";
            case 4: return "com.uptodown";
            default: return "com.vivo.appstore";
        }
    }

    @Override
    public final boolean isAvailable()
    {
        switch (storeType)
        {
            case 0:
            case 2:
            case 4:
            case 5: return false;
        }
        return super.isAvailable();
    }

    @Override
    public final boolean isInstalled()
    {
        switch (storeType)
        {
            case 0: return false;
        }
        return super.isInstalled();
    }

    @Override
    public final boolean matchesInstaller(final String installer)
    {
        switch (storeType)
        {
            case 0: return false;
            case 2: return super.matchesInstaller(installer) || "com.heytap.market".equals(installer);
            case 5: return super.matchesInstaller(installer) || "com.vivo.easyshare".equals(installer);
        }
        return super.matchesInstaller(installer);
    }
}
