/*
 * Works as a Function1 that receives an HttpTimeoutConfig, sets its request timeout to the long
 * passed at construction, and returns Unit, the shape a Ktor plugin configuration lambda takes.
 */
package com.moloco.sdk.acm.http;

import io.ktor.client.plugins.HttpTimeoutConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestTimeoutConfigurer implements Function1 {
    public final byte mode;
    public final short timeoutMillis;
    private final long requestTimeoutMillis;

    public RequestTimeoutConfigurer(byte mode, long timeoutMillis) {
        this.mode = mode;
        // The narrowing cast keeps only the low 16 bits, so 70000 becomes 4464; invoke reads
        // requestTimeoutMillis, which keeps the full value.
        this.timeoutMillis = (short) (int) timeoutMillis;
        this.requestTimeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        long timeout = requestTimeoutMillis;
        // A ClassCastException is thrown here if the argument is not an HttpTimeoutConfig.
        HttpTimeoutConfig $this$install = (HttpTimeoutConfig) obj;
        // Every mode applies the same request timeout.
        switch (mode) {
            case 0:
                // Calling getClass throws NullPointerException when the argument was null, so a
                // null config never reaches the setter.
                $this$install.getClass();
                $this$install.setRequestTimeoutMillis(timeout);
                return Unit.INSTANCE;
            default:
                $this$install.getClass();
                $this$install.setRequestTimeoutMillis(timeout);
                return Unit.INSTANCE;
        }
    }
}
