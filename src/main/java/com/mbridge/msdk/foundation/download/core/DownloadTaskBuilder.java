/*
 * Collects the settings that DownloadTask's constructor copies; threads defaults to 2 and the
 * other numbers to zero. The headers map is passed on by reference, not copied.
 */
package com.mbridge.msdk.foundation.download.core;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.DownloadCallback;
import com.mbridge.msdk.foundation.download.DownloadInfo;
import com.mbridge.msdk.internal.animation.TypedHolder;

import java.util.HashMap;

public final class DownloadTaskBuilder {
    public HashMap headers;
    public TypedHolder holder;
    public DownloadCallback listener;
    public String url;
    public final DownloadInfo info;
    public long contentLength;
    public long deadline;
    public long offset;
    public byte type;
    public char priority;
    public int threads = 2;

    public DownloadTaskBuilder(DownloadInfo downloadInfo) {
        this.info = downloadInfo;
    }

    public final void addHeader(String str, String str2) {
        // A pair with an empty key or value is ignored, and the map is created on the first
        // accepted header, so it stays null if none is added.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            if (this.headers == null) {
                this.headers = new HashMap();
            }
            this.headers.put(str, str2);
        }
    }
}
