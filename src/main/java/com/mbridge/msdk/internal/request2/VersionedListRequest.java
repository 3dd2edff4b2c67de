/*
 * Handles a list response whose JSON body arrives in payloadHolder.secondary, choosing a path by
 * mode. In mode 0 a successful status passes the JSON and its version to an e_2 task on the
 * ThreadPools executor. In mode 1 the data object is parsed into ResponseData, its items go
 * through processList, and the item count goes to onListLoaded. A non-success status, an empty
 * list or a network failure ends in onError.
 */
package com.mbridge.msdk.internal.request2;

import androidx.recyclerview.widget.e_2;

import com.google.android.play.core.hsdp.service.t;
import com.huawei.secure.android.common.ssl.util.c;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.entity.ListEntry;
import com.mbridge.msdk.foundation.entity.ResponseData;
import com.mbridge.msdk.foundation.same.net.ResponseCallback;
import com.mbridge.msdk.foundation.same.net.exception.NetworkError;
import com.mbridge.msdk.internal.config.PayloadHolder;
import com.mbridge.msdk.internal.threads.ThreadPools;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class VersionedListRequest extends ResponseCallback {
    /**
     * Selects the onResponse branch; only 0 and 1 are handled, and any other value leaves a
     * response unreported.
     */
    public int mode;
    public String label;

    @Override
    public final void onResponse(PayloadHolder payloadHolder) {
        // The superclass runs first, even for a null holder, which then produces no callback here.
        super.onResponse(payloadHolder);
        if (payloadHolder != null) {
            if (this.mode == 0) {
                // Assumes secondary holds a JSONObject.
                JSONObject jSONObject = (JSONObject) payloadHolder.secondary;
                int optInt = jSONObject.optInt("status");
                // Only status 1 counts as success; for example, status 0 goes to onError with 0
                // and the msg text.
                if (1 == optInt) {
                    markResponseTime(System.currentTimeMillis());
                    String optString = jSONObject.optString("version");
                    ThreadPools.getExecutor().execute(new e_2((byte) 6, optInt, this, jSONObject, optString));
                } else {
                    onError(optInt, jSONObject.optString("msg"));
                }
            } else if (this.mode == 1) {
                JSONObject jSONObject2 = (JSONObject) payloadHolder.secondary;
                int optInt2 = jSONObject2.optInt("status");
                if (1 == optInt2) {
                    markResponseTime(System.currentTimeMillis());
                    ResponseData responseData;
                    // Both versions are parsed the same way
                    if ("v5".equals(jSONObject2.optString("version"))) {
                        responseData = ResponseData.fromJson("", jSONObject2.optJSONObject("data"));
                    } else {
                        responseData = ResponseData.fromJson("", jSONObject2.optJSONObject("data"));
                    }
                    // A status-1 reply with missing data or zero items is still reported as an
                    // error, with code 1.
                    if (responseData == null || responseData.items == null || responseData.items.size() <= 0) {
                        onError(optInt2, jSONObject2.optString("msg"));
                        return;
                    }
                    processList(responseData.items);
                    onListLoaded(responseData.items.size());
                    return;
                }
                onError(optInt2, jSONObject2.optString("msg"));
            }
        }
    }

    public void processList(ArrayList<ListEntry> arrayList) {
        Thread thread = new Thread(new t(this, arrayList, false, (byte) 15));
        boolean debug = SdkConfig.DEBUG;
        // Runs on the calling thread
        thread.run();
    }

    public abstract void onError(int code, String message);

    public abstract void onEntry(ListEntry entry);

    @Override
    public final void onFailure(NetworkError networkError) {
        onError(networkError.code, c.c(networkError));
    }
}
