/*
 * Packs several unrelated roles into one class: a constructor fixes kind and fills the four Object
 * fields, and each method casts those fields to whatever its role stored there. Billing runs as a
 * chain. A kind-1 connection callback g queries in-app ids and hands the results to a handler
 * whose j fills a slot array and then queries subscription ids. Another branch of g starts a
 * purchase flow and runs a dialog task. Other roles wrap a socket as an okio source and sink, hold
 * an ad view, build a rendering permission message, pick weighted base URLs and forward settings
 * to a video graph.
 */
package com.lanletra;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.inmobi.media.mr;
import com.tappx.ads.e9;
import com.tappx.ads.h9;
import com.tappx.ads.k7;
import com.tappx.ads.o7;
import com.tappx.ads.s9;
import com.tappx.sdk.android.VideoAdActivity;

import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.rendering.RenderingTaskPermission;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import kotlinx.coroutines.CoroutineScope;

public final class MultiPurposeHandler implements com.lanrania.sdk.iap.f, com.lanrania.sdk.iap.k_2, h9, okio.n0 {
    /**
     * Set by the constructor and never changed afterwards; g and toString branch on it, and it
     * decides which casts the other methods may apply to the four Object fields below.
     */
    public final byte kind;
    /**
     * These four fields hold different types for each kind, for example the purchase client for
     * billing, the ad view for kind 3, a cache map for kind 6 and a source for kind 9. Calling a
     * method that belongs to another role fails on its cast.
     */
    public Object state;
    public Object delegate;
    public Object target;
    public Object context;

    /**
     * Empty for this holder, as is a(boolean) below; these callbacks are accepted and ignored.
     */
    @Override // com.tappx.a.h9
    public final void a() {
    }

    @Override // com.tappx.a.h9
    public final void a(boolean z) {
    }

    /**
     * Casts the Throwable to the inferred type parameter, which erasure turns into a plain throw,
     * so checked exceptions such as IOException leave methods that do not declare them. The return
     * type only lets callers write throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Billing connection callback (kind 1). completion later receives the ProductItem slots,
     * strArr lists the requested ids in slot order, and the client runs the queries and is closed
     * when the chain ends early.
     */
    public MultiPurposeHandler(StoreBilling billing, com.mbridge.msdk.internal.e8.a_2 completion, String[] strArr, com.lanrania.sdk.iap.j_2 purchaseClient) {
        this.kind = (byte) 1;
        this.context = completion;
        this.target = strArr;
        this.state = purchaseClient;
        this.delegate = billing;
    }

    @Override // com.lanrania.sdk.iap.k_2
    public final void g(com.jaldatia.bazaar.billing.q_2 billingResult) {
        // Kind 1 handles the connect result for a product query; every other kind takes the
        // default branch, which starts a purchase for one product.
        byte b = this.kind;
        String str = "inapp";
        switch (b) {
            case 1:
                com.lanrania.sdk.iap.j_2 purchaseClient = (com.lanrania.sdk.iap.j_2) this.state;
                String[] strArr = (String[]) this.target;
                com.mbridge.msdk.internal.e8.a_2 completion = (com.mbridge.msdk.internal.e8.a_2) this.context;
                try {
                    int responseCode = billingResult.b;
                    // Code 0 continues the chain and returns without running completion, which
                    // runs later once the queries finish.
                    if (responseCode == 0) {
                        // One slot per requested id, in the same order, so j can store each
                        // returned product at the index of its id; ids that nothing returns stay
                        // null.
                        completion.b = new ProductItem[strArr.length];
                        ArrayList arrayList = new ArrayList();
                        // Only ids with the inapp_ prefix go into this first query. Null entries
                        // are skipped, and subs_ ids wait for the second query that j issues.
                        for (String str2 : strArr) {
                            if (str2 != null && str2.startsWith("inapp_")) {
                                arrayList.add(str2);
                            }
                        }
                        com.mbridge.msdk.internal.u3.c queryParams = new com.mbridge.msdk.internal.u3.c((byte) 8, false);
                        queryParams.d = arrayList;
                        queryParams.c_3 = "inapp";
                        // The new handler stores this as delegate, strArr as target, completion as
                        // context and the client as state, which is exactly what j reads back; j
                        // reaches StoreBilling through this handler's delegate.
                        purchaseClient.h(queryParams, new MultiPurposeHandler(this, strArr, completion, purchaseClient, (byte) 0));
                        return;
                    }
                    // Code 11 calls g on the client with the activity and a PrinterDriverClient,
                    // also returning early. Code 3 falls through without an exception, and any
                    // other code is thrown so that it gets logged.
                    if (responseCode == 11) {
                        purchaseClient.g(((StoreBilling) this.delegate).activity, new PrinterDriverClient(this, strArr, completion, purchaseClient, (byte) 0));
                        return;
                    } else if (responseCode != 3) {
                        throw new Exception("Billing error " + billingResult.b + " " + billingResult.c);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    App.logError(null, th);
                }
                // Reached for code 3 and for any thrown error: the client is closed and completion
                // runs, so the caller is answered even when nothing was queried. A failure to
                // close is logged and does not stop completion.
                try {
                    purchaseClient.d();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    App.logError(null, th2);
                }
                completion.run();
                return;
            default:
                // Purchase branch: delegate is the product being bought, target is the dialog task
                // whose result reports the outcome, context is a one-element client array and
                // state is the purchase callback.
                BillingProduct billingProduct = (BillingProduct) this.delegate;
                StoreBilling billing = (StoreBilling) billingProduct.backend;
                com.lanrania.sdk.iap.j_2[] purchaseClients = (com.lanrania.sdk.iap.j_2[]) this.context;
                DialogShowTask dialogShowTask = (DialogShowTask) this.target;
                try {
                    int responseCode = billingResult.b;
                    if (responseCode == 0) {
                        // The result is set to FALSE before the flow starts, so if f throws or
                        // answers a nonzero code, the task later runs with FALSE; only a zero
                        // answer sets TRUE.
                        dialogShowTask.result = Boolean.FALSE;
                        com.lanrania.sdk.iap.j_2 client = purchaseClients[0];
                        ActivityBase activityBase = billing.activity;
                        String str3 = billingProduct.productId;
                        // Product ids with the subs_ prefix are bought as subscription; everything
                        // else keeps the inapp type set at the top of the method.
                        if (str3.startsWith("subs_")) {
                            str = "subscription";
                        }
                        com.bumptech.glide.manager.o_2 flowParams = new com.bumptech.glide.manager.o_2((byte) 5, false);
                        flowParams.d = str3;
                        flowParams.e = str;
                        flowParams.c = true;
                        com.jaldatia.bazaar.billing.q_2 purchaseResult = client.f(activityBase, flowParams);
                        if (purchaseResult.b != 0) {
                            throw new Exception("Billing error " + purchaseResult.b + " | " + purchaseResult.c);
                        }
                        // On success the dialog task runs here, and the method returns without
                        // closing the client.
                        dialogShowTask.result = Boolean.TRUE;
                        dialogShowTask.run();
                        return;
                    }
                    // As in kind 1, code 11 passes the dialog task, callback and client array to a
                    // PrinterDriverClient and returns without running the task itself.
                    if (responseCode == 11) {
                        com.lanrania.sdk.iap.j_2 client = purchaseClients[0];
                        ActivityBase activityBase = billing.activity;
                        PurchaseCallback callback = (PurchaseCallback) this.state;
                        client.g(activityBase, new PrinterDriverClient(this, dialogShowTask, callback, purchaseClients, (byte) 1));
                        return;
                    }
                    if (responseCode != 3) {
                        throw new Exception("Billing error " + billingResult.b + " " + billingResult.c);
                    }
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    App.logError(null, th3);
                }
                // Error and code-3 path: close the client, then run the dialog task with whatever
                // result it holds, which is FALSE if the flow was started and failed.
                try {
                    purchaseClients[0].d();
                } catch (Throwable th4) {
                    th4.printStackTrace();
                    App.logError(null, th4);
                }
                dialogShowTask.run();
                return;
        }
    }

    @Override // okio.n0
    public final okio.m0 getSink() {
        // Kind 9 only: returns the sink built in the socket constructor, as getSource returns the
        // matching source.
        return (okio.internal.g_2) this.delegate;
    }

    @Override // okio.n0
    public final okio.o0 getSource() {
        return (okio.internal.h_2) this.state;
    }

    @Override // okio.n0
    public final void cancel() {
        // Closing the socket is the whole of cancel; an IOException from close leaves unchecked
        // through rethrowUnchecked.
        try {
            ((Socket) this.target).close();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 9:
                // Kind 9 reports the socket's own text; the getClass call only turns a null result
                // into an exception.
                String string = ((Socket) this.target).toString();
                string.getClass();
                return string;
            default:
                return super.toString();
        }
    }

    /**
     * Ad holder (kind 3): the listener created here is attached to every view d builds, and
     * context serves both that view and the fallback layout.
     */
    public MultiPurposeHandler(Context context) {
        this.kind = (byte) 3;
        this.delegate = new com.tappx.a.h0(this, (byte) 12);
        this.context = context;
    }

    @Override // com.lanrania.sdk.iap.f
    public final void j(com.jaldatia.bazaar.billing.q_2 billingResult, ArrayList arrayList) {
        com.lanrania.sdk.iap.j_2 purchaseClient = (com.lanrania.sdk.iap.j_2) this.state;
        com.mbridge.msdk.internal.e8.a_2 completion = (com.mbridge.msdk.internal.e8.a_2) this.context;
        String[] strArr = (String[]) this.target;
        try {
            int responseCode = billingResult.b;
            if (responseCode == 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    com.lanrania.sdk.iap.e_2 purchaseData = (com.lanrania.sdk.iap.e_2) it.next();
                    // Each purchase is wrapped with the StoreBilling reached through the kind-1
                    // handler in delegate, then matched against the requested ids.
                    ProductItem billingProduct = new BillingProduct((StoreBilling) ((MultiPurposeHandler) this.delegate).delegate, purchaseData);
                    // Linear search by productId where the first matching index wins. With ids
                    // [inapp_a, subs_b], a returned inapp_a lands in slot 0; a duplicated id fills
                    // only its first slot, and returned ids not in the list are dropped.
                    for (int i = 0; i < strArr.length; i++) {
                        if (billingProduct.productId.equals(strArr[i])) {
                            ((ProductItem[]) completion.b)[i] = billingProduct;
                            break;
                        }
                    }
                }
            } else if (responseCode != 3) {
                throw new Exception("Billing error " + billingResult.b + " " + billingResult.c);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            App.logError(null, th);
        }
        // The subscription query gets a b_2 callback with the same ids, completion and client.
        // Only when building or sending this query throws are the client closed and completion run
        // here.
        try {
            ArrayList arrayList2 = new ArrayList();
            for (String str : strArr) {
                if (str != null && str.startsWith("subs_")) {
                    arrayList2.add(str);
                }
            }
            com.mbridge.msdk.internal.u3.c queryParams = new com.mbridge.msdk.internal.u3.c((byte) 8, false);
            queryParams.d = arrayList2;
            queryParams.c_3 = "subscription";
            purchaseClient.h(queryParams, new com.mbridge.msdk.internal.u8.b_2(this, strArr, completion, purchaseClient));
        } catch (Throwable th2) {
            th2.printStackTrace();
            App.logError(null, th2);
            try {
                purchaseClient.d();
            } catch (Throwable th3) {
                th3.printStackTrace();
                App.logError(null, th3);
            }
            completion.run();
        }
    }

    /**
     * Video ad holder (kind 4): target gets a RelativeLayout and state a VideoView, both created
     * for the given activity. The video's completion and error events go to listeners built from
     * this, and its path comes from the video_url extra of bundle.
     */
    public MultiPurposeHandler(VideoAdActivity videoAdActivity, Bundle bundle, VideoAdActivity owner) {
        this.kind = (byte) 4;
        com.tappx.a.m0.o(videoAdActivity).n();
        this.context = owner;
        this.target = new RelativeLayout(videoAdActivity);
        VideoView videoView = new VideoView(videoAdActivity);
        this.state = videoView;
        videoView.setOnCompletionListener(new com.tappx.a.z(this, (byte) 1));
        videoView.setOnErrorListener(new com.tappx.a.o0(this, (byte) 1));
        videoView.setVideoPath(bundle.getString("video_url"));
    }

    @Override // com.tappx.a.h9
    public final void a(View view) {
        // Registers view as a CLOSE_BUTTON entry with the tracker of the current view's
        // controller. The tracker's a() runs at once only when its c flag is set; otherwise the
        // pair just waits in its list. Nothing happens before d has built a view or when the view
        // has no controller.
        com.tappx.a.k0 adView = (k7) this.state;
        if (adView != null) {
            com.tappx.a.q0 controller = adView.e;
            if (controller != null) {
                com.tappx.a.i1 tracker = controller.l;
                tracker.b.add(new Pair(view, e9.CLOSE_BUTTON));
                if (tracker.c) {
                    tracker.a();
                }
            }
        }
    }

    @Override // com.tappx.a.h9
    public final void b() {
        // Hands the current view to s9.x, and does nothing when d has not built one or destroy has
        // cleared it.
        k7 adView = (k7) this.state;
        if (adView == null) {
            return;
        }
        s9.x(adView);
    }

    public final ArrayList filterUnavailableTasks(List list) {
        // Kind 6: drops expired entries from both exclusion maps, then keeps the entries whose b
        // key is absent from target and whose c key is absent from context, preserving input
        // order. The expiry values stored in those maps must use the elapsedRealtime clock, since
        // that is what they are compared against.
        long now = SystemClock.elapsedRealtime();
        HashMap map = (HashMap) this.target;
        removeExpiredEntries(now, map);
        HashMap map2 = (HashMap) this.context;
        removeExpiredEntries(now, map2);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            io.bidmachine.media3.exoplayer.dash.manifest.b_2 baseUrl = (io.bidmachine.media3.exoplayer.dash.manifest.b_2) list.get(i);
            if (!map.containsKey(baseUrl.b) && !map2.containsKey(baseUrl.c)) {
                arrayList.add(baseUrl);
            }
        }
        return arrayList;
    }

    @Override // com.tappx.a.h9
    public final View d(int i, String str, androidx.compose.ui.text.platform.l_2 options) {
        // Builds the view only on the first call; later calls return the same view and ignore str
        // and options until destroy clears state. A null options passes false to the constructor.
        Context context = (Context) this.context;
        Logger logger = o7.a;
        if (((k7) this.state) == null) {
            try {
                // The HTML is loaded with a null base URL as text/html in utf-8, and media may
                // play without a user gesture.
                this.state = new k7(context, options != null ? options.c : false);
                ((k7) this.state).setListener((com.tappx.a.h0) this.delegate);
                ((k7) this.state).getSettings().setMediaPlaybackRequiresUserGesture(false);
                ((k7) this.state).loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            } catch (Exception e) {
                // Any exception returns an empty LinearLayout instead of the view, after calling
                // f() on the listener set through h, if one was set.
                LinearLayout linearLayout = new LinearLayout(context);
                com.tappx.a.s listener = (com.tappx.a.s) this.target;
                if (listener != null) {
                    listener.f();
                }
                return linearLayout;
            }
        }
        return (k7) this.state;
    }

    @Override // com.tappx.a.h9
    public final void destroy() {
        // The listener is detached before destroy, and state is nulled so that the next d call
        // builds a new view while a and b become no-ops.
        k7 adView = (k7) this.state;
        if (adView != null) {
            adView.setListener(null);
            ((k7) this.state).destroy();
            this.state = null;
        }
    }

    public final void checkStartPosition() {
        io.bidmachine.media3.exoplayer.video.j_2 videoGraph = (io.bidmachine.media3.exoplayer.video.j_2) this.delegate;
        if (videoGraph.l >= -9223372036854775807L) {
            long lastTimestamp = videoGraph.f.c.g;
        }
    }

    public final byte[] buildPermissionRequest() {
        // Kind 5: serializes a RenderingTaskPermission whose request carries the event name, the
        // source from context, the optional value from state and one TaskBucket per entry of
        // delegate.
        RenderingTaskPermission.Request.Builder builder = RenderingTaskPermission.Request.newBuilder();
        io.bidmachine.rendering.model.y event = (io.bidmachine.rendering.model.y) this.target;
        event.getClass();
        Rendering.Phase.Event.EventName eventName;
        // The mapping follows the declaration order of y's constants, so inserting or reordering
        // constants shifts every case; for example, ordinal 2 becomes EVENT_NAME_ON_CLICK and
        // ordinal 21 becomes EVENT_NAME_ON_LAYOUT_CHANGED.
        switch (event.ordinal()) {
            case 0:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_IMPRESSION;
                break;
            case 1:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_BILLABLE_IMPRESSION;
                break;
            case 2:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK;
                break;
            case 3:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK_RESOLVED;
                break;
            case 4:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_MUTE;
                break;
            case 5:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_UNMUTE;
                break;
            case 6:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_PAUSE;
                break;
            case 7:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_RESUME;
                break;
            case 8:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_SKIP;
                break;
            case 9:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLOSE;
                break;
            case 10:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_START;
                break;
            case 11:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_FIRST_QUARTILE;
                break;
            case 12:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_MIDPOINT;
                break;
            case 13:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_THIRD_QUARTILE;
                break;
            case 14:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_COMPLETE;
                break;
            case 15:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_PROGRESS;
                break;
            case 16:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE;
                break;
            case 17:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_SCHEDULED;
                break;
            case 18:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_NAVIGATE;
                break;
            case 19:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_EXPAND;
                break;
            case 20:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_COLLAPSE;
                break;
            case 21:
                eventName = Rendering.Phase.Event.EventName.EVENT_NAME_ON_LAYOUT_CHANGED;
                break;
            // An ordinal outside 0 to 21 makes the method call k_2.f() and return null instead of
            // bytes, so callers must handle null.
            default:
                io.bidmachine.core.k_2.f();
                return null;
        }
        RenderingTaskPermission.Request.Builder eventSource = builder.setEventName(eventName).setEventSource((String) this.context);
        List list = (List) this.delegate;
        list.getClass();
        ArrayList arrayList = new ArrayList(kotlin.collections.q_2.O(list, 10));
        // Each bucket keeps its mode as the enum constant's name, its animation timing and its
        // state groups, with its before, main and after task lists each converted through b_2.l;
        // bucket order is kept.
        for (io.bidmachine.rendering.model.w bucket : (Iterable<io.bidmachine.rendering.model.w>) list) {
            bucket.getClass();
            Rendering.Phase.Event.TaskBucket taskBucket = Rendering.Phase.Event.TaskBucket.newBuilder().setMode(bucket.a.name()).setAnimationTiming(bucket.f).addAllStateGroups(bucket.b).addAllBeforeTasks(android.support.v4.media.b_2.l(bucket.c)).addAllTasks(android.support.v4.media.b_2.l(bucket.d)).addAllAfterTasks(android.support.v4.media.b_2.l(bucket.e)).build();
            taskBucket.getClass();
            arrayList.add(taskBucket);
        }
        RenderingTaskPermission.Request.Builder withBuckets = eventSource.addAllTaskBuckets(arrayList);
        withBuckets.getClass();
        String str = (String) this.state;
        // A null str2 from the constructor leaves the event value unset.
        if (str != null) {
            withBuckets.setEventValue(str);
        }
        // The request is wrapped in an outer RenderingTaskPermission message before toByteArray,
        // so the bytes hold that wrapper rather than the bare request.
        return RenderingTaskPermission.newBuilder().setRequest(withBuckets).build().toByteArray();
    }

    public final void resetPlayback(boolean z) {
        // Kind 7: acts only when videoGraph.k is 1. With z set it also clears the frame release
        // timing; in every case it keeps only the newest stream offset, video size and timestamp
        // entries and clears renderer.d.
        io.bidmachine.media3.exoplayer.video.j_2 videoGraph = (io.bidmachine.media3.exoplayer.video.j_2) this.delegate;
        io.bidmachine.media3.exoplayer.video.d_2 renderer = videoGraph.f;
        androidx.media3.common.util.w timestamps = videoGraph.b;
        if (videoGraph.k == 1) {
            if (z) {
                io.bidmachine.media3.exoplayer.video.n_2 releaseControl = renderer.a;
                androidx.media3.exoplayer.video.v frameHelper = releaseControl.b;
                // Frame counters go to 0 and -1, and release times go to the sentinel one above
                // Long.MIN_VALUE, before d(1) is called on releaseControl.
                frameHelper.k = 0L;
                frameHelper.n = -1L;
                frameHelper.l = -1L;
                releaseControl.h = -9223372036854775807L;
                releaseControl.f = -9223372036854775807L;
                releaseControl.d(1);
                releaseControl.i = -9223372036854775807L;
            }
            io.bidmachine.media3.exoplayer.video.p_2 renderControl = renderer.c;
            androidx.media3.common.util.w videoSizes = renderControl.d;
            androidx.media3.common.util.m_2 queue = renderControl.f;
            queue.b = 0;
            queue.c = 0;
            renderControl.g = -9223372036854775807L;
            androidx.media3.common.util.w streamOffsets = renderControl.e;
            // Drains all but the newest entry and re-adds it with time 0, so the value in force
            // before the reset still applies afterwards. With offsets queued at 10, 20 and 30,
            // only the one queued at 30 survives, now at time 0. The size queue below is handled
            // the same way.
            if (streamOffsets.h() > 0) {
                io.bidmachine.media3.common.util.a_2.c(streamOffsets.h() > 0);
                while (streamOffsets.h() > 1) {
                    streamOffsets.e();
                }
                Object lastOffset = streamOffsets.e();
                lastOffset.getClass();
                streamOffsets.a(0L, (Long) lastOffset);
            }
            if (videoSizes.h() > 0) {
                io.bidmachine.media3.common.util.a_2.c(videoSizes.h() > 0);
                while (videoSizes.h() > 1) {
                    videoSizes.e();
                }
                Object lastSize = videoSizes.e();
                lastSize.getClass();
                videoSizes.a(0L, (io.bidmachine.media3.common.v0) lastSize);
            }
            renderer.d.clear();
            // Only the newest timestamp survives; it goes to renderer.a together with the m value
            // last stored by seekTo.
            while (timestamps.h() > 1) {
                timestamps.e();
            }
            if (timestamps.h() == 1) {
                Long l = (Long) timestamps.e();
                l.getClass();
                renderer.a(l, videoGraph.m);
            }
            // videoGraph.i is the handler that i(format) creates on the caller's looper; the reset
            // ends by passing it a task built from videoGraph.
            videoGraph.l = -9223372036854775807L;
            io.bidmachine.media3.common.util.q_2 handler = videoGraph.i;
            io.bidmachine.media3.common.util.a_2.k(handler);
            handler.c(new mr(videoGraph, (byte) 14));
        }
    }

    public final io.bidmachine.media3.exoplayer.dash.manifest.b_2 selectRepresentation(List list) {
        // Kind 6: picks one entry among the available ones, drawing by weight d inside the leading
        // group with equal c and remembering the pick for each group in state.
        HashMap map = (HashMap) this.state;
        ArrayList candidates = filterUnavailableTasks(list);
        // With fewer than two candidates, no weighting or caching happens, and the result comes
        // from n_2.O with null as the default.
        if (candidates.size() >= 2) {
            Collections.sort(candidates, new com.google.android.exoplayer2.trackselection.c((byte) 25));
            ArrayList arrayList = new ArrayList();
            // After sorting, the leading run that shares the first entry's c forms the group. A
            // group of one returns that entry at once, without caching.
            int priority = ((io.bidmachine.media3.exoplayer.dash.manifest.b_2) candidates.get(0)).c;
            int i2 = 0;
            while (i2 < candidates.size()) {
                io.bidmachine.media3.exoplayer.dash.manifest.b_2 baseUrl = (io.bidmachine.media3.exoplayer.dash.manifest.b_2) candidates.get(i2);
                if (priority == baseUrl.c) {
                    arrayList.add(new Pair(baseUrl.b, Integer.valueOf(baseUrl.d)));
                    i2++;
                } else if (arrayList.size() == 1) {
                    return (io.bidmachine.media3.exoplayer.dash.manifest.b_2) candidates.get(0);
                } else {
                    break;
                }
            }
            // The key is the list of (b, d) pairs, compared element by element. The same group
            // with the same weights reuses the earlier pick, while any change in membership or
            // weight draws again.
            io.bidmachine.media3.exoplayer.dash.manifest.b_2 previous = (io.bidmachine.media3.exoplayer.dash.manifest.b_2) map.get(arrayList);
            if (previous != null) {
                return previous;
            }
            List<io.bidmachine.media3.exoplayer.dash.manifest.b_2> listSubList = candidates.subList(0, arrayList.size());
            // The weights must sum to a positive int, since Random.nextInt rejects a bound of zero
            // or less.
            int totalWeight = 0;
            for (int i3 = 0; i3 < listSubList.size(); i3++) {
                totalWeight += listSubList.get(i3).d;
            }
            // Walks the group subtracting weights until the draw goes negative. With weights 1 and
            // 3 the draw is 0 to 3: a draw of 0 picks the first entry, and 1, 2 or 3 pick the
            // second.
            int remaining = ((Random) this.delegate).nextInt(totalWeight);
            int i4 = 0;
            io.bidmachine.media3.exoplayer.dash.manifest.b_2 selected = null;
            while (true) {
                if (i4 >= listSubList.size()) {
                    selected = (io.bidmachine.media3.exoplayer.dash.manifest.b_2) com.google.common.collect.n_2.Q(listSubList);
                    break;
                }
                selected = listSubList.get(i4);
                remaining -= selected.d;
                if (remaining < 0) {
                    break;
                }
                i4++;
            }
            map.put(arrayList, selected);
            return selected;
        }
        return (io.bidmachine.media3.exoplayer.dash.manifest.b_2) com.google.common.collect.n_2.O(candidates, null);
    }

    public final void seekTo(long j, long j2) {
        // Records j in videoGraph.b with time 0, keeps j2 in videoGraph.m and passes j2 to the
        // renderer; resetPlayback later reuses both the b entry and m.
        io.bidmachine.media3.exoplayer.video.j_2 videoGraph = (io.bidmachine.media3.exoplayer.video.j_2) this.delegate;
        videoGraph.b.a(0L, j);
        videoGraph.m = j2;
        videoGraph.f.a(0L, j2);
    }

    public final void setOverrides(List list) {
        // An equal list returns early; otherwise target becomes the given list followed by
        // videoGraph.e.
        if (((com.google.common.collect.q2) this.target).equals(list)) {
            return;
        }
        io.bidmachine.media3.exoplayer.video.j_2 videoGraph = (io.bidmachine.media3.exoplayer.video.j_2) this.delegate;
        videoGraph.c.getClass();
        com.google.common.collect.c0 builder = new com.google.common.collect.c0(4);
        builder.d(list);
        builder.d(videoGraph.e);
        this.target = builder.g();
        io.bidmachine.media3.common.m_2 format = (io.bidmachine.media3.common.m_2) this.context;
        if (format != null) {
            io.bidmachine.media3.common.l_2 formatBuilder = format.a();
            io.bidmachine.media3.common.f colorInfo = format.B;
            formatBuilder.A = colorInfo == null || !colorInfo.d() ? io.bidmachine.media3.common.f.h : colorInfo;
            new io.bidmachine.media3.common.m_2(formatBuilder);
            io.bidmachine.media3.common.util.a_2.k(null);
            throw null;
        }
    }

    @Override
    public final boolean i(io.bidmachine.media3.common.m_2 format) {
        // Requires videoGraph.k to be 0, checked through a_2.j, and creates videoGraph.i from the
        // clock on the calling thread's Looper, which is null on threads without one. Every
        // throwable leaves unchecked through rethrowUnchecked.
        try {
            io.bidmachine.media3.exoplayer.video.j_2 videoGraph = (io.bidmachine.media3.exoplayer.video.j_2) this.delegate;
            io.bidmachine.media3.common.util.a_2.j(videoGraph.k == 0);
            io.bidmachine.media3.common.f colorInfo = format.B;
            if ((colorInfo == null || !colorInfo.d() ? io.bidmachine.media3.common.f.h : colorInfo).c == 7
                    && io.bidmachine.media3.common.util.s.a < 34) {
                Object defaultColorInfo = io.bidmachine.media3.common.f.h;
            }
            io.bidmachine.media3.common.util.o_2 clock = videoGraph.g;
            Looper looper = Looper.myLooper();
            io.bidmachine.media3.common.util.a_2.k(looper);
            videoGraph.i = clock.a(looper, null);
            try {
                if (false) {
                    throw (io.bidmachine.media3.common.u0) null;
                }
                videoGraph.c.a();
            } catch (io.bidmachine.media3.common.u0 e) {
                throw new io.bidmachine.media3.exoplayer.video.t(e, format);
            }
            throw null;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // com.tappx.a.h9
    public final void h(com.tappx.a.s listener) {
        // Stores the listener that d notifies when building the view fails.
        this.target = listener;
    }

    public final void setFrameListener(io.bidmachine.media3.exoplayer.video.m_2 frameListener) {
        ((io.bidmachine.media3.exoplayer.video.j_2) this.delegate).f.i = frameListener;
    }

    /**
     * Mute state and volume go straight to the renderer's a object, and this class keeps no copy
     * of either.
     */
    public final void setMuted(boolean z) {
        ((io.bidmachine.media3.exoplayer.video.j_2) this.delegate).f.a.c(z);
    }

    public final void setScalingMode(int i) {
        androidx.media3.exoplayer.video.v frameHelper = ((io.bidmachine.media3.exoplayer.video.j_2) this.delegate).f.a.b;
        // The mode is written only when it differs, so d(true) runs only on real changes.
        if (frameHelper.h != i) {
            frameHelper.h = i;
            frameHelper.d(true);
        }
    }

    public final void setVideoSurface(Surface surface, io.bidmachine.media3.common.util.n_2 size) {
        io.bidmachine.media3.exoplayer.video.j_2 videoGraph = (io.bidmachine.media3.exoplayer.video.j_2) this.delegate;
        Pair pair = videoGraph.j;
        // The same surface with an equal size returns early; otherwise the pair in videoGraph.j is
        // replaced.
        if (pair != null && ((Surface) pair.first).equals(surface)
                && ((io.bidmachine.media3.common.util.n_2) videoGraph.j.second).equals(size)) {
            return;
        }
        videoGraph.j = Pair.create(surface, size);
        int width = size.a;
    }

    public final void setVolume(float f) {
        ((io.bidmachine.media3.exoplayer.video.j_2) this.delegate).f.a.g(f);
    }

    public MultiPurposeHandler(io.bidmachine.rendering.c controller, io.bidmachine.util.d_2 dispatcher, CoroutineScope coroutineScope, io.bidmachine.rendering.internal.v view) {
        // Stores the dispatcher, controller, scope and view for kind 8; only the scope is checked
        // for null here, through getClass.
        this.kind = (byte) 8;
        this.delegate = dispatcher;
        coroutineScope.getClass();
        this.target = controller;
        this.context = coroutineScope;
        this.state = view;
    }

    public MultiPurposeHandler(io.bidmachine.rendering.model.y event, String str, String str2, List list) {
        // Kind 5 rejects a null event, source or bucket list through getClass, while str2, the
        // optional event value, may be null.
        this.kind = (byte) 5;
        event.getClass();
        str.getClass();
        list.getClass();
        this.target = event;
        this.context = str;
        this.state = str2;
        this.delegate = list;
    }

    public MultiPurposeHandler(io.bidmachine.media3.exoplayer.video.j_2 videoGraph, Context context) {
        // Kind 7 wraps the video graph in delegate. target starts as q2.f_3, the value
        // setOverrides first compares against, and state takes j_2.o; s.H is called on context
        // before either is set.
        this.kind = (byte) 7;
        this.delegate = videoGraph;
        io.bidmachine.media3.common.util.s.H(context);
        com.google.common.collect.d0 emptyList = com.google.common.collect.h0.c;
        this.target = com.google.common.collect.q2.f_3;
        this.state = io.bidmachine.media3.exoplayer.video.j_2.o;
    }

    public MultiPurposeHandler(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        // Argument order differs from field order: obj goes to delegate, obj2 to target, obj3 to
        // context and obj4 to state, with b as kind. g's kind-1 branch relies on this when it
        // builds the query handler.
        this.kind = b;
        this.target = obj2;
        this.context = obj3;
        this.state = obj4;
        this.delegate = obj;
    }

    public MultiPurposeHandler(Socket socket) throws IOException {
        // Kind 9: the source and sink both receive this handler, so they share the socket that
        // cancel closes; context holds a fresh AtomicInteger.
        this.kind = (byte) 9;
        this.target = socket;
        this.context = new AtomicInteger();
        this.state = new okio.internal.h_2(this);
        this.delegate = new okio.internal.g_2(this);
    }

    public MultiPurposeHandler() {
        // Kind 6 starts with three empty maps plus the Random used for weighted draws. state
        // caches picks per group, while target and context hold expiry times keyed by the b and c
        // values of entries.
        this.kind = (byte) 6;
        Random random = new Random();
        this.state = new HashMap();
        this.delegate = random;
        this.target = new HashMap();
        this.context = new HashMap();
    }

    /**
     * Removes entries whose expiry value is at or before j: with j at 1000, a value of 1000 goes
     * and 1001 stays. Keys are gathered first and removed afterwards, because removing from a
     * HashMap while iterating its entrySet makes the iterator fail. Values must be non-null Long,
     * or unboxing throws.
     */
    public static void removeExpiredEntries(long j, HashMap map) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if ((Long) entry.getValue() <= j) {
                arrayList.add(entry.getKey());
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            map.remove(arrayList.get(i));
        }
    }
}
