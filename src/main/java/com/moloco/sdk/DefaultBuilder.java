/*
 * Builder with no setters of its own; only passes the message up.
 */
package com.moloco.sdk;

public final class DefaultBuilder extends com.google.protobuf.a0 implements com.google.protobuf.l1 {
    public DefaultBuilder(com.google.protobuf.f0 f0Var) {
        super(f0Var);
    }
}
