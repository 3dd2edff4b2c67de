package com.mbridge.msdk.internal.candidate;

import android.os.Handler;
import android.support.v4.media.session.b_2;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.i5;
import com.mbridge.msdk.internal.delivery.ResponseRunnable;
import com.mbridge.msdk.internal.dispatch.HandlerDelivery;
import com.mbridge.msdk.internal.request.ErrorHandler;
import com.mbridge.msdk.internal.setting.TrackingSettings;
import com.mbridge.msdk.internal.listops.PendingQueue;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.SharedInstances;
import com.tappx.ads.m0;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request and decodes its response according to mode: mode 0 parses the body as a JSON
 * object, and any other mode keeps it as a UTF-8 string. Both results and failures are wrapped in
 * an m0 and posted to the delivery's handler as a ResponseRunnable. The flag is 0 for a result and
 * 1 for an error, so callers receive both on that handler's thread. The request is its own error
 * listener, and its timeout feeds the lazily built retry policy. Tracking stays off unless
 * enableTracking is set.
 */
public final class DataRequest extends Request implements ErrorListener
{
    /**
     * Set by the six-argument constructor. 0 selects JSON parsing and any other value selects
     * plain text; the four-argument constructor leaves it at 0.
     */
    public byte mode;
    public final long timeout;
    public HashMap params;
    public i5 retryPolicy;
    public HashMap headers;
    public HandlerDelivery delivery;
    public boolean enableTracking;
    
    /**
     * Leaves mode at 0 and delivery and errorListener unset. Only the six-argument constructor
     * assigns them, and the parse and error paths read delivery.handler.
     */
    public DataRequest(final int method, final String url, final String type, final long timeout) {
        super(url, type, method, 0);
        this.enableTracking = false;
        // A non-positive timeout falls back to 60000, so passing 0 or -1 both yield 60000.
        if (timeout > 0L) {
            this.timeout = timeout;
        }
        else {
            this.timeout = 60000L;
        }
    }
    
    public DataRequest(final int method, final String url, final String type, final long timeout, final HandlerDelivery delivery, final byte mode) {
        this(method, url, type, timeout);
        this.mode = mode;
        // Both branches store the same delivery and listener, so mode only matters later, when
        // parsing and delivering.
        switch (mode) {
            case 1: {
                this.delivery = delivery;
                this.errorListener = this;
                break;
            }
            default: {
                this.delivery = delivery;
                this.errorListener = this;
            }
        }
    }
    
    /**
     * Merges entries into params and creates the map on first non-empty use. An empty map returns
     * early, so params may stay null. A null argument throws NullPointerException from isEmpty.
     * Keys already present are overwritten, and an exception from putAll is caught and not
     * rethrown.
     */
    public final void addParams(final HashMap hashMap) {
        if (hashMap.isEmpty()) {
            return;
        }
        if (this.params == null) {
            this.params = new HashMap();
        }
        try {
            this.params.putAll(hashMap);
        }
        catch (Exception ex) {
            final String message = ex.getMessage();
            final int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }
    
    /**
     * True only when tracking is enabled, type is one of the listed values, the url is non-empty
     * and matches neither configured key, and the stored request_track flag allows it.
     */
    @Override
    public final boolean isTrackable() {
        if (!this.enableTracking) {
            return false;
        }
        final LinkedList items = PendingQueue.items;
        final String type = this.type;
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        final String url = this.url;
        // Only the listed request types are tracked, and none whose url matches one of the configured values.
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, TrackingSettings.config.primaryKey) || TextUtils.equals(url, TrackingSettings.config.secondaryKey)
                || !(TextUtils.equals(type, "download_video") || TextUtils.equals(type, "download_image")
                || TextUtils.equals(type, "download_template") || TextUtils.equals(type, "")
                || TextUtils.equals(type, "download_other") || TextUtils.equals(type, "download_html")
                || TextUtils.equals(type, "applets_model") || TextUtils.equals(type, "campaign")
                || TextUtils.equals(type, "bid_request") || TextUtils.equals(type, "more_offer")
                || TextUtils.equals(type, "mraid_js") || TextUtils.equals(type, "om_sdk")
                || TextUtils.equals(type, "roas") || TextUtils.equals(type, "web_env_check_js")
                || TextUtils.equals(type, "setting"))) {
            return false;
        }
        // Defaults to true, both as the setting's fallback value and when reading the setting
        // throws.
        boolean enabled = true;
        try {
            enabled = SharedInstances.SHARED.getBoolean("request_track", true, true);
        }
        catch (Exception ex) {
        }
        return enabled;
    }
    
    /**
     * Creates the header map on the first call and sets Charset to UTF-8 on every call, replacing
     * any value a caller stored under that key.
     */
    @Override
    public final HashMap getHeaders() {
        HashMap headers;
        if ((headers = this.headers) == null) {
            headers = new HashMap();
            this.headers = headers;
        }
        headers.put("Charset", "UTF-8");
        return this.headers;
    }
    
    /**
     * Returns the same lazily created map on each call, so callers may add entries to it directly.
     */
    @Override
    public final HashMap getParams() {
        HashMap params;
        if ((params = this.params) == null) {
            params = new HashMap();
            this.params = params;
        }
        return params;
    }
    
    /**
     * Built once on the first call from the timeout fixed at construction, then cached. A policy
     * assigned to the field earlier is returned unchanged.
     */
    @Override
    public final i5 getRetryPolicy() {
        final i5 retryPolicy;
        if ((retryPolicy = this.retryPolicy) == null) {
            return this.retryPolicy = new i5(30000, this.timeout, 3, (byte)1);
        }
        return retryPolicy;
    }
    
    /**
     * Wraps the exception in an m0 and posts it flagged 1 as an error, together with the
     * exception's response. That response is set only by RequestException's ErrorHandler
     * constructor. Both mode branches behave the same, and a failure to post is caught and not
     * rethrown.
     */
    @Override
    public final void onError(final RequestException ex) {
        final byte mode = this.mode;
        final HandlerDelivery delivery = this.delivery;
        switch (mode) {
            default: {
                final m0 componentHolder = new m0(ex, (byte)20);
                try {
                    final String message = ex.getMessage();
                    final int defaultValue = Defaults.DEFAULT_VALUE;
                    ((Handler) delivery.handler).post(new ResponseRunnable(delivery, componentHolder, ex.response, (byte)1));
                }
                catch (Exception postError) {
                    final int defaultValue = Defaults.DEFAULT_VALUE;
                }
                return;
            }
            case 0: {
                final m0 componentHolder = new m0(ex, (byte)20);
                try {
                    final String message = ex.getMessage();
                    final int defaultValue = Defaults.DEFAULT_VALUE;
                    ((Handler) delivery.handler).post(new ResponseRunnable(delivery, componentHolder, ex.response, (byte)1));
                }
                catch (Exception postError) {
                    final String message = postError.getMessage();
                    final int defaultValue = Defaults.DEFAULT_VALUE;
                }
                return;
            }
        }
    }
    
    /**
     * Decodes errorHandler.metrics as UTF-8 and returns the wrapped result or error. It also posts
     * that same m0 to the delivery handler, so the return value and the posted value always match.
     */
    @Override
    public final m0 parseNetworkResponse(final ErrorHandler errorHandler) {
        final byte mode = this.mode;
        final HandlerDelivery delivery = this.delivery;
        m0 componentHolder = null;
        switch (mode) {
            // Non-zero modes keep the raw text, so any byte body decodes without a parse error. A
            // Throwable here, such as metrics not being a byte array, becomes a type-5
            // RequestException whose getCode is 0.
            default: {
                final Handler handler = (Handler) delivery.handler;
                try {
                    final String body = new String((byte[]) errorHandler.metrics, StandardCharsets.UTF_8);
                    componentHolder = new m0(body, b_2.a(errorHandler));
                    try {
                        final int defaultValue = Defaults.DEFAULT_VALUE;
                        handler.post(new ResponseRunnable(delivery, componentHolder, errorHandler, (byte)0));
                    }
                    catch (Exception ex) {
                        final int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
                catch (Throwable t) {
                    final int defaultValue = Defaults.DEFAULT_VALUE;
                    final RequestException ex = new RequestException(t, (byte)5);
                    componentHolder = new m0(ex, (byte)20);
                    try {
                        final String message = ex.getMessage();
                        handler.post(new ResponseRunnable(delivery, componentHolder, null, (byte)1));
                    }
                    catch (Exception postError) {
                        final int postDefaultValue = Defaults.DEFAULT_VALUE;
                    }
                    return componentHolder;
                }
                return componentHolder;
            }
            case 0: {
                final Handler handler = (Handler) delivery.handler;
                try {
                    final String body = new String((byte[]) errorHandler.metrics, StandardCharsets.UTF_8);
                    final int responseCode = errorHandler.mode;
                    JSONObject jsonObject;
                    // 204 No Content has no body to parse
                    if (responseCode == 204) {
                        jsonObject = new JSONObject();
                        componentHolder = new m0(jsonObject, b_2.a(errorHandler));
                    }
                    else {
                        jsonObject = new JSONObject(body);
                        componentHolder = new m0(jsonObject, b_2.a(errorHandler));
                    }
                    try {
                        jsonObject.toString();
                        final int defaultValue = Defaults.DEFAULT_VALUE;
                        handler.post(new ResponseRunnable(delivery, componentHolder, errorHandler, (byte)0));
                    }
                    catch (Exception ex) {
                        final String message = ex.getMessage();
                        final int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
                catch (JSONException ex) {
                    final String message = ex.getMessage();
                    final int defaultValue = Defaults.DEFAULT_VALUE;
                    final RequestException parseError = new RequestException(ex, (byte)2);
                    final m0 errorHolder = new m0(parseError, (byte)20);
                    try {
                        final String errorMessage = parseError.getMessage();
                        handler.post(new ResponseRunnable(delivery, errorHolder, null, (byte)1));
                        return errorHolder;
                    }
                    catch (Exception postError) {
                        final String postMessage = postError.getMessage();
                        final int postDefaultValue = Defaults.DEFAULT_VALUE;
                        return errorHolder;
                    }
                }
                catch (Throwable t) {
                    final RequestException ex = new RequestException(t, (byte)5);
                    componentHolder = new m0(ex, (byte)20);
                    try {
                        final String message = ex.getMessage();
                        final int defaultValue = Defaults.DEFAULT_VALUE;
                        handler.post(new ResponseRunnable(delivery, componentHolder, null, (byte)1));
                    }
                    catch (Exception postError) {
                        final String postMessage = postError.getMessage();
                        final int postDefaultValue = Defaults.DEFAULT_VALUE;
                    }
                    return componentHolder;
                }
                return componentHolder;
            }
        }
    }
    
    /**
     * Only casts the value to the type for its mode, JSONObject for mode 0 and String otherwise. A
     * mismatched value throws ClassCastException. Results reach callers through the posts in
     * parseNetworkResponse instead.
     */
    @Override
    public final void deliverResponse(final Object o) {
        switch (this.mode) {
            default: {
                final String value = (String)o;
                return;
            }
            case 0: {
                final JSONObject jsonObject = (JSONObject)o;
                return;
            }
        }
    }
}
