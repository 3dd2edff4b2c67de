/*
 * Holds one static d_2 instance, built once with argument 8.
 */
package com.iap.common.model;

public abstract class DefaultExecutorHolder {
    public static final com.google.firebase.crashlytics.internal.persistence.d_2 defaultExecutor = new com.google.firebase.crashlytics.internal.persistence.d_2((byte) 8);
}
