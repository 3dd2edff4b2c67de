/*
 * Decodes a response body into text and, once delivered, marks an event batch held by the cache
 * store as sent. It also gives the network layer its headers, its mode and a retry policy that is
 * created on first request.
 */
package com.mbridge.msdk.internal.track2;

import android.support.v4.media.session.b_2;
import com.google.android.gms.internal.ads.i5;
import com.google.firebase.heartbeatinfo.e_2;
import com.mbridge.msdk.internal.candidate.Request;
import com.mbridge.msdk.internal.config.PayloadHolder;
import com.mbridge.msdk.internal.event.EventBatch;
import com.mbridge.msdk.internal.filetree.FileCacheStore;
import com.mbridge.msdk.internal.request.ErrorHandler;
import com.tappx.ads.m0;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class StringRequest extends Request {
    public HashMap headers;
    public e_2 supplier;
    public FileCacheStore cacheStore;
    public i5 retryPolicy;
    public byte mode;

    public StringRequest(int i, String str) {
        super(i, str);
    }

    @Override
    public final m0 parseResponse(ErrorHandler response) {
        String text;
        // The raw body bytes are read from metrics and decoded with the charset name returned by
        // b_2.b for the observers map.
        byte[] data = (byte[]) response.metrics;
        // This dereferences supplier, so parsing throws a NullPointerException if supplier was
        // never set.
        this.supplier.getClass();
        try {
            text = new String(data, b_2.b((Map) response.observers));
        } catch (UnsupportedEncodingException e) {
            // Unsupported charset: decode with the platform default
            text = new String(data);
        }
        return new m0(text, b_2.a(response));
    }

    @Override
    public final void deliverResponse(Object obj) {
        FileCacheStore store = this.cacheStore;
        this.cacheStore = store;
        // The store and its primary holder may each be null, and then delivery does nothing; the
        // delivered object itself is never read.
        if (store != null) {
            PayloadHolder holder = (PayloadHolder) store.primary;
            if (holder != null) {
                try {
                    // Any exception from marking the batch is swallowed, so a failed update cannot
                    // break response delivery.
                    holder.markEventsSent((EventBatch) this.cacheStore.dispatcher);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final HashMap getHeaders() {
        return this.headers;
    }

    @Override
    public final int getMode() {
        return this.mode;
    }

    @Override
    public final i5 getRetryPolicy() {
        i5 policy = this.retryPolicy;
        if (policy != null) {
            return policy;
        }
        // The policy is built once and kept, so every later call returns this same instance.
        i5 newPolicy = new i5(30000, 60000L, 0, (byte) 1);
        this.retryPolicy = newPolicy;
        return newPolicy;
    }
}
