/*
 * Callback object holding a URL, a directory and a file name. In the l callback it reads the whole
 * file at dir/fileName into a string. When that string is not empty, it stores the string under
 * "cache" and the URL under "url" in the store object taken from b_2.w().d, then passes the string
 * to a on that same instance. The x and z callbacks instead set the AtomicBoolean held in
 * b_2.w().c_3 to false, and r does nothing.
 */
package com.lanrania.sdk.core.develop;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.a_2;
import com.mbridge.msdk.foundation.download.f;
import com.mbridge.msdk.internal.codec2.e_2;
import com.mbridge.msdk.internal.u8.b_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheDownloadListener implements f {
    public final String cacheUrl;
    public final String cacheDir;
    public final String cacheFileName;

    public CacheDownloadListener(String cacheUrl, String cacheDir, String cacheFileName) {
        this.cacheUrl = cacheUrl;
        this.cacheDir = cacheDir;
        this.cacheFileName = cacheFileName;
    }

    /**
     * Sets the shared flag to false; z does exactly the same, so either callback leaves the flag
     * in the same state.
     */
    @Override
    public final void x(a_2 download) {
        ((AtomicBoolean) b_2.w().c_3).set(false);
    }

    @Override
    public final void r(a_2 download) {
    }

    @Override
    public final void l(a_2 download) {
        b_2 manager = b_2.w();
        String url = this.cacheUrl;
        String dir = this.cacheDir;
        String fileName = this.cacheFileName;
        com.mbridge.msdk.internal.g3.a_2 store = (com.mbridge.msdk.internal.g3.a_2) manager.d;

        try {

            // A missing or unreadable file throws here and is swallowed by the outer catch, so
            // neither the store nor the instance from b_2.w() is touched.
            InputStream fis = new FileInputStream(new File(dir, fileName));
            String data = null;
            try {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream sb = new ByteArrayOutputStream();
                int length;
                // Copies in 1024-byte chunks until read returns -1; a failure partway through
                // leaves data null because the assignment after the loop is never reached.
                while ((length = fis.read(buffer)) != -1) {
                    sb.write(buffer, 0, length);
                }
                data = sb.toString();
            } catch (Exception e) {
            } finally {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
            // An empty file or failed read skips all three writes, so "cache" and "url" are only
            // ever updated together and only alongside the call to a.
            if (!TextUtils.isEmpty(data)) {
                store.p("cache", data);
                store.p("url", url);
                manager.a(data);
            }

        } catch (Exception e) {
            int ignored = e_2.a;
        }
    }

    @Override
    public final void z(a_2 download, com.mbridge.msdk.foundation.db.c database) {
        ((AtomicBoolean) b_2.w().c_3).set(false);
    }
}
