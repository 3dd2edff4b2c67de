/*
 * Wraps a Context in a JsonPayload, and toJson returns the superclass's JSON unchanged.
 */
package com.mbridge.msdk.internal.codec2;

import android.content.Context;

import org.json.JSONObject;

public final class ContextPayload extends JsonPayload {
    public ContextPayload(Context context) {
        super(context);
    }

    @Override
    public final JSONObject toJson() {
        return super.toJson();
    }
}
