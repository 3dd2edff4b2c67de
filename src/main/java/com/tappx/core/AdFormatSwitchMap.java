/*
 * Maps each AdFormat ordinal to a case number that a switch can branch on: REWARDED 1,
 * INTERSTITIAL 2, BANNER_50 3, BANNER_90 4, MRECT 5, and any other constant 0.
 */
package com.tappx.core;

import com.tappx.sdk.android.AdFormat;

public abstract class AdFormatSwitchMap {
    public static final int[] $SwitchMap$com$tappx$sdk$android$AdFormat = new int[AdFormat.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves only its own
        // slot at 0 rather than failing class setup.
        try {
            $SwitchMap$com$tappx$sdk$android$AdFormat[AdFormat.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdFormat[AdFormat.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdFormat[AdFormat.BANNER_50.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdFormat[AdFormat.BANNER_90.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdFormat[AdFormat.MRECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
