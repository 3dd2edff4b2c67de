/*
 * Base for the app's payment store back ends, with defaults that subclasses override. Each
 * instance looks up the store app named by getStorePackage when it is built, and counts as
 * available only if that app is found. createOrderedStores builds the fixed list of back ends and
 * moves the one matching the installing package to the front; the installer name is cached in
 * preferences. Results of asynchronous store calls reach callers through ResultRunnable and
 * BaseTask callbacks.
 */
package com.lanletra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.appbrain.AppBrain;
import com.ironsource.nj;

import java.util.ArrayList;

import ru.rustore.sdk.pay.RuStorePayClient;
import ru.rustore.sdk.pay.model.ProductId;

public abstract class BillingStore {
    public final ActivityHome context;
    /**
     * Null when the store package is missing or the lookup fails; isAvailable depends on it.
     */
    public final ApplicationInfo appInfo;

    public BillingStore(ActivityHome activityMainScreen) {
        this.context = activityMainScreen;
        ApplicationInfo info = null;
        try {
            // getStorePackage is overridable and runs inside this constructor, before subclass
            // fields are set, so overrides must return a constant.
            String storePackage = getStorePackage();
            info = activityMainScreen.getPackageManager().getApplicationInfo(storePackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // store app is not installed
        } catch (Throwable th) {
            th.printStackTrace();
            App.logToCrashlytics((String) null, th);
        }
        this.appInfo = info;
    }

    public static String getInstallerPackage(ActivityRoot ctx) {
        String installer = null;
        try {
            // The cached value is tried first; the package manager is asked only when nothing is
            // stored.
            installer = ctx.prefs.getString("installer", null);
            if (installer == null) {
                installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                // Only a non-null installer is cached, so a missing installer is looked up again
                // on every call.
                if (installer != null) {
                    SharedPreferences.Editor editor = ctx.prefs.edit();
                    editor.putString("installer", installer);
                    editor.apply();
                }
                return installer;
            }
            return installer;
        } catch (Throwable th) {
            th.printStackTrace();
            App.logToCrashlytics((String) null, th);
            // On failure, whatever was read so far is returned, possibly null.
            return installer;
        }
    }

    public static ArrayList<BillingStore> createOrderedStores(ActivityHome activityMainScreen) {
        ArrayList<BillingStore> arrayList = new ArrayList<>();
        arrayList.add(new ActivityHost(activityMainScreen, (byte) 0));
        arrayList.add(new BillingHost(activityMainScreen));
        arrayList.add(new ActivityHost(activityMainScreen, (byte) 1));
        arrayList.add(new RuStoreSource(activityMainScreen));
        arrayList.add(new BazaarBilling(activityMainScreen));
        arrayList.add(new OneStoreBilling(activityMainScreen));
        arrayList.add(new HuaweiStore(activityMainScreen));
        arrayList.add(new ActivityHost(activityMainScreen, (byte) 3));
        arrayList.add(new XiaomiBillingStore(activityMainScreen));
        arrayList.add(new ActivityHost(activityMainScreen, (byte) 2));
        arrayList.add(new ActivityHost(activityMainScreen, (byte) 5));
        arrayList.add(new ActivityHost(activityMainScreen, (byte) 4));
        // Only the first match moves and the others keep their order. A null installer matches
        // nothing, since equals(null) is false, so the list stays as built.
        try {
            // the store that installed the app goes first
            String installerPackage = getInstallerPackage(activityMainScreen);
            int i = 0;
            while (true) {
                if (i >= arrayList.size()) {
                    break;
                } else if (((BillingStore) arrayList.get(i)).matchesInstaller(installerPackage)) {
                    arrayList.add(0, arrayList.remove(i));
                    break;
                } else {
                    i++;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            App.logToCrashlytics((String) null, th);
        }
        return arrayList;
    }

    public void checkUserAuthorization(ResultRunnable resultRunnable) {
        // Success and failure go to the same listener type, told apart by the byte 0 or 1.
        RuStorePayClient.Companion.getInstance().getUserInteractor().getUserAuthorizationStatus().addOnSuccessListener(new AuthResultListener(resultRunnable, (byte) 0)).addOnFailureListener(new AuthResultListener(resultRunnable, (byte) 1));
    }

    public void checkForUpdate(LoadResult loadResult) {
        Context activityMainScreen = context;
        try {
            // A last update time of zero means remote settings have not been fetched yet: a
            // listener is registered and loadResult is not run here.
            if (AppBrain.getSettings().getLastUpdateTime() == 0) {
                AppBrain.getSettings().addListener(new com.google.android.play.core.hsdp.service.q_2(this, loadResult, false, (byte) 22));
                return;
            }
            int i = activityMainScreen.getPackageManager().getPackageInfo(activityMainScreen.getPackageName(), 0).versionCode;
            // The key is last_version_ plus getStoreName, so each subclass reads its own entry.
            String str = AppBrain.getSettings().get("last_version_".concat(getStoreName()), (String) null);
            // A remote version above the installed versionCode means an update: remote "57" with
            // installed 55 gives TRUE and a dismiss task as the result, while a missing value
            // gives FALSE.
            if (str == null || Integer.parseInt(str) <= i) {
                loadResult.success = Boolean.FALSE;
            } else {
                loadResult.success = Boolean.TRUE;
                loadResult.result = createDismissTask();
            }
            loadResult.run();
        } catch (Throwable th) {
            th.printStackTrace();
            App.logToCrashlytics((String) null, th);
            // Any failure, including a non-numeric version string, still runs loadResult, with
            // success and result left as they were.
            loadResult.run();
        }
    }

    public Runnable createCallback(String str) {
        return new com.google.android.play.core.hsdp.service.q_2(this, str, false, (byte) 23);
    }

    public Runnable createDismissTask() {
        return new DispatchRunnable(this, (byte) 22);
    }

    public String getStoreName() {
        return "cafebazaar";
    }

    public void queryProducts(String[] strArr, BaseTask baseTask) {
        ArrayList<ProductId> arrayList = new ArrayList<>();
        for (String productId : strArr) {
            // Ids are wrapped in the given order; the success listener also receives the original
            // array.
            arrayList.add(new ProductId(productId));
        }
        RuStorePayClient.Companion.getInstance().getProductInteractor().getProducts(arrayList).addOnSuccessListener(new androidx.transition.h_2(this, baseTask, strArr, (byte) 17)).addOnFailureListener(new nj(baseTask, (byte) 7));
    }

    public String getStorePackage() {
        return "com.jaldatia.bazaar";
    }

    public boolean isAvailable() {
        return hasAppInfo();
    }

    public boolean hasAppInfo() {
        return this.appInfo != null;
    }

    /**
     * Compares by package name only; a null argument returns false.
     */
    public boolean matchesInstaller(String str) {
        return getStorePackage().equals(str);
    }
}
