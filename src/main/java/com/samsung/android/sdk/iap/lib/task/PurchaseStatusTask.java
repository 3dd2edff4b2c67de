/*
 * Queries a bound in-app purchase service for the status of a set of purchase IDs on a background
 * thread, then hands the outcome to a callback. The base class first fills the shared parameter
 * object with common keys. This task then adds the IDs, sends the serialized parameters, and lets
 * the reply bundle set the shared result before any list is read. Each string in the reply's list
 * yields one entry in results, which onPostExecute passes with the result to the callback on the
 * UI thread.
 */
package com.samsung.android.sdk.iap.lib.task;

import com.ironsource.ji;
import com.lanletra.R;
import com.samsung.android.sdk.iap.lib.util.d_2;

import org.json.JSONException;
import org.json.JSONObject;

import status.StatusInfo;

public final class PurchaseStatusTask extends com.samsung.android.sdk.iap.lib.task.BaseIapTask {
    public final String purchaseIds;
    public final String tag;

    /**
     * Filled only in doInBackground, with one entry per list element even when that element's JSON
     * fails to parse, because the add comes after the catch blocks.
     */
    public final java.util.ArrayList results;

    public PurchaseStatusTask(android.content.Context context, com.samsung.android.iap.c service, String purchaseIds, ji callback) {
        super(context, service, callback);
        tag = PurchaseStatusTask.class.getSimpleName();
        results = new java.util.ArrayList<>();
        this.purchaseIds = purchaseIds;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Boolean success = Boolean.FALSE;
        android.os.Bundle outBundle = null;
        try {
            // Must run before params is serialized so that the common keys and purchaseIds go out
            // together in one JSON string.
            addCommonParams();
            this.params.put("purchaseIds", this.purchaseIds);
            String service_id = super.packageName;
            String paramStr = this.params.toString();
            outBundle = ((com.samsung.android.iap.a_2) super.service).m(service_id, "9006", paramStr);
            applyResultBundle(outBundle);
            // Zero is treated as success; any other code skips the list, including the -1002 that
            // applyResultBundle sets for a null bundle, so outBundle is never read when null.
            if (super.result.statusCode == 0) {
                java.util.ArrayList resultList = outBundle.getStringArrayList("RESULT_LIST");
                if (resultList != null) {
                    for (Object rawString : resultList) {
                        com.mbridge.msdk.thrid.okhttp.j_2 entry = new com.mbridge.msdk.thrid.okhttp.j_2();
                        try {
                            JSONObject obj = new JSONObject((String) rawString);
                            d_2.b("j", obj.toString(4));
                            // The parsed values are read but not kept on the entry
                            String purchaseID = obj.optString("mPurchaseId");
                            String statusString = obj.optString("mStatusString");
                            int statusCode2 = obj.optInt("mStatusCode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        results.add(entry);
                    }
                } else {
                    d_2.b(tag, "Bundle Value 'RESULT_LIST' is null.");
                }
            } else {
                d_2.a(tag, "Error : " + super.result.errorString);
            }
            // Returned both on success and on a non-zero status, so the caller learns the outcome
            // from result rather than from this value.
            return Boolean.TRUE;
        } catch (Exception e3) {
            // Any unexpected exception, such as a failing service call, overwrites result with
            // -1002 and a localized message before false is returned.
            String b3 = super.context.getString(R.string.mids_sapps_pop_unknown_error_occurred);
            StatusInfo result3 = super.result;
            result3.statusCode = -1002;
            result3.errorString = b3;
            e3.printStackTrace();
            return success;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Runs on the UI thread after doInBackground; results is empty when the status was
        // non-zero or the list was missing.
        callback.c(super.result, results);
    }
}
