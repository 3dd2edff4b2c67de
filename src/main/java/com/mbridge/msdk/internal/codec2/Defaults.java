/*
 * Holds DEFAULT_VALUE, fixed at 0, which other classes here assign to unused locals in catch
 * blocks.
 */
package com.mbridge.msdk.internal.codec2;

import com.mbridge.msdk.SdkConfig;

public abstract class Defaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        boolean D = SdkConfig.DEBUG;
    }
}
