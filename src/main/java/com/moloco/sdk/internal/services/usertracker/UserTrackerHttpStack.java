/*
 * Sends HTTP requests over HttpURLConnection for x5 request objects, and also carries small
 * implementations of several unrelated interfaces. performRequest merges headers, opens the
 * connection, hands method and body to applyRequestMethod, reads the status and returns a b_2
 * response with headers from convertHeaders. When a body is expected, the response wraps the
 * still-open connection instead of disconnecting. serializeBundles turns a list into marshalled
 * Parcel bytes, and the interface methods give codec lookups, a consent-state conversion, header
 * access and empty callbacks.
 */
package com.moloco.sdk.internal.services.usertracker;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.exoplayer.p_2;

import com.google.common.collect.h0;
import com.google.protobuf.o0;
import com.tappx.ads.k4;
import com.tappx.ads.m9;
import com.tappx.ads.x5;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.PurchasesUpdatedListener;

import quasavel.v1.c1;

import io.bidmachine.media3.exoplayer.mediacodec.o_2;
import io.bidmachine.util.network.h_2;
import io.ktor.http.m_2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class UserTrackerHttpStack implements PurchasesUpdatedListener, o0, o_2, h_2 {
    public static com.android.volley.toolbox.b_2 performRequest(x5 volleyRequest, Map map) throws IOException {
        String redirectUrl = volleyRequest.r;
        String requestUrl = redirectUrl == null ? volleyRequest.d : redirectUrl;
        HashMap hashMap = new HashMap();
        hashMap.putAll(map);
        // Request headers from q.c() are added after the caller's map, so on a duplicate key the
        // request's value wins; if both give Accept, the request's one is kept.
        hashMap.putAll(volleyRequest.q.c());
        URL url = new URL(requestUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        int timeoutMs = volleyRequest.m.a;
        urlConnection.setConnectTimeout(timeoutMs);
        // One timeout value serves both connecting and reading, so a 5000 ms setting allows up to
        // 5000 ms for each phase.
        urlConnection.setReadTimeout(timeoutMs);
        // Set once the response body stream takes over the open connection.
        boolean responseCodeBegin1xx = false;
        urlConnection.setUseCaches(false);
        urlConnection.setDoInput(true);
        if ("https".equals(url.getProtocol())) ;
        try {
            // Headers must be set before applyRequestMethod, since writing a body opens the
            // connection and later setRequestProperty calls would then fail.
            for (String str : (Set<String>) hashMap.keySet()) {
                urlConnection.setRequestProperty(str, (String) hashMap.get(str));
            }
            applyRequestMethod(urlConnection, volleyRequest);
            int responseCode = urlConnection.getResponseCode();
            // A code of -1 means the reply could not be read as HTTP; the IOException leaves the
            // flag false, so the finally block disconnects.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            // HEAD (method code 4), 1xx, 204 and 304 carry no body, so the response gets length -1
            // and a null body, and finally closes the connection; a 204 on a POST returns here.
            if (volleyRequest.c == 4 || (100 <= responseCode && responseCode < 200) || responseCode == 204 || responseCode == 304) {
                return new com.android.volley.toolbox.b_2(responseCode, convertHeaders(urlConnection.getHeaderFields()), -1, null);
            }
            // Set before building the body wrapper so finally leaves the connection open for the c
            // wrapper that reads the body.
            responseCodeBegin1xx = true;
            return new com.android.volley.toolbox.b_2(responseCode, convertHeaders(urlConnection.getHeaderFields()), urlConnection.getContentLength(), new com.android.volley.toolbox.c(urlConnection, (byte) 2));
        } finally {
            if (!responseCodeBegin1xx) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Flattens header fields into one k4 per value and skips the null-keyed status-line entry; a
     * key with two values yields two entries.
     */
    public static ArrayList convertHeaders(Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getKey() != null) {
                for (String str : (List<String>) entry.getValue()) {
                    arrayList.add(new k4((String) entry.getKey(), str));
                }
            }
        }
        return arrayList;
    }

    /**
     * Codes 0 to 7 map to GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH. Only POST, PUT
     * and PATCH write q.b(), and only when it is non-null; any other code reaches m_2.z.
     */
    public static void applyRequestMethod(HttpURLConnection connection, x5 volleyRequest) throws IOException {
        byte b = volleyRequest.c;
        m9 c = volleyRequest.q;
        switch (b) {
            case 0:
                connection.setRequestMethod("GET");
                return;
            case 1:
                connection.setRequestMethod("POST");
                byte[] bodyPost = c.b();
                if (bodyPost != null) {
                    connection.setDoOutput(true);
                    // The form-encoded default applies only if no Content-Type was given, so an
                    // explicit type from the headers is kept.
                    if (!connection.getRequestProperties().containsKey("Content-Type")) {
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                    outputStream.write(bodyPost);
                    outputStream.close();
                    return;
                }
                return;
            case 2:
                connection.setRequestMethod("PUT");
                byte[] bodyPut = c.b();
                if (bodyPut != null) {
                    connection.setDoOutput(true);
                    if (!connection.getRequestProperties().containsKey("Content-Type")) {
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                    outputStream.write(bodyPut);
                    outputStream.close();
                    return;
                }
                return;
            case 3:
                connection.setRequestMethod("DELETE");
                return;
            case 4:
                connection.setRequestMethod("HEAD");
                return;
            case 5:
                connection.setRequestMethod("OPTIONS");
                return;
            case 6:
                connection.setRequestMethod("TRACE");
                return;
            case 7:
                connection.setRequestMethod("PATCH");
                byte[] bodyPatch = c.b();
                if (bodyPatch != null) {
                    connection.setDoOutput(true);
                    if (!connection.getRequestProperties().containsKey("Content-Type")) {
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                    outputStream.write(bodyPatch);
                    outputStream.close();
                    return;
                }
                return;
            default:
                m_2.z("Unknown method type.");
        }
    }

    /**
     * Maps each element to a Bundle with the p_2 converter, stores the list under "c" and the long
     * under "d", then returns the marshalled bytes of a pooled Parcel. The Parcel is recycled only
     * after marshall, and an empty list still yields a bundle holding an empty list.
     */
    public static byte[] serializeBundles(h0 list, long j) {
        p_2 toBundle = new p_2((byte) 26);
        ArrayList bundles = new ArrayList(list.size());
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object item = list.get(index);
            index++;
            bundles.add((Bundle) toBundle.apply(item));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", bundles);
        bundle.putLong("d", j);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    }

    @Override
    public final boolean a(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    /**
     * Valid indices run from 0 to d() minus one.
     */
    @Override
    public final MediaCodecInfo b(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    /**
     * Reports true only for the secure-playback feature on video/avc; any other feature or MIME
     * type gives false.
     */
    @Override
    public final boolean c(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    /**
     * Converts an Integer to c1 through c1.p, returning UNRECOGNIZED when p yields null for an
     * unknown number.
     */
    @Override
    public final Object convert(Object obj) {
        c1 userConsentState = c1.p((Integer) obj);
        return userConsentState == null ? c1.UNRECOGNIZED : userConsentState;
    }

    @Override
    public final int d() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final boolean e() {
        return false;
    }

    /**
     * Returns the connection's header map, throwing NullPointerException if it is null.
     */
    @Override
    public final Object f(HttpURLConnection httpURLConnection) {
        Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
        Objects.requireNonNull(headerFields);
        return headerFields;
    }
}
