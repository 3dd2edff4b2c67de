/*
 * Base for app stores used for billing and update checks. buildStoreList creates the providers in
 * a fixed order and moves the one whose package installed the app to the front. Each provider
 * looks up its store app's ApplicationInfo at construction, and availability follows from that
 * lookup. The defaults here query RuStore for authorisation and products and AppBrain settings for
 * newer versions; subclasses can override the store-specific methods.
 */
package com.lanletra;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.appbrain.AppBrain;
import com.ironsource.xi;

import java.util.ArrayList;

import ru.rustore.sdk.pay.RuStorePayClient;
import ru.rustore.sdk.pay.model.ProductId;

public abstract class StoreProvider {
    public final ActivityBase activity;
    public ApplicationInfo appInfo;

    public StoreProvider(ActivityBase activity) {
        this.activity = activity;
        ApplicationInfo info = null;
        // getStorePackage is called from the constructor before subclass fields are set; an
        // override that depends on them looks the package up again (StoreContext).
        try {
            String pkg = getStorePackage();
            info = activity.getPackageManager().getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportError(null, t);
        }
        // appInfo stays null when the store package is missing or the lookup fails, and hasAppInfo
        // then reports false.
        appInfo = info;
    }

    public static String getInstallerPackage(ActivityRoot activity) {
        String installer = null;
        try {
            // The first non-null installer is cached in prefs under "installer", so later calls
            // skip the package manager; a null answer is not cached and is asked again next time.
            installer = activity.prefs.getString("installer", null);

            if (installer == null) {
                installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());

                if (installer != null) {
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("installer", installer);
                    editor.apply();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportError(null, t);
        }
        return installer;
    }

    public static ArrayList buildStoreList(ActivityBase activity) {
        ArrayList<StoreProvider> list = new ArrayList<>();

        list.add(new StoreContext(activity, (byte) 0));
        list.add(new GooglePlayBilling(activity));
        list.add(new StoreContext(activity, (byte) 1));
        list.add(new RuStoreStore(activity));
        list.add(new BazaarBillingProvider(activity));
        list.add(new OneStoreBillingProvider(activity));
        list.add(new HuaweiBilling(activity));
        list.add(new StoreContext(activity, (byte) 3));
        list.add(new XiaomiStore(activity));
        list.add(new StoreContext(activity, (byte) 2));
        list.add(new StoreContext(activity, (byte) 5));
        list.add(new StoreContext(activity, (byte) 4));

        // The store that installed the app goes first.
        try {
            String installer = getInstallerPackage(activity);
            // Only the first match moves to index 0, and the rest keep their order; with a null
            // installer the default matchesInstaller matches nothing.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).matchesInstaller(installer)) {
                    list.add(0, list.remove(i));
                    break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportError(null, t);
        }

        return list;
    }

    public void checkAuthorization(OwnershipState callback) {
        // Success goes to RuStorePurchaseCallback kind 0 and failure to kind 1, both given the
        // same callback.
        RuStorePayClient.Companion.getInstance().getUserInteractor().getUserAuthorizationStatus()
                .addOnSuccessListener(new RuStorePurchaseCallback(callback, (byte) 0))
                .addOnFailureListener(new RuStorePurchaseCallback(callback, (byte) 1));
    }

    public Runnable createBuyTask(String productId) {
        return new com.google.android.play.core.hsdp.service.t(this, productId, false, (byte) 13);
    }

    public Runnable createUpdateTask() {
        return new DelayedFocusTask(this, (byte) 7);
    }

    public String getStoreId() {
        return "cafebazaar";
    }

    public void queryProducts(String[] skuIds, ProductRequest callback) {
        ArrayList<ProductId> ids = new ArrayList<>();
        for (String skuId : skuIds) {
            // Each SKU string becomes a RuStore ProductId; the success handler also receives the
            // original skuIds and the callback.
            ids.add(new ProductId(skuId));
        }
        RuStorePayClient.Companion.getInstance().getProductInteractor().getProducts(ids)
                .addOnSuccessListener(new androidx.transition.i_2(this, callback, skuIds, (byte) 17))
                .addOnFailureListener(new xi(callback, (byte) 9));
    }

    public String getStorePackage() {
        return "com.jaldatia.bazaar";
    }

    public void checkForUpdate(final PurchaseResultTask callback) {
        ActivityBase act = activity;
        try {
            if (AppBrain.getSettings().getLastUpdateTime() == 0) {
                // Settings are not loaded yet; retry once they arrive.
                AppBrain.getSettings().addListener(new com.google.android.play.core.hsdp.service.s(this, callback, false, (byte) 15));
                return;
            }

            int versionCode = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionCode;
            // The newest version for this store is read from the AppBrain setting "last_version_"
            // plus getStoreId, which here is "last_version_cafebazaar".
            String lastVersion = AppBrain.getSettings().get("last_version_".concat(getStoreId()), null);
            // An update is offered only when that value exceeds the installed versionCode, e.g. 57
            // against 55. A missing value gives FALSE, and a non-number throws into the catch,
            // where callback runs with updateAvailable unchanged.
            if (lastVersion != null && Integer.parseInt(lastVersion) > versionCode) {
                callback.updateAvailable = Boolean.TRUE;
                callback.updateInfo = createUpdateTask();
            } else {
                callback.updateAvailable = Boolean.FALSE;
            }
            // callback runs on each path except the wait for settings, where the listener takes
            // over.
            callback.run();
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportError(null, t);
            callback.run();
        }
    }

    public boolean matchesInstaller(String installer) {
        return getStorePackage().equals(installer);
    }

    /**
     * isAvailable, isInstalled and hasAppInfo chain down to the appInfo check, so a subclass can
     * override at any level.
     */
    public boolean isAvailable() {
        return isInstalled();
    }

    public boolean isInstalled() {
        return hasAppInfo();
    }

    public boolean hasAppInfo() {
        return appInfo != null;
    }
}
