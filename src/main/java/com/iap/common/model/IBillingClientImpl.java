/*
 * Abstract core of the billing client, which connects either to a native payment service or to an
 * H5 web page. bindBillingService binds to the package chosen by createBindIntent. On success,
 * serviceConnection stores the manager, reads the plugin version, announces native mode and tells
 * the state listener that setup finished. If binding fails, it waits up to four seconds on a pool
 * thread for the H5 page, then reports setup finished on the main thread. Shared state
 * (billingManager, connectState, ready) is also reset by binder death, which rebinds. setContext
 * must run before binding because later steps read context.
 */
package com.iap.common.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.iap.common.constants.BillingConstant;
import com.iap.common.util.DeviceUtils;
import com.iap.common.util.JsonUtils;
import com.iap.common.util.ObjectUtils;
import com.iap.common.util.ThreadPool;
import com.iap.common.web.H5WebView;
import com.xiaomi.billingclient.IBillingManager;
import com.xiaomi.billingclient.api.BillingClientStateListener;
import com.xiaomi.billingclient.api.Purchase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     @desc : 实现类
 * </pre>
 */
public abstract class IBillingClientImpl {
    /**
     * Set to 2 on connect and to 0 on disconnect or binder death; the values follow ConnectState.
     */
    public volatile int connectState;
    public final String tag = getClass().getSimpleName();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public IBillingManager billingManager;

    public final void setContext(@NonNull Context context) {
        // Only the application context is kept, so no Activity is held through this field.
        this.context = context.getApplicationContext();
        BillingSession.Holder.INSTANCE.packageName = this.context.getPackageName();
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            if (packageInfo != null) {
                appVersionCode = packageInfo.versionCode;
                appVersionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version fields keep their defaults, 0 and null.
            Log.d(tag, "getDeveloperAppVersion exception :" + e.getMessage());
        }
        Log.d(tag, "setContext");
        // Only an Activity context enables the float view; an application context skips it.
        if (context instanceof Activity) {
            Log.d(tag, context.getClass().getSimpleName());
            enableFloatView((Activity) context);
        }
    }

    public final boolean isConnected() {
        // Two routes count as connected: H5 setup finished (ready), or a bound manager with state
        // 2. For example, a bound service with ready false is connected through the second clause.
        return ready || !ObjectUtils.isNull(billingManager) && connectState == 2;
    }


    public int pluginVersion;
    public boolean ready;
    public WeakReference<Activity> activityRef;
    public PaymentResultReceiver paymentReceiver;
    public Context context;
    public List<String> productIds;

    public long startTime = 0L;

    public boolean floatViewEnabled;
    public int appVersionCode;
    public String appVersionName;
    /**
     * H5模式需要的变量
     */
    public final FutureTask<Void> h5Task = new FutureTask<Void>(() -> null);

    /**
     * 启动服务
     */
    public final void bindBillingService() {
        // A true result only means the bind request was accepted; the manager arrives later in
        // onServiceConnected. A false result or any exception falls back to H5 mode off the
        // calling thread.
        try {
            DeviceUtils.init(context);
            Intent intent = createBindIntent();
            if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                Log.d(tag, "bind service success");
                BillingSession.Holder.INSTANCE.payMode = "native";
            } else {
                Log.d(tag, "bind service fail");
                runH5ModeInBackground();
            }
        } catch (Exception e) {
            Log.d(tag, "bind service exception = " + e.getMessage());
            runH5ModeInBackground();
        }
    }

    public final boolean needsH5Fallback() {
        // Example: if getPluginVersion failed or never ran, pluginVersion is 0, which is below
        // 113, so the result is true even with an activity.
        return pluginVersion < PluginVersionCode.V_113 || activityRef == null;
    }


    public final void reportProcess(int type) {
        // In this file, type 30 is reported on service connect and 31 on a payment result.
        sendData("cashier_process", JsonUtils.buildProcessJson(type));
    }

    public final void enableFloatView(Activity activity) {
        Log.d(tag, "enableFloatView");
        // This guard makes the method run once, so the first activity is kept and the lifecycle
        // callbacks are registered only once.
        if (floatViewEnabled) {
            return;
        }
        floatViewEnabled = true;
        activityRef = new WeakReference<>(activity);
        Activity activityWeakRef = activityRef.get();
        if (activityWeakRef != null) {
            activityWeakRef.getApplication().registerActivityLifecycleCallbacks(new FloatViewLifecycleCallbacks(this, activityWeakRef));
        }
    }

    public final Intent createBindIntent() {
        Intent intent = new Intent();
        intent.setAction("com.xiaomi.global.payment.BIND_SERVICE");
        // 检查支付应用是否处于可用状态
        boolean appEnabled = false;
        // getApplicationEnabledSetting throws IllegalArgumentException for a package that isn't
        // installed; the catch leaves appEnabled false.
        if (context != null && !ObjectUtils.isEmpty(BillingConstant.GLOBAL_APP)) {
            try {
                int enableState = context.getPackageManager().getApplicationEnabledSetting(BillingConstant.GLOBAL_APP);
                Log.d("a", "enableState = " + enableState);
                // Both explicit enabled and default state count as usable. For example, a
                // user-disabled state gives false, so the alternate package is bound.
                appEnabled = enableState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        || enableState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
            } catch (IllegalArgumentException e) {
                Log.d("a", "enableState.exception = " + e.getMessage());
            }
        } else {
            Log.d("a", "checkApplicationEnabled params is empty");
        }
        if (appEnabled) {
            Log.d(tag, "bind get apps");
            intent.setPackage(BillingConstant.GLOBAL_APP);
            // The chosen package is recorded in the session so other code knows which service is
            // bound.
            BillingSession.Holder.INSTANCE.servicePackage = BillingConstant.GLOBAL_APP;
        } else {
            Log.d(tag, "bind discover");
            intent.setPackage("com.xiaomi.discover");
            BillingSession.Holder.INSTANCE.servicePackage = "com.xiaomi.discover";
        }
        return intent;
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(tag, "onServiceConnected");
            if (service == null) {
                billingManager = null;
            } else {
                // queryLocalInterface returns the object itself when the service lives in the same
                // process; otherwise the binder is wrapped in a proxy.
                IInterface localInterface = service.queryLocalInterface("com.xiaomi.billingclient.IBillingManager");
                billingManager = localInterface instanceof IBillingManager
                        ? (IBillingManager) localInterface
                        : new IBillingManager.Stub.Proxy(service);
            }
            // The state is set before the plugin calls below, so isConnected holds even if those
            // calls throw.
            connectState = 2;
            Log.d(tag, "notifyDispatchMode");
            try {
                // Clearing ready makes isConnected depend on the live binding rather than on an
                // earlier H5 setup.
                ready = false;
                // Linking to death lets deathRecipient rebind if the service process dies. If any
                // call here throws, pluginVersion keeps its previous value.
                service.linkToDeath(deathRecipient, 0);
                pluginVersion = billingManager.getPluginVersion();
                Log.d(tag, "pluginVersion = " + pluginVersion);
            } catch (Exception e) {
                Log.d(tag, "notifyDispatchMode fail = " + e.getMessage());
            }
            // 通知插件当前为原生 SDK 模式
            JSONObject object = new JSONObject();
            try {
                // sdkMode 1 tells the plugin that the native SDK is in use. The empty catch only
                // covers the checked JSONException that put declares.
                object.put("sdkMode", 1);
            } catch (JSONException e) {
            }
            NetDataCallback callback = new NetDataCallback(IBillingClientImpl.this);
            try {
                billingManager.sendNetData(object.toString(), BillingConstant.SDK_MODE_NATIVE, callback);
            } catch (Exception e) {
                Log.d(tag, "sendNetData fail = " + e.getMessage());
            }
            // This cast requires the concrete instance to be a BillingClientImpl; it is repeated
            // in onSetupFinished and the payment code.
            BillingClientImpl client = (BillingClientImpl) IBillingClientImpl.this;
            BillingClientStateListener stateListener = client.stateListener;
            if (stateListener != null) {
                stateListener.onBillingSetupFinished(client.buildBillingResult(0, "service bind success"));
            }
            reportProcess(30);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Unlike binderDied, this only clears state and does not rebind.
            Log.d(tag, "onServiceDisconnected");
            billingManager = null;
            connectState = 0;
        }
    };

    public abstract void onEvent(int feature, String value);

    public abstract void onError(String reason);

    public abstract void onMessage(String msg);

    public final void onSetupFinished() {
        // Used by the H5 path, where no manager is bound; ready alone makes isConnected true.
        ready = true;
        BillingClientImpl client = (BillingClientImpl) this;
        BillingClientStateListener stateListener = client.stateListener;
        if (stateListener != null) {
            stateListener.onBillingSetupFinished(client.buildBillingResult(0, "service bind success"));
        }
    }

    public final void postInitH5WebView() {
        // The WebView is created on the main looper, so callers on pool threads post the work
        // here.
        mainHandler.post(() -> initH5WebView());
    }

    private void initH5WebView() {
        H5WebViewManager h5Helper = H5WebViewManager.Holder.INSTANCE;
        H5WebViewListener listener = new H5WebViewListener(this);
        Log.d(h5Helper.tag, "initH5WebView.listener");
        Log.d(h5Helper.tag, "initH5WebView");
        h5Helper.webView = new H5WebView(context);
        h5Helper.webView.loadUrl(BillingConstant.h5Domain);
        h5Helper.webView.setWebViewLoadListener(listener);
    }

    /**
     * 走h5流程, 等待 H5 页面加载完成
     * 4秒超时
     */
    private void startH5Mode() {
        // This runs on a pool thread because get blocks. Example: if the page never reports, a
        // TimeoutException is logged after 4 s and setup is still reported finished. The task
        // stays done once completed, so a later fallback returns at once.
        BillingSession.Holder.INSTANCE.payMode = "h5";
        postInitH5WebView();
        try {
            h5Task.get(4L, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Log.d(tag, "h5 mode task : " + e.getMessage());
        }
        Log.d(tag, "h5 mode task finish ");
        mainHandler.post(() -> onSetupFinished());
    }

    public final void runH5ModeInBackground() {
        ThreadPool.executor.execute(() -> startH5Mode());
    }

    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public final void binderDied() {
            // Unlinking the old binder first keeps a dead link from being left behind before the
            // manager reference is dropped.
            Log.d(tag, "DeathRecipient.binderDied");
            if (billingManager != null) {
                billingManager.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            BillingSession.Holder.INSTANCE.payMode = "";
            billingManager = null;
            connectState = 0;
            // Rebinding starts the whole choice again, so a second failure falls back to H5 mode.
            bindBillingService();
        }
    };

    /**
     * Synchronized so that concurrent reports add the uuid and send one after another. The
     * caller's args object is changed by the added uuid. Any failure, including having no bound
     * manager in H5 mode, is ignored.
     */
    public final synchronized void sendData(String feature, JSONObject args) {
        try {
            args.put("uuid", DeviceUtils.getUuid(context));
            billingManager.reportEvent(feature, args.toString());
        } catch (Exception e) {
            // 上报失败时忽略
        }
    }

    public final class PaymentResultReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The receiver handles one result and then unregisters itself, so
            // registerPaymentReceiver must run again before each payment.
            reportProcess(31);
            Log.d(tag, "onReceive = ");
            if (paymentReceiver != null) {
                LocalBroadcastManager.getInstance(IBillingClientImpl.this.context).unregisterReceiver(paymentReceiver);
            }
            BillingClientImpl client = (BillingClientImpl) IBillingClientImpl.this;
            if (client.purchasesUpdatedListener != null && intent != null) {
                ArrayList<Purchase> purchases = new ArrayList<>();
                // A missing code defaults to 9. Only code 0 parses purchases, from the first array
                // element; any other code delivers an empty list with the intent's message.
                final int responseCode = intent.getIntExtra("code", 9);
                if (responseCode == 0) {
                    PurchaseParser.parsePurchases(purchases, intent.getStringArrayExtra("purchases")[0]);
                }
                client.purchasesUpdatedListener.onPurchasesUpdated(
                        client.buildBillingResult(responseCode, intent.getStringExtra("message")), purchases);
                Log.d(client.tag, "Purchases callback finish ===== ");
            }
        }
    }

    /**
     * The dialog task is posted only when a purchases listener exists, but the receiver is
     * registered either way. One receiver instance is reused across payments.
     */
    public final void registerPaymentReceiver() {
        BillingClientImpl client = (BillingClientImpl) this;
        Log.d(client.tag, "showPaymentDialog = ");
        if (client.purchasesUpdatedListener != null) {
            client.mainHandler.post(new ShowPaymentDialogTask(client));
        }
        if (paymentReceiver == null) {
            paymentReceiver = new PaymentResultReceiver();
        }
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(paymentReceiver, new IntentFilter("com.xiaomi.launch.billing.local.broad.action"));
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectState {
        int connect = 2;
        int process = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PluginVersionCode {
        int V_113 = 113;
        int V_121 = 121;
    }
}
