/*
 * Takes callbacks from ad-rendering, MRAID, billing, in-app browser, network-initialization,
 * image, audio, HLS and Matroska-parsing code and forwards each one to the object held in target.
 * The constructor or the caller decides what target is. Each callback casts target to the single
 * type it works with, so one instance can serve only the callbacks that match what it holds. Most
 * ad callbacks wrap or convert an error and pass it on to an AdProcessCallback or an external
 * listener. MRAID callbacks log, update the interstitial's flags and then notify its listener.
 * Billing callbacks report any non-zero result before running their cleanup step, and the Matroska
 * handlers parse element payloads straight into the extractor's fields, so they must see elements
 * in stream order.
 */
package com.lanletra;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.smaato.sdk.ng.utils.browser.BrowserModel$Callback;
import com.smaato.sdk.ng.utils.browser.BrowserPresenter;
import com.tappx.sdk.adapters.AdmobBannerAdapter;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxBanner;
import com.tappx.sdk.android.TappxBannerListener;
import com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener;
import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;

import io.bidmachine.AdListener;
import io.bidmachine.AdObjectImpl;
import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdView;
import io.bidmachine.IAd;
import io.bidmachine.InternalNetworkInitializationCallback;
import io.bidmachine.NetworkAdapter;
import io.bidmachine.NetworkInitializationCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public final class ListenerAdapter
  implements com.huawei.hmf.tasks.e_2, com.huawei.hmf.tasks.f, com.lanrania.sdk.iap.a_2, AcknowledgePurchaseResponseListener, BrowserModel$Callback, TappxBannerListener, io.bidmachine.util.viewabilityhandler.b_2, AdListener, NetworkInitializationCallback, io.bidmachine.rendering.ad.view.h_2, io.bidmachine.iab.mraid.d0, io.bidmachine.media3.exoplayer.source.a1, io.bidmachine.media3.exoplayer.image.c, io.bidmachine.media3.exoplayer.text.c, io.bidmachine.util.j_2, io.bidmachine.nativead.tasks.c
{
  /**
   * Shared instance handed out by getInstance; it is created on the first call with kind 5 and a
   * null target, and the same object is returned after that.
   */
  public static ListenerAdapter instance;
  // Selects which of the implemented listener roles this instance serves
  public final byte kind;
  /**
   * Object that the callbacks forward to: a WeakReference to the rendering ad view for the kind-29
   * constructor, an object built in the byte-only constructor for kinds 22 and 24, or whatever a
   * caller passes in. A callback run on an instance holding any other type fails its cast with
   * ClassCastException.
   */
  public Object target;
  
  /**
   * The ad view is held only through a WeakReference, so onControllerLoaded and
   * onControllerLoadFailed have to expect get() to return null once the view has been collected.
   */
  public ListenerAdapter(io.bidmachine.rendering.ad.view.g_2 adView)
  {
    kind = 29;
    target = new WeakReference<>(adView);
  }
  
  /**
   * General form: both the role byte and the forwarding target come from the caller, and nothing
   * here checks that they agree with each other.
   */
  public ListenerAdapter(Object target, byte kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  /**
   * Only kinds 22 and 24 build a target here. Any other kind leaves target null until a caller
   * assigns it, as getInstance does for kind 5.
   */
  public ListenerAdapter(byte kind)
  {
    this.kind = kind;
    switch (kind)
    {
    case 22: 
      target = new io.bidmachine.ads.networks.adaptiverendering.e_2((byte)15);
      return;
    case 24: 
      target = new io.bidmachine.media3.exoplayer.g_2((byte)11);
      return;
    default: 
      return;
    }
  }
  
  /**
   * Reads the static field into a local, builds a kind-5 instance only when the field is null,
   * stores it, and returns the local, so later calls reuse the first instance.
   */
  public static ListenerAdapter getInstance()
  {
    ListenerAdapter localInstance = instance;
    if (localInstance == null)
    {
      localInstance = new ListenerAdapter((byte)5);
      localInstance.target = null;
      instance = localInstance;
    }
    return localInstance;
  }
  
  /**
   * Expiry of a rendered ad is passed on by calling q() on the target, which is cast through
   * io.bidmachine.unified.f to m_2.
   */
  @Override
  public final void onAdExpired(Object adView)
  {
    ((androidx.compose.material.ripple.m_2)(io.bidmachine.unified.f)target).q();
  }
  
  /**
   * Casts the loaded view to g_2 before handing it to C() on the target, so a view of any other
   * type fails here and not later.
   */
  @Override
  public final void onAdLoaded(Object adView)
  {
    io.bidmachine.rendering.ad.view.g_2 view = (io.bidmachine.rendering.ad.view.g_2)adView;
    ((io.bidmachine.e1)(io.bidmachine.unified.f)target).C(view);
  }
  
  /**
   * A null result is ignored. A non-null one starts its activity from the activity of the
   * launcher's owner, which therefore has to be set before this callback arrives.
   */
  @Override
  public final void onSuccess(Object value)
  {
    StartIapActivityResult result = (StartIapActivityResult)value;
    if (result != null) {
      result.startActivity(((IapActivityLauncher)target).owner.activity);
    }
  }
  
  /**
   * Error code 6 goes to q() on the callback and is not reported as a load failure. Any other code
   * is converted by j_2.x and passed to processLoadFail on the callback's b field.
   */
  public final void handleVastResult(io.bidmachine.iab.vast.i_2 vastRequest, io.bidmachine.iab.b_2 error)
  {
    byte code = error.a;
    io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2)target;
    if (code == 6)
    {
      ((androidx.compose.material.ripple.m_2)callback).q();
      return;
    }
    io.bidmachine.utils.a_2 loadError = com.facebook.appevents.j_2.x(error);
    ((AdProcessCallback)((androidx.compose.material.ripple.m_2)callback).b).processLoadFail(loadError);
  }
  
  /**
   * Gives 0 to b_2.c when the MIME type is null or rejected by a0.m, 4 for a type supported at the
   * current sdkInt, and 1 for an image type that is not. For example, "image/avif" gives 4 when
   * sdkInt is 34 or above but falls to 1 at 33, while "image/gif" gives 1 because no case matches
   * it.
   */
  public final int getImageFormatSupport(io.bidmachine.media3.common.m_2 format)
  {
    String mimeType = format.n;
    if ((mimeType != null) && (io.bidmachine.media3.common.a0.m(mimeType)))
    {
      String imageType = format.n;
      int sdkInt = io.bidmachine.media3.common.util.r_2.a;
      int formatIndex = -1;
      // Maps each listed MIME string to an index so that the second switch can share one sdkInt
      // rule between types; any unlisted type keeps -1.
      switch (imageType)
      {
      case "image/avif": 
        formatIndex = 0;
        break;
      case "image/heic": 
        formatIndex = 1;
        break;
      case "image/heif": 
        formatIndex = 2;
        break;
      case "image/jpeg": 
        formatIndex = 3;
        break;
      case "image/webp": 
        formatIndex = 4;
        break;
      case "image/bmp": 
        formatIndex = 5;
        break;
      case "image/png": 
        formatIndex = 6;
        break;
      default: 
        break;
      }
      // AVIF needs sdkInt of at least 34, HEIC and HEIF need at least 26, and JPEG, WebP, BMP and
      // PNG carry no version condition.
      switch (formatIndex)
      {
      case 0: 
        if (sdkInt >= 34) {
          return io.bidmachine.media3.exoplayer.b_2.c(4, 0, 0, 0);
        }
        break;
      case 1: 
      case 2: 
        if (sdkInt >= 26) {
          return io.bidmachine.media3.exoplayer.b_2.c(4, 0, 0, 0);
        }
        break;
      case 3: 
      case 4: 
      case 5: 
      case 6: 
        return io.bidmachine.media3.exoplayer.b_2.c(4, 0, 0, 0);
      default: 
        break;
      }
      return io.bidmachine.media3.exoplayer.b_2.c(1, 0, 0, 0);
    }
    return io.bidmachine.media3.exoplayer.b_2.c(0, 0, 0, 0);
  }
  
  /**
   * Turns the rendering event into a parameter map with b2.G and reports it as a broken-creative
   * event on the callback's AdProcessCallback.
   */
  @Override
  public final void C(Object adView, io.bidmachine.rendering.model.n_2 event)
  {
    io.bidmachine.unified.f callback = (io.bidmachine.unified.f)target;
    HashMap eventParams = com.google.firebase.crashlytics.internal.model.b2.G(event);
    ((AdProcessCallback)((androidx.compose.material.ripple.m_2)callback).b).onBrokenCreativeEvent(eventParams);
  }
  
  /**
   * Logs through t.a with the model's toString, then passes the interstitial and the model to the
   * listener's f(); when the listener is null, only the log entry is written.
   */
  @Override
  public final void E(io.bidmachine.iab.mraid.c0 mraidView, io.bidmachine.rendering.model.q0 model)
  {
    Object[] arrayOfObject = { model.toString() };
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onOpenPrivacySheet (%s)", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.f(interstitial, model);
    }
  }
  
  /**
   * processClickVerified runs only when the result's a flag is set, passing its b value and no
   * error. nativeAd.i() runs in both cases, after any verification report.
   */
  @Override
  public final void F(Object result)
  {
    io.bidmachine.util.h_2 clickResult = (io.bidmachine.util.h_2)result;
    io.bidmachine.nativead.f nativeAd = (io.bidmachine.nativead.f)target;
    if (clickResult.a) {
      nativeAd.getAdProcessCallback().processClickVerified(clickResult.b, null);
    }
    nativeAd.i();
  }
  
  /**
   * Forwards a viewability event with no error. K below reports the failing case by wrapping the
   * error's a value in a_2 with code 108.
   */
  @Override
  public final void G(io.bidmachine.util.viewabilitytracker.model.a_2 event)
  {
    ((AdObjectImpl)target).getAdProcessCallback().onVisibilityTrackerViewabilityEvent(event, null);
  }
  
  /**
   * Sets g on the interstitial before the listener runs, so a listener that reads g during i()
   * sees the new value.
   */
  @Override
  public final void H(io.bidmachine.iab.mraid.c0 mraidView)
  {
    Object[] arrayOfObject = new Object[0];
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onLoaded", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    interstitial.g = true;
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.i(interstitial);
    }
  }
  
  @Override
  public final void K(io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.util.e_2 error)
  {
    ((AdObjectImpl)target).getAdProcessCallback().onVisibilityTrackerViewabilityEvent(event, new io.bidmachine.utils.a_2(108, error.a));
  }
  
  @Override
  public final void M(Object adView) {}
  
  /**
   * Logs the error and passes it to the listener's g(); the interstitial's own fields are left
   * unchanged.
   */
  @Override
  public final void N(io.bidmachine.iab.mraid.c0 mraidView, io.bidmachine.iab.b_2 error)
  {
    Object[] arrayOfObject = { error };
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onExpired (%s)", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.g(interstitial, error);
    }
  }
  
  /**
   * Logs the payload and hands it, together with the callback, to the listener's v(); U below logs
   * the same text but calls k() on the listener.
   */
  @Override
  public final void O(io.bidmachine.iab.mraid.c0 mraidView, String data, io.bidmachine.iab.utils.m_2 callback)
  {
    Object[] arrayOfObject = { data };
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onCalendarEvent (%s)", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.v(interstitial, data, callback);
    }
  }
  
  /**
   * Calls b() and clears g before setting i, then hands the error to c() on the interstitial
   * itself rather than to its listener.
   */
  @Override
  public final void P(io.bidmachine.iab.mraid.c0 mraidView, io.bidmachine.iab.b_2 error)
  {
    Object[] arrayOfObject = { error };
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onShowFailed (%s)", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    interstitial.b();
    interstitial.g = false;
    interstitial.i = true;
    interstitial.c(error);
  }
  
  /**
   * A null error passes on as a null a_2; a non-null one is wrapped with code 108 around its a
   * value.
   */
  @Override
  public final void Q(Object adView, io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.util.e_2 error)
  {
    io.bidmachine.unified.f callback = (io.bidmachine.unified.f)target;
    io.bidmachine.utils.a_2 viewabilityError = error != null ? new io.bidmachine.utils.a_2(108, error.a) : null;
    ((AdProcessCallback)((androidx.compose.material.ripple.m_2)callback).b).onNetworkViewabilityEvent(event, viewabilityError);
  }
  
  /**
   * b2.F receives the error together with the default a_2.q, and its result goes to
   * processShowFail. The load-failure path l() below does the same with a_2.p.
   */
  @Override
  public final void R(Object adView, io.bidmachine.util.e_2 error)
  {
    io.bidmachine.unified.f callback = (io.bidmachine.unified.f)target;
    io.bidmachine.utils.a_2 defaultError = io.bidmachine.utils.a_2.q;
    io.bidmachine.utils.a_2 showError = com.google.firebase.crashlytics.internal.model.b2.F(error, defaultError);
    ((AdProcessCallback)((androidx.compose.material.ripple.m_2)callback).b).processShowFail(showError);
  }
  
  /**
   * Sets c and calls b() on every close. The h flag then makes sure that the listener's w() and
   * the optional d() run only the first time, so a repeated close notifies nothing.
   */
  @Override
  public final void T(io.bidmachine.iab.mraid.c0 mraidView)
  {
    Object[] arrayOfObject = new Object[0];
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onClose", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    interstitial.c.set(true);
    interstitial.b();
    if (!interstitial.h)
    {
      interstitial.h = true;
      io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
      if (listener != null) {
        listener.w(interstitial);
      }
      // d() runs only when j is set, and only after the listener has been told of the close.
      if (interstitial.j) {
        interstitial.d();
      }
    }
  }
  
  @Override
  public final void U(io.bidmachine.iab.mraid.c0 mraidView, String data, io.bidmachine.iab.utils.m_2 callback)
  {
    Object[] arrayOfObject = { data };
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onCalendarEvent (%s)", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.k(interstitial, data, callback);
    }
  }
  
  @Override
  public final void Z() {}
  
  /**
   * Reads the media data twice, so each of the two writes is skipped on its own when
   * getNativeMediaData returns null. f() on the media view then runs whether or not either value
   * was stored.
   */
  @Override
  public final void a(io.bidmachine.nativead.tasks.e_2 task, Uri videoUri, io.bidmachine.iab.vast.i_2 vastRequest)
  {
    io.bidmachine.core.a_2.d("MediaView video is loaded");
    io.bidmachine.nativead.view.c mediaView = (io.bidmachine.nativead.view.c)target;
    io.bidmachine.nativead.j_2 nativeMediaData = mediaView.getNativeMediaData();
    if (nativeMediaData != null) {
      ((io.bidmachine.nativead.f)nativeMediaData).o = videoUri;
    }
    io.bidmachine.nativead.j_2 currentMediaData = mediaView.getNativeMediaData();
    if (currentMediaData != null) {
      ((io.bidmachine.nativead.f)currentMediaData).p = vastRequest;
    }
    mediaView.f();
  }
  
  /**
   * Calls k(1) on the media view and clears its t flag; the task argument is not used.
   */
  @Override
  public final void b(io.bidmachine.nativead.tasks.e_2 task)
  {
    io.bidmachine.core.a_2.d("MediaView video is not loaded");
    io.bidmachine.nativead.view.c mediaView = (io.bidmachine.nativead.view.c)target;
    mediaView.k(1);
    mediaView.t = false;
  }
  
  /**
   * Does nothing once the weak reference has been cleared or when adView.g.c(true) returns false.
   * Otherwise it logs and hands an a_2 runnable for the view to n_2.a.
   */
  public final void onControllerLoaded(io.bidmachine.rendering.internal.controller.c controller)
  {
    io.bidmachine.rendering.ad.view.g_2 adView = (io.bidmachine.rendering.ad.view.g_2)((WeakReference)target).get();
    if ((adView != null) && (adView.g.c(true)))
    {
      io.bidmachine.media3.common.audio.c.f(adView.c_3, "notifyAdLoaded", false);
      io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.view.a_2(adView, (byte)4));
    }
  }
  
  /**
   * Passes the HLS media period to e() on its r field; the source argument is not used.
   */
  @Override
  public final void e(io.bidmachine.media3.exoplayer.source.b1 source)
  {
    io.bidmachine.media3.exoplayer.hls.k_2 mediaPeriod = (io.bidmachine.media3.exoplayer.hls.k_2)target;
    mediaPeriod.r.e(mediaPeriod);
  }
  
  /**
   * Both branches first report a non-zero result.b together with result.c, then call d(). They
   * differ only in what target holds: for kind 2 it is a single n_2, and for any other kind it is
   * an n_2 array whose element 0 is used.
   */
  @Override
  public final void f(com.jaldatia.bazaar.billing.q_2 result)
  {
    switch (kind)
    {
    case 2: 
      try
      {
        // A failure is thrown and caught at once, so it is only logged and reported and never
        // stops the d() call that follows.
        if (result.b != 0) {
          throw new Exception("Billing error " + result.b + " | " + result.c);
        }
      }
      catch (Throwable error)
      {
        error.printStackTrace();
        App.reportError(null, error);
      }
      try
      {
        ((com.lanrania.sdk.iap.n_2)target).d();
      }
      catch (Throwable error)
      {
        error.printStackTrace();
        App.reportError(null, error);
      }
      return;
    default: 
      try
      {
        if (result.b != 0) {
          throw new Exception("Billing error " + result.b + " | " + result.c);
        }
      }
      catch (Throwable error)
      {
        error.printStackTrace();
        App.reportError(null, error);
      }
      try
      {
        ((com.lanrania.sdk.iap.n_2[])target)[0].d();
      }
      catch (Throwable error)
      {
        error.printStackTrace();
        App.reportError(null, error);
      }
      return;
    }
  }
  
  /**
   * Follows the same steps as onControllerLoaded, but passes false to adView.g.c and hands the
   * error on to both the log and the posted b_2 runnable.
   */
  public final void onControllerLoadFailed(io.bidmachine.rendering.internal.controller.c controller, io.bidmachine.util.e_2 error)
  {
    io.bidmachine.rendering.ad.view.g_2 adView = (io.bidmachine.rendering.ad.view.g_2)((WeakReference)target).get();
    if ((adView != null) && (adView.g.c(false)))
    {
      io.bidmachine.media3.common.audio.c.f(adView.c_3, "notifyAdFailToLoad - %s", true, error);
      io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.view.b_2(adView, error, (byte)0));
    }
  }
  
  @Override
  public final void h(Object adView) {}
  
  @Override
  public final void i(io.bidmachine.iab.mraid.c0 mraidView) {}
  
  // Handles a binary Matroska element identified by its id
  public final void readBinaryElement(int id, int size, io.bidmachine.media3.extractor.h_2 input)
    throws IOException
  {
    io.bidmachine.media3.extractor.mkv.c extractor = (io.bidmachine.media3.extractor.mkv.c)target;
    io.bidmachine.media3.extractor.mkv.d_2 reader = extractor.b;
    SparseArray tracks = extractor.c;
    io.bidmachine.media3.common.util.l_2 idScratch = extractor.k;
    io.bidmachine.media3.common.util.l_2 scratch = extractor.i;
    // Ids 161 and 163 share the block parsing below; after the header is read, 163 writes each
    // sample at once, while 161 only records the sizes that l() returns.
    if ((id == 161) || (id == 163))
    {
      // J starts at 0 for a new block. Reading the track number with reader.b moves it to 1, and
      // the value stored in Q is later taken away from size as bytes already consumed.
      if (extractor.J == 0)
      {
        extractor.P = ((int)reader.b(input, false, true, 8));
        extractor.Q = reader.c;
        // L is reset to Long.MIN_VALUE + 1 at the start of each block.
        extractor.L = -9223372036854775807L;
        extractor.J = 1;
        scratch.C(0);
      }
      io.bidmachine.media3.extractor.mkv.b_2 track = (io.bidmachine.media3.extractor.mkv.b_2)tracks.get(extractor.P);
      // A block for a track number missing from tracks is skipped in full (size minus Q bytes) and
      // J returns to 0, so the next block starts clean.
      if (track == null)
      {
        input.skipFully(size - extractor.Q);
        extractor.J = 0;
        return;
      }
      // the track output must be set
      track.Z.getClass();
      // Header parsing happens once per block, when J is 1, and moves J to 2 at its end; a second
      // call for the same block goes straight to the sample loops.
      if (extractor.J == 1)
      {
        extractor.i(input, 3);
        // Bits 1 and 2 of the third header byte give the lacing type. For example, a flags byte of
        // 0x06 gives 3 and 0x02 gives 1.
        int lacing = (scratch.a[2] & 0x6) >> 1;
        if (lacing == 0)
        {
          extractor.N = 1;
          int[] sizes = extractor.O;
          if (sizes == null) {
            sizes = new int[1];
          } else if (sizes.length < 1) {
            // The sizes array is reused between blocks and only replaced when it is too short,
            // growing to double its length or to the needed count, whichever is larger.
            sizes = new int[Math.max(sizes.length << 1, 1)];
          }
          extractor.O = sizes;
          // With no lacing there is one sample, and it fills the payload after the 3 header bytes.
          sizes[0] = (size - extractor.Q - 3);
        }
        else
        {
          extractor.i(input, 4);
          // The fourth header byte stores the sample count minus one, so a byte value of 2 means
          // three samples and 255 means 256.
          int sampleCount = (scratch.a[3] & 0xFF) + 1;
          extractor.N = sampleCount;
          int[] sizes = extractor.O;
          if (sizes == null) {
            sizes = new int[sampleCount];
          } else if (sizes.length < sampleCount) {
            sizes = new int[Math.max(sizes.length << 1, sampleCount)];
          }
          extractor.O = sizes;
          if (lacing != 2)
          {
            if (lacing == 1)
            {
              // Each size except the last is built from bytes added together until one is below
              // 255. For example, the bytes 255 and 10 give 265. The last sample takes whatever
              // payload remains after the header bytes and the sizes already counted.
              int sampleIndex = 0;
              int totalSize = 0;
              int headerSize = 4;
              int lastIndex;
              int[] laceSizes;
              for (;;)
              {
                lastIndex = extractor.N - 1;
                laceSizes = extractor.O;
                if (sampleIndex >= lastIndex) {
                  break;
                }
                laceSizes[sampleIndex] = 0;
                for (;;)
                {
                  int nextHeaderSize = headerSize + 1;
                  extractor.i(input, nextHeaderSize);
                  int byteValue = scratch.a[headerSize] & 0xFF;
                  int sampleSize = extractor.O[sampleIndex] += byteValue;
                  if (byteValue != 255)
                  {
                    totalSize += sampleSize;
                    sampleIndex++;
                    headerSize = nextHeaderSize;
                    break;
                  }
                  headerSize = nextHeaderSize;
                }
              }
              // If the payload is shorter than the header bytes plus the counted sizes, this value
              // comes out negative.
              laceSizes[lastIndex] = (size - extractor.Q - headerSize - totalSize);
            }
            else
            {
              // Lacing 3 reads sizes as variable-length integers: the first is an absolute size,
              // and each later one is a signed change from the previous size.
              if (lacing != 3) {
                throw io.bidmachine.media3.common.b0.d(null, "Unexpected lacing value: " + lacing);
              }
              int sampleIndex = 0;
              int totalSize = 0;
              int headerSize = 4;
              int lastIndex;
              int[] laceSizes;
              for (;;)
              {
                lastIndex = extractor.N - 1;
                laceSizes = extractor.O;
                if (sampleIndex >= lastIndex) {
                  break;
                }
                laceSizes[sampleIndex] = 0;
                int position = headerSize + 1;
                extractor.i(input, position);
                // A zero first byte has no marker bit for the length, so parsing stops with an
                // error.
                if (scratch.a[headerSize] == 0) {
                  throw io.bidmachine.media3.common.b0.d(null, "No valid varint length mask found");
                }
                int bit = 0;
                int end;
                long value;
                for (;;)
                {
                  if (bit >= 8)
                  {
                    value = 0L;
                    end = position;
                    break;
                  }
                  // The position of the first set bit from the top gives how many extra bytes
                  // follow; the marker bit is then cleared from the first byte and the extra bytes
                  // are appended big-endian.
                  int mask = 1 << 7 - bit;
                  if ((scratch.a[headerSize] & mask) == 0)
                  {
                    bit++;
                    continue;
                  }
                  end = position + bit;
                  extractor.i(input, end);
                  value = scratch.a[headerSize] & 0xFF & ~mask;
                  for (; position < end; position++) {
                    value = value << 8 | scratch.a[position] & 0xFF;
                  }
                  if (sampleIndex > 0) {
                    // Later sizes subtract a bias of 2^(7n+6) - 1 to make them signed. With a
                    // single byte (bit 0) the bias is 63, so the byte 0xBF gives 63 - 63 = 0,
                    // meaning the same size as the previous sample.
                    value -= (1L << bit * 7 + 6) - 1L;
                  }
                  break;
                }
                // The decoded change must fit in an int before it is added to the previous size.
                if ((value < -2147483648L) || (value > 2147483647L)) {
                  throw io.bidmachine.media3.common.b0.d(null, "EBML lacing sample size out of range.");
                }
                int sampleSize = (int)value;
                int[] currentSizes = extractor.O;
                if (sampleIndex != 0) {
                  sampleSize += currentSizes[(sampleIndex - 1)];
                }
                currentSizes[sampleIndex] = sampleSize;
                totalSize += sampleSize;
                sampleIndex++;
                headerSize = end;
              }
              laceSizes[lastIndex] = (size - extractor.Q - headerSize - totalSize);
            }
          }
          else
          {
            // Lacing 2 splits the payload after the 4 header bytes evenly using integer division.
            // For example, 300 bytes over 3 samples gives 100 each, and 301 bytes gives 100 each
            // as well, with the extra byte in no sample.
            int payloadSize = size - extractor.Q - 4;
            int count = extractor.N;
            Arrays.fill(sizes, 0, count, payloadSize / count);
          }
        }
        byte[] data = scratch.a;
        // The first two header bytes form a signed 16-bit time offset, since data[0] keeps its
        // sign when widened. k() converts it before E is added.
        int timecode = data[0] << 8 | data[1] & 0xFF;
        long clusterTime = extractor.E;
        extractor.K = (extractor.k(timecode) + clusterTime);
        // R becomes 1 when the track's e is 2, or when the block is id 163 and bit 0x80 of the
        // flags byte is set; in every other case it is 0.
        extractor.R = ((track.e != 2) && ((id != 163) || ((scratch.a[2] & 0x80) != 128)) ? 0 : 1);
        extractor.J = 2;
        extractor.M = 0;
      }
      if (id == 163)
      {
        for (;;)
        {
          int index = extractor.M;
          if (index >= extractor.N) {
            break;
          }
          int sampleSize = extractor.l(input, track, extractor.O[index], false);
          long blockTime = extractor.K;
          // Each sample inside one block is timed from K plus its index times track.f divided by
          // 1000.
          extractor.g(track, extractor.M * track.f / 1000 + blockTime, extractor.R, sampleSize, 0);
          extractor.M += 1;
        }
        // J goes back to 0 only after every sample of the 163 block has been written; the 161 path
        // below returns with J still at 2.
        extractor.J = 0;
        return;
      }
      for (;;)
      {
        int index = extractor.M;
        if (index >= extractor.N) {
          return;
        }
        int[] sizes = extractor.O;
        sizes[index] = extractor.l(input, track, sizes[index], true);
        extractor.M += 1;
      }
    }
    // Each remaining binary id stores its payload into the current track x after c(id), except
    // 21419, which fills the extractor's z field; an id not handled here raises an error.
    if (id != 165)
    {
      if (id != 16877)
      {
        if (id != 16981)
        {
          if (id != 18402)
          {
            if (id != 21419)
            {
              if (id != 25506)
              {
                if (id != 30322) {
                  throw io.bidmachine.media3.common.b0.d(null, "Unexpected id: " + id);
                }
                extractor.c(id);
                input.readFully(extractor.x.x = new byte[size], 0, size, false);
                return;
              }
              extractor.c(id);
              input.readFully(extractor.x.l = new byte[size], 0, size, false);
              return;
            }
            // The value is read right-aligned into a zeroed 4-byte buffer, so size 2 with bytes
            // 0x12 0x34 becomes 00 00 12 34 before v() reads it. This only works while size is at
            // most 4, because a larger size makes the offset negative.
            Arrays.fill(idScratch.a, (byte)0);
            input.readFully(idScratch.a, 4 - size, size, false);
            idScratch.F(0);
            extractor.z = ((int)idScratch.v());
            return;
          }
          byte[] bytes = new byte[size];
          input.readFully(bytes, 0, size, false);
          extractor.c(id);
          extractor.x.k = new io.bidmachine.media3.extractor.z(1, bytes, 0, 0);
          return;
        }
        extractor.c(id);
        input.readFully(extractor.x.j = new byte[size], 0, size, false);
        return;
      }
      extractor.c(id);
      io.bidmachine.media3.extractor.mkv.b_2 currentTrack = extractor.x;
      int fourCc = currentTrack.h;
      // The payload is kept only when the current track's h matches one of the two codes; for any
      // other track it is skipped without being read.
      if ((fourCc != 1685485123) && (fourCc != 1685480259))
      {
        input.skipFully(size);
        return;
      }
      input.readFully(currentTrack.P = new byte[size], 0, size, false);
      return;
    }
    // Id 165 is read only while a block is in its sample stage (J is 2), and only when S is 4 and
    // the block's track has the codec "V_VP9"; otherwise it is skipped. When J is not 2, nothing
    // is read.
    if (extractor.J == 2)
    {
      io.bidmachine.media3.extractor.mkv.b_2 track = (io.bidmachine.media3.extractor.mkv.b_2)tracks.get(extractor.P);
      int additionalId = extractor.S;
      io.bidmachine.media3.common.util.l_2 additionalData = extractor.p;
      if ((additionalId == 4) && ("V_VP9".equals(track.c)))
      {
        additionalData.C(size);
        input.readFully(additionalData.a, 0, size, false);
        return;
      }
      input.skipFully(size);
      return;
    }
  }
  
  @Override
  public final void l(Object adView, io.bidmachine.util.e_2 error)
  {
    io.bidmachine.unified.f callback = (io.bidmachine.unified.f)target;
    io.bidmachine.utils.a_2 defaultError = io.bidmachine.utils.a_2.p;
    io.bidmachine.utils.a_2 loadError = com.google.firebase.crashlytics.internal.model.b2.F(error, defaultError);
    ((AdProcessCallback)((androidx.compose.material.ripple.m_2)callback).b).processLoadFail(loadError);
  }
  
  @Override
  public final void m(Object adView) {}
  
  @Override
  public final void n(Object adView) {}
  
  @Override
  public final void o(io.bidmachine.iab.mraid.c0 mraidView)
  {
    Object[] arrayOfObject = new Object[0];
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onShown", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    interstitial.b.set(true);
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.m(interstitial);
    }
  }
  
  /**
   * A non-zero response code is logged and reported with its debug message, but endConnection runs
   * either way, with any failure it raises reported in its own catch block.
   */
  @Override
  public final void onAcknowledgePurchaseResponse(BillingResult result)
  {
    try
    {
      if (result.getResponseCode() != 0) {
        throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
      }
    }
    catch (Throwable error)
    {
      error.printStackTrace();
      App.reportError(null, error);
    }
    try
    {
      ((BillingClient)target).endConnection();
    }
    catch (Throwable error)
    {
      error.printStackTrace();
      App.reportError(null, error);
    }
  }
  
  /**
   * The five AdView callbacks below each forward to externalListener only when it is set, passing
   * the AdView in place of the IAd they were given.
   */
  @Override
  public final void onAdClicked(IAd ad)
  {
    AdView adView = (AdView)target;
    if (adView.externalListener != null) {
      adView.externalListener.onAdClicked(adView);
    }
  }
  
  @Override
  public final void onAdExpired(IAd ad)
  {
    AdView adView = (AdView)target;
    if (adView.externalListener != null) {
      adView.externalListener.onAdExpired(adView);
    }
  }
  
  @Override
  public final void onAdImpression(IAd ad)
  {
    AdView adView = (AdView)target;
    if (adView.externalListener != null) {
      adView.externalListener.onAdImpression(adView);
    }
  }
  
  @Override
  public final void onAdLoadFailed(IAd ad, io.bidmachine.utils.a_2 error)
  {
    AdView adView = (AdView)target;
    if (adView.externalListener != null) {
      adView.externalListener.onAdLoadFailed(adView, error);
    }
  }
  
  /**
   * performShow runs after the listener callback and still runs when no external listener is
   * attached.
   */
  @Override
  public final void onAdLoaded(IAd ad)
  {
    AdView adView = (AdView)target;
    if (adView.externalListener != null) {
      adView.externalListener.onAdLoaded(adView);
    }
    adView.performShow();
  }
  
  @Override
  public final void onAdShowFailed(IAd ad, io.bidmachine.utils.a_2 error)
  {
    AdView adView = (AdView)target;
    if (adView.externalListener != null) {
      adView.externalListener.onAdShowFailed(adView, error);
    }
  }
  
  /**
   * The Tappx callbacks map onto the banner listener as follows: clicked to clicked, collapsed to
   * closed, expanded to opened, and loaded to loaded with the banner as the view.
   */
  @Override
  public final void onBannerClicked(TappxBanner banner)
  {
    ((CustomEventBannerListener)target).onAdClicked();
  }
  
  @Override
  public final void onBannerCollapsed(TappxBanner banner)
  {
    ((CustomEventBannerListener)target).onAdClosed();
  }
  
  @Override
  public final void onBannerExpanded(TappxBanner banner)
  {
    ((CustomEventBannerListener)target).onAdOpened();
  }
  
  /**
   * AdmobBannerAdapter.a converts the Tappx error into the value the banner listener accepts.
   */
  @Override
  public final void onBannerLoadFailed(TappxBanner banner, TappxAdError error)
  {
    ((CustomEventBannerListener)target).onAdFailedToLoad(AdmobBannerAdapter.a(error));
  }
  
  @Override
  public final void onBannerLoaded(TappxBanner banner)
  {
    Log.v("Tappx", "Admob adapter: banner loaded");
    ((CustomEventBannerListener)target).onAdLoaded(banner);
  }
  
  /**
   * Both flags are cleared before any callback runs, so a callback that checks the adapter sees it
   * as neither initialized nor initializing. Clearing the set afterwards means each waiting
   * callback is told about this attempt once.
   */
  @Override
  public final void onFail(String message)
  {
    NetworkAdapter networkAdapter = (NetworkAdapter)target;
    networkAdapter.isInitialized.set(false);
    networkAdapter.isInitializing.set(false);
    Iterator iterator = networkAdapter.initializeCallbackSet.iterator();
    while (iterator.hasNext())
    {
      InternalNetworkInitializationCallback callback = (InternalNetworkInitializationCallback)iterator.next();
      callback.onFail(networkAdapter, message);
    }
    networkAdapter.initializeCallbackSet.clear();
  }
  
  /**
   * Every path ends in the catch block: an ApiException is rethrown wrapped with its status code,
   * and any other exception is rethrown as it is, with a null one becoming a NullPointerException.
   * In all cases the error is reported and the failure task then runs.
   */
  @Override
  public final void onFailure(Exception exception)
  {
    try
    {
      if ((exception instanceof ApiException)) {
        throw new Exception("Billing error " + ((ApiException)exception).getStatusCode(), exception);
      }
      throw exception;
    }
    catch (Throwable error)
    {
      error.printStackTrace();
      App.reportError(null, error);
      ((BillingFailureTask)target).run();
      return;
    }
  }
  
  /**
   * General and HTTP errors from the browser are ignored here; only progress, navigation, URL and
   * render-process events are forwarded.
   */
  @Override
  public final void onGeneralError(int errorCode, String description, String url) {}
  
  @Override
  public final void onHttpError(WebResourceRequest request, WebResourceResponse response) {}
  
  @Override
  public final void onPageNavigationStackChanged(boolean canGoBack, boolean canGoForward)
  {
    BrowserPresenter.a((BrowserPresenter)target, canGoBack, canGoForward);
  }
  
  /**
   * Nothing happens when the presenter has no view or when progress falls outside 0 to 100. At
   * exactly 100 the indicator is hidden; any other value updates the indicator and then shows it.
   */
  @Override
  public final void onProgressChanged(int progress)
  {
    BrowserPresenter presenter = (BrowserPresenter)target;
    if ((BrowserPresenter.a(presenter) != null) && (progress >= 0) && (progress <= 100))
    {
      if (progress == 100)
      {
        BrowserPresenter.a(presenter).hideProgressIndicator();
        return;
      }
      BrowserPresenter.a(presenter).updateProgressIndicator(progress);
      BrowserPresenter.a(presenter).showProgressIndicator();
    }
  }
  
  @Override
  public final void onRenderProcessGone()
  {
    BrowserPresenter presenter = (BrowserPresenter)target;
    if (BrowserPresenter.a(presenter) != null) {
      BrowserPresenter.a(presenter).closeBrowser();
    }
  }
  
  /**
   * Mirrors onFail: it marks the adapter as initialized and not initializing, then notifies and
   * clears the waiting callbacks.
   */
  @Override
  public final void onSuccess()
  {
    NetworkAdapter networkAdapter = (NetworkAdapter)target;
    networkAdapter.isInitialized.set(true);
    networkAdapter.isInitializing.set(false);
    Iterator iterator = networkAdapter.initializeCallbackSet.iterator();
    while (iterator.hasNext())
    {
      InternalNetworkInitializationCallback callback = (InternalNetworkInitializationCallback)iterator.next();
      callback.onSuccess(networkAdapter);
    }
    networkAdapter.initializeCallbackSet.clear();
  }
  
  @Override
  public final void onUrlLoadingStarted(String url)
  {
    BrowserPresenter.a((BrowserPresenter)target, url);
  }
  
  /**
   * Passes the viewability flag to e() on the unified ad.
   */
  @Override
  public final void onViewabilityChanged(boolean viewable)
  {
    ((AdObjectImpl)target).getUnifiedAd().e(viewable);
  }
  
  /**
   * Finds a context for the view with j_2.c and hands it, with the model, to b_2.y; the
   * WeakReference read into reference is not used.
   */
  @Override
  public final void p(Object adView, io.bidmachine.rendering.model.q0 model)
  {
    View view = (io.bidmachine.rendering.ad.view.g_2)adView;
    WeakReference reference = io.bidmachine.rendering.view.b_2.d;
    Context context = io.bidmachine.core.j_2.c(view.getContext(), view);
    org.chromium.support_lib_boundary.util.b_2.y(context, model);
  }
  
  /**
   * Logs the URL and passes it to the listener's I(); when there is no listener, only the log
   * entry is written.
   */
  @Override
  public final void q(io.bidmachine.iab.mraid.c0 mraidView, String url)
  {
    Object[] arrayOfObject = { url };
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onPlayVideo (%s)", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.I(interstitial, url);
    }
  }
  
  // Handles an integer Matroska element identified by its id
  public final void handleIntegerElement(int id, long value)
    throws io.bidmachine.media3.common.b0
  {
    // Ids 20529 and 20530, and the check-only cases below, only validate a value: an unsupported
    // value throws, and a supported one falls through and changes nothing.
    io.bidmachine.media3.extractor.mkv.c extractor = (io.bidmachine.media3.extractor.mkv.c)target;
    if (id != 20529)
    {
      if (id != 20530)
      {
        boolean defaultFlag = false;
        switch (id)
        {
        case 131: 
          // Cases that set a field on the current track x call c(id) first, while extractor-level
          // values such as L, E, S, T, A, U and t are written directly.
          extractor.c(id);
          extractor.x.e = ((int)value);
          return;
        case 136: 
          extractor.c(id);
          // Only a value of exactly 1 counts as true; 0, 2 or any other value gives false.
          extractor.x.X = (value == 1L ? true : defaultFlag);
          return;
        case 155: 
          extractor.L = extractor.k(value);
          return;
        case 159: 
          extractor.c(id);
          extractor.x.Q = ((int)value);
          return;
        case 176: 
          extractor.c(id);
          extractor.x.n = ((int)value);
          return;
        case 179: 
          extractor.a(id);
          // Ids 179 and 241 are added to F and G after a(id). Time values go through k(), but the
          // 241 value is stored as it is.
          extractor.F.a(extractor.k(value));
          return;
        case 186: 
          extractor.c(id);
          extractor.x.o = ((int)value);
          return;
        case 215: 
          extractor.c(id);
          extractor.x.d = ((int)value);
          return;
        case 231: 
          extractor.E = extractor.k(value);
          return;
        case 238: 
          extractor.S = ((int)value);
          return;
        case 241: 
          // Only the first 241 value is recorded, because H is set afterwards; later 241 elements
          // fall through and are ignored.
          if (!extractor.H)
          {
            extractor.a(id);
            extractor.G.a(value);
            extractor.H = true;
            return;
          }
          break;
        case 251: 
          extractor.T = true;
          return;
        case 16871: 
          extractor.c(id);
          extractor.x.h = ((int)value);
          return;
        case 16980: 
          if (value != 3L) {
            throw io.bidmachine.media3.common.b0.d(null, "ContentCompAlgo " + value + " not supported");
          }
          break;
        case 17029: 
          if ((value < 1L) || (value > 2L)) {
            throw io.bidmachine.media3.common.b0.d(null, "DocTypeReadVersion " + value + " not supported");
          }
          break;
        case 17143: 
          if (value != 1L) {
            throw io.bidmachine.media3.common.b0.d(null, "EBMLReadVersion " + value + " not supported");
          }
          break;
        case 18401: 
          if (value != 5L) {
            throw io.bidmachine.media3.common.b0.d(null, "ContentEncAlgo " + value + " not supported");
          }
          break;
        case 18408: 
          if (value != 1L) {
            throw io.bidmachine.media3.common.b0.d(null, "AESSettingsCipherMode " + value + " not supported");
          }
          break;
        case 21420: 
          // A is stored as an offset from s, so a value of 100 with s at 4000 gives 4100.
          extractor.A = (value + extractor.s);
          return;
        case 21432: 
          {
            // Maps 0 to 0, 1 to 2, 3 to 1 and 15 to 3 into y. Any other value leaves y unchanged,
            // though c(id) has already run.
            int mode = (int)value;
            extractor.c(id);
            if (mode != 0)
            {
              if (mode != 1)
              {
                if (mode != 3)
                {
                  if (mode == 15)
                  {
                    extractor.x.y = 3;
                    return;
                  }
                  break;
                }
                extractor.x.y = 1;
                return;
              }
              extractor.x.y = 2;
              return;
            }
            extractor.x.y = 0;
            return;
          }
        case 21680: 
          extractor.c(id);
          extractor.x.q = ((int)value);
          return;
        case 21682: 
          extractor.c(id);
          extractor.x.s = ((int)value);
          return;
        case 21690: 
          extractor.c(id);
          extractor.x.r = ((int)value);
          return;
        case 21930: 
          extractor.c(id);
          extractor.x.W = (value == 1L ? true : defaultFlag);
          return;
        case 21938: 
          {
            extractor.c(id);
            io.bidmachine.media3.extractor.mkv.b_2 currentTrack = extractor.x;
            currentTrack.z = true;
            currentTrack.p = ((int)value);
            return;
          }
        case 21998: 
          extractor.c(id);
          extractor.x.g = ((int)value);
          return;
        case 22186: 
          extractor.c(id);
          extractor.x.T = value;
          return;
        case 22203: 
          extractor.c(id);
          extractor.x.U = value;
          return;
        case 25188: 
          extractor.c(id);
          extractor.x.R = ((int)value);
          return;
        case 30114: 
          extractor.U = value;
          return;
        case 30321: 
          {
            extractor.c(id);
            // Values 0 to 3 are copied into t unchanged; any other value leaves t as it was.
            int mode = (int)value;
            if (mode != 0)
            {
              if (mode != 1)
              {
                if (mode != 2)
                {
                  if (mode == 3)
                  {
                    extractor.x.t = 3;
                    return;
                  }
                  break;
                }
                extractor.x.t = 2;
                return;
              }
              extractor.x.t = 1;
              return;
            }
            extractor.x.t = 0;
            return;
          }
        case 2352003: 
          extractor.c(id);
          extractor.x.f = ((int)value);
          return;
        case 2807729: 
          extractor.t = value;
          return;
        default: 
          switch (id)
          {
          // Swaps the order: 1 becomes 2 and 2 becomes 1. Other values leave C unchanged.
          case 21945: 
            {
              extractor.c(id);
              int mode = (int)value;
              if (mode != 1)
              {
                if (mode == 2)
                {
                  extractor.x.C = 1;
                  return;
                }
                break;
              }
              extractor.x.C = 2;
              return;
            }
          case 21946: 
            {
              extractor.c(id);
              // f.g and f.f return -1 for a value they do not map, and in that case the field
              // keeps its old value. For 21947, z has already been set before the mapping result
              // is checked.
              int mapped = io.bidmachine.media3.common.f.g((int)value);
              if (mapped != -1)
              {
                extractor.x.B = mapped;
                return;
              }
              break;
            }
          case 21947: 
            {
              extractor.c(id);
              extractor.x.z = true;
              int mapped = io.bidmachine.media3.common.f.f((int)value);
              if (mapped != -1)
              {
                extractor.x.A = mapped;
                return;
              }
              break;
            }
          case 21948: 
            extractor.c(id);
            extractor.x.D = ((int)value);
            return;
          case 21949: 
            extractor.c(id);
            extractor.x.E = ((int)value);
            return;
          default: 
            break;
          }
          break;
        }
      }
      else if (value != 1L)
      {
        // The (int) casts in the cases above keep only the low 32 bits of the long value, while T,
        // U, A and t keep all 64 bits.
        throw io.bidmachine.media3.common.b0.d(null, "ContentEncodingScope " + value + " not supported");
      }
    }
    else if (value != 0L)
    {
      throw io.bidmachine.media3.common.b0.d(null, "ContentEncodingOrder " + value + " not supported");
    }
  }
  
  /**
   * Counts down the CountDownLatch held in target; signalReady below does exactly the same, so
   * each call of either one releases one count.
   */
  public final void signalCompletion()
  {
    ((CountDownLatch)target).countDown();
  }
  
  /**
   * Hands every URL to the presenter's loadUrl and reports it as handled by returning true.
   */
  @Override
  public final boolean shouldOverrideUrlLoading(String url)
  {
    ((BrowserPresenter)target).loadUrl(url);
    return true;
  }
  
  /**
   * Forwards the click data and the click model together to processClicked on the callback's
   * AdProcessCallback.
   */
  @Override
  public final void u(Object adView, io.bidmachine.util.m_2 clickData, io.bidmachine.rendering.model.q_2 clickModel)
  {
    ((AdProcessCallback)((androidx.compose.material.ripple.m_2)(io.bidmachine.unified.f)target).b).processClicked(clickData, clickModel);
  }
  
  /**
   * Resets the interstitial's state in the same order as the show-failure path P, but passes the
   * error to the listener's E() rather than to c().
   */
  @Override
  public final void v(io.bidmachine.iab.mraid.c0 mraidView, io.bidmachine.iab.b_2 error)
  {
    Object[] arrayOfObject = { error };
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onLoadFailed (%s)", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    interstitial.b();
    interstitial.g = false;
    interstitial.i = true;
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.E(interstitial, error);
    }
  }
  
  public final void signalReady()
  {
    ((CountDownLatch)target).countDown();
  }
  
  /**
   * Logs the error, then posts a d_2 runnable carrying it to the dispatcher's handler. When that
   * handler is null, the error is only logged.
   */
  public final void onAudioSinkError(Exception error)
  {
    io.bidmachine.media3.common.util.a_2.o("MediaCodecAudioRenderer", "Audio sink error", error);
    io.bidmachine.media3.exoplayer.audio.e_2 eventDispatcher = ((io.bidmachine.media3.exoplayer.audio.o_2)target).C0;
    Handler handler = eventDispatcher.a;
    if (handler != null) {
      handler.post(new io.bidmachine.media3.exoplayer.audio.d_2(eventDispatcher, error, (byte)8));
    }
  }
  
  /**
   * The counter s is decremented on each call, and only the call that takes it to zero or below
   * builds the track groups; earlier calls return at once.
   */
  public final void onPlaylistPrepared()
  {
    io.bidmachine.media3.exoplayer.hls.k_2 mediaPeriod = (io.bidmachine.media3.exoplayer.hls.k_2)target;
    if (--mediaPeriod.s > 0) {
      return;
    }
    io.bidmachine.media3.exoplayer.hls.r_2[] wrappers = mediaPeriod.u;
    int totalCount = 0;
    // First pass adds up the group counts so the array is sized exactly. For example, wrappers
    // holding 2 and 3 groups give an array of 5.
    for (io.bidmachine.media3.exoplayer.hls.r_2 wrapper : wrappers)
    {
      wrapper.k();
      totalCount += wrapper.J.a;
    }
    io.bidmachine.media3.common.n0[] groups = new io.bidmachine.media3.common.n0[totalCount];
    io.bidmachine.media3.exoplayer.hls.r_2[] preparedWrappers = mediaPeriod.u;
    int groupIndex = 0;
    // Second pass copies the groups in wrapper order, so in the 2-and-3 example the first wrapper
    // fills indices 0 and 1 and the second fills 2 to 4. k() is called before each read of J.
    for (io.bidmachine.media3.exoplayer.hls.r_2 wrapper : preparedWrappers)
    {
      wrapper.k();
      int count = wrapper.J.a;
      int index = 0;
      while (index < count)
      {
        wrapper.k();
        groups[groupIndex] = wrapper.J.a(index);
        index++;
        groupIndex++;
      }
    }
    // The group array is stored in t before r.d is told that the period is prepared, so code
    // reached from d() can already read t.
    mediaPeriod.t = new io.bidmachine.media3.exoplayer.source.g1(groups);
    mediaPeriod.r.d(mediaPeriod);
  }
  
  /**
   * Logs the URL and hands it, together with the callback, to the listener's b(); when there is no
   * listener, only the log entry is written.
   */
  @Override
  public final void z(io.bidmachine.iab.mraid.c0 mraidView, String url, io.bidmachine.iab.utils.m_2 callback)
  {
    Object[] arrayOfObject = { url };
    io.bidmachine.iab.mraid.t.a("MraidInterstitial", new io.bidmachine.iab.mraid.r_2("ViewListener - onOpenBrowser (%s)", arrayOfObject, (byte)0));
    io.bidmachine.iab.mraid.o_2 interstitial = (io.bidmachine.iab.mraid.o_2)target;
    io.bidmachine.iab.mraid.p_2 listener = interstitial.f;
    if (listener != null) {
      listener.b(interstitial, url, callback);
    }
  }
}
