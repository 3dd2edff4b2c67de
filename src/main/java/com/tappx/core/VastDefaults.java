/*
 * Defaults that VastRequest's constructor copies into each new request: MP4 video format and ANY
 * VPAID version support.
 */
package com.tappx.core;

import com.tappx.sdk.android.vastgenerator.TappxVPAIDVersionSupport;
import com.tappx.sdk.android.vastgenerator.TappxVideoFormat;

public abstract class VastDefaults {
    public static final TappxVideoFormat defaultVideoFormat = TappxVideoFormat.MP4;
    public static final TappxVPAIDVersionSupport defaultVpaidSupport = TappxVPAIDVersionSupport.ANY;
}
