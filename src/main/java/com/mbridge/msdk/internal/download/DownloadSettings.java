/*
 * Shared e1 policy, created once at class load with c set to 10.
 */
package com.mbridge.msdk.internal.download;

import androidx.compose.animation.core.e1;

public abstract class DownloadSettings {
    public static final e1 defaultPolicy;

    static {
        e1 policy = new e1((byte) 12, false);
        policy.c = 10;
        defaultPolicy = policy;
    }
}
