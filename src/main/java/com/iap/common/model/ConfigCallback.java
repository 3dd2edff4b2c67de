/*
 * Receives a response either for a web-bridge request (mode 0) or for a configuration load (any
 * other mode). In mode 0, target exposes a WebBridge through c_3, and both the reply and the
 * failure are posted to that bridge's handler. In the config mode, target is a BillingManager. The
 * raw JSON is stored on the shared default executor holder and passed to the floating popup
 * manager when conditions allow. It is then parsed for the subscribeRegionList array, which
 * replaces the manager's subscribeRegions. A config failure is only logged.
 */
package com.iap.common.model;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.applovin.impl.qa;
import com.google.android.gms.internal.playcore_hsdp.a_2;
import com.iap.common.floating.model.FloatingPopupHolder;
import com.iap.common.floating.model.FloatingPopupManager;
import com.iap.common.util.IntentUtils;
import com.iap.common.web.WebBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCallback extends a_2 {
    public final Object target;
    public final byte mode;

    public ConfigCallback(Object target, byte mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void a(String data) {
        Object sender;
        byte errorCode;
        Handler handler;
        qa task;
        switch (mode) {
            case 0:
                sender = this.target;
                com.google.firebase.platforminfo.c request = (com.google.firebase.platforminfo.c) sender;
                Handler handler2 = ((WebBridge) request.c_3).handler;
                Runnable resultTask = new com.iab.omid.library.ogury.jsexecutor.webview.d_2(request, data, (byte) 6);
                handler2.post(resultTask);
                return;
            default:
                BillingManager self = (BillingManager) this.target;
                Log.d(self.tag, "loadConfig：originalJson = " + data);
                com.google.firebase.crashlytics.internal.persistence.d_2 defaultExecutor = DefaultExecutorHolder.defaultExecutor;
                // The raw config is stored in the holder's h field before parsing, so later
                // readers see the latest string even when the parsing below fails.
                defaultExecutor.h = data;
                // Popups need protocol 113 or newer and an activity reference set by
                // enableFloatView. If either is missing this step is skipped, but region parsing
                // still runs.
                if (self.protocolVersion >= 113 && self.activityRef != null) {
                    FloatingPopupManager g = FloatingPopupHolder.instance;
                    WeakReference weak = self.activityRef;
                    g.activityRef = weak;
                    Activity activity = (Activity) weak.get();
                    // The weakly held activity may have been collected or finished by now. Only a
                    // valid one supplies the application context and gets the popup task posted to
                    // the manager's main handler.
                    if (!IntentUtils.isActivityInvalid(activity)) {
                        g.application = (Application) activity.getApplicationContext();
                        handler = g.mainHandler;
                        errorCode = 12;
                        task = new qa(g, activity, data, errorCode);
                        handler.post(task);
                    }
                }
                String jsonString = data;
                List regions = new ArrayList();
                // Blank input yields the shared empty list. Otherwise a new list is filled; for
                // example {"subscribeRegionList":["IN","ID"]} gives [IN, ID].
                boolean flag = IntentUtils.isBlank(jsonString);
                if (!flag) {
                    String jsonArrayName = "subscribeRegionList";
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        JSONArray array = json.optJSONArray(jsonArrayName);
                        // A missing or empty array leaves the list empty instead of raising an
                        // error.
                        if (array != null && array.length() > 0) {
                            int index;
                            for (index = 0; index < array.length(); index = index + 1) {
                                regions.add(array.getString(index));
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the list keeps whatever entries were
                        // added before the exception, possibly none.
                        Log.d("h", "parseSupportSubscribeRegionList fail ： " + e.getMessage());
                    }
                } else {
                    regions = Collections.EMPTY_LIST;
                }
                // The list is assigned whether or not parsing succeeded, so a blank or malformed
                // config replaces the previous regions.
                self.subscribeRegions = (List) regions;
                break;
        }
    }

    @Override
    public final void m(int i, String s) {
        switch (mode) {
            case 0:
                com.google.firebase.platforminfo.c request = (com.google.firebase.platforminfo.c) this.target;
                Handler handler2 = ((WebBridge) request.c_3).handler;
                // The failure carries no code or message to the bridge; only the posted runnable
                // signals it.
                handler2.post(new com.iab.omid.library.ogury.publisher.c(request, (byte) 7));
                break;
            default:
                String tag = ((BillingManager) this.target).tag;
                // Only the message is logged; the numeric code i is ignored.
                Log.d(tag, s);
                break;
        }

    }
}
