/*
 * Gives H5 pages in BaseWebView access to SDK functions through @JavascriptInterface methods,
 * which WebView calls on a background thread, not the UI thread. Methods that touch UI or
 * activities post their work to mainHandler or webView.post. The others read or write preferences,
 * device data and SdkContext directly on the calling thread. Async answers for login and user info
 * go back to the page as javascript: URLs that call window.loginResult or window.userInfoCallback
 * with a quoted JSON string. Several methods cast the WebView's context to a specific activity
 * type, so each expects to be called only from a page hosted by that activity.
 */
package com.xiaomi.billingclient.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.xiaomi.billingclient.callback.AccountCallback;
import com.xiaomi.billingclient.config.SdkConfig;
import com.xiaomi.billingclient.core.PluginManager;
import com.xiaomi.billingclient.core.SdkContext;
import com.xiaomi.billingclient.floatball.FloatCouponManager;
import com.xiaomi.billingclient.floatball.page.PageLauncher;
import com.xiaomi.billingclient.ui.ClientExtraWebActivity;
import com.xiaomi.billingclient.ui.ClientPaymentWebActivity;
import com.xiaomi.billingclient.utils.DeviceUtils;
import com.xiaomi.billingclient.utils.LogUtils;
import com.xiaomi.billingclient.utils.SpUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkWebBridgeJS {
    private static final String TAG = "SdkWebBridgeJS";
    /**
     * The WebView that registered this bridge; it supplies the Context and receives results
     * through loadUrl.
     */
    private final WebView webView;
    /**
     * Bridge calls arrive off the UI thread, so view and activity work is posted to the main
     * looper through this handler.
     */
    private final Handler mainHandler;
    /**
     * postMessage matches these with String.equals, which is case-sensitive, so "IAP" matches and
     * "iap" does not.
     */
    private static final String iapScheme = "IAP";
    private static final String kachiScheme = "kachishop";
    private static final String finishPageHost = "finishPage";
    private static final String closeWebViewHost = "closeWebView";

    public SdkWebBridgeJS(@NonNull WebView webView) {
        this.webView = webView;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取客户端JS代码
     *
     * @return 客户端JS代码
     */
    @JavascriptInterface
    public String getJsInfo() {
        LogUtils.debug(TAG, "getJsInfo");
        return SdkContext.getInstance().getJsInfo();
    }

    /**
     * 根据H5的key值获取，保存在SharedPreferences 的值
     *
     * @param key sp的key
     * @return sp的value值，WebView 为空时返回空字符串
     */
    @JavascriptInterface
    public String getJsSpInfo(String key) {
        LogUtils.debug(TAG, "getJsSpInfo.key = " + key);
        if (webView == null) return "";
        // Any key the page passes is read from the same preference store that setJsSpInfo writes.
        return SpUtils.getString(webView.getContext(), key);
    }

    /**
     * 设置客户端JS代码
     */
    @JavascriptInterface
    public void setJsInfo(String jsInfo) {
        LogUtils.debug(TAG, "setJsInfo");
        SdkContext.getInstance().setJsInfo(jsInfo);
    }

    /**
     * 根据H5的key值设置，保存在SharedPreferences 的值
     */
    @JavascriptInterface
    public void setJsSpInfo(String key, String value) {
        LogUtils.debug(TAG, "setJsSpInfo.key = " + key);
        if (webView == null) return;
        SpUtils.putString(webView.getContext(), key, value);
    }

    /**
     * 获取具体的设备信息，字符串类型，json 格式
     *
     * @return 设备信息，包括："model"、"device_name"、"device"、"netType"、"language"、"region"、"packageName"、"pluginVersionCode"、"testGroups"、"testId"、"sdkVersionCode"、"sdkVersionName"
     */
    @JavascriptInterface
    public String deviceInfo() {
        LogUtils.debug(TAG, "deviceInfo");
        JSONObject jo = new JSONObject();

        try {
            jo.put("model", DeviceUtils.getModel());//设备型号
            jo.put("device_name", Build.DEVICE);//设备名
            // The device id and network type need a Context, which comes from the WebView.
            jo.put("device", DeviceUtils.getDeviceId(webView.getContext()));//设备编码
            jo.put("netType", DeviceUtils.getNetworkType(webView.getContext()));//网络类型
            jo.put("language", DeviceUtils.getLanguage());//语言
            jo.put("region", DeviceUtils.getRegion());//国家
            jo.put("packageName", SdkContext.getInstance().getPackageName());
            jo.put("pluginVersionCode", PluginManager.getInstance().getPluginVersionCode());//插件的版本码
            String testGroups = SdkContext.getInstance().getTestGroups();
            // When LogUtils.isEmpty reports the value empty, an empty string is stored in place of
            // the raw value.
            jo.put("testGroups", LogUtils.isEmpty(new String[]{testGroups}) ? "" : testGroups);
            jo.put("testId", SdkContext.getInstance().getTestId());//测试编号
            // The SDK version is hard-coded here: code 110 and name "1.1.0" are literals.
            jo.put("sdkVersionCode", 110);//SDK版本码
            jo.put("sdkVersionName", "1.1.0");//SDK版本名称
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * 登录，获取用户的登录信息
     * 返回的 JSON 格式通过 《window.loginResult》 方法传给 H5
     */
    @JavascriptInterface
    public void login() {
        LogUtils.debug(TAG, "login()");
        // The account callback may arrive on any thread, so both outcomes are posted to the main
        // handler before loadUrl, which must run on the UI thread.
        PluginManager.getInstance().login(new AccountCallback() {
            @Override
            public void onSuccess(String response) {
                mainHandler.post(() -> notifySuccess(response));
            }

            @Override
            public void onFailure() {
                mainHandler.post(this::notifyFailure);
            }

            private void notifySuccess(String response) {
                try {
                    // The response is parsed and given result=true; {"a":1} becomes
                    // {"a":1,"result":true}. JSONObject.quote then wraps it in a JS string
                    // literal, so window.loginResult receives a string, not an object.
                    JSONObject res = new JSONObject(response);
                    res.put("result", true);
                    webView.loadUrl("javascript:window.loginResult(" + JSONObject.quote(res.toString()) + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            private void notifyFailure() {
                // On failure the page receives the string {"result":false}.
                JSONObject res = new JSONObject();
                try {
                    res.put("result", false);
                    webView.loadUrl("javascript:window.loginResult(" + JSONObject.quote(res.toString()) + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户的信息
     * 返回的 JSON 格式通过 《window.userInfoCallback》 方法传给 H5
     */
    @JavascriptInterface
    public void getUserInfo() {
        LogUtils.debug(TAG, "getUserInfo()");
        // Same flow as login, with results delivered to window.userInfoCallback.
        PluginManager.getInstance().getUserInfo(new AccountCallback() {
            @Override
            public void onSuccess(String response) {
                mainHandler.post(() -> notifySuccess(response));
            }

            @Override
            public void onFailure() {
                mainHandler.post(this::notifyFailure);
            }

            private void notifySuccess(String response) {
                try {
                    JSONObject res = new JSONObject(response);
                    res.put("result", true);
                    webView.loadUrl("javascript:window.userInfoCallback(" + JSONObject.quote(res.toString()) + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            private void notifyFailure() {
                JSONObject res = new JSONObject();
                try {
                    res.put("result", false);
                    webView.loadUrl("javascript:window.userInfoCallback(" + JSONObject.quote(res.toString()) + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 弹出浮球面板
     * params 为H5传递的参数
     */
    @JavascriptInterface
    public void openFloatPanel(String params) {
        LogUtils.debug(TAG, "openFloatPanel");
        // The panel is UI, so it is opened on the main thread.
        mainHandler.post(() -> showFloatPanel(params));
    }

    /**
     * 关闭悬浮优惠券
     */
    @JavascriptInterface
    public void closeFloatCoupon() {
        LogUtils.debug(TAG, "closeFloatCoupon()");
        mainHandler.post(SdkWebBridgeJS::dismissFloatCoupon);
    }

    /**
     * 跳转反馈页面
     * params 为H5传递的参数
     */
    @JavascriptInterface
    public void openFeedBack(String params) {
        LogUtils.debug(TAG, "openFeedBack()");
        // Unlike openFloatPanel, these PageLauncher calls run directly on the bridge thread
        // without posting.
        PageLauncher.getInstance().openFeedBack(params);
    }

    /**
     * 跳转订阅列表界面
     * params 为H5传递的参数
     */
    @JavascriptInterface
    public void openSubscriptionList(String params) {
        LogUtils.debug(TAG, "openSubscriptionList()");
        PageLauncher.getInstance().openSubscriptionList(params);
    }

    /**
     * 跳转订单列表界面
     * params 为H5传递的参数
     */
    @JavascriptInterface
    public void openOrderList(String params) {
        LogUtils.debug(TAG, "openOrderList()");
        PageLauncher.getInstance().openOrderList(params);
    }

    /**
     * 跳转支付方式界面
     * params 为H5传递的参数
     */
    @JavascriptInterface
    public void openPayMethod(String params) {
        LogUtils.debug(TAG, "openPayMethod()");
        PageLauncher.getInstance().openPayMethod(params);
    }

    /**
     * 跳转客户端普通链接 Activity
     *
     * @param url 链接
     */
    @JavascriptInterface
    public void openWebActivity(String url) {
        LogUtils.debug(TAG, "openWebActivity");
        // Posted to the main thread because it starts an Activity.
        mainHandler.post(() -> openWebPage(url));
    }

    /**
     * 将订单号记录为未知订单
     *
     * @param params H5传到 SDK 的订单号
     */
    @JavascriptInterface
    public void doPayment(String params) {
        LogUtils.debug(TAG, "doPayment");
        // Runs on the bridge thread; saveUnknownOrder skips ids that are already recorded.
        saveUnknownOrder(webView.getContext(), params);
    }

    /**
     * 是否横屏
     *
     * @return 返回 true 表示横屏
     */
    @JavascriptInterface
    public boolean isScreenHorizontal() {
        LogUtils.debug(TAG, "isScreenHorizontal()");
        return DeviceUtils.isScreenHorizontal(webView.getContext());
    }

    /**
     * 是否为暗黑模式
     *
     * @return 返回 true 表示暗黑模式，返回false 表示浅色模式
     */
    @JavascriptInterface
    public boolean isDarkMode() {
        LogUtils.debug(TAG, "isDarkMode()");
        return DeviceUtils.isDarkMode(webView.getContext());
    }

    /**
     * 获取 H5 交互方式
     * Android用阿拉伯数字1表示
     */
    @JavascriptInterface
    public String getSourceType() {
        LogUtils.debug(TAG, "getSourceType");
        //所有android机型均传递1
        return "1";
    }

    /**
     * 获取浮球的状态，默认为 false
     *
     * @return 浮球状态
     */
    @JavascriptInterface
    public boolean getFloatBallStatus() {
        LogUtils.debug(TAG, "getFloatBallStatus()");
        // Returns false when float_ball_status has never been written.
        return SpUtils.getBoolean(webView.getContext(), "float_ball_status", false);
    }

    /**
     * 收到 IAP 或 kachishop 协议、host 为 finishPage 或 closeWebView 的消息时关闭页面
     */
    @JavascriptInterface
    public void postMessage(String data) {
        LogUtils.info(TAG, "postMessage = " + data);
        try {
            Uri uri = Uri.parse(data);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            if ((iapScheme.equals(scheme) || kachiScheme.equals(scheme)) &&
                    (finishPageHost.equals(host) || closeWebViewHost.equals(host))) {
                closeWebView();
            }
        } catch (Exception e) {
            //no-op
        }
    }

    @JavascriptInterface
    public void userCancel() {
        LogUtils.debug(TAG, "userCancel");

        // The cast assumes the host is a ClientPaymentWebActivity. The finishing and destroyed
        // checks skip an activity that is closing down, and the call itself runs on the bridge
        // thread.
        ClientPaymentWebActivity clientPaymentWebActivity = (ClientPaymentWebActivity) webView.getContext();

        if (clientPaymentWebActivity != null && !clientPaymentWebActivity.isFinishing()
                && !clientPaymentWebActivity.isDestroyed()) {
            clientPaymentWebActivity.userCancel();
        }
    }

    @JavascriptInterface
    public void valueCallBack(String json) {
        LogUtils.debug(TAG, "valueCallBack" + (SdkConfig.isDebug ? "\tjson = " + json : ""));
        ((BaseWebView) webView).sendResultToH5(json);
    }

    @JavascriptInterface
    public void pageLoadFinish() {
        LogUtils.debug(TAG, "pageLoadFinish");
        ((BaseWebView) webView).notifyLoadError();
    }

    @JavascriptInterface
    public void closeWebView() {
        LogUtils.debug(TAG, "closeWebView");
        // Posted through the view so that setResult and finish run on the UI thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) webView.getContext();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    Intent intent = new Intent();
                    // The activity's caller receives result code 300 with extra type = "2" in
                    // onActivityResult.
                    intent.putExtra("type", "2");
                    activity.setResult(300, intent);
                    activity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void saveBindInfo(String data) {
        LogUtils.debug(TAG, "saveBindInfo");

        // Unlike the payment methods, this one expects a ClientExtraWebActivity host.
        ClientExtraWebActivity clientExtraWebActivity = (ClientExtraWebActivity) webView.getContext();

        if (clientExtraWebActivity != null && !clientExtraWebActivity.isFinishing()
                && !clientExtraWebActivity.isDestroyed()) {
            clientExtraWebActivity.saveBindInfo(data);
        }
    }

    @JavascriptInterface
    public void openWebView(String url, String param) {
        LogUtils.debug(TAG, "openWebView");

        // Same host cast and lifecycle checks as userCancel; url and param pass through unchanged.
        ClientPaymentWebActivity clientPaymentWebActivity = (ClientPaymentWebActivity) webView.getContext();

        if (clientPaymentWebActivity != null && !clientPaymentWebActivity.isFinishing()
                && !clientPaymentWebActivity.isDestroyed()) {
            clientPaymentWebActivity.openWebView(url, param);
        }
    }

    @JavascriptInterface
    public void payResult(String resultCode, String is_first_pay) {
        LogUtils.debug(TAG, "payResult");

        // Both arguments go to the activity as the raw strings the page sent.
        ClientPaymentWebActivity clientPaymentWebActivity = (ClientPaymentWebActivity) webView.getContext();

        if (clientPaymentWebActivity != null && !clientPaymentWebActivity.isFinishing()
                && !clientPaymentWebActivity.isDestroyed()) {
            clientPaymentWebActivity.payResult(resultCode, is_first_pay);
        }
    }

    @JavascriptInterface
    public void setCancelable(boolean cancelable) {
        LogUtils.debug(TAG, "setCancelable");

        ClientPaymentWebActivity clientPaymentWebActivity = (ClientPaymentWebActivity) webView.getContext();

        if (clientPaymentWebActivity != null && !clientPaymentWebActivity.isFinishing()
                && !clientPaymentWebActivity.isDestroyed()) {
            clientPaymentWebActivity.setCancelable(cancelable);
        }
    }

    /*
     * 其他非对 H5 提供的方法
     */

    private static void openWebPage(String url) {
        // Runs on the main thread, posted by openWebActivity.
        PageLauncher.getInstance().openWebActivity(url);
    }

    private static void showFloatPanel(String params) {
        // Runs on the main thread, posted by openFloatPanel.
        PageLauncher.getInstance().openFloatPanel(params);
    }

    private static void dismissFloatCoupon() {
        // Runs on the main thread, posted by closeFloatCoupon.
        FloatCouponManager.getInstance().dismiss();
    }

    /**
     * Keeps a JSON array string under unknown_orders, one object per order with orderTime (epoch
     * millis), orderId and pkg. The duplicate test is a substring search that matches the compact
     * JSONArray.toString output: params 123 searches for "orderId":"123".
     */
    private void saveUnknownOrder(Context context, String params) {
        String unknownOrders = SpUtils.getString(context, "unknown_orders");
        if (unknownOrders.contains("\"orderId\":" + JSONObject.quote(params))) {
            LogUtils.debug(TAG, "has contains");
            return;
        }
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("orderTime", new Date().getTime());
            orderInfo.put("orderId", params);
            orderInfo.put("pkg", SdkContext.getInstance().getPackageName());
            // An empty store starts a new array. Stored text that is not a JSON array throws, is
            // only printed, and leaves the store unchanged.
            JSONArray jsonArray = new JSONArray(TextUtils.isEmpty(unknownOrders) ? "[]" : unknownOrders);
            jsonArray.put(orderInfo);
            SpUtils.putString(context, "unknown_orders", jsonArray.toString());//作为未知订单保存
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
