/*
 * Builder for TargetedUrl, started from its shared default instance.
 */
package com.appbrain.promo;

import com.appbrain.d.l0;

public final class TargetedUrlBuilder extends l0 {
    public TargetedUrlBuilder() {
        super(TargetedUrl.getDefaultInstance());
    }
}
