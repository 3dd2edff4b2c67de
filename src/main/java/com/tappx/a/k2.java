/*
 * Passes the bridge and view to l1 and also keeps the view as k0 in j.
 */
package com.tappx.a;

public final class k2 extends l1 {

    public final k0 j;

    public k2(final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 bridge,
            final k0 webView) {
        super(bridge, webView);
        this.j = webView;
    }

}
