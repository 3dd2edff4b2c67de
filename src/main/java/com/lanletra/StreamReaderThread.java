/*
 * Thread that reads a StreamSource to its end in 4096-byte chunks and keeps at most 32768 bytes in
 * buffer. Appending happens while holding the thread's own monitor. Readers wait for the thread to
 * end, then take the first bufferLength bytes.
 */
package com.lanletra;

import com.lanletra.core.StreamSource;

public final class StreamReaderThread extends Thread {
    /**
     * Must be set before start, since run reads from it straight away.
     */
    public StreamSource input;
    public volatile byte[] buffer = new byte[32768];
    public volatile int bufferLength = 0;

    @Override
    public final void run() {
        byte[] chunk = new byte[4096];

        try {
            while (true) {
                int n = input.read(chunk);

                if (n == -1) {
                    break;
                }

                synchronized (this) {
                    // Data that no longer fits into the buffer is dropped
                    if (bufferLength + n > buffer.length) {
                        // Only this chunk is skipped and reading goes on, so a later, smaller
                        // chunk that still fits is appended after it.
                        continue;
                    }

                    System.arraycopy(chunk, 0, buffer, bufferLength, n);
                    bufferLength = bufferLength + n;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.logError(null, e);
        }
    }
}
