/*
 * Connects a billing client to an external payment service and holds the state that connection
 * shares with its callbacks. init must run first: it stores the application context, records the
 * host package name and version, and turns on the float view when it is given an Activity.
 * bindPaymentService starts a background task on the thread pool, builds the intent with
 * createBindIntent and binds; if binding returns false or throws, it queues StartupTask mode 0,
 * which switches to web mode. isReady, reportEvent and showPaymentDialog read this shared state,
 * and showPaymentDialog casts this object to the subclass BillingService.
 */
package com.iap.common.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.play.core.assetpacks.internal.q_2;
import com.iap.common.constants.PaymentConstants;
import com.iap.common.util.CommonUtil;
import com.iap.common.util.DeviceInfo2;
import com.iap.common.util.ThreadPool;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public abstract class BillingServiceBase
{

    public final String logTag = getClass().getSimpleName();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long timestamp = 0L;
    /**
     * Volatile so that isReady, on any thread, sees the latest written value; isReady counts only
     * the value 2 as connected.
     */
    public volatile byte connectionState;
    public com.xiaomi.billingclient.c billingClient;
    public int configVersion;
    /**
     * Set to true by StartupTask mode 1 once web-mode setup ends; on its own it makes isReady
     * return true, with or without a billingClient.
     */
    public boolean serviceBound;
    public Context context;

    public final q_2 serviceConnection = new q_2(this, (byte) 2);
    /**
     * StartupTask mode 0 blocks on this task for at most four seconds before it reports setup.
     */
    public final FutureTask initTask = new FutureTask(new com.facebook.k_2((byte) 3));
    public final com.google.android.play.core.assetpacks.internal.o_2 bindCallback = new com.google.android.play.core.assetpacks.internal.o_2(this,
            (byte) 2);
    public int appVersionCode;
    public String appVersionName;


    /**
     * Weak, so holding it does not keep the activity alive; H5ConfigCallback passes it to the
     * floating view manager after the config loads.
     */
    public WeakReference activityRef;
    public com.facebook.internal.d_2 paymentReceiver;
    /**
     * Guards enableFloatView, so lifecycle callbacks are registered at most once for each
     * instance.
     */
    public boolean floatViewEnabled;

    /**
     * Filled by H5ConfigCallback from the config's subscribeRegionList; stays null until a config
     * has loaded successfully.
     */
    public List supportedRegions;

    public BillingServiceBase()
    {
    }


    /**
     * Picks the package to bind to. The configured apps package is used only when its enabled
     * setting is 0 (default) or 1 (enabled). For example, 2 (disabled), an unknown package
     * (IllegalArgumentException), a null context or a blank package name each send the bind to the
     * fallback package. The chosen name is stored in the shared SdkInfoHolder info.
     */
    public final Intent createBindIntent() {
        Intent intent = new Intent();
        intent.setAction("com.xiaomi.global.payment.BIND_SERVICE");
        Context context = this.context;
        String appsPackageName = PaymentConstants.appsPackageName;
        com.google.firebase.crashlytics.internal.persistence.d_2 sdkInfo = SdkInfoHolder.info;
        String logTag = this.logTag;
        boolean flag = true;
        if (context != null && !CommonUtil.isBlank(appsPackageName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                int checkStatus = packageManager.getApplicationEnabledSetting(appsPackageName);
                Log.d("a", "enableState = " + checkStatus);
                if (checkStatus != 1 && checkStatus != 0) {
                    flag = false;
                }
            } catch (IllegalArgumentException illegalargumentexception) {
                Log.d("a", "enableState.exception = " + illegalargumentexception.getMessage());
                flag = false;
            }
        } else {
            Log.d("a", "checkApplicationEnabled params is empty");
            flag = false;
        }
        if (flag) {
            Log.d(logTag, "bind get apps");
            intent.setPackage(appsPackageName);
            sdkInfo.f_3 = appsPackageName;
        } else {
            Log.d(logTag, "bind discover");
            intent.setPackage("com.xiaomi.discover");
            sdkInfo.f_3 = "com.xiaomi.discover";
        }
        return intent;
    }

    /**
     * The flag is set before the activity is checked, so a call whose activity has already been
     * collected still blocks every later call.
     */
    public final void enableFloatView(Activity activity) {
        Log.d(logTag, "enableFloatView");
        if (floatViewEnabled) {
            return;
        }
        floatViewEnabled = true;
        activityRef = new WeakReference(activity);
        Activity activity1 = (Activity) activityRef.get();
        if (activity1 == null) {
            return;
        } else {
            activity1.getApplication().registerActivityLifecycleCallbacks(new com.google.android.play.core.hsdp.service.h_2(this, activity1, (byte) 1));
            return;
        }
    }

    /**
     * Keeps the application context rather than the caller's, so no activity is held here. If the
     * package lookup fails, appVersionCode stays 0 and appVersionName stays null.
     */
    public final void init(Context context) {
        String logTag = this.logTag;
        this.context = context.getApplicationContext();
        SdkInfoHolder.info.c_3 = this.context.getPackageName();
        try {
            PackageInfo pi = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            if (pi != null) {
                appVersionCode = pi.versionCode;
                appVersionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(logTag, "getDeveloperAppVersion exception :" + e.getMessage());
        }
        Log.d(logTag, "setContext");
        // Tests the argument, not the stored field, because the stored application context is
        // never an Activity.
        if (context instanceof Activity) {
            Log.d(logTag, context.getClass().getSimpleName());
            enableFloatView((Activity) context);
        }
    }

    /**
     * Synchronized on this instance so concurrent calls on it cannot both create a uuid. The uuid
     * is taken from memory first, then from storage, and only then created as "uuid_" plus a
     * random UUID and saved. The caller's JSONObject is changed in place. Any exception, including
     * one from a null billingClient, is logged and dropped.
     */
    public final synchronized void reportEvent(String eventName, JSONObject data) {
        try {
            Context context = this.context;
            String uuid;
            if (!CommonUtil.isBlank(DeviceInfo2.uuid)) {
                uuid = DeviceInfo2.uuid;
            } else {
                // load the stored uuid, or create and store a new one
                DeviceInfo2.uuid = com.facebook.appevents.cloudbridge.b_2.b(context, "uuid");
                if (CommonUtil.isBlank(DeviceInfo2.uuid)) {
                    DeviceInfo2.uuid = "uuid_" + UUID.randomUUID().toString();
                    com.facebook.appevents.cloudbridge.b_2.d(context, "uuid", DeviceInfo2.uuid);
                }
                uuid = DeviceInfo2.uuid;
            }
            data.put("uuid", uuid);
            com.xiaomi.billingclient.c client = billingClient;
            String dataStr = data.toString();
            ((com.xiaomi.billingclient.a_2)client).l(eventName, dataStr);
        } catch (Exception e) {
            Log.d(logTag, eventName + ": e = " + e.getMessage());
        }
    }

    /**
     * Ready after web-mode setup has finished, or when a client exists and connectionState is 2.
     */
    public final boolean isReady() {
        return serviceBound || billingClient != null && connectionState == 2;
    }

    /**
     * The dialog task is posted only when a listener is set. The receiver, however, is registered
     * on every call, and the same instance is reused once it has been created.
     */
    public final void showPaymentDialog() {
        BillingService service = (BillingService) this;
        Log.d(service.logTag, "showPaymentDialog = ");
        if (service.paymentDialogListener != null) {
            ShowPaymentDialogTask popupTask = new ShowPaymentDialogTask(service);
            service.mainHandler.post(popupTask);
        }
        if (paymentReceiver == null) {
            paymentReceiver = new com.facebook.internal.d_2((BillingService) this, (byte) 15);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(paymentReceiver, new IntentFilter("com.xiaomi.launch.billing.local.broad.action"));
    }

    /**
     * The GAID task runs on the thread pool, so binding does not wait for it.
     */
    public final void bindPaymentService() {
        String logTag = this.logTag;
        try {
            Context context = this.context;
            String cachedUuid = DeviceInfo2.uuid;
            Log.d("GAID", "initGAID");
            androidx.appcompat.app.n_2 gaidTask = new androidx.appcompat.app.n_2(context, (byte) 4);
            ThreadPool.executor.execute(gaidTask);

            Intent intent = createBindIntent();
            // Flag 1 is Context.BIND_AUTO_CREATE; "native" is recorded only on success, while the
            // fallback task records "h5".
            boolean success = context.bindService(intent, this.serviceConnection, 1);
            if (success) {
                Log.d(logTag, "bind service success");
                SdkInfoHolder.info.e = "native";
                return;
            }
            Log.d(logTag, "bind service fail");
            ThreadPool.executor.execute(new StartupTask(this, (byte) 0));
        } catch (Exception e) {
            Log.d(logTag, "bind service exception = " + e.getMessage());
            ThreadPool.executor.execute(new StartupTask(this, (byte) 0));
        }
    }

}
