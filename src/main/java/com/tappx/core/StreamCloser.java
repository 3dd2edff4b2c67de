/*
 * Closes every non-null stream in order. Checked exceptions from a close are swallowed so the
 * remaining streams still close, but a RuntimeException is rethrown and ends the loop.
 */
package com.tappx.core;

import java.io.Closeable;
import java.io.InputStream;

/**
 * StreamCloser
 * Closes one or more {@link Closeable} streams, hiding checked exceptions.
 */
public final class StreamCloser implements Closeable {
    public final InputStream[] streams;

    public StreamCloser(InputStream[] streams) {
        this.streams = streams;
    }

    @Override
	public final void close() {
        for (Closeable o : this.streams) {
            if (o != null) {
                try {
                    o.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
            }
        }
    }
}
