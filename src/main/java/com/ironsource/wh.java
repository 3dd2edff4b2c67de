package com.ironsource;

import java.io.IOException;

/** Thrower of the NetUSB socket: each call fails with an IOException. */
public final class wh {
    public static void g() throws IOException {
        throw new IOException("Network or printer error.");
    }

    public static void x(String message) throws IOException {
        throw new IOException(message);
    }
}
