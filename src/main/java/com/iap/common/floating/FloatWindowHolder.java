/*
 * Holds one static shared instance, built with byte 7, which the chrome client calls on window
 * close.
 */
package com.iap.common.floating;

public abstract class FloatWindowHolder {
    public static final com.google.firebase.crashlytics.internal.persistence.d_2 floatCloser =
            new com.google.firebase.crashlytics.internal.persistence.d_2((byte) 7);
}
