/*
 * Wraps an input stream and counts bytes as they are read, so progress can be shown while a stream
 * of known length is consumed. Each successful read adds to bytesRead and calls reportProgress.
 * That method computes a whole percentage and posts a runnable to the UI thread only when the
 * percentage changes.
 */
package com.lanletra;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProgressInputStream extends FilterInputStream {
    public final ActivityBase activity;
    public final long totalLength;
    public long bytesRead;
    public long lastPercent;

    public ProgressInputStream(ActivityBase activity, InputStream in, int totalLength) {
        super(in);
        this.activity = activity;
        this.totalLength = (long)totalLength;
        this.bytesRead = 0;
        this.lastPercent = 0;
    }

    @Override
    public final int read() throws IOException {
        int result = super.read();
        if (result == -1) {
            return result;
        } else {
            bytesRead += 1;
            reportProgress();
            return result;
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        // Routes through the three-argument read so counting happens in one place.
        return this.read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int result = super.read(b, off, len);
        if (result == -1) {
            return result;
        } else {
            bytesRead += result;
            reportProgress();
            return result;
        }
    }

    public final void reportProgress() {
        // A zero or negative length means the size is unknown, so no progress is reported and
        // division by zero is avoided.
        if (totalLength <= 0) {
            return;
        }
        // Integer division truncates, so 512 of 2048 bytes gives 25, and reads that stay within
        // the same percent post nothing.
        long currentPercent = bytesRead * 100 / totalLength;
        if (currentPercent != lastPercent) {
            lastPercent = currentPercent;
            activity.runOnUiThread(new com.bykv.vk.openvk.gmm.gmm.es.rr.l_2(this, currentPercent, (byte) 6));
        }
    }
}
