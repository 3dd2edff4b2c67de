/*
 * Drives an H5WebView that loads a fixed H5 page and talks to it through JavaScript calls.
 * initH5WebView must run first: it gives a secondary process its own WebView data directory, then
 * creates the view and loads the page. queryPurchasesH5 prunes the stored order list and sends the
 * remaining order ids to the page. callJavascript reports an error through the callback when the
 * view was never created.
 */
package com.iap.common.model;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.applovin.impl.qa;
import com.iap.common.constants.ConstantsUrls;
import com.iap.common.listener.ResultCallback;
import com.iap.common.util.IntentUtils;
import com.iap.common.web.H5WebView;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class H5WebBridge {

    public final String tag = H5WebBridge.class.getSimpleName();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public H5WebView webView;

    /**
     * On API 28 and above, it reads the current process name by reflection on
     * ActivityThread.currentProcessName. When that name differs from the package name,
     * WebView.setDataDirectorySuffix gives this process a separate directory, which Android
     * requires before any WebView is created in that process. If reflection fails the name stays
     * null, which never equals the package name, so the suffix becomes for_null.
     */
    public final void initH5WebView(Context context) {
        Log.d(this.tag, "initH5WebView");
        if (Build.VERSION.SDK_INT >= 28) {
            String currentProcessName = null;
            try {
                currentProcessName = (String) Class.forName("android.app.ActivityThread")
                        .getMethod("currentProcessName", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String str = context.getPackageName();
            Log.d(this.tag, "mainProcess:" + str + "\tcurrentProcess:" + currentProcessName);
            // WebView data directories cannot be shared between processes
            if (!TextUtils.equals(str, currentProcessName)) {
                try {
                    WebView.setDataDirectorySuffix("for_" + currentProcessName);
                } catch (Exception e2) {
                    Log.d(this.tag, "WebView.setDataDirectorySuffix error:" + e2);
                }
            }
        }
        H5WebView h5WebView = new H5WebView(context);
        this.webView = h5WebView;
        h5WebView.loadUrl(ConstantsUrls.H5_URL);
    }

    /**
     * Sends the page the sku type plus the ids of recent orders for the matching package. With no
     * stored orders, or only "[]", it answers the client directly with an empty purchases list and
     * never calls the page.
     */
    public final void queryPurchasesH5(Context context, String sku, com.mbridge.msdk.internal.y9.a_2 listenerHolder) {
        Log.d(this.tag, "queryPurchasesH5");
        JSONObject skuTypeJson = new JSONObject();
        try {
            skuTypeJson.put("skuType", sku);
            String orders = com.facebook.appevents.cloudbridge.b_2.a(context, "unknown_orders");
            if (IntentUtils.isAnyEmpty(orders) || TextUtils.equals(orders, "[]")) {
                ((BillingClientImpl) listenerHolder.c_3).notifyQueryPurchases("{purchases:[]}");
                Log.d(this.tag, "purchases is empty");
                return;
            }
            JSONArray purchasesArr = new JSONArray(orders);
            JSONArray orderListJson = new JSONArray();
            int length = purchasesArr.length();
            for (int i = 0; i < length; i++) {
                JSONObject orderJson = purchasesArr.optJSONObject(i);
                long orderTime = orderJson.optLong("orderTime");
                String pkg = orderJson.optString("pkg");
                // orders older than four days are dropped
                if (new Date().getTime() - orderTime > 345600000L) {
                    // 345600000 ms is 4 × 86400000, so an order more than 96 hours old is removed.
                    // Removing shifts later entries left, hence length-- and i--, so that the next
                    // entry is not skipped.
                    purchasesArr.remove(i);
                    length--;
                    i--;
                } else if (TextUtils.equals(pkg, (String) DefaultExecutorHolder.defaultExecutor.c)) {
                    JSONObject idJson = new JSONObject();
                    idJson.put("id", orderJson.optString("orderId"));
                    orderListJson.put(idJson);
                }
            }
            com.facebook.appevents.cloudbridge.b_2.c(context, "unknown_orders", purchasesArr.toString());
            skuTypeJson.put("orderList", orderListJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSON error occurred above, the script is still sent, carrying whatever skuTypeJson
        // held by then.
        callJavascript(listenerHolder, "javascript:window.queryPurchases('" + skuTypeJson + "')");
    }

    /**
     * Reports code 6 to the callback when no view exists. Otherwise it posts the script work to
     * the main-looper handler, so that work runs on the main thread.
     */
    public final void callJavascript(ResultCallback listenerHolder, String script) {
        if (this.webView == null) {
            Log.d(this.tag, "mWebView is null");
            listenerHolder.a(6, "request error,please check the network");
            return;
        }
        this.mainHandler.post(new qa(this, listenerHolder, script, (byte) 13));
    }
}
