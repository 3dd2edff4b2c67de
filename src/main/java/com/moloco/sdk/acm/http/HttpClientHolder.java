/*
 * Holds shared static slots for an HTTP client and a base URL, plus a json value built once at
 * class load.
 */
package com.moloco.sdk.acm.http;

import io.ktor.client.HttpClient;

import kotlin.q_2;

public abstract class HttpClientHolder {
    /**
     * Static and not final, so this stays null until something assigns it.
     */
    public static HttpClient client;
    public static String baseUrl;
    public static final q_2 json;

    static {
        // The initializer is built with argument 8, while JsonHolder uses 9.
        com.ironsource.environment.thread.c initializer = new com.ironsource.environment.thread.c((byte) 8);
        json = new q_2(initializer);
    }
}
