/*
 * Keeps one static json value, created once when the class first loads.
 */
package com.moloco.sdk.acm.http;

import kotlin.q_2;

public abstract class JsonHolder {
    public static final q_2 json;

    static {
        com.ironsource.environment.thread.c initializer = new com.ironsource.environment.thread.c((byte) 9);
        json = new q_2(initializer);
    }
}
