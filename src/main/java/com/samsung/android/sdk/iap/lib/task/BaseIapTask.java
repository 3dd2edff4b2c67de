/*
 * Shared base for service tasks, holding the context, the service handle, the callback, a JSON
 * parameter object and a mutable status result. Subclasses call addCommonParams, add their own
 * keys, send params to the service, then pass the reply to applyResultBundle so that result
 * reflects it before onPostExecute reads it.
 */
package com.samsung.android.sdk.iap.lib.task;

import com.lanletra.R;
import com.samsung.android.sdk.iap.lib.util.d_2;

import status.StatusInfo;

public abstract class BaseIapTask extends android.os.AsyncTask {
    public final android.content.Context context;
    public final com.ironsource.ji callback;
    public final org.json.JSONObject params;
    /**
     * Stays empty when the context passed in is null.
     */
    public String packageName = "";
    public final com.samsung.android.iap.c service;

    public final StatusInfo result = new StatusInfo();

    public BaseIapTask(android.content.Context context, com.samsung.android.iap.c service, com.ironsource.ji callback) {
        params = new org.json.JSONObject();
        this.context = context;
        if (context != null) {
            this.packageName = context.getPackageName();
        }
        this.service = service;
        this.callback = callback;
    }

    public final void addCommonParams() throws org.json.JSONException {
        params.put("mode", 0);
        params.put("VERSION_CODE", com.samsung.android.sdk.iap.lib.constants.a_2.a);
    }

    /**
     * A null bundle maps to -1002 with a localized message, the same code subclasses use for
     * exceptions. Otherwise STATUS_CODE and ERROR_STRING are copied, and getInt yields 0, meaning
     * success, when the key is absent.
     */
    public final void applyResultBundle(android.os.Bundle outBundle) {
        if (outBundle != null) {
            int statusCode = outBundle.getInt("STATUS_CODE");
            String errorString = outBundle.getString("ERROR_STRING");
            result.statusCode = statusCode;
            result.errorString = errorString;
            return;
        }
        d_2.a("b", "Bundle is null");
        String b2 = context.getString(R.string.mids_sapps_pop_unknown_error_occurred);

        result.statusCode = -1002;
        result.errorString = b2;
    }

    @Override
    public final void onCancelled() {
        d_2.a("b", "onCancelled: task cancelled");
    }
}
