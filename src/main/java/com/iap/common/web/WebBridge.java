/*
 * Exposes methods to a web page's JavaScript through @JavascriptInterface, letting the page query
 * device, config and account data and drive the hosting activity. JavaScript calls arrive on a
 * WebView background thread, so getters answer synchronously while anything touching views or
 * activities is posted to the main looper through mainHandler or webView.post. Account calls send
 * a hand-built Binder transaction to the billing manager and deliver results only through callback
 * objects. Several methods expect the view's context to be a particular activity type, and values
 * shared with other code live in static fields of SdkConfig.config, DeviceInfo2 and
 * BillingServiceHolder.
 */
package com.iap.common.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.k0;
import androidx.compose.ui.platform.l_2;

import com.facebook.appevents.t;
import com.google.common.collect.n2;
import com.iap.common.constants.PaymentConstants;
import com.iap.common.floating.model.FloatingManagerHolder;
import com.iap.common.model.BillingService;
import com.iap.common.model.BillingServiceBase;
import com.iap.common.model.BillingServiceHolder;
import com.iap.common.model.LoginCallback;
import com.iap.common.model.SdkConfig;
import com.iap.common.model.UserInfoCallback;
import com.iap.common.ui.ClientExtraWebActivity;
import com.iap.common.ui.ClientPaymentWebActivity;
import com.iap.common.util.DeviceInfo2;
import com.iap.common.util.StringUtil;
import com.xiaomi.billingclient.IBillingManager;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebBridge {

    /**
     * The presenter view whose history, context and post queue the bridge methods use.
     */
    public final IapWebPresenter webView;
    public final Handler mainHandler;

    public WebBridge(IapWebPresenter iapWebPresenter) {
        webView = iapWebPresenter;
        // Bound to the main looper so posted work runs on the UI thread rather than on the thread
        // that invokes these methods from JavaScript.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void getUserInfo() {
        Log.d("g", "getUserInfo()");
        // The result reaches the page only through the callback written into the parcel; this
        // method returns nothing. Any failure, including a wrong manager type or a remote
        // exception rethrown by readException, is logged instead of reaching JavaScript.
        BillingService billingService = BillingServiceHolder.service;
        com.google.android.material.behavior.b_2 callback = new com.google.android.material.behavior.b_2(this, (byte) 20);
        try {
            IBillingManager billingManager = billingService.billingManager;
            UserInfoCallback userInfoCallback = new UserInfoCallback(callback, (byte) 0);
            com.xiaomi.billingclient.a_2 proxy = (com.xiaomi.billingclient.a_2) billingManager;
            // Binder call 10 on IBillingManager with the user info callback
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The interface token goes first because the receiving stub checks it before
                // reading the callback binder; the finally block recycles both parcels whether
                // transact succeeds or throws.
                data.writeInterfaceToken("com.xiaomi.billingclient.IBillingManager");
                data.writeStrongInterface(userInfoCallback);
                proxy.b.transact(10, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Exception e) {
            Log.d(billingService.tag, "getLoginInfo exception :" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void login() {
        Log.d("g", "login()");
        BillingServiceBase billingService = BillingServiceHolder.service;
        n2 callback = new n2(this, (byte) 9);
        try {
            IBillingManager billingManager = billingService.billingManager;
            // Same parcel layout and error handling as getUserInfo, differing only in the callback
            // object and the transaction code.
            LoginCallback loginCallback = new LoginCallback(billingService, callback, (byte) 1);
            com.xiaomi.billingclient.a_2 proxy = (com.xiaomi.billingclient.a_2) billingManager;
            // Binder call 11 on IBillingManager with the login callback
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.xiaomi.billingclient.IBillingManager");
                data.writeStrongInterface(loginCallback);
                proxy.b.transact(11, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Exception e) {
            Log.d(billingService.tag, "login exception :" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void goBack() {
        Log.d("g", "goBack");
        // History is read and changed inside the posted task because WebView methods must run on
        // the UI thread; with nothing behind the current page the call does nothing.
        mainHandler.post(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
    }

    /**
     * 跳转订阅列表界面
     */
    @JavascriptInterface
    public void openSubscriptionList(String data) {
        Log.d("g", "openSubscriptionList()");
        // Each open method passes the page's data string and a pair of action names to openPage.
        FloatingManagerHolder.manager.openPage(data, "com.xiaomi.global.payment.MI_SUBSCRIPTION_LIST", "com.xiaomi.global.payment.MI_SUBSCRIPTION_LIST_DISCOVER");
    }

    /**
     * 跳转订单列表界面
     */
    @JavascriptInterface
    public void openOrderList(String data) {
        Log.d("g", "openOrderList()");
        FloatingManagerHolder.manager.openPage(data, "com.xiaomi.global.payment.MI_ORDERSLIST", "com.xiaomi.global.payment.MI_ORDERSLIST_DISCOVER");
    }

    /**
     * 跳转问题反馈界面
     */
    @JavascriptInterface
    public void openFeedBack(String data) {
        Log.d("g", "openFeedBack()");
        FloatingManagerHolder.manager.openPage(data, "com.xiaomi.global.payment.MI_FEEDBACK", "com.xiaomi.global.payment.MI_FEEDBACK_DISCOVER");
    }

    /**
     * 跳转支付方式界面
     */
    @JavascriptInterface
    public void openPayMethod(String data) {
        Log.d("g", "openPayMethod()");
        FloatingManagerHolder.manager.openPage(data, "com.xiaomi.global.payment.MI_PAYMETHOD", "com.xiaomi.global.payment.MI_PAYMETHOD_DISCOVER");
    }

    @JavascriptInterface
    public boolean isScreenHorizontal() {
        Log.d("g", "isScreenHorizontal()");
        // Answered synchronously from the view's context, so the page receives the boolean as the
        // call's return value.
        return DeviceInfo2.isScreenHorizontal(webView.getContext());
    }

    @JavascriptInterface
    public boolean isDarkMode() {
        Log.d("g", "isDarkMode()");
        return DeviceInfo2.isDarkMode(webView.getContext());
    }

    @JavascriptInterface
    public String getSourceType() {
        Log.d("g", "getSourceType");
        return "1";
    }

    @JavascriptInterface
    public void pageLoadFinish() {
        Log.d("g", "pageLoadFinish");
        mainHandler.post(new WebFailureRunnable(this, (byte) 3));
    }

    @JavascriptInterface
    public void closeWebView() {
        Log.d("g", "closeWebView");
        // Posted through the view's own queue rather than mainHandler; both end up on the UI
        // thread.
        webView.post(new k0(this, (byte) 28));
    }

    /**
     * @description H5召唤float panel
     * @param url h5 url
     */
    @JavascriptInterface
    public void openFloatPanel(String url) {
        Log.d("g", "openFloatPanel");
        mainHandler.post(new t(url, (byte) 3));
    }

    @JavascriptInterface
    public void openWebActivity(String url) {
        Log.d("g", "openWebActivity");
        mainHandler.post(new t(url, (byte) 2));
    }

    @JavascriptInterface
    public void setJsSpInfo(String key, String info) {
        Log.d("g", "setJsSpInfo.key = " + key);
        // Key and value are passed through unchanged; getJsSpInfo passes the same key to the read
        // call.
        com.facebook.appevents.cloudbridge.b_2.d(webView.getContext(), key, info);
    }

    @JavascriptInterface
    public String getJsSpInfo(String key) {
        Log.d("g", "getJsSpInfo.key = " + key);
        return com.facebook.appevents.cloudbridge.b_2.b(webView.getContext(), key);
    }

    @JavascriptInterface
    public void setJsInfo(String jsInfo) {
        Log.d("g", "setJsInfo");
        // Kept in the shared config object, so getJsInfo returns this string until a later call or
        // other code replaces it.
        SdkConfig.config.d = jsInfo;
    }

    @JavascriptInterface
    public String getJsInfo() {
        Log.d("g", "getJsInfo");
        return (String) SdkConfig.config.d;
    }

    @JavascriptInterface
    public void closeFloatCoupon() {
        Log.d("g", "closeFloatCoupon()");
        mainHandler.post(new l_2((byte) 27));
    }

    @JavascriptInterface
    public String deviceInfo() {
        JSONObject json = new JSONObject();
        View v = webView;
        try {
            String model = DeviceInfo2.model;
            // Each device field is looked up once and cached in a DeviceInfo2 static, so later
            // calls reuse it, even an empty value. The model prefers the ro.product.marketname
            // property and falls back to Build.MODEL when that is empty.
            if (model == null) {
                model = DeviceInfo2.getSystemProperty("ro.product.marketname");
                if (TextUtils.isEmpty(model)) {
                    model = Build.MODEL;
                }
                DeviceInfo2.model = model;
            }
            json.put("model", model);
            String deviceName = DeviceInfo2.deviceName;
            if (deviceName == null) {
                deviceName = Build.DEVICE;
                DeviceInfo2.deviceName = deviceName;
            }
            json.put("device_name", deviceName);
            Context context = v.getContext();
            String uuid;
            // Emptiness, not null, triggers reloading; a newly made id has the form uuid_ followed
            // by a random UUID.
            if (!StringUtil.isEmpty(DeviceInfo2.uuid)) {
                uuid = DeviceInfo2.uuid;
            } else {
                // Load the stored device uuid, creating and storing one if missing
                DeviceInfo2.uuid = com.facebook.appevents.cloudbridge.b_2.b(context, "uuid");
                if (StringUtil.isEmpty(DeviceInfo2.uuid)) {
                    DeviceInfo2.uuid = "uuid_" + UUID.randomUUID().toString();
                    com.facebook.appevents.cloudbridge.b_2.d(context, "uuid", DeviceInfo2.uuid);
                }
                uuid = DeviceInfo2.uuid;
            }
            json.put("device", uuid);
            json.put("netType", DeviceInfo2.getNetType(v.getContext()));
            // Taken from the system configuration's first locale, not the app's resources, so an
            // app-level locale override does not change it.
            json.put("language", Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage());
            String region = DeviceInfo2.getSystemProperty("ro.miui.region");
            // A non-empty ro.miui.region property wins; otherwise the default locale's country is
            // used, which can itself be empty.
            json.put("region", TextUtils.isEmpty(region) ? Locale.getDefault().getCountry() : region);
            com.google.firebase.crashlytics.internal.persistence.d_2 config = SdkConfig.config;
            json.put("packageName", (String) config.c_3);
            // BillingServiceHolder.service must be set by now; only JSONException is caught, so
            // any other exception leaves this method.
            json.put("pluginVersionCode", BillingServiceHolder.service.pluginVersionCode);
            json.put("sdkVersionCode", 123);
            json.put("sdkVersionName", "1.2.3");
            json.put("sdkMode", 1);
            String manufacturer = DeviceInfo2.manufacturer;
            if (manufacturer == null) {
                manufacturer = Build.MANUFACTURER;
                DeviceInfo2.manufacturer = manufacturer;
            }
            json.put("manufacturer", manufacturer);
            String brand = DeviceInfo2.brand;
            if (brand == null) {
                brand = Build.BRAND;
                DeviceInfo2.brand = brand;
            }
            json.put("brand", brand);
            json.put("gaid", (String) config.g);
            json.put("loadConfig", (String) config.h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("g", "deviceInfo : " + json);
        return json.toString();
    }

    @JavascriptInterface
    public void openWebView(String url, String statusBarColor) {
        Log.d("g", "openWebView");
        // The cast requires the view to live in a ClientPaymentWebActivity. The finishing and
        // destroyed checks run before posting, so an activity already closing gets no work queued.
        ClientPaymentWebActivity paymentWebActivity = (ClientPaymentWebActivity) webView.getContext();
        if (paymentWebActivity != null && !paymentWebActivity.isFinishing() && !paymentWebActivity.isDestroyed()) {
            mainHandler.post(new PayResultRunnable(paymentWebActivity, url, statusBarColor, (byte) 1));
        }
    }

    @JavascriptInterface
    public void userCancel() {
        Log.d("g", "userCancel");
        ClientPaymentWebActivity paymentWebActivity = (ClientPaymentWebActivity) webView.getContext();
        if (paymentWebActivity != null && !paymentWebActivity.isFinishing() && !paymentWebActivity.isDestroyed()) {
            mainHandler.post(new WebFailureRunnable(paymentWebActivity, (byte) 2));
        }
    }

    @JavascriptInterface
    public void valueCallBack(String value) {
        String tag = PaymentConstants.tag;
        Log.d("g", "valueCallBack");
        mainHandler.post(new WebSuccessRunnable(this, value, (byte) 3));
    }

    @JavascriptInterface
    public void payResult(String iapOrderId, String result) {
        Log.d("g", "payResult");
        ClientPaymentWebActivity paymentWebActivity = (ClientPaymentWebActivity) webView.getContext();
        if (paymentWebActivity != null && !paymentWebActivity.isFinishing() && !paymentWebActivity.isDestroyed()) {
            mainHandler.post(new PayResultRunnable(paymentWebActivity, iapOrderId, result, (byte) 0));
        }
    }

    @JavascriptInterface
    public void saveBindInfo(String string) {
        Log.d("g", "saveBindInfo");
        // This one expects a ClientExtraWebActivity host instead, with the same liveness checks.
        ClientExtraWebActivity oauthWebActivity = (ClientExtraWebActivity) webView.getContext();
        if (oauthWebActivity != null && !oauthWebActivity.isFinishing() && !oauthWebActivity.isDestroyed()) {
            mainHandler.post(new WebSuccessRunnable(oauthWebActivity, string, (byte) 2));
        }
    }

    @JavascriptInterface
    public void setCancelable(boolean flag) {
        Log.d("g", "setCancelable");
        Context context = webView.getContext();
        // Unlike the payment methods, an instanceof test makes this a no-op in any other host; the
        // flag is written directly rather than posted.
        if (context instanceof ClientPaymentWebActivity) {
            ClientPaymentWebActivity paymentWebActivity = (ClientPaymentWebActivity) context;
            if (!paymentWebActivity.isFinishing() && !paymentWebActivity.isDestroyed()) {
                paymentWebActivity.cancelable = flag;
            }
        }
    }

    @JavascriptInterface
    public void log_D(String tag, String msg) {
        // Page-supplied tags get a g_ prefix so they log apart from the bridge's own g tag.
        Log.d("g_" + tag, msg);
    }

    @JavascriptInterface
    public boolean getFloatBallStatus() {
        Log.d("g", "getFloatBallStatus()");
        Context context = webView.getContext();
        if (context == null) {
            return false;
        }
        // Reads the application-level preferences file, so every activity sees the same value; a
        // missing key or a null context gives false.
        SharedPreferences p = context.getApplicationContext()
                .getSharedPreferences("sdk_shareP_Name", Context.MODE_PRIVATE);
        return p.getBoolean("float_ball_status", false);
    }

    @JavascriptInterface
    public void postMessage(String url) {
        String tag = PaymentConstants.tag;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (("IAP".equals(scheme) || "kachishop".equals(scheme))
                    && ("finishPage".equals(host) || "closeWebView".equals(host))) {
                closeWebView();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Adds the order id from H5 to the stored "unknown_orders" list, unless it is already there.
     */
    @JavascriptInterface
    public void doPayment(String orderId) {
        Log.d("g", "doPayment");
        Context context = webView.getContext();
        String jsonUnknownOrders = com.facebook.appevents.cloudbridge.b_2.b(context, "unknown_orders");
        // The duplicate test runs on the raw stored text, so an id already present returns early
        // without rewriting anything.
        if (containsOrder(jsonUnknownOrders, orderId)) {
            Log.d("g", "has contains");
            return;
        }
        // Each record holds the current time in epoch milliseconds, the order id and the package
        // name from the shared config.
        long orderTime = new Date().getTime();
        JSONObject order = new JSONObject();
        try {
            order.put("orderTime", orderTime);
            order.put("orderId", orderId);
            order.put("pkg", (String) SdkConfig.config.c_3);
            // Empty stored text starts a new array; text that is not a JSON array throws here and
            // is caught, so nothing is written and the order is not recorded.
            JSONArray orders = new JSONArray(TextUtils.isEmpty(jsonUnknownOrders) ? "[]" : jsonUnknownOrders);
            orders.put(order);
            com.facebook.appevents.cloudbridge.b_2.d(context, "unknown_orders", orders.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean containsOrder(String jsonUnknownOrders, String orderId) {
        // Empty or unparseable text counts as not containing the id.
        if (TextUtils.isEmpty(jsonUnknownOrders)) {
            return false;
        }
        try {
            JSONArray orders = new JSONArray(jsonUnknownOrders);
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.optJSONObject(i);
                // Entries that are not objects are skipped; with a null fallback and
                // TextUtils.equals, a null orderId matches any entry lacking an orderId field.
                if (order != null && TextUtils.equals(orderId, order.optString("orderId", null))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
