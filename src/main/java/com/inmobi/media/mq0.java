package com.inmobi.media;

import java.io.IOException;

/** Thrower of the TLS trust checks: each call fails with an IOException. */
public final class mq0 {
    public static void n(String message) {
        mq0.<RuntimeException>sneakyThrow(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
