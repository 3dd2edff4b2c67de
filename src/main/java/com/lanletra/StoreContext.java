/*
 * Turns one store selector byte into per-store behaviour: a store id, a store package,
 * availability and installer checks, and the tasks used to buy or update. For types 1 and 3,
 * `checkAuthorization` and `queryProducts` call the Amazon `PurchasingService` or Samsung
 * `IapHelper` and hand the caller's callback to a listener that reports back later. For other
 * types, or when the SDK call throws, the callback runs at once. Every switch reads `storeType`,
 * which is fixed in the constructor before `appInfo` is looked up.
 */
package com.lanletra;

import android.content.pm.PackageManager;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.RequestId;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import java.util.HashSet;

public final class StoreContext extends StoreProvider
{
    /**
     * Values 0 to 5 are handled. A larger value takes the default branches, which act as type 5
     * for the id, package and update task, but it defers to the base class for availability and
     * installer checks.
     */
    public final byte storeType;

    public StoreContext(final ActivityBase a, final byte store)
    {
        super(a);
        storeType = store;
        // The base constructor looked the package up before storeType was set.
        try
        {
            appInfo = a.getPackageManager().getApplicationInfo(getStorePackage(), 0);
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            // A missing store package leaves `appInfo` null.
            appInfo = null;
        }
    }

    @Override
    public final void checkAuthorization(final OwnershipState callback)
    {
        final ActivityBase a = activity;
        switch (storeType)
        {
            case 1:
                try
                {
                    // The one-element array lets the listener read the request id, which only
                    // exists once `getPurchaseUpdates` returns after the listener is registered.
                    final RequestId[] requestId = new RequestId[1];
                    PurchasingService.registerListener(a, new PurchaseUpdatesListener(requestId, callback));
                    requestId[0] = PurchasingService.getPurchaseUpdates(false);
                }
                catch (final Throwable e)
                {
                    e.printStackTrace();
                    App.logError(null, e);
                    // On failure the callback still runs, so the caller is not left waiting.
                    callback.run();
                }
                break;
            case 3:
                try
                {
                    final IapHelper iapHelper = IapHelper.getInstance(a);
                    iapHelper.setShowErrorDialog(false);
                    // A true result means the request started and the listener will run the
                    // callback. A false result, or an exception, falls through to the default
                    // branch, which runs the callback directly.
                    if (iapHelper.getOwnedList(IapHelper.PRODUCT_TYPE_ALL, new StoreTaskListener(callback, (byte) 0))) { break; }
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
    public final Runnable createBuyTask(final String productId)
    {
        // `productId` is not used. Stores without in-app purchase get null. The same launcher
        // classes take mode 1 here and mode 0 in `createUpdateTask`.
        switch (storeType)
        {
            case 1: return new StoreLauncher(this, (byte) 1);
            case 3: return new StoreLauncher2(this, (byte) 1);
        }
        return null;
    }

    @Override
    public final Runnable createUpdateTask()
    {
        switch (storeType)
        {
            case 0: return new DelayedFocusTask(this, (byte) 21);
            case 1: return new StoreLauncher(this, (byte) 0);
            case 2: return new DelayedFocusTask(this, (byte) 23);
            case 3: return new StoreLauncher2(this, (byte) 0);
            case 4: return new DelayedFocusTask(this, (byte) 24);
            default: return new DelayedFocusTask(this, (byte) 25);
        }
    }

    @Override
    public final String getStoreId()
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
    public final void queryProducts(final String[] skus, final ProductRequest callback)
    {
        final ActivityBase a = activity;
        switch (storeType)
        {
            case 1:
                try
                {
                    final RequestId[] requestId = new RequestId[1];
                    PurchasingService.registerListener(a, new ProductDataListener(this, requestId, callback, skus));
                    // The set drops nulls and duplicates, e.g. {"a", null, "a"} becomes {"a"},
                    // while the listener still receives the original array.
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
                    final IapHelper iapHelper = IapHelper.getInstance(a);
                    iapHelper.setShowErrorDialog(false);
                    // Skips nulls and joins the rest with commas, e.g. {"a", null, "b"} becomes
                    // "a,b".
                    final StringBuilder skuList = new StringBuilder();
                    for (int i = 0; i < skus.length; i++)
                    {
                        if (skus[i] == null) { continue; }
                        if (skuList.length() > 0) { skuList.append(","); }
                        skuList.append(skus[i]);
                    }
                    iapHelper.getProductsDetails(skuList.toString(), new StoreTaskListener(this, callback, skus, (byte) 1));
                    // Leaving here skips the default branch. An exception, including a null `skus`
                    // array, falls through to it and runs the callback immediately.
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
        // The constructor resolves `appInfo` from this name, so each case must match the store
        // chosen in `getStoreId`.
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
            // These types always report unavailable. Types 1 and 3 and any unlisted value defer to
            // the base check.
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
            // Type 0 never counts as installed, whatever the package lookup found.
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
            // Besides the base match, one extra installer package is also accepted for this store
            // type.
            case 2: return super.matchesInstaller(installer) || "com.heytap.market".equals(installer);
            case 5: return super.matchesInstaller(installer) || "com.vivo.easyshare".equals(installer);
        }
        return super.matchesInstaller(installer);
    }
}
