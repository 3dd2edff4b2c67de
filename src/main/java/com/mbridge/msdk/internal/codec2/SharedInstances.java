/*
 * Holds one RequestSettings instance, created when this class is first initialized.
 */
package com.mbridge.msdk.internal.codec2;

public abstract class SharedInstances {
    public static final RequestSettings SHARED = new RequestSettings();
}
