/*
 * Wraps an AbstractRequest for a request queue. The constructor derives priority, URL, host hash
 * and retry policy from it, and parseNetworkResponse runs the request on a response and builds an
 * HTTP cache entry from the headers. deliverResponse either passes a still-fresh cached result to
 * every request waiting on the same cache key or hands this request back to the dispatcher. The
 * canceled, delivered and dispatcher fields are read under lock. Queue order comes from
 * getPriority first and sequence second, so sequence must be set before compareTo runs.
 */
package com.tappx.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NetworkRequest2 implements Comparable {
    /**
     * Null unless AdTracker.enabled was true at construction; finish and logMarker check that flag
     * before touching it.
     */
    public final AdTracker eventLog;
    public TaggedDispatcher listener;
    public final Object lock;
    /**
     * Always one of 0, 1, 2, 3, 4, 5 or 7 as set by the constructor; getCacheKey prefixes the key
     * with it when it is non-zero.
     */
    public final byte priority;
    public RequestQueue requestQueue;
    public final String url;
    public AbstractRequest response;
    public com.lanletra.MultiRoleHolder dispatcher;
    public boolean shouldCache;
    public Integer sequence;
    public boolean delivered;
    public boolean canceled;
    public RequestPolicy retryPolicy;
    public CacheEntry cacheEntry;
    public final AbstractRequest request;
    public String cacheKeyOverride;
    /**
     * Hash of the URL's host, or 0 when the URL is empty, unparsable or has no host; toString
     * shows it in hex.
     */
    public final int urlHashCode;

    public NetworkRequest2(AbstractRequest request) {
        int priority = AdUtils2.toZeroBased(request.getMaxRetries());
        // Maps the toZeroBased value: 0 becomes 1, values 2 to 5 and 7 stay as they are, and every
        // other value, such as 1 or 6, becomes 0.
        byte pri = (byte) (priority == 0 ? 1 : (priority == 7 ? 7 : (priority == 2 ? 2 : (priority == 3 ? 3 : (priority == 4 ? 4 : (priority == 5 ? 5 : 0))))));
        String url = request.buildUrl();
        TaggedDispatcher listener = new TaggedDispatcher(request, (byte) 6);
        AdTracker log = AdTracker.enabled ? new AdTracker() : null;
        Object lock = new Object();
        this.shouldCache = true;
        this.delivered = false;
        this.canceled = false;
        this.cacheEntry = null;
        this.priority = pri;
        this.url = url;
        this.listener = listener;
        this.eventLog = log;
        this.retryPolicy = new RequestPolicy();
        this.lock = lock;
        Uri uri;
        String host;
        int hashCode;
        if (!TextUtils.isEmpty(this.url) && (uri = Uri.parse(this.url)) != null && (host = uri.getHost()) != null) {
            hashCode = host.hashCode();
        } else {
            hashCode = 0;
        }
        this.urlHashCode = hashCode;
        this.request = request;
        ViewState config = request.responseHandler;
        // A non-null responseHandler replaces the default policy with one built from its visible
        // flag (1 or 0) and its alpha.
        if (config != null) {
            this.retryPolicy = new RequestPolicy(config.visible ? 1 : 0, config.alpha);
        }
        this.shouldCache = false;
    }

    public final androidx.compose.runtime.b1 parseNetworkResponse(NetworkResponse networkResponse) {
        CacheEntry parsed;
        com.google.android.datatransport.cct.b_2 responseData = new com.google.android.datatransport.cct.b_2(networkResponse.statusCode, networkResponse.headers, networkResponse.data, networkResponse.timestamp);
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bidResponse = this.request.execute(responseData);
        ErrorException error = (ErrorException) bidResponse.c;
        if (error == null) {
            Object code = bidResponse.b;
            long now = System.currentTimeMillis();
            Map<String, String> headers = networkResponse.headers;
            String date = headers.get("Date");
            // Without a Date header serverDate stays 0, which turns off the Expires fallback
            // below.
            long serverDate = date != null ? AndroidUtils.parseDate(date) : 0;
            String cacheControl = headers.get("Cache-Control");
            cacheHeaders:
            {
                boolean hasCacheControl = false;
                long maxAge = 0, staleWhileRevalidate = 0;
                boolean mustRevalidate = false;
                if (cacheControl != null) {
                    hasCacheControl = true;
                    // Tokens are trimmed; unknown ones are ignored, and a malformed number is
                    // swallowed so the earlier value is kept.
                    String[] token = cacheControl.split(",", 0);

                    for (int i = 0; i < token.length; i = i + 1) {
                        String token2 = token[i].trim();

                        // Responses that must not be cached get no cache entry.
                        if (token2.equals("no-cache") || token2.equals("no-store")) {
                            parsed = null;
                            break cacheHeaders;
                        }
                        try {
                            if (token2.startsWith("max-age=")) {
                                maxAge = Long.parseLong(token2.substring(8));
                            } else if (token2.startsWith("stale-while-revalidate=")) {
                                staleWhileRevalidate = Long.parseLong(token2.substring(23));
                            } else if (token2.equals("must-revalidate") || token2.equals("proxy-revalidate")) {
                                mustRevalidate = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                String expires = headers.get("Expires");
                long serverExpires = expires != null ? AndroidUtils.parseDate(expires) : 0;
                String lastModified = headers.get("Last-Modified");
                long lastModifiedDate = lastModified != null ? AndroidUtils.parseDate(lastModified) : 0;
                String serverEtag = headers.get("ETag");
                long softExpire;
                long finalExpire;
                // Cache-Control takes precedence over Expires even when it has no max-age, and
                // softExpire is then simply now. Example: "max-age=60, stale-while-revalidate=30"
                // at time T gives softExpire T+60000 and finalExpire T+90000; adding
                // must-revalidate makes both T+60000.
                if (hasCacheControl) {
                    softExpire = now + maxAge * 1000;
                    finalExpire = mustRevalidate ? softExpire : softExpire + (staleWhileRevalidate * 1000);
                } else if (serverDate > 0 && serverExpires >= serverDate) {
                    finalExpire = serverExpires - serverDate + now;
                    softExpire = finalExpire;
                } else {
                    // Zero expiries mean the entry is already stale when it is stored.
                    softExpire = 0;
                    finalExpire = 0;
                }
                parsed = new CacheEntry();
                parsed.data = networkResponse.data;
                parsed.etag = serverEtag;
                parsed.softExpiresAt = softExpire;
                parsed.expiresAt = finalExpire;
                parsed.serverDate = serverDate;
                parsed.lastModified = lastModifiedDate;
                parsed.headers = headers;
                parsed.headerList = networkResponse.headerList;
            }
            androidx.compose.runtime.b1 result = new androidx.compose.runtime.b1();
            result.b = false;
            result.c = code;
            result.d = parsed;
            result.e = null;
            return result;
        } else {
            // When the request reports an ErrorException, no cache entry is built and the error is
            // returned wrapped.
            ExceptionWrapper wrapper = new ExceptionWrapper(error);
            return new androidx.compose.runtime.b1(wrapper);
        }
    }

    public final boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public final boolean isResponseDelivered() {
        synchronized (lock) {
            return delivered;
        }
    }

    /**
     * The canceled flag is set and the dispatcher is read under the lock, but the dispatcher is
     * called outside it.
     */
    public final void cancel() {
        com.lanletra.MultiRoleHolder dispatcher;
        synchronized (lock) {
            canceled = true;
            dispatcher = this.dispatcher;
        }
        if (dispatcher != null) {
            dispatcher.requeue(this);
        }
    }

    public final void finish(String tag) {
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            // Each queue collection is locked separately, so removing from the set and walking the
            // listeners are two distinct critical sections.
            synchronized ((HashSet) queue.currentRequests) {
                ((HashSet) queue.currentRequests).remove(this);
            }
            synchronized ((ArrayList) queue.finishedListeners) {
                Iterator it = ((ArrayList) queue.finishedListeners).iterator();
                if (it.hasNext()) {
                    if (it.next() == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
            queue.onRequestFinished();
        }
        if (AdTracker.enabled) {
            final long threadId = Thread.currentThread().getId();
            // Off the main thread, the marker work is posted to the main looper as a TaskRunner
            // carrying the tag and the calling thread's id, and the method returns at once.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new TaskRunner(this, tag, threadId));
                return;
            }
            eventLog.addMarker();
            AdTracker log = eventLog;
            toString();
            log.finish();
        }
    }

    public final int getPriority() {
        // Returns a value from 1 to 4: a toZeroBased value of 0 gives 1, 2 gives 3, 3 gives 4, and
        // anything else gives 2. toString names these LOW, NORMAL, HIGH and IMMEDIATE.
        int prio = AdUtils2.toZeroBased(request.priority);
        if (prio != 0) {
            return (prio == 2 ? 3 : (prio == 3) ? 4 : 2);
        }
        return 1;
    }

    @Override
    public final int compareTo(Object obj) {
        // Equal priorities fall back to sequence, with the smaller sequence first; otherwise the
        // result is the other request's toZeroBased priority minus this one's. Both sequences must
        // be non-null, or unboxing throws NullPointerException. Example: sequences 3 and 7 at the
        // same priority give -4.
        NetworkRequest2 other = (NetworkRequest2) obj;
        int myPriority = getPriority();
        int otherPriority = other.getPriority();
        return myPriority == otherPriority ? sequence - other.sequence : AdUtils2.toZeroBased(otherPriority) - AdUtils2.toZeroBased(myPriority);
    }

    public final String getCacheKey() {
        // A cacheKeyOverride replaces the URL, and a non-zero priority is prefixed: priority 3
        // with URL u gives "3-u", while priority 0 gives "u".
        String prefix = this.cacheKeyOverride != null ? cacheKeyOverride : url;
        return priority != 0 && priority != -1 ? Integer.toString(priority) + "-" + prefix : prefix;
    }

    @Override
    public final String toString() {
        String hash = "0x" + Integer.toHexString(urlHashCode);
        // Begins with "[X] " for a canceled request and "[ ] " otherwise, and ends with the
        // priority name from getPriority and the sequence number.
        StringBuilder builder = new StringBuilder(isCanceled() ? "[X] " : "[ ] ");
        String key = this.cacheKeyOverride;
        androidx.media3.extractor.metadata.id3.a_2.z(builder, key == null ? url : key, " ", hash, " ");
        int prio = getPriority();
        return builder.append(prio != 1 ? (prio != 2 ? (prio != 3 ? (prio != 4 ? "null" : "IMMEDIATE") : "HIGH") : "NORMAL") : "LOW").append(" ").append(sequence).toString();
    }

    public final void deliverResponse(androidx.compose.runtime.b1 result) {
        com.lanletra.MultiRoleHolder dispatcher;
        synchronized (this.lock) {
            dispatcher = this.dispatcher;
        }

        if (dispatcher != null) {
            CacheEntry entry = (CacheEntry) result.d;
            // A fresh entry, whose expiresAt has not yet passed, lets waiting requests share this
            // result; a missing or expired entry sends this request back to the dispatcher through
            // requeue.
            if (entry != null && entry.expiresAt >= System.currentTimeMillis()) {
                String key = this.getCacheKey();
                List waitingRequestManager;
                synchronized (dispatcher) {
                    // The waiting list is removed from the dispatcher's map while holding the
                    // dispatcher's monitor, so only one delivery can take it.
                    waitingRequestManager = (List) ((HashMap) dispatcher.first).remove(key);
                }

                if (waitingRequestManager != null) {
                    if (RequestLog.verbose) {
                        waitingRequestManager.size();
                    }

                    Iterator it = waitingRequestManager.iterator();

                    // Each waiting request gets this same result posted through the cache thread's
                    // delivery; if there is no list, nothing is posted.
                    while (it.hasNext()) {
                        NetworkRequest2 waiting = (NetworkRequest2) it.next();
                        ((CacheDispatchThread) dispatcher.second).delivery.postResponse(waiting, result, null);
                    }
                    return;
                }
            } else {
                dispatcher.requeue(this);
            }
        }
    }

    public final void logMarker() {
        if (AdTracker.enabled) {
            long threadId = Thread.currentThread().getId();
            eventLog.addMarker();
        }

    }
}
