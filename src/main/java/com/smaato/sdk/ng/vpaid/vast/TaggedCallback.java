/*
 * One small object serves as the callback for several unrelated interfaces. It holds two untyped
 * values, target and argument, which each method casts to the types it expects. The tag byte picks
 * the branch only in invalidCTAUrl and get; accept, d, invoke and onAtomValueFetched ignore it.
 * Whoever creates an instance must pair the tag with matching target and argument types, because
 * every cast is unchecked and a mismatch throws ClassCastException only when the callback fires.
 */
package com.smaato.sdk.ng.vpaid.vast;

import android.app.Application;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.explorestack.protobuf.MessageOrBuilder;
import com.smaato.sdk.ng.InterstitialActionBehaviour;
import com.smaato.sdk.ng.vpaid.InvalidCTAUrlListener;

import io.bidmachine.AdRequest;
import io.bidmachine.AdResponse;
import io.bidmachine.AdResponseAdProcessCallback;
import io.bidmachine.ApiRequest;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfig;
import io.bidmachine.media3.common.m0;
import io.bidmachine.media3.common.m_2;
import io.bidmachine.media3.exoplayer.analytics.l_2;
import io.bidmachine.media3.exoplayer.q_2;
import io.bidmachine.media3.exoplayer.source.c0;
import io.bidmachine.media3.exoplayer.source.i0;
import io.bidmachine.media3.exoplayer.source.y;

import java.net.URLConnection;
import java.util.List;
import java.util.Objects;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.api.SDKConfigAPiClient;

public final class TaggedCallback implements InvalidCTAUrlListener,
        io.bidmachine.utils.lazy.b_2,
        io.bidmachine.media3.common.util.i_2,
        io.bidmachine.media3.common.util.h_2,
        io.bidmachine.media3.common.util.e_2,
        SDKConfigAPiClient.AtomConfigListener,
        net.pubnative.lite.sdk.vpaid.InvalidCTAUrlListener {
    // Selects which behaviour the shared callback methods perform.
    public final byte tag;
    /**
     * Receiver of the delegated call; its required type depends on both the tag and which
     * interface method is invoked.
     */
    public final Object target;
    public final Object argument;

    public TaggedCallback(Object target, Object argument, byte tag) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void invalidCTAUrl() {
        // Tag 0 routes to the com.smaato ViewControllerVast handler. Every other tag value, not
        // just 1, falls to the net.pubnative one, so target and argument must then be of that
        // package's types.
        switch (this.tag) {
            case 0:
                ViewControllerVast.onInvalidCtaUrl((ViewControllerVast) this.target, (InterstitialActionBehaviour) this.argument);
                return;
            default:
                net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast.f((net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast) this.target, (net.pubnative.lite.sdk.InterstitialActionBehaviour) this.argument);
                return;
        }
    }

    /**
     * Ignores the tag: target must be a drm e_2, whose a and b fields are passed, together with
     * argument as a y, to n on the incoming i0.
     */
    @Override
    public final void accept(Object value) {
        io.bidmachine.media3.exoplayer.drm.e_2 eventSource = (io.bidmachine.media3.exoplayer.drm.e_2) this.target;
        ((i0) value).n(eventSource.a, eventSource.b, (y) this.argument);
    }

    /**
     * Ignores the tag. Builds an event object from the flags and the collector's per-flag table f,
     * then hands it with the player to the listener cast to l_2.
     */
    @Override
    public final void d(Object value, io.bidmachine.media3.common.k_2 flags) {
        io.bidmachine.media3.exoplayer.analytics.c collector = (io.bidmachine.media3.exoplayer.analytics.c) this.target;
        q_2 player = (q_2) this.argument;
        io.bidmachine.media3.exoplayer.analytics.b_2 listener = (io.bidmachine.media3.exoplayer.analytics.b_2) value;
        SparseArray eventInfos = collector.f;
        com.mbridge.msdk.internal.r0.b_2 events = new com.mbridge.msdk.internal.r0.b_2(0);
        events.b = flags;
        SparseBooleanArray flagArray = flags.a;
        SparseArray eventInfoByFlag = new SparseArray(flagArray.size());
        for (int i = 0; i < flagArray.size(); i++) {
            int flag = flags.a(i);
            io.bidmachine.media3.exoplayer.analytics.a_2 eventInfo = (io.bidmachine.media3.exoplayer.analytics.a_2) eventInfos.get(flag);
            // Every key in flags needs an entry in collector.f. A missing one throws
            // NullPointerException before the listener is called, so no partial event is
            // delivered.
            Objects.requireNonNull(eventInfo);
            eventInfoByFlag.append(flag, eventInfo);
        }
        // Example: with keys 3 and 7 in flags, this table holds exactly the entries for 3 and 7
        // taken from collector.f.
        events.c = eventInfoByFlag;
        ((l_2) listener).d(player, events);
    }

    /**
     * Tags 1 to 12 each have their own case. Any other tag, including 0, reaches the downgrade
     * message.
     */
    @Override
    public final Object get() {
        byte b = this.tag;
        Object argument = this.argument;
        Object target = this.target;
        switch (b) {
            case 1:
                return String.format("[%s] %s", (String) target, io.bidmachine.b_2.b((MessageOrBuilder) argument));
            case 2:
                return AdRequest.l((NetworkConfig) target, (String) argument);
            case 3:
                return AdRequest.a((String) target, (Double) argument);
            case 4:
                io.bidmachine.util.viewabilitytracker.model.a_2 trackerModel = (io.bidmachine.util.viewabilitytracker.model.a_2) target;
                return AdResponseAdProcessCallback.f(trackerModel, (io.bidmachine.utils.a_2) argument);
            case 5:
                io.bidmachine.util.viewabilitytracker.model.a_2 responseTrackerModel = (io.bidmachine.util.viewabilitytracker.model.a_2) target;
                return AdResponseAdProcessCallback.m(responseTrackerModel, (AdResponse) argument);
            case 6:
                AdResponseAdProcessCallback adResponseAdProcessCallback = (AdResponseAdProcessCallback) target;
                return AdResponseAdProcessCallback.i(adResponseAdProcessCallback, (AdResponse) argument);
            case 7:
                return ApiRequest.a((Throwable) target, (URLConnection) argument);
            case 8:
                return BidMachine.f((String) target, (List) argument);
            case 9:
                return BidMachineAd.d((BidMachineAd) target, (String) argument);
            case 10:
                NetworkAdUnit networkAdUnit = (NetworkAdUnit) target;
                io.bidmachine.ads.networks.gam.l_2 gamParams = (io.bidmachine.ads.networks.gam.l_2) argument;
                // Example: an ad unit with id "u1" yields "reserveGAMAd (networkAdUnitId - u1, "
                // followed by gamParams' string form and ")".
                Object[] formatArgs = {networkAdUnit.getId(), gamParams};
                return String.format("reserveGAMAd (networkAdUnitId - %s, %s)", formatArgs);
            case 11:
                io.bidmachine.ads.networks.gam_dynamic.y waterfallSource = (io.bidmachine.ads.networks.gam_dynamic.y) target;
                return "(" + waterfallSource.d + ") onWaterfallRequestFail - " + ((String) argument);
            case 12:
                io.bidmachine.displays.j_2 biddingSource = (io.bidmachine.displays.j_2) target;
                return biddingSource.d + " (" + biddingSource.e + ") - Header bidding collect fail - " + ((io.bidmachine.utils.a_2) argument);
            default:
                return "Downgrade detected: " + ((io.bidmachine.util.version.a_2) target) + " -> " + ((io.bidmachine.util.version.a_2) argument);
        }
    }

    /**
     * Ignores the tag. Turns a load event into a pending format update on the metrics listener
     * cast to l_2, and the load type chooses which slot receives it.
     */
    @Override
    public final void invoke(Object value) {
        io.bidmachine.media3.exoplayer.analytics.a_2 eventInfo = (io.bidmachine.media3.exoplayer.analytics.a_2) this.target;
        y loadData = (y) this.argument;
        l_2 metricsListener = (l_2) ((io.bidmachine.media3.exoplayer.analytics.b_2) value);
        c0 periodId = eventInfo.d;
        // Without a period id the event is dropped and no slot changes.
        if (periodId == null) {
            return;
        }
        m_2 format = loadData.c;
        // A load with no format throws here instead of storing an update with a null format.
        Objects.requireNonNull(format);
        int reason = loadData.d;
        io.bidmachine.media3.exoplayer.analytics.e_2 sessionSource = metricsListener.c;
        m0 timeline = eventInfo.b;
        Objects.requireNonNull(periodId);
        io.bidmachine.media3.exoplayer.analytics.k_2 pendingUpdate = new io.bidmachine.media3.exoplayer.analytics.k_2(format, reason, sessionSource.c(timeline, periodId), (byte) 0);
        int type = loadData.b;
        // Types 0 and 2 both write slot o, so the later of the two wins. Type 1 writes p and type
        // 3 writes q. Any other type builds the update and then discards it.
        if (type == 0) {
            metricsListener.o = pendingUpdate;
        } else if (type == 1) {
            metricsListener.p = pendingUpdate;
        } else if (type == 2) {
            metricsListener.o = pendingUpdate;
        } else if (type == 3) {
            metricsListener.q = pendingUpdate;
        }
    }

    /**
     * Ignores the tag. Passes the Application held in target, the initialisation listener held in
     * argument and the fetched value to HyBid.b.
     */
    @Override
    public final void onAtomValueFetched(Boolean atomValue) {
        HyBid.b((Application) this.target, (HyBid.InitialisationListener) this.argument, atomValue);
    }
}
