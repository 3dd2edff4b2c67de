/*
 * Packs many small, unrelated tasks into one Runnable, with the byte b choosing what run() does.
 * The field d holds the receiver of the task and c_3 its argument, and each case casts them to the
 * types its creator stored. Most cases act on a view, an activity, a store or a tracker and catch
 * their own exceptions. Several cases chain further work: 9 posts another g_2 to a UI thread, 15
 * posts a type-16 q7.b_2 task, and 23 queues type 25 and 26 q7.b_2 tasks. The default case counts
 * down a counter and runs its task once the count reaches zero.
 */
package com.mbridge.msdk.internal.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.compose.runtime.b1;

import com.iab.omid.library.appodeal.adsession.AdSessionConfiguration;
import com.iab.omid.library.appodeal.adsession.AdSessionContext;
import com.iab.omid.library.appodeal.adsession.CreativeType;
import com.iab.omid.library.appodeal.adsession.ImpressionType;
import com.iab.omid.library.appodeal.adsession.Owner;
import com.iab.omid.library.appodeal.adsession.Partner;
import com.iab.omid.library.appodeal.adsession.VerificationScriptResource;
import com.inmobi.media.u70;
import com.mbridge.msdk.internal.codec2.o_2;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.nativex.view.MediaViewPlayerView;
import com.mbridge.msdk.splash.view.MBSplashView;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeH5EndCardView;
import com.lanletra.ActivityBase;
import com.lanletra.ActivityDevices;
import com.lanletra.ActivityRoot;
import com.lanletra.App;
import com.lanletra.AppStore;
import com.lanletra.BillingCallback;
import com.lanletra.DeviceWorker;
import com.lanletra.DialogClickListener;
import com.lanletra.DialogTask;
import com.lanletra.HuaweiBillingStore;
import com.lanletra.MessageHandler;
import com.lanletra.PrintHandler;
import com.lanletra.PurchaseFulfillmentTask;
import com.lanletra.PurchaseStateRunnable;
import com.lanletra.UpdateCheckCallback;
import com.lanletra.core.DriverConfig;
import com.tappx.ads.c5;
import com.tappx.ads.m9;
import com.tappx.ads.n5;
import com.tappx.ads.u6;
import com.tappx.ads.x0;

import io.bidmachine.iab.vast.activity.VastView;
import io.bidmachine.iab.vast.processor.VastAd;
import io.bidmachine.iab.vast.tags.q_2;
import io.bidmachine.iab.vast.tags.r_2;
import io.bidmachine.internal.n0;
import io.bidmachine.internal.n_2;
import io.bidmachine.internal.r0;
import io.bidmachine.internal.s0;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class g_2 implements Runnable {
    // selects which task run() performs
    public final byte b;
    /**
     * The task's argument, such as a campaign, URL string, Message, bitmap or list; for type 26 it
     * is the task to run once the counter is used up.
     */
    public final Object c_3;
    /**
     * The task's receiver; for type 26 it is the AtomicInteger counter.
     */
    public final Object d;

    /**
     * isMainThread is not stored; only the type, owner and param affect run().
     */
    public g_2(Object param, Object owner, boolean isMainThread, byte type) {
        b = type;
        d = owner;
        c_3 = param;
    }

    /**
     * Arguments come in the opposite order from the other constructor, but owner still goes to d
     * and param to c_3.
     */
    public g_2(Object owner, Object param, byte type) {
        b = type;
        d = owner;
        c_3 = param;
    }

    /**
     * Each instance gets its own counter. With counter 3, the first two run() calls only
     * decrement, the third reaches 0 and runs the task, and a fourth reaches -1 and runs it again
     * because <= 0 still holds.
     */
    public g_2(int counter, com.smaato.sdk.ng.network.d_2 task) {
        b = 26;
        this.c_3 = task;
        d = new AtomicInteger(counter);
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0: {
                com.mbridge.msdk.internal.k3.g_2.G2(com.mbridge.msdk.foundation.db.c.M(((f) this.d).e)).K2();
                Context context = ((f) this.d).e;
                com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) this.c_3;
                // The record keyed by campaign.j is written only when the DAO reports none. The
                // check is repeated inside synchronized(dao), so two concurrent runs can't both
                // insert the same key between check and insert.
                if (context != null) {
                    com.mbridge.msdk.internal.k3.g_2 dao = com.mbridge.msdk.internal.k3.g_2.G2(com.mbridge.msdk.foundation.db.c.M(context));
                    if (dao != null && !dao.I2(campaign.j)) {
                        com.mbridge.msdk.internal.o3.e_2 record = new com.mbridge.msdk.internal.o3.e_2();
                        record.a = campaign.j;
                        record.b = campaign.o0;
                        record.c = campaign.p0;
                        record.d = false;
                        // The timestamp is taken in epoch milliseconds when run() executes, not
                        // when the task was built.
                        record.e = System.currentTimeMillis();
                        synchronized (dao) {
                            if (!dao.I2(record.a)) {
                                dao.H2(record);
                            }
                        }
                    }
                }
                return;
            }
            case 1:
                // The string reaches j.g only when j is set, and any exception is swallowed.
                if (((com.mbridge.msdk.playercommon.c) this.d).j != null) {
                    try {
                        ((com.mbridge.msdk.playercommon.c) this.d).j.g((String) this.c_3);
                    } catch (Exception e) {
                        e.getMessage();
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                }
                return;
            case 2: {
                LegacyBaseMBMediaView view = (LegacyBaseMBMediaView) this.d;
                try {
                    // o and p run before the campaign is read from N; o_2.a0 then gets 1 or 0 from
                    // s3.a_2.q plus the campaign's Q. A failure anywhere in this chain is caught.
                    LegacyBaseMBMediaView.o(view);
                    LegacyBaseMBMediaView.p(view, (String) this.c_3);
                    com.mbridge.msdk.foundation.entity.g_2 campaign = view.N;
                    String requestId = campaign.Q;
                    o_2.a0(com.mbridge.msdk.internal.s3.a_2.q ? 1 : 0, campaign, requestId);
                } catch (Exception e) {
                    if (com.mbridge.msdk.b_2.a) {
                        e.getMessage();
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                }
                return;
            }
            case 3: {
                String url = (String) this.c_3;
                com.mbridge.msdk.playercommon.d_2 player = (com.mbridge.msdk.playercommon.d_2) this.d;
                LegacyBaseMBMediaView mediaView = player.k;
                // Both the media view k and the player view l receive the URL, each only if
                // non-null.
                if (mediaView != null) {
                    mediaView.a(url);
                }
                MediaViewPlayerView playerView = player.l;
                if (playerView != null) {
                    playerView.a(url);
                }
                return;
            }
            case 4: {
                MBSplashView splashView = (MBSplashView) this.d;
                com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) this.c_3;
                int splashFlag = MBSplashView.p;
                splashView.b(campaign);
                return;
            }
            case 5: {
                MBridgeContainerView containerView = (MBridgeContainerView) this.d;
                com.mbridge.msdk.video.signal.factory.c signalFactory = (com.mbridge.msdk.video.signal.factory.c) this.c_3;
                // The container's c_3.g2 value, a boxed Integer, is passed with the signal factory
                // to T.
                Integer value = containerView.c_3.g2;
                int containerFlag = MBridgeContainerView.V;
                containerView.T(signalFactory, value);
                return;
            }
            case 6: {
                // c_3 is the end card whose K flag is checked, while d is the view whose close
                // control is shown (0 is View.VISIBLE). F is set whenever c_3 is non-null,
                // whatever K is.
                MBridgeH5EndCardView endCardView = (MBridgeH5EndCardView) this.c_3;
                if (endCardView != null) {
                    if (!endCardView.K) {
                        ((MBridgeH5EndCardView) this.d).setCloseVisible(0);
                    }
                    endCardView.F = true;
                }
                return;
            }
            case 7: {
                com.mbridge.msdk.internal.q9.k_2 callback = (com.mbridge.msdk.internal.q9.k_2) ((com.mbridge.msdk.internal.q7.b_2) this.d).d;
                // The x_2 view is made visible (0 is View.VISIBLE) before the bitmap is set.
                callback.b.x_2.setVisibility(0);
                callback.b.x_2.setImageBitmap((Bitmap) this.c_3);
                return;
            }
            case 8: {
                // Runs only while the activity isn't destroyed: it hides progress, sets the error
                // text, then shows the dialog through a type-0 DialogTask.
                ActivityRoot activity = (ActivityBase) ((DialogClickListener) this.d).host;
                if (!activity.destroyed) {
                    activity.hideProgress();
                    activity.errorMessage = "Error: Not available or an error has occurred.";
                    activity.showError(new DialogTask((AlertDialog) this.c_3, (byte) 0));
                }
                return;
            }
            // Walks a chain of casts from d down to the host activity and posts c_3, another g_2,
            // to its UI thread.
            case 9:
                ((ActivityBase) ((DialogClickListener) ((DeviceWorker) ((com.mbridge.msdk.foundation.download.database.a_2) ((b1) this.d).e).d).context).host)
                        .runOnUiThread((g_2) this.c_3);
                return;
            case 10: {
                // A failed refresh is logged but doesn't block the follow-up; c_3 still runs when
                // non-null.
                try {
                    ((ActivityBase) ((BillingCallback) ((PurchaseFulfillmentTask) this.d).context.billing.listener).owner.activity).refreshPurchases();
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logError(null, e);
                }
                Runnable next = (Runnable) this.c_3;
                if (next != null) {
                    next.run();
                }
                return;
            }
            case 11: {
                ActivityDevices activity = (ActivityDevices) ((androidx.media3.decoder.i_2) this.d).c;
                try {
                    // If add throws, the list refresh is skipped and the error is logged.
                    activity.drivers.add((DriverConfig) this.c_3);
                    activity.driverList.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logError(null, e);
                }
                return;
            }
            // Cases 12 and 13 behave the same: the Message goes to MessageHandler.processMessage
            // and any exception is logged rather than propagated.
            case 12:
                try {
                    ((MessageHandler) this.d).processMessage((Message) this.c_3);
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logError(null, e);
                }
                return;
            case 13:
                try {
                    ((MessageHandler) this.d).processMessage((Message) this.c_3);
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logError(null, e);
                }
                return;
            case 14:
                try {
                    ((PrintHandler) this.d).processMessage((Message) this.c_3);
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logError(null, e);
                }
                return;
            case 15: {
                // Only when the activity is alive does the task move to its UI thread, as a q7.b_2
                // built from this and c_3 with type 16.
                ActivityBase activity = ((AppStore) this.d).activity;
                if (!activity.destroyed) {
                    activity.runOnUiThread(new com.mbridge.msdk.internal.q7.b_2(this, (PurchaseStateRunnable) this.c_3,
                            (byte) 16));
                }
                return;
            }
            case 16:
                // The callback's owner and the purchase state in c_3 go to the billing store's
                // static handlePurchaseState.
                HuaweiBillingStore.handlePurchaseState(((UpdateCheckCallback) this.d).owner, (PurchaseStateRunnable) this.c_3);
                return;
            case 17:
                // Rethrows on whatever thread runs this task, with the RuntimeException in d as
                // the cause and the u70 key in the message.
                throw new RuntimeException("Transformation " + ((u70) this.c_3).key() + " crashed with exception.",
                        (RuntimeException) this.d);
            case 18: {
                com.google.firebase.remoteconfig.internal.h_2 holder = (com.google.firebase.remoteconfig.internal.h_2) this.d;
                HashMap pending = (HashMap) holder.c_3;
                m9 request = (m9) this.c_3;
                // The request is forwarded to holder.e only if it was still pending in holder.c_3.
                // Because it is removed first, a second run for the same request finds nothing and
                // does nothing.
                if ((Runnable) pending.remove(request) != null) {
                    ((c5) holder.e).a(request);
                }
                return;
            }
            case 19:
                ((AsyncTask) this.c_3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) this.d);
                return;
            case 20: {
                u6 loader = ((com.tappx.sdk.android.e_2) this.d).a;
                com.tappx.sdk.android.a_2 requestConfig = (com.tappx.sdk.android.a_2) this.c_3;
                // An existing q is ended first: its callback d is removed from b, f() is called
                // and q is cleared, and only then does d start with the new config.
                x0 current = loader.q;
                if (current != null) {
                    n5 timer = current.c;
                    ((Handler) timer.b).removeCallbacks((com.tappx.a.a0) timer.d);
                    current.f();
                    loader.q = null;
                }
                loader.d(requestConfig);
                return;
            }
            case 21: {
                io.bidmachine.ads.networks.adaptiverendering.measurer.d_2 measurer = (io.bidmachine.ads.networks.adaptiverendering.measurer.b_2) this.c_3;
                try {
                    Partner partner = s0.c;
                    // a session is only created when none exists yet
                    if (partner != null && measurer.f == null) {
                        // Configures an HTML display creative counted from begin-to-render, with
                        // NATIVE for both owner parameters and false for the final flag.
                        CreativeType creativeType = CreativeType.HTML_DISPLAY;
                        ImpressionType impressionType = ImpressionType.BEGIN_TO_RENDER;
                        Owner owner = Owner.NATIVE;
                        AdSessionConfiguration configuration = AdSessionConfiguration.createAdSessionConfiguration(creativeType,
                                impressionType, owner, owner, false);
                        // The WebView comes from d here, while case 25 takes it from c_3.
                        AdSessionContext sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, (WebView) this.d,
                                "", "");
                        measurer.u(configuration, sessionContext);
                    }
                } catch (Throwable e) {
                    // Any Throwable, including ones from the measurement library, goes to a_2.i
                    // instead of propagating.
                    io.bidmachine.core.a_2.i(e);
                }
                return;
            }
            case 22: {
                // Acts only when request.f is set: its e field is the VastView, and its c flag
                // goes with the request and the parsed VastAd into d.
                io.bidmachine.iab.vast.h_2 request = (io.bidmachine.iab.vast.h_2) this.d;
                com.bumptech.glide.manager.o_2 listener = request.f;
                if (listener != null) {
                    VastAd vastAd = (VastAd) this.c_3;
                    VastView vastView = (VastView) listener.e;
                    boolean flag = listener.c;
                    int vastFlag = VastView.k0;
                    vastView.d(request, vastAd, flag);
                }
                return;
            }
            case 23: {
                n_2 tracker = (n_2) this.d;
                try {
                    io.bidmachine.iab.vast.h_2 request = (io.bidmachine.iab.vast.h_2) this.c_3;
                    // Queues two follow-up tasks through l_2.l, both on the tracker: type 25 with
                    // the request, then type 26 with the tracker's list i.
                    io.bidmachine.core.l_2.l(new com.mbridge.msdk.internal.q7.b_2(tracker, request, (byte) 25));
                    ArrayList resources = tracker.i;
                    io.bidmachine.core.l_2.l(new com.mbridge.msdk.internal.q7.b_2(tracker, resources, (byte) 26));
                } catch (Throwable e) {
                    io.bidmachine.core.a_2.i(e);
                }
                return;
            }
            case 24:
                // collects the verification scripts of every verification tag
                try {
                    for (io.bidmachine.iab.vast.tags.d_2 verification : (List<io.bidmachine.iab.vast.tags.d_2>) this.c_3) {
                        if (verification != null) {
                            ArrayList resources = verification.e;
                            // The size is read once before the index loop; null verification
                            // entries are skipped above.
                            int size = resources.size();
                            int index = 0;
                            while (index < size) {
                                Object item = resources.get(index);
                                index++;
                                r_2 resource = (r_2) item;
                                q_2 script = resource.d;
                                String scriptUrl;
                                // A resource without a script has no URL and is passed over.
                                if (script != null) {
                                    scriptUrl = script.b;
                                } else {
                                    scriptUrl = null;
                                }
                                String vendor = resource.p("vendor");
                                String parameters = resource.e;
                                // With both vendor and parameters non-empty, the resource is built
                                // with them, otherwise from the URL alone. A malformed URL throws
                                // inside the inner try, so the remaining resources are still
                                // processed.
                                if (!TextUtils.isEmpty(scriptUrl)) {
                                    n_2 tracker = (n_2) this.d;
                                    try {
                                        URL url = new URL(scriptUrl);
                                        VerificationScriptResource scriptResource = !TextUtils.isEmpty(vendor)
                                                && !TextUtils.isEmpty(parameters)
                                                ? VerificationScriptResource.createVerificationScriptResourceWithParameters(vendor,
                                                url, parameters)
                                                : VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url);
                                        // Results accumulate in tracker.i, the same list that case
                                        // 23 passes on.
                                        tracker.i.add(scriptResource);
                                    } catch (Throwable e) {
                                        io.bidmachine.core.a_2.i(e);
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    io.bidmachine.core.a_2.i(e);
                }
                return;
            case 25: {
                // The same session setup as case 21, but e is the existing-session guard and the
                // WebView comes from c_3.
                r0 session = (n0) this.d;
                try {
                    Partner partner = s0.c;
                    // a session is only created when none exists yet
                    if (partner != null && session.e == null) {
                        CreativeType creativeType = CreativeType.HTML_DISPLAY;
                        ImpressionType impressionType = ImpressionType.BEGIN_TO_RENDER;
                        Owner owner = Owner.NATIVE;
                        session.s(AdSessionConfiguration.createAdSessionConfiguration(creativeType, impressionType, owner, owner, false),
                                AdSessionContext.createHtmlAdSessionContext(partner, (WebView) this.c_3, "", ""));
                    }
                } catch (Throwable e) {
                    io.bidmachine.core.a_2.i(e);
                }
                return;
            }
            default:
                // Every type outside 0 to 25 lands here, so d must be an AtomicInteger; the other
                // constructors must only be given types 0 to 25.
                if (((AtomicInteger) this.d).decrementAndGet() <= 0) {
                    ((com.smaato.sdk.ng.network.d_2) this.c_3).run();
                }
                return;
        }
    }
}
