/*
 * Holds the state shared by a billing client: the application context, version info, a main-thread
 * handler, connection flags, the floating view's activity reference and the subscription regions
 * that ConfigCallback fills. setContext must run first, because the other methods read context.
 * bindBillingService binds the payment service through createBindIntent, which targets the
 * configured apps package or falls back to the discover package. If the bind is refused or throws,
 * it starts the h5 route through InitTask. reportEvent stamps every event with a uuid before
 * forwarding it to billingClient.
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

import com.google.android.play.core.assetpacks.internal.n_2;
import com.google.android.play.core.assetpacks.internal.p_2;
import com.iap.common.constants.ConstantsUrls;
import com.iap.common.util.DisplayUtils;
import com.iap.common.util.ExecutorUtils;
import com.iap.common.util.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public abstract class BillingManager {
    public com.xiaomi.billingclient.c billingClient;

    public Context context;

    /**
     * Synchronized so that two concurrent reports cannot both find the cache empty and create two
     * different uuids.
     */
    public final synchronized void reportEvent(String param, JSONObject propertyJSON) {
        Object btnClickReport;
        try {
            String event;
            Context context = this.context;

            // The static cache is checked first. On a miss the stored value under key uuid is
            // read, and if that is empty too, a new uuid_-prefixed random id is generated and
            // written back.
            if (!IntentUtils.isEmpty(DisplayUtils.cachedUuid)) {
                event = DisplayUtils.cachedUuid;
            } else {
                btnClickReport = com.facebook.appevents.cloudbridge.b_2.a(context, "uuid");
                DisplayUtils.cachedUuid = (String) btnClickReport;
                if (IntentUtils.isEmpty((String) btnClickReport)) {
                    String println = "uuid_" + UUID.randomUUID().toString();
                    DisplayUtils.cachedUuid = println;
                    com.facebook.appevents.cloudbridge.b_2.c(context, "uuid", println);
                }

                event = DisplayUtils.cachedUuid;
            }

            ((com.xiaomi.billingclient.a_2) billingClient).p(param, propertyJSON.put("uuid", event).toString());
        } catch (Exception exception) {
            // Any failure, including a null billingClient or one of another type, is only logged,
            // and the event is dropped.
            Log.d(this.tag, param + ": e = " + exception.getMessage());
        }

    }

    public int appVersionCode;

    public final boolean isConnected() {
        // True after the fallback route sets serviceConnected, or when a client exists and
        // connectionState equals 2; with no client the state is not consulted.
        return serviceConnected || billingClient != null && connectionState == 2;
    }

    public boolean serviceConnected;
    public boolean floatViewEnabled;

    public final n_2 stateListener = new n_2(this, (byte) 2);

    public com.facebook.internal.d_2 receiver;
    public WeakReference activityRef;

    /**
     * Volatile so that isConnected sees writes from other threads without taking a lock.
     */
    public volatile byte connectionState;
    public List subscribeRegions;
    public String versionName;

    /**
     * The casts mean only a BillingClientImpl may call this. The notifier is posted to the main
     * thread, and only when a purchases listener is registered.
     */
    public final void showPaymentDialog() {
        Log.d(((BillingClientImpl) this).tag, "showPaymentDialog = ");
        if (((BillingClientImpl) this).purchasesUpdatedListener != null) {
            PaymentDialogNotifier notifier = new PaymentDialogNotifier((BillingClientImpl) this);
            (((BillingClientImpl) this).mainHandler).post(notifier);
        }
        // The receiver is created once and reused, while registerReceiver runs on every call.
        if (receiver == null) {
            receiver = new com.facebook.internal.d_2((BillingClientImpl) this, (byte) 17);
        }

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        com.facebook.internal.d_2 broadcastReceiver = receiver;
        IntentFilter intentFilter = new IntentFilter("com.xiaomi.launch.billing.local.broad.action");
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Initialised per instance from the runtime class, so logs show the subclass name, for example
     * BillingClientImpl.
     */
    public final String tag = getClass().getSimpleName();

    public int protocolVersion;

    public BillingManager() {
        super();

        // Always bound to the main looper whatever thread builds the manager, so posted callbacks
        // reach listeners on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // configTask is only created here, not run; InitTask mode 0 waits on it with a timeout.
        configTask = new FutureTask<>(new com.facebook.j_2((byte) 2));

    }

    public final Handler mainHandler;

    public final FutureTask configTask;

    public final p_2 serviceConnection = new p_2(this, (byte) 2);


    public long lastUpdateTime = 0L;

    public final void setContext(Context context) {
        String tag = this.tag;

        // Only the application context is kept, so an Activity passed in is not held by this
        // field; the activity itself reaches only enableFloatView.
        this.context = context.getApplicationContext();
        DefaultExecutorHolder.defaultExecutor.c = this.context.getPackageName();

        try {
            Context context1 = this.context;
            PackageInfo packageInfo = context1.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                // If the lookup throws NameNotFoundException, versionName stays null and
                // appVersionCode stays 0.
                appVersionCode = packageInfo.versionCode;

            }
        } catch (PackageManager.NameNotFoundException notFoundException) {
            Log.d(tag, "getDeveloperAppVersion exception :" + notFoundException.getMessage());
        }
        Log.d(tag, "setContext");
        if (context instanceof Activity) {
            Log.d(tag, context.getClass().getSimpleName());

            enableFloatView((Activity) context);
        }

    }

    public final void enableFloatView(Activity activity) {
        Log.d(tag, "enableFloatView");

        // Only the first call has any effect, because the flag is never cleared here and later
        // activities are ignored.
        if (!floatViewEnabled) {

            floatViewEnabled = true;
            WeakReference activityRef;
            activityRef = new WeakReference(activity);

            this.activityRef = activityRef;
            Activity weakReferenceActivity = (Activity) this.activityRef.get();
            if (weakReferenceActivity != null) {
                com.google.android.play.core.hsdp.service.g_2 cb =
                        new com.google.android.play.core.hsdp.service.g_2(this, weakReferenceActivity, (byte) 1);
                // The callbacks are registered on the Application, so they observe every activity
                // in the app, not only this one.
                weakReferenceActivity.getApplication().registerActivityLifecycleCallbacks(cb);
            }

        }

    }

    public final void bindBillingService() {
        String tag = this.tag;
        try {
            Context context = this.context;
            String uuid = DisplayUtils.cachedUuid;

            Log.d("GAID", "initGAID");
            // A background job built from the context is queued before the bind, and its result is
            // not awaited.
            androidx.appcompat.app.n_2 al = new androidx.appcompat.app.n_2(context, (byte) 4);
            Executor executorService = ExecutorUtils.executor;

            executorService.execute(al);
            Intent h5Intent = createBindIntent();
            // Flag 1 is Context.BIND_AUTO_CREATE. A true return only means the bind was accepted;
            // the connection itself arrives later at serviceConnection.
            if (this.context.bindService(h5Intent, serviceConnection, 1)) {
                Log.d(tag, "bind service success");
                com.google.firebase.crashlytics.internal.persistence.d_2 handlerSupportDefault;
                String errorDetail = "native";
                handlerSupportDefault = DefaultExecutorHolder.defaultExecutor;
                // Records native as the route in use in the shared holder; the fallback in
                // InitTask sets h5 instead.
                handlerSupportDefault.e = errorDetail;
            } else {
                Log.d(tag, "bind service fail");

                Executor executorService1 = ExecutorUtils.executor;
                InitTask initTask = new InitTask(this, (byte) 0);
                // The fallback runs on the executor because InitTask mode 0 blocks for up to four
                // seconds.
                executorService1.execute(initTask);
            }

        } catch (Exception exception) {
            Log.d(tag, "bind service exception = " + exception.getMessage());

            // Exceptions such as a failed intent lookup or a refused bind take the same fallback
            // as a false return.
            ExecutorUtils.executor.execute(new InitTask(((BillingManager) this), (byte) 0));
        }

    }

    public final Intent createBindIntent() {
        Intent intent = new Intent();
        intent.setAction("com.xiaomi.global.payment.BIND_SERVICE");

        Context context = this.context;


        String packageName = ConstantsUrls.appsPackageName;
        com.google.firebase.crashlytics.internal.persistence.d_2 defaultHandler = DefaultExecutorHolder.defaultExecutor;
        String discoverPackageName = "com.xiaomi.discover";
        String tag = this.tag;

        // falls back to the discover package when the apps package is missing or disabled
        boolean useDiscover = false;
        if (context != null && !IntentUtils.isEmpty(packageName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                String packName = packageName;
                int i = packageManager.getApplicationEnabledSetting(packName);
                Log.d("a", "enableState = " + i);
                // getApplicationEnabledSetting returns 0 for the default state and 1 for enabled.
                // Any other state, such as disabled, or an unknown package that throws
                // IllegalArgumentException, switches to the discover package.
                if (i != 1 && i != 0) {
                    useDiscover = true;
                } else {
                    String str2 = "bind get apps";
                    Log.d(tag, str2);

                    intent.setPackage(packageName);
                    // The chosen package is written to the holder's f_3 field in both branches.
                    defaultHandler.f_3 = packageName;

                    return intent;
                }
            } catch (IllegalArgumentException illegalArgumentException) {
                Log.d("a", "enableState.exception = " + illegalArgumentException.getMessage());
                useDiscover = true;
            }
        } else {
            useDiscover = true;
            Log.d("a", "checkApplicationEnabled params is empty");
        }
        if (useDiscover) {
            String str = "bind discover";
            Log.d(tag, str);
            intent.setPackage(discoverPackageName);
            defaultHandler.f_3 = discoverPackageName;
        }

        // Every intent returned here has a package set, because reaching this line means
        // useDiscover is true.
        return intent;
    }
}
