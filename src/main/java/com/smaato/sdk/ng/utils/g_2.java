package com.smaato.sdk.ng.utils;

import java.io.IOException;

/** Throwers of the printer streams: each call fails with an IOException. */
public final class g_2 {
    public static void f(String message) throws IOException {
        throw new IOException(message);
    }

    public static void a() throws IOException {
        throw new IOException("Network or printer error.");
    }
}
