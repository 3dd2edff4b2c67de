/*
 * Mutable collector of the values a DownloadTask copies in its constructor. Priority defaults to 1
 * and every other setting to zero or null, while the item is fixed at creation.
 */
package com.mbridge.msdk.internal.download;

import com.mbridge.msdk.internal.model.DownloadItem;

public final class DownloadTaskBuilder {
    public long timeout;
    public byte priority = 1;
    public long timestamp;
    public final DownloadItem info;
    public long size;
    public int retries;
    public androidx.compose.ui.graphics.f handle;
    public char tag;

    public DownloadTaskBuilder(DownloadItem info) {
        this.info = info;
    }
}
