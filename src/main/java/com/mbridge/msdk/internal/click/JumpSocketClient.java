/*
 * Holds the host, port and config for one socket hop, plus a process-wide frame counter and a
 * gunzip helper for reply payloads. The config is loaded once when the client is built, falling
 * back to a default from ComponentHolder when loading yields null.
 */
package com.mbridge.msdk.internal.click;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import com.bytedance.gmm.gmm.es.a_2;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.setting.SplashConfig;

public final class JumpSocketClient {
    /**
     * Shared by all clients and starting at 1; each frame takes the next value, which the caller
     * truncates to 16 bits.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(1);
    public final SplashConfig config;
    public String host;
    /**
     * Default port, replaced by the campaign's port when a campaign is present.
     */
    public int port = 9377;

    public JumpSocketClient() {
        SplashConfig loaded = a_2.a(ComponentHolder.getInstance());
        if (loaded == null) {
            loaded = ComponentHolder.getInstance().createDefaultConfig();
        }
        this.config = loaded;
    }

    /**
     * Decompresses the whole array in 1024-byte reads and decodes the result with the platform
     * default charset; an empty array returns null, and input that is not gzip throws an
     * IOException.
     */
    public static String gunzip(byte[] data) throws IOException {
        if (data.length == 0) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        GZIPInputStream gzipStream = new GZIPInputStream(inputStream);
        byte[] buffer = new byte[1024];
        try {
            int read;
            while ((read = gzipStream.read(buffer, 0, 1024)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } finally {
            gzipStream.close();
        }
        inputStream.close();
        outputStream.flush();
        outputStream.close();
        return outputStream.toString();
    }
}
