/*
 * Builds the state for one native ad from a bid and its parsed content. The constructor works out
 * placement and renderType, creates the controller with three AssetProvider callbacks over this
 * session, and then groups trackers, video assets and transport into nativeInfo. Placement and
 * renderType are set before the controller is created, so a provider invoked during that call
 * already sees them. Every field is final and set once here.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.y;
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdContent;
import com.moloco.sdk.internal.services.r_2;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class NativeAdSession {
    public final String adId;
    public final y bid;
    public final NativeAdContent assets;
    public final r_2 services;
    public final com.moloco.sdk.internal.services.events.c eventTracker;
    public final AdFormatType adFormat;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.i_2 transport;
    public final f1 tracer;
    public final com.moloco.sdk.acm.recorder.c acmRecorder;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2 renderType;
    public final com.moloco.sdk.internal.publisher.a_2 controller;
    public final String placement;
    public final com.mbridge.msdk.internal.c3.b_2 nativeInfo;

    public NativeAdSession(String adId, y bid, NativeAdContent assets, r_2 services, com.moloco.sdk.internal.services.events.c eventTracker, AdFormatType adFormat, com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.i_2 transport, f1 tracer, com.moloco.sdk.acm.recorder.c acmRecorder) {

        this.adId = adId;
        this.bid = bid;
        this.assets = assets;
        this.services = services;
        this.eventTracker = eventTracker;
        this.adFormat = adFormat;
        this.transport = transport;
        this.tracer = tracer;
        this.acmRecorder = acmRecorder;
        // placement comes from com.inmobi.ads.rendering.a_2.c, which is given 2 when the check on
        // bid passes and 1 otherwise.
        this.placement = com.inmobi.ads.rendering.a_2.c(ru.rustore.sdk.install.identifier.internal.di.a_2.l(bid) ? 2 : 1);
        // VAST when any asset is a video asset, STATIC otherwise; null if that check fails
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2 type;
        try {
            boolean z2 = false;
            List list = assets.assets;
            // assets.assets is always a Collection, so this test only skips the scan for an empty
            // list; z2 then stays false and the type is STATIC.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // d_2 is the type parseAssets builds from a "video" entry. The first match
                    // stops the scan: [title, image, video] gives VAST after three steps, while
                    // [title, image] gives STATIC.
                    if (((com.moloco.sdk.internal.publisher.nativead.model.e_2) it.next()) instanceof com.moloco.sdk.internal.publisher.nativead.model.d_2) {
                        z2 = true;
                        break;
                    }
                }
            }
            if (z2) {
                type = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2.VAST;
            } else {
                type = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2.STATIC;
            }
        } catch (Throwable th) {
            // Any failure during the scan goes to i0.o and leaves renderType null, and
            // AssetProvider kind 1 then returns that null unchanged.
            i0.o(th);
            type = null;
        }
        this.renderType = type;
        // Kinds 0, 1 and 2 give the controller deferred access to the bid's c value, renderType
        // and placement.
        this.controller = _COROUTINE.b_2.b(null, this.services, this.eventTracker, new com.moloco.sdk.internal.ilrd.e_2(bid, (byte) 2), new AssetProvider(this, (byte) 0), this.adFormat, acmRecorder, new AssetProvider(this, (byte) 1), null, new AssetProvider(this, (byte) 2), 2656);
        NativeAdContent content = this.assets;
        List list = content.trackers;
        List list2 = content.videoAssets;
        com.mbridge.msdk.internal.c3.b_2 videoViewHolder = new com.mbridge.msdk.internal.c3.b_2();
        videoViewHolder.c_3 = list;
        videoViewHolder.d = list2;
        videoViewHolder.e = transport;
        videoViewHolder.b = new LinkedHashSet();
        this.nativeInfo = videoViewHolder;
    }
}
