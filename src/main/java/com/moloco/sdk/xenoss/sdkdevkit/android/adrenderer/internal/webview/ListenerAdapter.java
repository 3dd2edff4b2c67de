/*
 * Adapts one object to many unrelated callback interfaces: ad rendering and MRAID interstitial
 * events, ad network initialization, in-app browser events, billing acknowledgements and failures,
 * and proto-backed datastore serialization. Each instance plays one role, set by the byte type and
 * by the Object held in target. The callbacks that act cast target to the type their role needs
 * and forward the event there, so an event delivered to an instance built for another role can
 * fail at that cast. Where several roles share one method, as in acknowledgement, failure and
 * serializer calls, a switch on type picks the branch, and the default branch covers every other
 * type. Acknowledgement callbacks log a nonzero result code and still release the held client
 * afterwards.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.datastore.core.h1;
import androidx.datastore.core.q1;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.play.core.hsdp.service.x;
import com.google.protobuf.t0;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.lanletra.App;
import com.lanletra.AbstractSerialTask;
import com.lanletra.UpdateCheckTask;
import com.lanletra.StoreLaunchRunnable;
import com.lanletra.bjnp.ErrorMapper;
import com.smaato.sdk.ng.utils.browser.BrowserModel$Callback;
import com.smaato.sdk.ng.utils.browser.BrowserPresenter;
import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;

import io.bidmachine.AdListener;
import io.bidmachine.AdObjectImpl;
import io.bidmachine.AdProcessCallback;
import io.bidmachine.IAd;
import io.bidmachine.InternalNetworkInitializationCallback;
import io.bidmachine.NetworkAdapter;
import io.bidmachine.NetworkInitializationCallback;
import io.bidmachine.ViewAd;
import io.bidmachine.f1;
import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.iab.mraid.b0;
import io.bidmachine.iab.mraid.s;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.model.q0;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import kotlin.text.t;

/**
 * One instance serves one role at a time; nothing ties the type value to the interfaces, so the
 * code that creates an instance must pair the right type with the right target.
 */
public final class ListenerAdapter implements OnUserEarnedRewardListener, AcknowledgePurchaseResponseListener, com.huawei.hmf.tasks.e_2, com.huawei.hmf.tasks.f, com.lanrania.sdk.iap.a_2, com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener, BrowserModel$Callback, OnFailureListener, h1, io.bidmachine.util.viewabilityhandler.b_2, AdListener, NetworkInitializationCallback, io.bidmachine.rendering.ad.view.g_2, b0 {
    /**
     * Shared instance created on first use by getInstance; it is stored only there and is never
     * cleared here.
     */
    public static ListenerAdapter instance;
    // Selects which of the implemented callback roles this instance plays
    public final byte type;
    /**
     * Role-specific receiver of forwarded events, held untyped; each callback casts it, so it must
     * match the type the role expects. A null target passes the cast and fails at the first member
     * access.
     */
    public Object target;

    /**
     * General constructor: the caller supplies both the role code and the object the callbacks
     * will cast target to.
     */
    public ListenerAdapter(final Object target, final byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Role-only constructor: types 13 and 14 fill target with the default proto instance that
     * getDefaultValue later returns; any other type leaves target null until it is assigned.
     */
    public ListenerAdapter(final byte type) {
        this.type = type;
        switch (type) {
            case 13: {
                final com.unity3d.ads.datastore.b_2 defaultValue = com.unity3d.ads.datastore.b_2.f();
                // getClass() acts as a non-null check, so a null default throws
                // NullPointerException here instead of during a later datastore read.
                defaultValue.getClass();
                this.target = defaultValue;
                break;
            }
            case 14: {
                final com.unity3d.ads.datastore.g_2 defaultValue = com.unity3d.ads.datastore.g_2.g();
                defaultValue.getClass();
                this.target = defaultValue;
                break;
            }
        }
    }

    /**
     * Fixes type to 0 and stores the asset source as target, which buildAdHtml casts and reads
     * scripts from; params is not stored.
     */
    public ListenerAdapter(final androidx.webkit.internal.d_2 target, final n_2 params) {
        this.type = 0;
        this.target = target;
    }

    /**
     * Creates the shared instance on the first call with type 10 and a null target, then returns
     * that same object on later calls.
     */
    public static ListenerAdapter getInstance() {
        ListenerAdapter instance;
        if ((instance = ListenerAdapter.instance) == null) {
            instance = new ListenerAdapter((byte)10);
            instance.target = null;
            ListenerAdapter.instance = instance;
            return instance;
        }
        return instance;
    }

    @Override
    public final void A(final MraidView mraidView, final String eventData, final io.bidmachine.iab.utils.l_2 callback) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onCalendarEvent (%s)", new Object[] { eventData }, (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.m(interstitial, eventData, callback);
        }
    }

    @Override
    public final void B(final Object ad) {
        final AdView adView = (AdView)ad;
    }

    @Override
    public final void D(final Object ad, final io.bidmachine.util.viewabilitytracker.model.a_2 viewabilityEvent, final io.bidmachine.util.e_2 adEventData) {
        final AdView adView = (AdView)ad;
        viewabilityEvent.getClass();
        final io.bidmachine.unified.f callback = (io.bidmachine.unified.f)this.target;
        io.bidmachine.utils.a_2 errorInfo;
        // A null adEventData is allowed here and yields a null error, unlike z, which reads
        // adEventData.a unconditionally.
        if (adEventData != null) {
            errorInfo = new io.bidmachine.utils.a_2(108, adEventData.a);
        }
        else {
            errorInfo = null;
        }
        ((AdProcessCallback)((androidx.compose.material.ripple.k_2)callback).b).onNetworkViewabilityEvent(viewabilityEvent, errorInfo);
    }

    @Override
    public final void E(final Object ad, final io.bidmachine.util.e_2 adEventData) {
        final AdView adView = (AdView)ad;
        adEventData.getClass();
        final io.bidmachine.unified.f callback = (io.bidmachine.unified.f)this.target;
        final io.bidmachine.utils.a_2 defaultError = io.bidmachine.utils.a_2.q;
        // Both inputs are null-checked first, so a missing event or fallback error throws before
        // anything is reported.
        defaultError.getClass();
        ((AdProcessCallback)((androidx.compose.material.ripple.k_2)callback).b).processShowFail(com.bumptech.glide.c.x(adEventData, defaultError));
    }

    @Override
    public final void O() {
    }

    // Inlines mraid.js into the creative and wraps it in a sandboxed base64 iframe next to the bridge script
    public final String buildAdHtml(final String str) throws IOException {
        str.getClass();
        final androidx.webkit.internal.d_2 assets = (androidx.webkit.internal.d_2)this.target;
        final String mraidJs = assets.e("mraid.js");
        final String bridgeJs = assets.e("mraid-bridge.js");
        // Prepends a no-zoom viewport meta tag and a margin-free, non-scrolling body style to the
        // creative, then processes it together with the external mraid.js script tag and a script
        // element holding the loaded mraid.js text.
        final byte[] bytes = kotlin.text.n_2.C(t.Q("\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        "
                .concat(str), "<script src=\"mraid.js\"></script>",
                androidx.privacysandbox.ads.adservices.java.internal.a_2.o("<script>", mraidJs, "</script>"), false))
                .getBytes(kotlin.text.a_2.a);
        bytes.getClass();
        // Flag 1 is Base64.NO_PADDING, so the data URI carries no trailing '=' characters.
        final String encoded = Base64.encodeToString(bytes, 1);
        encoded.getClass();
        // The bridge script runs in the outer page while the creative runs inside the
        // full-viewport iframe; the sandbox allows scripts and same-origin access.
        return kotlin.text.n_2.C("\n            <script>" + bridgeJs
                + "</script>\n            <iframe id=\"adFrame\"\n                style=\"width:100vw; height:100vh; border:none;\"\n                src=\"data:text/html;base64,"
                + encoded
                + "\"\n                sandbox=\"allow-scripts allow-same-origin\"\n            >\n            </iframe>\n        ");
    }

    /**
     * Splits VAST failures by error code: code 6 calls v() on the callback, and every other code
     * is converted by ErrorMapper.toLoadError and reported to the AdProcessCallback as a load
     * failure.
     */
    public final void handleVastError(final io.bidmachine.iab.vast.h_2 request, final io.bidmachine.iab.b_2 error) {
        final byte code = error.a;
        final io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2)this.target;
        if (code == 6) {
            ((androidx.compose.material.ripple.k_2)callback).v();
            return;
        }
        final io.bidmachine.utils.a_2 errorInfo = ErrorMapper.toLoadError(error);
        ((AdProcessCallback)((androidx.compose.material.ripple.k_2)callback).b).processLoadFail(errorInfo);
    }

    @Override
    public final void d(final MraidView mraidView) {
    }

    @Override
    public final void e(final MraidView mraidView) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onShown", new Object[0], (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        interstitial.b.set(true);
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.o(interstitial);
        }
    }

    @Override
    public final void f(final MraidView mraidView, final String url) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onPlayVideo (%s)", new Object[] { url }, (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.H(interstitial, url);
        }
    }

    @Override
    public final void g(final MraidView mraidView, final io.bidmachine.iab.b_2 error) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onLoadFailed (%s)", new Object[] { error }, (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        interstitial.b();
        interstitial.g = false;
        interstitial.i = true;
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.D(interstitial, error);
        }
    }

    @Override
    public final Object getDefaultValue() {
        switch (this.type) {
            case 13: {
                return (com.unity3d.ads.datastore.b_2)this.target;
            }
            default: {
                return (com.unity3d.ads.datastore.g_2)this.target;
            }
        }
    }

    @Override
    public final void h(final Object ad) {
        final AdView adView = (AdView)ad;
    }

    @Override
    public final Object i(final FileInputStream fileInputStream) throws androidx.datastore.core.b_2 {
        switch (this.type) {
            case 13: {
                try {
                    final com.unity3d.ads.datastore.b_2 state = com.unity3d.ads.datastore.b_2.h(fileInputStream);
                    state.getClass();
                    return state;
                }
                catch (t0 e) {
                    throw new androidx.datastore.core.b_2("Cannot read proto.", e);
                }
            }
            default: {
                try {
                    final com.unity3d.ads.datastore.g_2 state = com.unity3d.ads.datastore.g_2.l(fileInputStream);
                    state.getClass();
                    return state;
                }
                catch (t0 e) {
                    throw new androidx.datastore.core.b_2("Cannot read proto.", e);
                }
            }
        }
    }

    @Override
    public final void j(final MraidView mraidView, final String url, final io.bidmachine.iab.utils.l_2 callback) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onOpenBrowser (%s)", new Object[] { url }, (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.b(interstitial, url, callback);
        }
    }

    @Override
    public final void k(final Object ad, final io.bidmachine.util.e_2 adEventData) {
        final AdView adView = (AdView)ad;
        adEventData.getClass();
        final io.bidmachine.unified.f callback = (io.bidmachine.unified.f)this.target;
        final io.bidmachine.utils.a_2 defaultError = io.bidmachine.utils.a_2.p;
        defaultError.getClass();
        ((AdProcessCallback)((androidx.compose.material.ripple.k_2)callback).b).processLoadFail(com.bumptech.glide.c.x(adEventData, defaultError));
    }

    @Override
    public final void l(final Object ad) {
        final AdView adView = (AdView)ad;
    }

    @Override
    public final void m(final Object ad) {
        final AdView adView = (AdView)ad;
    }

    @Override
    public final void n(final Object ad, final q0 privacyInfo) {
        final View view = (AdView)ad;
        final WeakReference weakRef = io.bidmachine.rendering.view.b_2.d;
        final Context context = io.bidmachine.core.j_2.c(view.getContext(), view);
        context.getClass();
        x.r(context, privacyInfo);
    }

    @Override
    public final void o(final MraidView mraidView, final q0 privacyInfo) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onOpenPrivacySheet (%s)", new Object[] { privacyInfo.toString() }, (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.h(interstitial, privacyInfo);
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
        try {
            if (billingResult.getResponseCode() != 0) {
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
            App.logError((String)null, t);
        }
        // Ends the billing connection in its own try block, so the client is released whether the
        // purchase was acknowledged or not, and a failure while ending is logged rather than
        // thrown.
        try {
            ((BillingClient)this.target).endConnection();
        }
        catch (Throwable t2) {
            t2.printStackTrace();
            App.logError((String)null, t2);
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(final com.android.billingclient.api.BillingResult billingResult) {
        switch (this.type) {
            case 2: {
                try {
                    if (billingResult.getResponseCode() != 0) {
                        throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                    }
                }
                catch (Throwable t) {
                    t.printStackTrace();
                    App.logError((String)null, t);
                }
                try {
                    ((com.android.billingclient.api.BillingClient)this.target).endConnection();
                }
                catch (Throwable t2) {
                    t2.printStackTrace();
                    App.logError((String)null, t2);
                }
                return;
            }
            default: {
                try {
                    if (billingResult.getResponseCode() != 0) {
                        throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                    }
                }
                catch (Throwable t3) {
                    t3.printStackTrace();
                    App.logError((String)null, t3);
                }
                try {
                    ((com.android.billingclient.api.BillingClient[])this.target)[0].endConnection();
                }
                catch (Throwable t4) {
                    t4.printStackTrace();
                    App.logError((String)null, t4);
                }
                return;
            }
        }
    }

    @Override
    public final void onAdClicked(final IAd ad) {
        final ViewAd viewAd2 = (ViewAd)ad;
        final io.bidmachine.AdView adView = (io.bidmachine.AdView)this.target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdClicked(adView);
        }
    }

    @Override
    public final void onAdExpired(final IAd ad) {
        final ViewAd viewAd2 = (ViewAd)ad;
        final io.bidmachine.AdView adView = (io.bidmachine.AdView)this.target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdExpired(adView);
        }
    }

    @Override
    public final void onAdExpired(final Object ad) {
        final AdView adView = (AdView)ad;
        ((androidx.compose.material.ripple.k_2)(io.bidmachine.unified.f)this.target).v();
    }

    @Override
    public final void onAdImpression(final IAd ad) {
        final ViewAd viewAd2 = (ViewAd)ad;
        final io.bidmachine.AdView adView = (io.bidmachine.AdView)this.target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdImpression(adView);
        }
    }

    @Override
    public final void onAdLoadFailed(final IAd ad, final io.bidmachine.utils.a_2 errorInfo) {
        final ViewAd viewAd2 = (ViewAd)ad;
        final io.bidmachine.AdView adView = (io.bidmachine.AdView)this.target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoadFailed(adView, errorInfo);
        }
    }

    @Override
    public final void onAdLoaded(final IAd ad) {
        final ViewAd viewAd2 = (ViewAd)ad;
        final io.bidmachine.AdView adView = (io.bidmachine.AdView)this.target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoaded(adView);
        }
        adView.performShow();
    }

    @Override
    public final void onAdLoaded(final Object ad) {
        final AdView adView = (AdView)ad;
        ((f1)(io.bidmachine.unified.f)this.target).G(adView);
    }

    @Override
    public final void onAdShowFailed(final IAd ad, final io.bidmachine.utils.a_2 errorInfo) {
        final ViewAd viewAd2 = (ViewAd)ad;
        final io.bidmachine.AdView adView = (io.bidmachine.AdView)this.target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdShowFailed(adView, errorInfo);
        }
    }

    @Override
    public final void onFail(final String message) {
        final NetworkAdapter networkAdapter = (NetworkAdapter)this.target;
        networkAdapter.isInitialized.set(false);
        networkAdapter.isInitializing.set(false);
        for (final InternalNetworkInitializationCallback internalNetworkInitializationCallback : networkAdapter.initializeCallbackSet) {
            internalNetworkInitializationCallback.onFail(networkAdapter, message);
        }
        networkAdapter.initializeCallbackSet.clear();
    }

    @Override
    public final void onFailure(final Exception ex) {
        switch (this.type) {
            case 4: {
                final Runnable updateCheckTask = (UpdateCheckTask)this.target;
                try {
                    if (!(ex instanceof ApiException)) {
                        throw ex;
                    }
                    // Only an IapApiException with status 60050 runs the task without logging; any
                    // other ApiException is wrapped with its status code and logged, and a
                    // non-ApiException is logged as it is. The task runs in every case.
                    if (!(ex instanceof IapApiException) || ((IapApiException)ex).getStatus().getStatusCode() != 60050) {
                        throw new Exception("Billing error " + ((ApiException)ex).getStatusCode(), ex);
                    }
                    updateCheckTask.run();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                    App.logError((String)null, t);
                    updateCheckTask.run();
                }
                return;
            }
            case 5: {
                try {
                    // An ApiException is wrapped so that its status code appears in the log; in
                    // both paths the catch block logs and then runs the task.
                    if (ex instanceof ApiException) {
                        throw new Exception("Billing error " + ((ApiException)ex).getStatusCode(), ex);
                    }
                    throw ex;
                }
                catch (Throwable t2) {
                    t2.printStackTrace();
                    App.logError((String)null, t2);
                    ((AbstractSerialTask)this.target).run();
                    return;
                }
            }
            default: {
                ex.getClass();
                ((kotlin.coroutines.l_2)this.target).resumeWith(new kotlin.n_2(ex));
                return;
            }
        }
    }

    @Override
    public final void onGeneralError(final int code, final String message, final String url) {
    }

    @Override
    public final void onHttpError(final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
    }

    @Override
    public final void onPageNavigationStackChanged(final boolean canGoBack, final boolean canGoForward) {
        BrowserPresenter.a((BrowserPresenter)this.target, canGoBack, canGoForward);
    }

    @Override
    public final void onProgressChanged(final int progress) {
        final BrowserPresenter browserPresenter = (BrowserPresenter)this.target;
        if (BrowserPresenter.a(browserPresenter) == null) {
            return;
        }
        if (progress >= 0 && progress <= 100) {
            if (progress == 100) {
                BrowserPresenter.a(browserPresenter).hideProgressIndicator();
                return;
            }
            BrowserPresenter.a(browserPresenter).updateProgressIndicator(progress);
            BrowserPresenter.a(browserPresenter).showProgressIndicator();
        }
    }

    @Override
    public final void onRenderProcessGone() {
        final BrowserPresenter browserPresenter = (BrowserPresenter)this.target;
        if (BrowserPresenter.a(browserPresenter) != null) {
            BrowserPresenter.a(browserPresenter).closeBrowser();
        }
    }

    @Override
    public final void onSuccess() {
        final NetworkAdapter networkAdapter = (NetworkAdapter)this.target;
        networkAdapter.isInitialized.set(true);
        networkAdapter.isInitializing.set(false);
        for (final InternalNetworkInitializationCallback internalNetworkInitializationCallback : networkAdapter.initializeCallbackSet) {
            final NetworkAdapter networkAdapter2 = networkAdapter;
            internalNetworkInitializationCallback.onSuccess(networkAdapter2);
        }
        networkAdapter.initializeCallbackSet.clear();
    }

    @Override
    public final void onSuccess(final Object result) {
        final StartIapActivityResult startIapActivityResult = (StartIapActivityResult)result;
        if (startIapActivityResult != null) {
            startIapActivityResult.startActivity(((StoreLaunchRunnable)this.target).owner.activity);
        }
    }

    @Override
    public final void onUrlLoadingStarted(final String url) {
        BrowserPresenter.a((BrowserPresenter)this.target, url);
    }

    @Override
    public final void onUserEarnedReward(final RewardItem rewardItem) {
        ((com.google.android.play.core.hsdp.service.t)this.target).run();
    }

    @Override
    public final void onViewabilityChanged(final boolean visible) {
        ((AdObjectImpl)this.target).getUnifiedAd().e(visible);
    }

    @Override
    public final void p(final MraidView mraidView) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onLoaded", new Object[0], (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        interstitial.g = true;
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.k(interstitial);
        }
    }

    @Override
    public final void q(final Object ad, final io.bidmachine.util.m_2 clickData, final io.bidmachine.rendering.model.q_2 clickParams) {
        final AdView adView = (AdView)ad;
        ((AdProcessCallback)((androidx.compose.material.ripple.k_2)(io.bidmachine.unified.f)this.target).b).processClicked(clickData, clickParams);
    }

    @Override
    public final void r(final Object value, final q1 output) throws IOException {
        switch (this.type) {
            case 13: {
                ((com.unity3d.ads.datastore.b_2)value).writeTo(output);
                return;
            }
            default: {
                ((com.unity3d.ads.datastore.g_2)value).writeTo(output);
                return;
            }
        }
    }

    @Override
    public final void s(final com.jaldatia.bazaar.billing.q_2 billingResult) {
        switch (this.type) {
            case 7: {
                try {
                    if (billingResult.b != 0) {
                        throw new Exception("Billing error " + billingResult.b + " | " + billingResult.c);
                    }
                }
                catch (Throwable t) {
                    t.printStackTrace();
                    App.logError((String)null, t);
                }
                try {
                    ((com.lanrania.sdk.iap.m_2)this.target).d();
                }
                catch (Throwable t2) {
                    t2.printStackTrace();
                    App.logError((String)null, t2);
                }
                return;
            }
            default: {
                try {
                    if (billingResult.b != 0) {
                        throw new Exception("Billing error " + billingResult.b + " | " + billingResult.c);
                    }
                }
                catch (Throwable t3) {
                    t3.printStackTrace();
                    App.logError((String)null, t3);
                }
                try {
                    ((com.lanrania.sdk.iap.m_2[])this.target)[0].d();
                }
                catch (Throwable t4) {
                    t4.printStackTrace();
                    App.logError((String)null, t4);
                }
                return;
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final String url) {
        ((BrowserPresenter)this.target).loadUrl(url);
        return true;
    }

    @Override
    public final void t(final Object ad, final io.bidmachine.rendering.model.n_2 brokenCreative) {
        final AdView adView = (AdView)ad;
        final io.bidmachine.unified.f callback = (io.bidmachine.unified.f)this.target;
        ((AdProcessCallback)((androidx.compose.material.ripple.k_2)callback).b).onBrokenCreativeEvent(com.bumptech.glide.c.z(brokenCreative));
    }

    @Override
    public final void u(final MraidView mraidView, final io.bidmachine.iab.b_2 error) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onExpired (%s)", new Object[] { error }, (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.i(interstitial, error);
        }
    }

    @Override
    public final void v(final MraidView mraidView, final String eventData, final io.bidmachine.iab.utils.l_2 callback) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onCalendarEvent (%s)", new Object[] { eventData }, (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
        if (listener != null) {
            listener.u(interstitial, eventData, callback);
        }
    }

    @Override
    public final void w(final io.bidmachine.util.viewabilitytracker.model.a_2 viewabilityEvent) {
        ((AdObjectImpl)this.target).getAdProcessCallback().onVisibilityTrackerViewabilityEvent(viewabilityEvent, null);
    }

    @Override
    public final void x(final MraidView mraidView, final io.bidmachine.iab.b_2 error) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onShowFailed (%s)", new Object[] { error }, (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        interstitial.b();
        interstitial.g = false;
        interstitial.i = true;
        interstitial.c(error);
    }

    @Override
    public final void y(final MraidView mraidView) {
        s.a("MraidInterstitial", new io.bidmachine.iab.mraid.q_2("ViewListener - onClose", new Object[0], (byte) 0));
        final io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2)this.target;
        interstitial.c.set(true);
        interstitial.b();
        if (!interstitial.h) {
            interstitial.h = true;
            final io.bidmachine.iab.mraid.o_2 listener = interstitial.f;
            if (listener != null) {
                listener.v(interstitial);
            }
            if (interstitial.j) {
                interstitial.d();
            }
        }
    }

    @Override
    public final void z(final io.bidmachine.util.viewabilitytracker.model.a_2 viewabilityEvent, final io.bidmachine.util.e_2 adEventData) {
        ((AdObjectImpl)this.target).getAdProcessCallback().onVisibilityTrackerViewabilityEvent(viewabilityEvent, new io.bidmachine.utils.a_2(108, adEventData.a));
    }
}
