/*
 * Bridge registered on BaseWebView as IapJsKit. Through it, page script reads device and SDK data,
 * stores key/value strings, records pending orders, opens other payment pages and reports results.
 * Every @JavascriptInterface method is called off the UI thread. Methods that act on views or
 * activities therefore post a Runnable to the main-looper handler or to webView.post, while plain
 * reads return directly. Several methods cast webView.getContext() to ClientPaymentWebActivity or
 * ClientExtraWebActivity, so they throw ClassCastException under any other host. Login and
 * user-info requests go straight to the billing service binder through a hand-built Parcel
 * transaction.
 */
package com.iap.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.compose.ui.platform.k_2;

import com.facebook.appevents.j_2;
import com.facebook.appevents.u;
import com.google.android.gms.internal.measurement.h3;
import com.google.android.play.core.hsdp.service.l_2;
import com.iap.common.floating.model.FloatModelHolder;
import com.iap.common.model.BillingClientBase;
import com.iap.common.model.BillingClientHolder;
import com.iap.common.model.BillingClientWrapper;
import com.iap.common.model.BillingConstants;
import com.iap.common.model.LoginCallback;
import com.iap.common.model.UserInfoCallback;
import com.iap.common.ui.ClientExtraWebActivity;
import com.iap.common.ui.ClientPaymentWebActivity;
import com.iap.common.ui.ResultRouter;
import com.iap.common.util.PaymentUtils;
import com.iap.common.util.ScreenUtils;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {

    public final BaseWebView webView;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread instead of the
     * JavaScript thread.
     */
    public final Handler handler;

    public JsBridge(BaseWebView webView) {
        this.webView = webView;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 关闭WebView
     */
    @JavascriptInterface
    public void closeWebView() {
        Log.d("g", "closeWebView");
        // Posted through the view's own queue, which runs it on the UI thread, deferred until the
        // view is attached if it is not yet.
        webView.post(new l_2(this, (byte) 13));
    }

    /**
     * WebView可以后退时返回上一页
     */
    @JavascriptInterface
    public void goBack() {
        Log.d("g", "goBack");
        WebView view = webView;
        // canGoBack and goBack must run on the UI thread, so both the check and the navigation sit
        // inside the posted task.
        handler.post(() -> {
            if (view.canGoBack()) {
                view.goBack();
            }
        });
    }

    /**
     * 将订单号记录到本地的未知订单列表
     *
     * @param jsonStr 订单号
     */
    @JavascriptInterface
    public void doPayment(String jsonStr) {
        Log.d("g", "doPayment");
        Context context = webView.getContext();
        String orders = j_2.d(context, "unknown_orders");
        // The stored list is JSON text from j_2.d, and a substring search finds duplicates. For id
        // A1 it looks for "orderId":"A1", the compact form that JSONArray.toString writes, so an
        // id already present is added only once.
        if (orders.contains("\"orderId\":" + JSONObject.quote(jsonStr))) {
            Log.d("g", "has contains");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("orderTime", new Date().getTime());
            object.put("orderId", jsonStr);
            object.put("pkg", (String) BillingConstants.sdkInfo.c);
            // An empty stored value starts a new array. Otherwise the stored text is parsed, and a
            // parse failure is caught below, leaving the stored list unchanged.
            JSONArray array = new JSONArray(TextUtils.isEmpty(orders) ? "[]" : orders);
            array.put(object);
            j_2.k(context, "unknown_orders", array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置activity是否可手动点击关闭
     */
    @JavascriptInterface
    public void setCancelable(boolean flag) {
        Log.d("g", "setCancelable");
        Context context = webView.getContext();
        // Unlike payResult, this uses instanceof, so under any other host the call does nothing;
        // the flag is written only while the activity is alive.
        if (context instanceof ClientPaymentWebActivity) {
            ClientPaymentWebActivity activity = (ClientPaymentWebActivity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.cancelable = flag;
            }
        }
    }

    /**
     * 处理支付结果
     */
    @JavascriptInterface
    public void payResult(String type, String url) {
        Log.d("g", "payResult");
        // Action 0 makes the posted runnable call finishWithResult on the UI thread with the
        // page's type and url.
        ClientPaymentWebActivity activity = (ClientPaymentWebActivity) webView.getContext();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            PaymentResultRunnable resultRunnable = new PaymentResultRunnable(activity, type, url, (byte) 0);
            handler.post(resultRunnable);
        }
    }

    /**
     * 打开额外的网页
     */
    @JavascriptInterface
    public void openWebView(String type, String url) {
        Log.d("g", "openWebView");
        ClientPaymentWebActivity activity = (ClientPaymentWebActivity) webView.getContext();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // Action 1 makes the runnable start ClientExtraWebActivity for result with request
            // code 100 instead of finishing.
            PaymentResultRunnable resultRunnable = new PaymentResultRunnable(activity, type, url, (byte) 1);
            handler.post(resultRunnable);
        }
    }

    /**
     * 获取本地存储的字段
     */
    @JavascriptInterface
    public String getJsSpInfo(String key) {
        Log.d("g", "getJsSpInfo.key = " + key);
        Context context = webView.getContext();
        // Page script picks the key freely, and doPayment and deviceInfo use the same j_2.d/j_2.k
        // pair with keys unknown_orders and uuid, so those entries are shared.
        return j_2.d(context, key);
    }

    /**
     * 保存字段到本地存储
     */
    @JavascriptInterface
    public void setJsSpInfo(String key, String value) {
        Log.d("g", "setJsSpInfo.key = " + key);
        Context context = webView.getContext();
        j_2.k(context, key, value);
    }

    /**
     * 获取用户存储内存的字段
     */
    @JavascriptInterface
    public String getJsInfo() {
        Log.d("g", "getJsInfo");
        // Reads the same BillingConstants.sdkInfo.d field that setJsInfo writes; nothing is
        // persisted here.
        return (String) BillingConstants.sdkInfo.d;
    }

    /**
     * 保存字段到内存
     */
    @JavascriptInterface
    public void setJsInfo(String info) {
        Log.d("g", "setJsInfo");
        BillingConstants.sdkInfo.d = info;
    }

    /**
     * 将JS传回的值交给主线程处理
     */
    @JavascriptInterface
    public void valueCallBack(String js) {
        Log.d("g", "valueCallBack");
        com.iab.omid.library.tappx.jsexecutor.jsengine.j_2 callbackTask = new com.iab.omid.library.tappx.jsexecutor.jsengine.j_2(this,
                js, (byte) 6);
        handler.post(callbackTask);
    }


    /**
     * 打开订单列表
     */
    @JavascriptInterface
    public void openOrderList(String json) {
        Log.d("g", "openOrderList()");
        // Each open* method hands the page JSON and two actions to
        // FloatModelHolder.holder.openPage. The second action carries the _DISCOVER suffix,
        // mirroring the pair of actions PaymentUtils.buildIntent takes.
        FloatModelHolder.holder.openPage(json,
                "com.xiaomi.global.payment.MI_ORDERSLIST",
                "com.xiaomi.global.payment.MI_ORDERSLIST_DISCOVER");
    }

    /**
     * 打开支付方式
     */
    @JavascriptInterface
    public void openPayMethod(String json) {
        Log.d("g", "openPayMethod()");
        FloatModelHolder.holder.openPage(json,
                "com.xiaomi.global.payment.MI_PAYMETHOD",
                "com.xiaomi.global.payment.MI_PAYMETHOD_DISCOVER");
    }


    /**
     * 打开订阅列表
     */
    @JavascriptInterface
    public void openSubscriptionList(String json) {
        Log.d("g", "openSubscriptionList()");
        FloatModelHolder.holder.openPage(json,
                "com.xiaomi.global.payment.MI_SUBSCRIPTION_LIST",
                "com.xiaomi.global.payment.MI_SUBSCRIPTION_LIST_DISCOVER");
    }

    /**
     * 打开反馈
     */
    @JavascriptInterface
    public void openFeedBack(String json) {
        Log.d("g", "openFeedBack()");
        FloatModelHolder.holder.openPage(json,
                "com.xiaomi.global.payment.MI_FEEDBACK",
                "com.xiaomi.global.payment.MI_FEEDBACK_DISCOVER");
    }

    /**
     * 关闭悬浮优惠券
     */
    @JavascriptInterface
    public void closeFloatCoupon() {
        Log.d("g", "closeFloatCoupon()");
        // Posted so the k_2 task runs on the main thread rather than the JavaScript thread;
        // openFloatPanel and openWebActivity do the same with u.
        handler.post(new k_2((byte) 27));
    }

    /**
     * 打开悬浮面板
     */
    @JavascriptInterface
    public void openFloatPanel(String json) {
        Log.d("g", "openFloatPanel");
        handler.post(new u(json,
                (byte) 3));
    }

    /**
     * 保存绑定信息
     */
    @JavascriptInterface
    public void saveBindInfo(String json) {
        Log.d("g", "saveBindInfo");
        // Unlike the payment methods, this one requires a ClientExtraWebActivity host.
        Activity activity = (ClientExtraWebActivity) webView.getContext();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            com.iab.omid.library.tappx.jsexecutor.jsengine.j_2 saveTask = new com.iab.omid.library.tappx.jsexecutor.jsengine.j_2(activity,
                    json, (byte) 5);
            handler.post(saveTask);
        }
    }

    /**
     * 标记页面已经加载完毕
     */
    @JavascriptInterface
    public void pageLoadFinish() {
        Log.d("g", "pageLoadFinish");
        com.iab.omid.library.tappx.jsexecutor.jsengine.g_2 loadFinishTask = new com.iab.omid.library.tappx.jsexecutor.jsengine.g_2(this,
                (byte) 8);
        handler.post(loadFinishTask);
    }

    /**
     * 获取设备和SDK的信息
     */
    @JavascriptInterface
    public String deviceInfo() {
        JSONObject object = new JSONObject();
        try {
            // Each ScreenUtils field is filled on the first call and reused afterwards, so the
            // system property and Build reads happen once per process.
            String model = ScreenUtils.model;
            if (model == null) {
                model = ScreenUtils.getSystemProperty("ro.product.marketname");
                if (TextUtils.isEmpty(model)) {
                    model = Build.MODEL;
                }
                ScreenUtils.model = model;
            }
            object.put("model", model);
            String deviceName = ScreenUtils.deviceName;
            if (deviceName == null) {
                deviceName = Build.DEVICE;
                ScreenUtils.deviceName = deviceName;
            }
            object.put("device_name", deviceName);
            Context context = webView.getContext();
            String deviceId;
            // deviceId is looked up first in memory and then under the stored uuid key. Only if
            // both are empty is a new uuid_-prefixed random UUID created and stored, so the value
            // stays stable across launches.
            if (!PaymentUtils.hasEmptyString(ScreenUtils.deviceId)) {
                deviceId = ScreenUtils.deviceId;
            } else {
                ScreenUtils.deviceId = j_2.d(context, "uuid");
                if (PaymentUtils.hasEmptyString(ScreenUtils.deviceId)) {
                    // 首次使用时生成并保存设备标识
                    ScreenUtils.deviceId = "uuid_" + UUID.randomUUID().toString();
                    j_2.k(context, "uuid", ScreenUtils.deviceId);
                }
                deviceId = ScreenUtils.deviceId;
            }
            object.put("device", deviceId);
            object.put("netType", ScreenUtils.getNetType(webView.getContext()));
            // Uses the system resources' first locale rather than the app's, so an app-level
            // language override does not change it.
            object.put("language", Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage());
            String region = ScreenUtils.getSystemProperty("ro.miui.region");
            // When the region property is empty, the default Locale's country code is sent
            // instead.
            object.put("region", TextUtils.isEmpty(region) ? Locale.getDefault().getCountry() : region);
            com.google.firebase.crashlytics.internal.persistence.d_2 info = BillingConstants.sdkInfo;
            object.put("packageName", (String) info.c);
            object.put("pluginVersionCode", BillingClientHolder.client.pluginVersionCode);
            // The SDK version fields are fixed constants, while pluginVersionCode comes from the
            // live billing client.
            object.put("sdkVersionCode", 123);
            object.put("sdkVersionName", "1.2.3");
            object.put("sdkMode", 1);
            String manufacturer = ScreenUtils.manufacturer;
            if (manufacturer == null) {
                manufacturer = Build.MANUFACTURER;
                ScreenUtils.manufacturer = manufacturer;
            }
            object.put("manufacturer", manufacturer);
            String brand = ScreenUtils.brand;
            if (brand == null) {
                brand = Build.BRAND;
                ScreenUtils.brand = brand;
            }
            object.put("brand", brand);
            object.put("gaid", (String) info.g);
            object.put("loadConfig", (String) info.h);
        } catch (JSONException e) {
            // A JSONException keeps the fields already added, so the page can receive a partial
            // object.
            e.printStackTrace();
        }
        Log.d("g", "deviceInfo : " + object);
        return object.toString();
    }

    @JavascriptInterface
    public String getSourceType() {
        Log.d("g", "getSourceType");
        return "1";
    }

    /**
     * 通过支付服务获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo() {
        Log.d("g", "getUserInfo()");
        BillingClientBase client = BillingClientHolder.client;
        ResultRouter router = new ResultRouter(this, (byte) 1);
        try {
            // The request is a raw binder call. It sends the IBillingManager interface token and
            // the callback as a strong binder with transaction code 10, and readException rethrows
            // any remote failure. Failures, including a null manager or a manager that is not the
            // a_2 proxy type, are caught and logged with client.tag. Results arrive through
            // UserInfoCallback and the ResultRouter, not as a return value.
            com.xiaomi.billingclient.c billingManager = client.billingManager;
            UserInfoCallback callback = new UserInfoCallback(router, (byte) 0);
            com.xiaomi.billingclient.a_2 proxy = (com.xiaomi.billingclient.a_2) billingManager;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.xiaomi.billingclient.IBillingManager");
                data.writeStrongInterface(callback);
                proxy.b.transact(10, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Exception e) {
            Log.d(client.tag, "getLoginInfo exception :" + e.getMessage());
        }
    }

    /**
     * 打开网页
     */
    @JavascriptInterface
    public void openWebActivity(String url) {
        Log.d("g", "openWebActivity");
        handler.post(new u(url, (byte) 2));
    }

    /**
     * 获取悬浮球状态
     */
    @JavascriptInterface
    public boolean getFloatBallStatus() {
        Log.d("g", "getFloatBallStatus()");
        Context context = webView.getContext();
        if (context == null) {
            return false;
        }
        // Reads float_ball_status from the sdk_shareP_Name preferences with mode 0 (MODE_PRIVATE)
        // on the application context; a missing key gives false.
        boolean isFloatBall = context.getApplicationContext().getSharedPreferences("sdk_shareP_Name", 0).getBoolean("float_ball_status", false);
        return isFloatBall;
    }

    /**
     * 判断当前是否为暗黑模式
     */
    @JavascriptInterface
    public boolean isDarkMode() {
        Log.d("g", "isDarkMode()");
        Context context = webView.getContext();
        return ScreenUtils.isDarkMode(context);
    }

    /**
     * 判断屏幕是否为横屏
     */
    @JavascriptInterface
    public boolean isScreenHorizontal() {
        Log.d("g", "isScreenHorizontal()");
        Context context = webView.getContext();
        return ScreenUtils.isScreenHorizontal(context);
    }

    /**
     * JS 调用登录的方法
     */
    @JavascriptInterface
    public void login() {
        Log.d("g", "login()");
        BillingClientWrapper client = BillingClientHolder.client;
        h3 loginResult = new h3(this, (byte) 22);
        try {
            // Same raw transaction pattern as getUserInfo, but with code 11 and a LoginCallback
            // that also holds the client.
            com.xiaomi.billingclient.c billingManager = client.billingManager;
            LoginCallback callback = new LoginCallback(client, loginResult, (byte) 1);
            com.xiaomi.billingclient.a_2 proxy = (com.xiaomi.billingclient.a_2) billingManager;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.xiaomi.billingclient.IBillingManager");
                data.writeStrongInterface(callback);
                proxy.b.transact(11, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Exception e) {
            Log.d(client.tag, "login exception :" + e.getMessage());
        }
    }

    /**
     * 用戶取消支付
     */
    @JavascriptInterface
    public void userCancel() {
        Log.d("g", "userCancel");
        Activity activity = (ClientPaymentWebActivity) webView.getContext();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            com.iab.omid.library.tappx.jsexecutor.jsengine.g_2 cancelTask = new com.iab.omid.library.tappx.jsexecutor.jsengine.g_2(activity,
                    (byte) 7);
            handler.post(cancelTask);
        }
    }

    @JavascriptInterface
    public void log_D(String module, String msg) {
        // Page logs are tagged g_ plus the module name; for example, module pay gives the tag
        // g_pay.
        Log.d("g_" + module, msg);
    }


    @JavascriptInterface
    public void postMessage(String url) {
        String event = "finishPage";
        String event1 = "closeWebView";
        String kschema = "IAP";
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (kschema.equals(scheme) || "kachishop".equals(scheme)) {
                if (event.equals(host) || event1.equals(host)) {
                    closeWebView();
                }
            }
        } catch (Exception e) {
        }
    }
}
