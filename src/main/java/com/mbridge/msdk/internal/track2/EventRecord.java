/*
 * A serializable tracked event with a fixed name, an optional JSON payload and bookkeeping fields
 * (state, retries, send time, lifetime, dirty flag). The constructor sets their defaults and
 * stamps the creation time and a random UUID.
 */
package com.mbridge.msdk.internal.track2;

import com.unity3d.services.core.device.p_2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord implements Serializable {

    public final String name;

    public JSONObject data;

    public long timestamp;

    public int state;

    public String uuid;

    public int retryCount;

    public long sentAt;

    public long ttlMs;

    public boolean dirty;
    public p_2 deviceInfo;

    public EventRecord(String eventName) {
        this.state = 0;
        this.retryCount = 0;
        this.sentAt = 0L;
        // This is 7 days in milliseconds (7 × 86,400,000).
        this.ttlMs = 604800000L;
        this.dirty = false;
        this.name = eventName;
        this.timestamp = System.currentTimeMillis();
        this.uuid = UUID.randomUUID().toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONObject payload = this.data;
        this.data = null;
        try {
            out.defaultWriteObject();
        } finally {
            this.data = payload;
        }
        out.writeObject(payload == null ? null : payload.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String payload;
        try {
            payload = (String) in.readObject();
        } catch (OptionalDataException e) {
            payload = null;
        }
        if (payload != null) {
            try {
                this.data = new JSONObject(payload);
            } catch (JSONException e) {
                this.data = null;
            }
        }
    }
}
