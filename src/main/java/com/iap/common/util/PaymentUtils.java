/*
 * Static helpers for the billing web flow. They build the intent that targets whichever store app
 * is configured, check whether an activity is still alive or an intent has a handler, shape-check
 * JSON text, report a payment result by local broadcast and make the status bar transparent. The
 * methods share no state. buildIntent reads BillingConstants.sdkInfo.f, and the result broadcast
 * reaches only receivers registered with LocalBroadcastManager in the same process.
 */
package com.iap.common.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.iap.common.constants.Constants;
import com.iap.common.model.BillingConstants;

import java.util.List;

public abstract class PaymentUtils {


    /**
     * The package is chosen from BillingConstants.sdkInfo.f, falling back to
     * Constants.GET_APPS_PACKAGE when that is null or empty. The default package gets
     * getAppsAction and flag getApps, and the second known package gets discoverAction and flag
     * discover. Any other value returns a bare Intent with no action or package.
     */
    public static Intent buildIntent(String getAppsAction, String discoverAction) {
        String s = (String) BillingConstants.sdkInfo.f;
        if (hasEmptyString(s)) {
            s = Constants.GET_APPS_PACKAGE;
        }
        Intent intent = new Intent();
        if (TextUtils.equals(s, Constants.GET_APPS_PACKAGE)) {
            Log.d("a", "start getApps");
            intent.setAction(getAppsAction);
            intent.putExtra("flag", "getApps");
            intent.setPackage(Constants.GET_APPS_PACKAGE);
            return intent;
        } else if (TextUtils.equals(s, "com.xiaomi.discover")) {
            Log.d("a", "start discover");
            intent.setAction(discoverAction);
            intent.putExtra("flag", "discover");
            intent.setPackage("com.xiaomi.discover");
            return intent;
        }
        return intent;
    }

    /**
     * 判断Activity是否处于已经消亡状态
     */
    public static boolean isActivityGone(Activity activity) {
        // A null activity counts as gone, so callers need no separate null check.
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return true;
        return false;
    }

    /**
     * 判断是否有程序接收这个Intent
     */
    public static boolean canResolveIntent(Activity context, Intent intent) {
        // Only activities matching MATCH_DEFAULT_ONLY count, that is those that would answer an
        // implicit start; a null context yields false.
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> infos = manager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (infos != null && infos.size() > 0)
                return true;
        }
        return false;
    }

    public static boolean isInvalidJson(String jsonStr) {
        // This checks the shape only and parses nothing: the text must be non-empty, start with {
        // and end with }. For example, " {}" with a leading space is reported invalid.
        if (!TextUtils.isEmpty(jsonStr) && jsonStr.startsWith("{")
                && jsonStr.endsWith("}")) {
            return false;
        }
        Log.d("a", "jsonObject format illegal");
        return true;
    }

    /**
     * 判断拼接字符串或字符串是否为空
     */
    public static boolean hasEmptyString(String... ss) {
        // Returns true as soon as any argument is null or empty; with no arguments the loop never
        // runs and the result is false.
        for (int i = 0; i < ss.length; i++) {
            if (TextUtils.isEmpty(ss[i])) {
                return true;
            }
        }
        return false;
    }


    public static void sendPayResultBroadcast(Activity activity,
                                              final String[] purchases, int code) {
        String msg;
        // Code 0 means success and 1 a user cancel; every other code is reported as unknown so the
        // receiver can query later.
        if (code == 1) {
            msg = "User pressed back or canceled a dialog";
        } else if (code == 0) {
            msg = "Payment success";
        } else {
            msg = "Payment result unknown,please query later";
        }
        // Receivers must register for this action with LocalBroadcastManager; the code, message
        // and purchases extras carry the result.
        Intent intent = new Intent("com.xiaomi.launch.billing.local.broad.action");
        intent.putExtra("code", code);
        intent.putExtra("message", msg);
        intent.putExtra("purchases", purchases);
        Log.d("a", "sendBroadcast = ");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect. LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under
        // the bar, and LIGHT_STATUS_BAR makes the bar icons dark for light content.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
