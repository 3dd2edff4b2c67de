/*
 * Pairs a HostRef with an a_2 template, plus a HashMap cache that starts empty and a counter that
 * starts at zero.
 */
package com.tappx.core;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2;

import java.util.HashMap;

public final class TemplateBinding {
    public final HostRef host;
    public final a_2 template;
    public final HashMap cache = new HashMap();
    public int count;
    public TemplateBinding(HostRef hostRef, a_2 adTemplate) {
        this.host = hostRef;
        this.template = adTemplate;
    }
}
