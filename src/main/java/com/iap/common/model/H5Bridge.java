/*
 * Drives a WebView page that answers purchase queries through JavaScript calls. initH5WebView must
 * run first, because it creates the WebView and loads Constants.H5_URL; until then callH5 reports
 * error 6. queryPurchasesH5 builds a JSON request from the stored unknown orders, removes stale
 * ones, and sends the request through callH5. callH5 posts the script call to a main-looper
 * handler.
 */
package com.iap.common.model;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.applovin.impl.oa;
import com.facebook.appevents.j_2;
import com.google.android.exoplayer2.audio.y;
import com.iap.common.constants.Constants;
import com.iap.common.listener.H5Callback;
import com.iap.common.util.PaymentUtils;
import com.iap.common.web.BaseWebView;

import java.lang.reflect.Method;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class H5Bridge {
    public final String tag = H5Bridge.class.getSimpleName();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until initH5WebView runs.
     */
    public BaseWebView webView;

    public final void initH5WebView(Context context) {
        String tag = this.tag;
        Log.d(tag, "initH5WebView");
        // From API 28, processes may not share one WebView data directory, and the suffix must be
        // set before any WebView exists in the process. That is why this check runs before
        // BaseWebView is created and gives a non-main process its own suffix.
        if(Build.VERSION.SDK_INT >= 28) {
            String currentProcess = null;

            try {
                Class activityThread = Class.forName("android.app.ActivityThread");
                Method currentProcessName = activityThread.getMethod("currentProcessName");
                // currentProcessName is static, so it is invoked with a null receiver. If
                // reflection fails, currentProcess stays null and the suffix becomes "for_null".
                Object invokeResult = currentProcessName.invoke((Object) null);
                currentProcess = (String)invokeResult;
            } catch (Exception e) {
                e.printStackTrace();
            }

            String processName = context.getPackageName();
            Log.d(tag, "mainProcess:" + processName + "\tcurrentProcess:" + currentProcess);
            if (!TextUtils.equals(processName, currentProcess)) {
                try {
                    WebView.setDataDirectorySuffix("for_" + currentProcess);
                } catch (Exception e) {
                    Log.d(tag, "WebView.setDataDirectorySuffix error:" + e);
                }
            }
        }


        this.webView = new BaseWebView(context);
        webView.loadUrl(Constants.H5_URL);
    }


    public final void queryPurchasesH5(final Context context, String skuType, final y callback) {
        String tag = this.tag;
        Log.d(tag, "queryPurchasesH5");
        JSONObject request = new JSONObject();

        try {
            request.put("skuType", (Object) skuType);
            String unknownOrders = j_2.d(context, "unknown_orders");
            String[] strArr = new String[]{unknownOrders};

            // With no stored orders, the callback's BillingClientWrapper gets an empty purchases
            // result directly, and the page is never called.
            if (!PaymentUtils.hasEmptyString(strArr) && !TextUtils.equals(unknownOrders, "[]")) {
                JSONArray orders = new JSONArray(unknownOrders);
                JSONArray orderList = new JSONArray();
                int length = orders.length();

                for(int i = 0; i < length; ++i) {
                    JSONObject order = orders.optJSONObject(i);
                    long orderTime = order.optLong("orderTime");
                    String pkg = order.optString("pkg");
                    long now = (new Date()).getTime();
                    // 345600000 ms is 96 hours. Older entries are removed in place; decrementing
                    // length and i makes the next pass read the element that moved into slot i.
                    if (now - orderTime > 345600000L) {
                        orders.remove(i);
                        --length;
                        --i;
                    } else if (TextUtils.equals(pkg, (String) BillingConstants.crashlyticsStore.c)) {
                        JSONObject orderId = (new JSONObject()).put("id", (Object) order.optString("orderId"));
                        orderList.put((Object) orderId);
                    }
                }

                // The pruned array, still holding orders for other packages, is handed back under
                // the same key.
                j_2.k(context, "unknown_orders", orders.toString());
                request.put("orderList", (Object) orderList);
            } else {
                ((BillingClientWrapper) callback.c).handleQueryPurchases("{purchases:[]}");
                Log.d(tag, "purchases is empty");
                return;
            }
        } catch (JSONException e) {
            // After a JSONException, the partly built request is still sent below.
            e.printStackTrace();
        }

        // escaped so the JSON stays inside the single-quoted JavaScript string
        String payload = request.toString().replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added before a quote
        // is not doubled again. For example, it's becomes it\'s inside queryPurchases('...').
        StringBuilder url = new StringBuilder();
        url.append("javascript:").append("window.queryPurchases('")
                .append(payload)
                .append("')");
        this.callH5(callback, url.toString());
    }


    public final void callH5(final H5Callback h5Callback, final String url) {
        // Without a WebView the callback fails at once with code 6; otherwise the URL and callback
        // go to mainHandler in an oa task tagged 13.
        if(webView == null) {
            Log.d(tag, "mWebView is null");
            h5Callback.onError(6, "request error,please check the network");
        } else {
            mainHandler.post(new oa(this, h5Callback, url, (byte) 13));
        }
    }
}
