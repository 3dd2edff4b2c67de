/*
 * Handles two kinds of result, chosen by mode. Mode 0 treats owner as a web-bridge request and
 * posts the success or failure runnable to that bridge's handler. Any other mode treats owner as a
 * BillingServiceBase and handles the loaded config JSON. It stores the raw string in the shared
 * info, gives it to the floating view manager when the config version and activity allow, and
 * parses subscribeRegionList into supportedRegions.
 */
package com.iap.common.model;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.applovin.impl.oa;
import com.google.android.play.core.assetpacks.internal.h_2;
import com.iap.common.floating.model.FloatingManagerHolder;
import com.iap.common.floating.model.FloatingViewManager;
import com.iap.common.util.CommonUtil;
import com.iap.common.web.WebBridge;
import com.iap.common.web.WebFailureRunnable;
import com.iap.common.web.WebSuccessRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class H5ConfigCallback extends h_2
{

    public final byte mode;
    /**
     * Its type depends on mode; pairing a mode with the wrong owner type throws ClassCastException
     * when a callback arrives.
     */
    public final Object owner;


    public H5ConfigCallback(Object owner, byte mode)
    {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void i(int i, String s) {
        switch (mode) {
            case 0: {
                com.google.android.material.behavior.b_2 request = (com.google.android.material.behavior.b_2) owner;
                ((WebBridge) request.c).handler.post(new WebFailureRunnable(request, (byte) 1));
                return;
            }
            // A config failure is only logged, so supportedRegions and the stored config keep
            // their earlier values.
            default:
                Log.d(((BillingServiceBase) owner).logTag, s);
                return;
        }
    }

    @Override
    public final void j(String s) {
        switch (mode) {
            case 0: {
                com.google.android.material.behavior.b_2 request = (com.google.android.material.behavior.b_2) owner;
                ((WebBridge) request.c).handler.post(new WebSuccessRunnable(request, s, (byte) 1));
                return;
            }
            default:
                break;
        }
        BillingServiceBase service = (BillingServiceBase) owner;
        Log.d(service.logTag, "loadConfig：originalJson = " + s);
        SdkInfoHolder.info.h = s;
        // The floating view gets the config only when configVersion is at least 113; at 112, for
        // example, only the region list is parsed.
        if (service.configVersion >= 113) {
            WeakReference activityRef = service.activityRef;
            if (activityRef != null) {
                FloatingViewManager manager = FloatingManagerHolder.instance;
                manager.activityRef = activityRef;
                Activity activity = (Activity) activityRef.get();
                // Skipped when the weakly held activity has been collected or is no longer valid,
                // so no view is attached to a finished activity.
                if (!CommonUtil.isActivityInvalid(activity)) {
                    manager.application = (Application) activity.getApplicationContext();
                    manager.mainHandler.post(new oa(manager, activity, s, (byte) 11));
                }
            }
        }

        // An empty string gives an immutable empty list. A missing key gives an empty ArrayList.
        // On a parse error, the regions added before the failure are kept. For example,
        // {"subscribeRegionList":["IN","ID"]} yields [IN, ID].
        List list;
        if (CommonUtil.isEmpty(s)) {
            list = Collections.EMPTY_LIST;
        } else {
            list = new ArrayList();
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray regions = jsonObject.optJSONArray("subscribeRegionList");
                if (regions != null && regions.length() > 0) {
                    for (int i = 0; i < regions.length(); i++) {
                        list.add(regions.getString(i));
                    }
                }
            } catch (JSONException e) {
                Log.d("h", "parseSupportSubscribeRegionList fail ： " + e.getMessage());
            }
        }
        service.supportedRegions = list;
    }


}
