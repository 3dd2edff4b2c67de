/*
 * Holds one download's settings, copied from a DownloadTaskBuilder, together with its mutable
 * progress, status and headers. initCacheKey derives the key that the shared DownloadQueue uses to
 * keep one task per resource running, then hands the task to that queue, which sets status,
 * sequence and future. Header lookups fall back to a default supplied by the caller.
 */
package com.mbridge.msdk.foundation.download.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.DownloadCallback;
import com.mbridge.msdk.foundation.download.DownloadInfo;
import com.mbridge.msdk.foundation.download.resource.ResourceManager;
import com.mbridge.msdk.internal.animation.TypedHolder;
import com.mbridge.msdk.tracker.network.NetworkTracker;

import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;

public final class DownloadTask {
    public NetworkTracker tracker;
    /**
     * Key into the queue's running and waiting maps; null until initCacheKey runs.
     */
    public String cacheKey;
    public volatile TypedHolder holder;
    public volatile DownloadCallback listener;
    public HashMap headers;
    public final DownloadInfo info;
    public PriorityFutureTask future;
    public final String url;
    public volatile int state;
    public final long contentLength;
    public final long offset;
    public final long deadline;
    public final int threads;
    public final char priority;
    public final long startTime;
    public final byte type;
    public int sequence;
    public String name;
    /**
     * Set by the queue: 1 when started, 7 when waiting behind a running task with the same key; 8
     * is left unchanged.
     */
    public int status;
    public long downloadedBytes;
    public long totalBytes;

    public DownloadTask(DownloadTaskBuilder downloadTaskBuilder) {
        this.state = 0;
        this.downloadedBytes = 0;
        this.threads = downloadTaskBuilder.threads;
        this.deadline = downloadTaskBuilder.deadline;
        this.contentLength = downloadTaskBuilder.contentLength;
        this.info = downloadTaskBuilder.info;
        this.offset = downloadTaskBuilder.offset;
        this.listener = downloadTaskBuilder.listener;
        this.holder = downloadTaskBuilder.holder;
        this.url = downloadTaskBuilder.url;
        this.type = downloadTaskBuilder.type;
        this.priority = (char) ((int) downloadTaskBuilder.priority);
        this.headers = downloadTaskBuilder.headers;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public final String getHeader(String str, String str2) {
        HashMap hashMap = this.headers;
        // Returns the default when headers is null, the key is missing or empty, or the stored
        // value is empty; e.g. {"Range": ""} with default "x" gives "x".
        if (hashMap != null && hashMap.containsKey(str) && !TextUtils.isEmpty(str)) {
            String str3 = (String) this.headers.get(str);
            if (!TextUtils.isEmpty(str3)) {
                return str3;
            }
        }
        return str2;
    }

    public final void setHeader(String str, String str2) {
        // Unlike the builder's addHeader, only the key must be non-empty; a null or empty value is
        // stored, and getHeader then treats it as absent.
        if (!TextUtils.isEmpty(str)) {
            if (this.headers == null) {
                this.headers = new HashMap();
            }
            this.headers.put(str, str2);
        }
    }

    public final void initCacheKey() {
        ResourceManager resourceManager = ResourceManager.getInstance();
        String key = this.info.url;
        resourceManager.getClass();
        try {
            URL parsedUrl = new URL(key);
            // Only protocol, host and path are hashed, so port, query and fragment are dropped;
            // two URLs that differ only in their query string get the same key and share one queue
            // slot.
            String address = parsedUrl.getProtocol() + "://" + parsedUrl.getHost() + parsedUrl.getPath();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(address.getBytes("UTF-8"));
            // Signed-magnitude hex drops leading zeros, so the key can be shorter than 32
            // characters.
            key = new BigInteger(1, digest.digest()).toString(16);
        } catch (Exception exception) {
            // keeps the raw url as the key
        }
        this.cacheKey = key;
        DownloadHolder.queue.submit(this);
    }
}
