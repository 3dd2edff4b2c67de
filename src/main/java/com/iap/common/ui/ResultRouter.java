/*
 * Adapts many unrelated SDK callback interfaces onto one class: each instance holds one target
 * object and a tag byte, and each callback casts target to the type it needs and forwards the
 * event. Only cacheAdResponse, onCacheFailed, b, the Xiaomi onAcknowledgePurchaseResponse,
 * onFailure and onSuccess switch on tag. The other callbacks cast without checking, so an instance
 * must be built with the target type that matches the interface it is registered for, or a
 * ClassCastException follows. Billing callbacks log any non-success result and then still close
 * the client or continue the flow. The crash helpers turn a Throwable into a nested report model,
 * bounded by limits read from the configuration target.
 */
package com.iap.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.compose.material.ripple.k_2;
import androidx.compose.runtime.snapshots.g0;
import androidx.datastore.core.h1;
import androidx.datastore.core.q1;
import androidx.datastore.core.q_2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.protobuf.t0;
import com.huawei.hmf.tasks.e_2;
import com.huawei.hms.common.ApiException;
import com.iap.common.listener.H5Callback;
import com.moloco.sdk.internal.error.crash.model.f0;
import com.moloco.sdk.internal.error.crash.model.h0;
import com.moloco.sdk.internal.error.crash.model.l0;
import com.moloco.sdk.internal.error.crash.model.n0;
import com.moloco.sdk.internal.error.crash.model.n_2;
import com.moloco.sdk.internal.error.crash.model.r_2;
import com.moloco.sdk.internal.error.crash.model.v;
import com.moloco.sdk.internal.error.crash.model.x;
import com.moloco.sdk.internal.error.crash.model.z;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j_2;
import com.lanletra.App;
import com.lanletra.BillingCallback;
import com.lanletra.IapCallback;
import com.lanletra.UpdateCheckTask;
import com.lanletra.SubscriptionInfoQuery;
import com.lanletra.bjnp.ErrorMapper;
import com.smaato.sdk.ng.banner.presenter.VastAdPresenter;
import com.smaato.sdk.ng.contentinfo.listeners.AdFeedbackLoadListener;
import com.smaato.sdk.ng.utils.Logger;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdResponse;
import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnitManager;
import io.bidmachine.NetworkConfig;
import io.bidmachine.NetworkConfigParams;
import io.bidmachine.f1;
import io.bidmachine.g_2;
import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.iab.mraid.b0;
import io.bidmachine.iab.utils.l_2;
import io.bidmachine.j1;
import io.bidmachine.k1;
import io.bidmachine.protobuf.AdCachePlacementControl;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.rendering.RenderingTaskPermission;
import io.bidmachine.rendering.model.q0;
import io.bidmachine.unified.f;
import io.bidmachine.util.p_2;
import io.bidmachine.w0;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.c0;
import kotlin.collections.d0;
import kotlin.collections.e0;
import kotlin.text.m_2;
import kotlin.text.t;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Shared callback adapter: {@code tag} selects which behaviour applies to the wrapped {@code target}.
 */
public final class ResultRouter implements H5Callback, AdShowListener, j_2, AcknowledgePurchaseResponseListener, e_2, com.lanrania.sdk.iap.a_2, com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener, AdFeedbackLoadListener, OnSuccessListener, h1, InstallReferrerStateListener, NetworkConfigParams, io.bidmachine.util.network.c, b0 {
   /**
    * Chooses the branch in the callbacks that switch on it; the case values used are 4, 7, 8, 9,
    * 12, 15 and 24, and every other value falls to that switch's default branch. The dedicated
    * constructors fix it to 2, 5 or 16.
    */
   public final byte tag;
   /**
    * The single delegate for every callback; its runtime type must match the cast in whichever
    * method is invoked, e.g. a ClientPaymentWebActivity for onResult and onError, or a
    * NetworkConfig for the network-param methods.
    */
   public final Object target;

   /**
    * General constructor; the caller pairs the tag with a target of the type that the tag's branch
    * casts to, e.g. tag 24 with an AdRequest.
    */
   public ResultRouter(Object target, byte tag) {
      this.tag = tag;
      this.target = target;
   }

   /**
    * Wraps a g1 for a_7; tag 5 matches no case label in any switch, so every switching method
    * takes its default branch.
    */
   public ResultRouter(g1 checker) {
      this.tag = 5;
      this.target = checker;
   }

   /**
    * Wraps the configuration provider that buildCrashReport and buildStackTrace invoke to read
    * their cause and frame limits.
    */
   public ResultRouter(com.moloco.sdk.internal.services.encryption.a_2 configProvider) {
      this.tag = 2;
      this.target = configProvider;
   }

   /**
    * The default value comes from com.unity3d.ads.datastore.e_2.e() once, at construction, and
    * getDefaultValue hands back that same object on every call.
    */
   public ResultRouter() {
      this.tag = 16;
      com.unity3d.ads.datastore.e_2 defaultValue = com.unity3d.ads.datastore.e_2.e();
      this.target = defaultValue;
   }

   // "left,top,width,height"
   public static String formatRect(Rect rect) {
      // Width and height are derived from the edges, so a Rect with left 10, top 20, right 110 and
      // bottom 70 yields "10,20,100,50"; this is the form notifyMraidSizes splices into its
      // position calls.
      StringBuilder builder = new StringBuilder();
      builder.append(rect.left);
      builder.append(",");
      builder.append(rect.top);
      builder.append(",");
      builder.append(rect.width());
      builder.append(",");
      builder.append(rect.height());
      return builder.toString();
   }

   // "width,height"
   public static String formatSize(Rect rect) {
      // For the same Rect this yields "100,50"; the position is dropped, so two rects of equal
      // size at different places format identically.
      StringBuilder builder = new StringBuilder();
      builder.append(rect.width());
      builder.append(",");
      builder.append(rect.height());
      return builder.toString();
   }

   private void logMessage(String message) {
   }

   @Override
   public final void onResult(String result) {
      // Stores the result on the activity first so it is already in place when handleResult runs.
      ClientPaymentWebActivity activity = (ClientPaymentWebActivity)this.target;
      activity.resultData = result;
      activity.handleResult();
   }

   @Override
   public final boolean a_7(String value) {
      // Delegates the check to g1.a; only valid on routers built with the g1 constructor.
      return ((g1)this.target).a(value);
   }

   @Override
   public Map obtainNetworkMediationConfigs(String... formatNames) {
      // Null or empty input returns null rather than an empty map; otherwise the names go to
      // buildMediationConfigs as a fixed-size list, and that call may still return null when no
      // name has usable configs.
      return formatNames != null && formatNames.length != 0 ? this.buildMediationConfigs(Arrays.asList(formatNames)) : null;
   }

   @Override
   public void onAcknowledgePurchaseResponse(BillingResult result) {
      try {
         // Response code 0 counts as success. Any other code is turned into an exception that is
         // thrown and caught at once, so its only effect is that it is printed and passed to
         // App.logError with the code and debug message, e.g. "Billing error 7 | ...".
         if (result.getResponseCode() != 0) {
            StringBuilder message = new StringBuilder();
            message.append("Billing error ");
            message.append(result.getResponseCode());
            message.append(" | ");
            message.append(result.getDebugMessage());
            throw new Exception(message.toString());
         }
      } catch (Throwable error) {
         error.printStackTrace();
         App.logError((String)null, error);
      }

      // The connection is ended on both success and failure, in its own try so that an error while
      // closing is logged and does not escape the callback.
      try {
         ((BillingClient)this.target).endConnection();
      } catch (Throwable error) {
         error.printStackTrace();
         App.logError((String)null, error);
      }

   }

   public void cacheAdResponse(AdResponse response) {
      // Tag 24 passes the response straight to the AdRequest target; every other tag treats target
      // as the crashlytics d_2 holder and runs the caching logic below.
      switch(this.tag) {
      case 24:
         ((AdRequest)this.target).processApiRequestSuccess(response);
         return;
      default:
      {
         com.google.firebase.crashlytics.internal.persistence.d_2 holder = (com.google.firebase.crashlytics.internal.persistence.d_2)this.target;
         boolean inactive;
         // The holder counts as inactive when flag i or flag h is set, or when its weak reference
         // g has been cleared; the response becomes Busy only when all three checks pass.
         if (!((AtomicBoolean)holder.i).get() && !((AtomicBoolean)holder.h).get() && ((WeakReference)holder.g).get() != null) {
            inactive = false;
         } else {
            inactive = true;
         }

         // The status chosen here decides both how the cache scan below treats the new response
         // and, at the end, whether it is released or delivered.
         response.setStatus(inactive ? k1.Idle : k1.Busy);
         j1 cache = j1.a();
         cacheUpdate: {
            // Responses that refuse caching skip the list entirely but still reach the
            // release-or-deliver step after the labelled block.
            if (response.canCache()) {
               io.bidmachine.core.a_2.b("AdResponseManager", new io.bidmachine.c(response, (byte)18));
               // Every read and write of the shared list b here happens under the lock object a,
               // so the scan, eviction and add form one step relative to other code holding the
               // same lock.
               Object lock = cache.a;
               synchronized(lock) {
                  AdRequestParameters parameters = response.getAdRequestParameters();
                  ArrayList cached = cache.b;
                  int size = cached.size();
                  AdResponse firstBusy = null;
                  AdResponse cheapestIdle = null;
                  int busyCount = 0;
                  int matchedCount = 0;
                  int index = 0;

                  // Only entries whose parameters match the new response are counted. Among them
                  // the loop remembers the lowest-priced Idle entry and the first Busy entry, and
                  // counts the Busy ones. On a price tie the earlier Idle entry is kept, because a
                  // later entry replaces it only when strictly cheaper.
                  while(index < size) {
                     AdResponse candidate = (AdResponse)cached.get(index);
                     ++index;
                     if (parameters.isParametersMatched(candidate.getAdRequestParameters())) {
                        ++matchedCount;
                        if (candidate.getStatus() == k1.Idle) {
                           if (cheapestIdle != null && !(cheapestIdle.getPrice() > candidate.getPrice())) {
                              continue;
                           }

                           cheapestIdle = candidate;
                           continue;
                        }

                        if (candidate.getStatus() == k1.Busy) {
                           ++busyCount;
                           if (firstBusy == null) {
                              firstBusy = candidate;
                           }
                        }
                     }
                  }

                  AdResponse evictable;
                  // A Busy newcomer can push out an older Busy entry: once the matching Busy count
                  // reaches the retain limit, the first Busy entry is demoted to Idle and becomes
                  // the eviction candidate, unless the cheapest Idle entry costs no more than it.
                  // In all other cases, Idle newcomers included, the candidate is the cheapest
                  // Idle entry or null.
                  if (response.getStatus() == k1.Busy && firstBusy != null) {
                     AdCachePlacementControl retainControl = (AdCachePlacementControl)j1.d.get(parameters.getAdsType().getName());
                     int maxRetainCount;
                     if (retainControl != null) {
                        maxRetainCount = retainControl.getMaxRetainCount();
                     } else {
                        maxRetainCount = 0;
                     }

                     // A missing or non-positive retain limit defaults to 2; e.g. two matching
                     // Busy entries plus a Busy newcomer demote the first of them.
                     if (busyCount >= (maxRetainCount <= 0 ? 2 : maxRetainCount)) {
                        firstBusy.setStatus(k1.Idle);
                        if (cheapestIdle != null && !(cheapestIdle.getPrice() > firstBusy.getPrice())) {
                           evictable = cheapestIdle;
                        } else {
                           evictable = firstBusy;
                        }
                     } else {
                        evictable = cheapestIdle;
                     }
                  } else {
                     evictable = cheapestIdle;
                  }

                  AdCachePlacementControl sizeControl = (AdCachePlacementControl)j1.d.get(parameters.getAdsType().getName());
                  int maxCacheSize;
                  if (sizeControl != null) {
                     maxCacheSize = sizeControl.getMaxCacheSize();
                  } else {
                     maxCacheSize = 0;
                  }

                  // The size limit defaults to 8 when absent or non-positive. Example: with 8
                  // matching entries and the candidate priced 1.0, a newcomer at 0.5 is dropped,
                  // while one at 1.0 expires and replaces the candidate. When there is no
                  // candidate, the newcomer is added even at the limit.
                  if (matchedCount >= (maxCacheSize <= 0 ? 8 : maxCacheSize) && evictable != null) {
                     // Cache is full: only a response at least as expensive replaces the evictable one
                     if (!(response.getPrice() >= evictable.getPrice())) {
                        break cacheUpdate;
                     }

                     evictable.notifyExpired(true);
                     cache.b.remove(evictable);
                  }

                  cache.b.add(response);
               }
            }
         }

         // This runs whether or not the response was cached, including when the price check
         // dropped it. An inactive holder releases the response. An active one reports the winning
         // network ad unit, then hands the response to the pending request when n() yields one, or
         // otherwise marks it Idle, so later scans count it among the Idle entries.
         if (inactive) {
            response.release();
         } else {
            ((NetworkAdUnitManager)((com.google.firebase.crashlytics.internal.persistence.d_2)this.target).f).notifyNetworkAuctionResult(response.getWinnerNetworkAdUnit());
            com.google.firebase.crashlytics.internal.persistence.d_2 owner = (com.google.firebase.crashlytics.internal.persistence.d_2)this.target;
            io.bidmachine.h1 pending = owner.n();
            if (pending != null) {
               g_2 auctionRequest = (g_2)pending;
               AdRequest adRequest = auctionRequest.c;
               // The auction URL from the pending request's field a is set first, so the request
               // already carries it when processApiRequestSuccess runs.
               adRequest.setAuctionUrl(auctionRequest.a);
               adRequest.processApiRequestSuccess(response);
            } else {
               response.setStatus(k1.Idle);
            }

            // l() runs on every active path, after either delivery or marking the response Idle.
            owner.l();
         }

         return;
      }
      }
   }

   @Override
   public void onError(int code, String message) {
      // Records the failure and swaps the content view for the error view (visibility 0 is
      // VISIBLE, 8 is GONE); the error view gets a click listener bound to the activity, and the
      // message text is shown.
      ClientPaymentWebActivity activity = (ClientPaymentWebActivity)this.target;
      activity.loadFailed = true;
      activity.errorView.setVisibility(0);
      activity.errorView.setOnClickListener(new androidx.media3.ui.g_2(activity, (byte)20));
      activity.errorMessageView.setText(message);
      activity.contentView.setVisibility(8);
   }

   @Override
   public void b(String script) {
      // Only tag 4 runs the script; every other tag ignores it, so notifyMraidSizes has no effect
      // on routers with another tag.
      switch(this.tag) {
      case 4:
      {
         DefaultScheduler scheduler = Dispatchers.a;
         // The script is handed to a coroutine launched in a scope on the main dispatcher, so b
         // returns without waiting for it to run.
         BuildersKt.d(CoroutineScopeKt.a(MainDispatcherLoader.a), null, null, new q_2(this, script, null, (byte)16), 3);
         return;
      }
      default:
         return;
      }
   }

   @Override
   public void c(String message) {
   }

   @Override
   public void d(MraidView view) {
   }

   /**
    * Shown events are reported through the AdProcessCallback held in the target's field b; u below
    * instead calls v() on the same target.
    */
   @Override
   public void e(MraidView view) {
      ((AdProcessCallback)((k_2)(f)this.target).b).processShown();
   }

   @Override
   public void A(MraidView view, String url, l_2 callback) {
      ((f)this.target).onAdClicked();
      // Reports the click first, then opens the URL through deeplink processor f.c with a handler
      // that wraps the callback; v below differs by using f.b and the b_2 handler.
      Context context = view.getContext();
      io.bidmachine.ads.networks.mraid.c handler = new io.bidmachine.ads.networks.mraid.c(callback, (byte)0);
      io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.f.c;
      processor.b(context, p_2.B(url), handler);
   }

   @Override
   public void f(MraidView view, String url) {
   }

   @Override
   public void u(MraidView view, io.bidmachine.iab.b_2 error) {
      ((k_2)(f)this.target).v();
   }

   @Override
   public void g(MraidView view, io.bidmachine.iab.b_2 error) {
      // The MRAID error is converted with ErrorMapper and then reported as a load failure through
      // the AdProcessCallback in the target's field b; x below does the same for show failures.
      f ad = (f)this.target;
      io.bidmachine.utils.a_2 adError = ErrorMapper.toAdError(error);
      ((AdProcessCallback)((k_2)ad).b).processLoadFail(adError);
   }

   @Override
   public void x(MraidView view, io.bidmachine.iab.b_2 error) {
      f ad = (f)this.target;
      io.bidmachine.utils.a_2 adError = ErrorMapper.toAdError(error);
      ((AdProcessCallback)((k_2)ad).b).processShowFail(adError);
   }

   @Override
   public void y(MraidView view) {
   }

   @Override
   public Object getDefaultValue() {
      // Returns the object captured by the no-argument constructor; together with i, which reads,
      // and r, which writes, this lets the router act as the datastore's serializer for that type.
      return (com.unity3d.ads.datastore.e_2)this.target;
   }

   @Override
   public String getFromNetworkParams(String key) {
      // Reads straight from the live networkParams map, so an absent key gives null;
      // removeFromNetworkParams below changes the same map.
      return (String)((NetworkConfig)this.target).networkParams.get(key);
   }

   @Override
   public final void h(io.bidmachine.util.network.b_2 event) {
      ((io.bidmachine.rendering.internal.event.b_2)this.target).invoke((Object)null);
   }

   @Override
   public Object i(FileInputStream stream) throws androidx.datastore.core.b_2 {
      com.unity3d.ads.datastore.e_2 value;
      try {
         // Protobuf parse failures (t0) and all other errors both surface as the datastore's b_2
         // exception with different messages, so callers see one exception type either way.
         value = com.unity3d.ads.datastore.e_2.h(stream);
      } catch (t0 error) {
         throw new androidx.datastore.core.b_2("Cannot read proto.", error);
      } catch (Throwable error) {
         throw new androidx.datastore.core.b_2("Error while reading proto file.", error);
      }

      return value;
   }

   @Override
   public void o(MraidView view, q0 model) {
      WeakReference activityRef = io.bidmachine.rendering.view.b_2.d;
      Context viewContext = view.o();
      // Prefers the context from view.o() and falls back to view.getContext() when that is null,
      // then passes it through j_2.c before handing the model on.
      Context context = io.bidmachine.core.j_2.c(viewContext == null ? view.getContext() : viewContext, view);
      com.google.android.play.core.hsdp.service.x.r(context, model);
   }

   @Override
   public void v(MraidView view, String url, l_2 callback) {
      ((f)this.target).onAdClicked();
      Context context = view.getContext();
      io.bidmachine.ads.networks.mraid.b_2 handler = new io.bidmachine.ads.networks.mraid.b_2(callback, (byte)0);
      io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.f.b;
      processor.b(context, p_2.B(url), handler);
   }

   @Override
   public void j(MraidView view, String url, l_2 callback) {
      Context context = view.getContext();
      // Unlike A and v, this path does not report a click before opening the URL.
      io.bidmachine.rendering.utils.f.b(context, url, new io.bidmachine.utils.d_2((f)this.target, callback));
   }

   @Override
   public EnumMap obtainNetworkMediationConfigs(AdsFormat... formats) {
      // Formats are mapped to remote names, built through buildMediationConfigs and then mapped
      // back with byRemoteName; names with no matching AdsFormat are dropped, so the result can be
      // empty but non-null. Null or empty input, or no configs at all, returns null.
      if (formats != null && formats.length != 0) {
         ArrayList formatNames = new ArrayList();
         int count = formats.length;

         int index;
         for(index = 0; index < count; ++index) {
            formatNames.add(formats[index].getRemoteName());
         }

         Map configs = this.buildMediationConfigs(formatNames);
         if (configs != null) {
            EnumMap result = new EnumMap(AdsFormat.class);
            Iterator iterator = configs.entrySet().iterator();

            do {
               if (!iterator.hasNext()) {
                  return result;
               }

               Map.Entry entry = (Map.Entry)iterator.next();
               AdsFormat format = AdsFormat.byRemoteName((String)entry.getKey());
               if (format != null) {
                  result.put(format, (List)entry.getValue());
               }
            } while(true);
         }
      }

      return null;
   }

   @Override
   public Map obtainNetworkParams() {
      // Returns a new HashMap copied from networkParams, so adding or removing keys in the
      // returned map leaves the config's map unchanged.
      return new HashMap(((NetworkConfig)this.target).networkParams);
   }

   @Override
   public String removeFromNetworkParams(String key) {
      return (String)((NetworkConfig)this.target).networkParams.remove(key);
   }

   @Override
   public void onAcknowledgePurchaseResponse(com.xiaomi.billingclient.api.BillingResult result) {
      // Uses the same success check and close as the Google Play variant above, but tag 12 expects
      // the client itself, while any other tag expects an array and closes its element 0.
      byte tag = this.tag;
      Object target = this.target;
      String tagName;
      StringBuilder message;
      switch(tag) {
      case 12:
         try {
            if (result.getResponseCode() != 0) {
               message = new StringBuilder();
               message.append("Billing error ");
               message.append(result.getResponseCode());
               message.append(" | ");
               message.append(result.getDebugMessage());
               throw new Exception(message.toString());
            }
         } catch (Throwable error) {
            error.printStackTrace();
            App.logError((String)null, error);
         }

         try {
            ((com.xiaomi.billingclient.api.BillingClient)target).endConnection();
            return;
         } catch (Throwable error) {
            error.printStackTrace();
            tagName = null;
            App.logError(tagName, error);
            return;
         }
      default:
         try {
            if (result.getResponseCode() != 0) {
               message = new StringBuilder();
               message.append("Billing error ");
               message.append(result.getResponseCode());
               message.append(" | ");
               message.append(result.getDebugMessage());
               throw new Exception(message.toString());
            }
         } catch (Throwable error) {
            error.printStackTrace();
            tagName = null;
            App.logError(tagName, error);
         }

         try {
            ((com.xiaomi.billingclient.api.BillingClient[])target)[0].endConnection();
            return;
         } catch (Throwable error) {
            error.printStackTrace();
            tagName = null;
            App.logError(tagName, error);
         }
      }

   }

   @Override
   public void onAdClicked(MolocoAd ad) {
      // Forwards to the wrapped listener and does nothing when the target is null; the three
      // methods below follow the same pattern.
      InterstitialAdShowListener listener = (InterstitialAdShowListener)this.target;
      if (listener != null) {
         listener.onAdClicked(ad);
      }

   }

   @Override
   public void onAdHidden(MolocoAd ad) {
      InterstitialAdShowListener listener = (InterstitialAdShowListener)this.target;
      if (listener != null) {
         listener.onAdHidden(ad);
      }

   }

   @Override
   public void onAdShowFailed(MolocoAdError error) {
      InterstitialAdShowListener listener = (InterstitialAdShowListener)this.target;
      if (listener != null) {
         listener.onAdShowFailed(error);
      }

   }

   @Override
   public void onAdShowSuccess(MolocoAd ad) {
      InterstitialAdShowListener listener = (InterstitialAdShowListener)this.target;
      if (listener != null) {
         listener.onAdShowSuccess(ad);
      }

   }

   @Override
   public void onFailure(Exception exception) {
      // Every tag follows the same steps. An ApiException is wrapped in a message carrying its
      // status code, e.g. "Billing error 16", and any other exception is rethrown unchanged. The
      // error is then printed and logged, and run() is called on the target, so the flow continues
      // after failure. Tag 7 expects UpdateCheckTask, 8 IapCallback, 9 SubscriptionInfoQuery and
      // any other tag BillingCallback.
      byte tag = this.tag;
      Object target = this.target;
      switch(tag) {
      case 7:
         try {
            if (exception instanceof ApiException) {
               StringBuilder message = new StringBuilder();
               message.append("Billing error ");
               message.append(((ApiException)exception).getStatusCode());
               throw new Exception(message.toString(), exception);
            }

            throw exception;
         } catch (Throwable error) {
            error.printStackTrace();
            App.logError((String)null, error);
            ((UpdateCheckTask)target).run();
            return;
         }
      case 8:
         try {
            if (exception instanceof ApiException) {
               StringBuilder message = new StringBuilder();
               message.append("Billing error ");
               message.append(((ApiException)exception).getStatusCode());
               throw new Exception(message.toString(), exception);
            }

            throw exception;
         } catch (Throwable error) {
            error.printStackTrace();
            App.logError((String)null, error);
            ((IapCallback)target).run();
            return;
         }
      case 9:
         try {
            if (exception instanceof ApiException) {
               StringBuilder message = new StringBuilder();
               message.append("Billing error ");
               message.append(((ApiException)exception).getStatusCode());
               throw new Exception(message.toString(), exception);
            }

            throw exception;
         } catch (Throwable error) {
            error.printStackTrace();
            App.logError((String)null, error);
            ((SubscriptionInfoQuery)target).run();
            return;
         }
      default:
         try {
            if (exception instanceof ApiException) {
               StringBuilder message = new StringBuilder();
               message.append("Billing error ");
               message.append(((ApiException)exception).getStatusCode());
               throw new Exception(message.toString(), exception);
            }

            throw exception;
         } catch (Throwable error) {
            error.printStackTrace();
            App.logError((String)null, error);
            ((BillingCallback)target).run();
         }
      }
   }

   @Override
   public void onFormClosed() {
      // Closing the form calls VastAdPresenter.b with false, onLoadFinished passes true and
      // onLoadFailed skips the call; all three clear isLinkClickRunning.
      VastAdPresenter presenter = (VastAdPresenter)this.target;
      VastAdPresenter.b(presenter, false);
      presenter.isLinkClickRunning = false;
   }

   @Override
   public void onInstallReferrerServiceDisconnected() {
   }

   @Override
   public void onInstallReferrerSetupFinished(int responseCode) {
      (new Thread(new w0(this, responseCode))).start();
   }

   @Override
   public void onLoad(String content) {
   }

   @Override
   public void onLoadFailed(Throwable error) {
      Logger.e(VastAdPresenter.a(), error.getMessage());
      VastAdPresenter presenter = (VastAdPresenter)this.target;
      presenter.isLinkClickRunning = false;
   }

   @Override
   public void onLoadFinished() {
      VastAdPresenter presenter = (VastAdPresenter)this.target;
      VastAdPresenter.b(presenter, true);
      presenter.isLinkClickRunning = false;
   }

   @Override
   public void onSuccess(Object result) {
      byte tag = this.tag;
      Object target = this.target;
      // Tag 15 passes any result unchanged to the snapshots a_2 target. Otherwise the result is
      // read as a RenderingTaskPermission and its task bucket list is converted; a null
      // permission, response or list, or any error during conversion, sends null to the target
      // instead.
      switch(tag) {
      case 15:
         ((androidx.compose.runtime.snapshots.a_2)target).invoke(result);
         return;
      default:
         RenderingTaskPermission permission = (RenderingTaskPermission)result;
         ArrayList taskBuckets;
         if (permission != null) {
            try {
               RenderingTaskPermission.Response response = permission.getResponse();
               if (response != null) {
                  List<Rendering.Phase.Event.TaskBucket> taskBucketsList = response.getTaskBucketsList();
                  if (taskBucketsList != null) {
                     taskBuckets = com.google.android.play.core.hsdp.service.x.d(taskBucketsList);
                  } else {
                     taskBuckets = null;
                  }
               } else {
                  taskBuckets = null;
               }
            } catch (Throwable error) {
               taskBuckets = null;
            }
         } else {
            taskBuckets = null;
         }

         ((io.bidmachine.rendering.internal.event.b_2)target).invoke(taskBuckets);
      }
   }

   public void onCacheFailed(io.bidmachine.utils.a_2 error) {
      byte tag = this.tag;
      Object target = this.target;
      switch(tag) {
      case 24:
         ((AdRequest)target).processApiRequestFail(error);
         return;
      default:
      {
         com.google.firebase.crashlytics.internal.persistence.d_2 holder = (com.google.firebase.crashlytics.internal.persistence.d_2)target;
         // Clears both the auction result and the auction itself on the unit manager, then fails
         // the pending request, if there is one, with the error and the request's field b; l()
         // runs in either case.
         NetworkAdUnitManager manager = (NetworkAdUnitManager)holder.f;
         manager.notifyNetworkAuctionResult(null);
         manager.notifyNetworkClearAuction();
         io.bidmachine.h1 pending = holder.n();
         if (pending != null) {
            g_2 auctionRequest = (g_2)pending;
            auctionRequest.c.processApiRequestLoadedFail(auctionRequest.b, error);
         }

         holder.l();
         return;
      }
      }
   }

   @Override
   public void p(MraidView view) {
      ((f1)(f)this.target).G(view);
   }

   @Override
   public void s(com.jaldatia.bazaar.billing.q_2 result) {
      try {
         if (result.b != 0) {
            StringBuilder message = new StringBuilder();
            message.append("Billing error ");
            message.append(result.b);
            message.append(" | ");
            message.append(result.c);
            throw new Exception(message.toString());
         }
      } catch (Throwable error) {
         error.printStackTrace();
         App.logError((String)null, error);
      }

      try {
         ((com.lanrania.sdk.iap.m_2)this.target).d();
      } catch (Throwable error) {
         error.printStackTrace();
         App.logError((String)null, error);
      }

   }

   /**
    * Writes with the value's own writeTo; the value must be the e_2 type that i and
    * getDefaultValue produce.
    */
   @Override
   public void r(Object value, q1 output) throws IOException {
      ((com.unity3d.ads.datastore.e_2)value).writeTo(output);
   }

   public final com.moloco.sdk.internal.error.crash.model.g_2 buildCrashReport(Throwable throwable, Thread thread, com.moloco.sdk.internal.error.crash.model.e_2 info, long timestampMillis) {
      // The report is assembled in one pass: cause chain, one entry per exception, a single-thread
      // entry, optional debug meta, contexts, six fixed tags and an extra map.
      String appVersion = info.d;
      String bundleId = info.b;
      long startNanos = System.nanoTime();
      ArrayList causes = new ArrayList<>();
      Set seen = Collections.newSetFromMap(new IdentityHashMap<>());
      // The cause limit comes from field g of the configuration the target yields on each call; a
      // limit of 0 leaves the cause list, and so the exception list, empty.
      int maxCauses = ((com.moloco.sdk.internal.error.crash.j_2)((com.moloco.sdk.internal.services.encryption.a_2)this.target).invoke()).g;
      // Collect the cause chain, stopping at the limit or on a cycle
      for (Throwable cause = throwable; cause != null && causes.size() < maxCauses && seen.add(cause); cause = cause.getCause()) {
         causes.add(cause);
      }

      // The loop below walks this list backwards through listIterator.previous(), so exceptions
      // are emitted deepest cause first; e.g. A caused by B caused by C yields C, B, A.
      e0 reversedCauses = new e0(causes);
      StackTraceElement[] stackTrace = throwable.getStackTrace();
      f0 mainStackTrace = buildStackTrace(stackTrace);
      int capacity = kotlin.collections.q_2.K(reversedCauses, 10);
      ArrayList exceptions = new ArrayList<>(capacity);
      Iterator iterator = reversedCauses.iterator();
      int index = 0;
      while (true) {
         ListIterator listIterator = (ListIterator)((g0)iterator).c;
         boolean hasPrevious = listIterator.hasPrevious();
         String packageName = "";
         if (!hasPrevious) {
            break;
         }

         Object element = listIterator.previous();
         int nextIndex = index + 1;
         if (index < 0) {
            android.support.v4.media.b_2.F();
            throw null;
         }

         Throwable cause = (Throwable)element;
         String simpleName = cause.getClass().getSimpleName();
         // getSimpleName returns an empty string for anonymous classes, so the full binary name,
         // such as com.example.Outer$1, is used instead.
         if (simpleName.length() == 0) {
            simpleName = cause.getClass().getName();
         }

         String className = cause.getClass().getName();
         // The module is the class name up to the index m_2.k0 returns for '.', or null when that
         // index is -1 or the prefix is empty.
         int lastDot = m_2.k0(className, '.', 0, 6);
         if (lastDot != -1) {
            packageName = className.substring(0, lastDot);
         }

         String module = packageName.length() == 0 ? null : packageName;
         String message = cause.getMessage();
         if (message != null) {
            int length = message.length();
            int maxLength = 8192;
            // Messages over 8192 chars are cut; e.g. a 10000-char message whose char 8191 is a
            // high surrogate keeps 8191 chars, otherwise 8192. A null message stays null.
            if (length > 8192) {
               // Do not cut a surrogate pair in half
               if (Character.isHighSurrogate(message.charAt(8191))) {
                  maxLength = 8191;
               }

               message = message.substring(0, maxLength);
            }
         } else {
            message = null;
         }

         Long threadId = thread.getId();
         // Only the last exception emitted, which is the original throwable, carries the
         // "UncaughtExceptionHandler" mechanism.
         com.moloco.sdk.internal.error.crash.model.b0 mechanism = index == reversedCauses.size() - 1 ? new com.moloco.sdk.internal.error.crash.model.b0("UncaughtExceptionHandler") : null;
         f0 causeStackTrace;
         // The top-level throwable reuses the stack trace already built above instead of building
         // it again; each cause builds its own.
         if (cause == throwable) {
            causeStackTrace = mainStackTrace;
         } else {
            StackTraceElement[] causeElements = cause.getStackTrace();
            causeStackTrace = buildStackTrace(causeElements);
         }

         exceptions.add(new z(simpleName, module, message, threadId, mechanism, causeStackTrace));
         index = nextIndex;
      }

      // Covers only the work since startNanos; e.g. 1234567 ns gives 1.234567 ms, written below as
      // "1.23 milliseconds" with Locale.US so the decimal separator is a dot in every locale.
      double processingMillis = (System.nanoTime() - startNanos) / 1E06;
      String eventUuid = UUID.randomUUID().toString();
      // Removing the dashes leaves the 32 hex digits of a random UUID as the event id; the trace
      // id is made the same way.
      String eventId = t.Q(eventUuid, "-", "", false);
      // Integer division drops the milliseconds, e.g. 12345 ms becomes 12 s.
      long timestampSeconds = timestampMillis / 1000L;
      x sdkInfo = new x();
      com.moloco.sdk.internal.error.crash.model.p_2 exceptionList = new com.moloco.sdk.internal.error.crash.model.p_2(exceptions);
      Object threadsCompanion = l0.Companion;
      long id = thread.getId();
      String threadName = thread.getName();
      // Only the crashing thread is reported, marked with true and reusing the main stack trace.
      List threadList = android.support.v4.media.b_2.t(new h0(id, true, threadName, mainStackTrace));
      l0 threads = new l0(threadList);
      String debugImage = info.a;
      // When m_2.i0 returns true for the image string, no debug meta is attached at all.
      if (m_2.i0(debugImage)) {
         debugImage = null;
      }

      com.moloco.sdk.internal.error.crash.model.l_2 debugMeta;
      if (debugImage != null) {
         Object debugMetaCompanion = com.moloco.sdk.internal.error.crash.model.l_2.Companion;
         List images = android.support.v4.media.b_2.t(new com.moloco.sdk.internal.error.crash.model.j_2(debugImage));
         debugMeta = new com.moloco.sdk.internal.error.crash.model.l_2(images);
      } else {
         debugMeta = null;
      }

      String appName = info.c;
      String appBuild = info.e;
      String appStartTime = info.f;
      kotlin.l_2[] tags = new kotlin.l_2[6];
      com.moloco.sdk.internal.error.crash.model.b_2 appContext = new com.moloco.sdk.internal.error.crash.model.b_2(bundleId, appName, appVersion, appBuild, appStartTime);
      String deviceG = info.g;
      String deviceH = info.h;
      String deviceI = info.i;
      String deviceJ = info.j;
      Integer deviceL = info.l;
      Integer deviceK = info.k;
      Boolean deviceM = info.m;
      n_2 deviceContext = new n_2(deviceG, deviceH, deviceI, deviceJ, deviceL, deviceK, deviceM);
      String osRelease = Build.VERSION.RELEASE;
      String osName = info.n;
      Integer osVersion = info.o;
      r_2 osContext = new r_2(osName, osVersion);
      String runtimeName = info.p;
      v runtimeContext = new v(runtimeName);
      String traceUuid = UUID.randomUUID().toString();
      String traceId = t.Q(traceUuid, "-", "", false);
      String spanUuid = UUID.randomUUID().toString();
      String spanId = m_2.I0(16, t.Q(spanUuid, "-", "", false));
      n0 traceContext = new n0(traceId, spanId);
      com.moloco.sdk.internal.error.crash.model.d_2 contexts = new com.moloco.sdk.internal.error.crash.model.d_2(appContext, deviceContext, osContext, runtimeContext, traceContext);
      // The tag map keeps insertion order, so the six tags appear as listed, and
      // "appVersionMismatch" is always "false".
      tags[0] = new kotlin.l_2("platform", "android");
      String osTag = androidx.compose.runtime.tooling.a_2.p("Android ", osRelease);
      tags[1] = new kotlin.l_2("OS", osTag);
      String appTag = info.c;
      tags[2] = new kotlin.l_2("App", appTag);
      tags[3] = new kotlin.l_2("AppVersion", appVersion);
      tags[4] = new kotlin.l_2("BundleID", bundleId);
      tags[5] = new kotlin.l_2("appVersionMismatch", "false");
      int tagCapacity = d0.A0(6);
      LinkedHashMap tagMap = new LinkedHashMap<>(tagCapacity);
      c0.N0(tagMap, tags);
      kotlin.collections.builders.e_2 extraBuilder = new kotlin.collections.builders.e_2();
      String idfa = info.q;
      // idfa is added only when present, while the other three extras are put even when null.
      if (idfa != null) {
         String previous = (String)extraBuilder.put("idfa", idfa);
      }

      extraBuilder.put("regionFormat", info.r);
      extraBuilder.put("lowPowerModeEnabled", info.s);
      extraBuilder.put("pid", info.t);
      extraBuilder.put("processingTime", String.format(Locale.US, "%.2f milliseconds", Arrays.copyOf(new Object[]{Double.valueOf(processingMillis)}, 1)));
      kotlin.collections.builders.e_2 extra = extraBuilder.s();
      return new com.moloco.sdk.internal.error.crash.model.g_2(eventId, timestampSeconds, sdkInfo, exceptionList, threads, debugMeta, contexts, tagMap, extra);
   }

   public final HashMap buildMediationConfigs(List formatNames) {
      // The HashMap is created only once a format has at least one prepared config, so callers get
      // null rather than an empty map when nothing qualifies. Null raw entries, and entries that
      // prepareTypedMediationConfig turns into null, are skipped; e.g. a format with [cfg, null]
      // maps to a one-element list, and a format with no usable entry is absent.
      NetworkConfig config = (NetworkConfig)this.target;
      HashMap configs = null;
      Iterator iterator = formatNames.iterator();

      while(true) {
         while(iterator.hasNext()) {
            String formatName = (String)iterator.next();
            List rawConfigs = (List)config.typedMediationConfigs.get(formatName);
            List prepared;
            if (rawConfigs != null) {
               prepared = null;

               for(int i = 0; i < rawConfigs.size(); ++i) {
                  Map mediationConfig = (Map)rawConfigs.get(i);
                  if (mediationConfig != null) {
                     mediationConfig = config.prepareTypedMediationConfig(mediationConfig);
                  } else {
                     mediationConfig = null;
                  }

                  if (mediationConfig != null) {
                     if (prepared == null) {
                        prepared = new ArrayList();
                     }

                     prepared.add(mediationConfig);
                  }
               }
            } else {
               prepared = null;
            }

            if (prepared != null) {
               if (configs == null) {
                  configs = new HashMap();
               }

               configs.put(formatName, prepared);
            }
         }

         return configs;
      }
   }

   public final void notifyMraidSizes(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z sizes) {
      String screenSize = formatSize(sizes.d);
      String maxSize = formatSize(sizes.f);
      Rect currentPosition = sizes.h;
      // All five bridge calls go into one script passed to b, so they only run for tag 4. The
      // size-change event reuses the current position's size; e.g. a current rect at 0,0 sized 320
      // by 50 yields setCurrentPosition(0,0,320,50) and notifySizeChangeEvent(320,50).
      b("\n                mraidbridge.setScreenSize(" + screenSize + ");\n                mraidbridge.setMaxSize(" + maxSize
            + ");\n                mraidbridge.setCurrentPosition(" + formatRect(currentPosition)
            + ");\n                mraidbridge.setDefaultPosition(" + formatRect(sizes.j)
            + ");\n                mraidbridge.notifySizeChangeEvent(" + formatSize(currentPosition) + ");\n            ");
   }

   public final f0 buildStackTrace(StackTraceElement[] elements) {
      // Keeps at most the frame limit from field f of the config, taking the first elements of the
      // trace, which are the innermost calls; e.g. 50 elements and a limit of 10 keep elements 0
      // to 9, stored in order 9 down to 0.
      int count = Math.min(elements.length, ((com.moloco.sdk.internal.error.crash.j_2)((com.moloco.sdk.internal.services.encryption.a_2)this.target).invoke()).f);
      ArrayList frames = new ArrayList<>(count);
      // Frames are stored outermost first
      for (int i = count - 1; -1 < i; i--) {
         StackTraceElement element = elements[i];
         String methodName = element.getMethodName();
         String className = element.getClassName();
         String fileName = element.getFileName();
         int lineNumber = element.getLineNumber();
         Integer line = lineNumber;
         // A negative line number means the line is unknown (StackTraceElement uses -2 for native
         // methods), so it is stored as null.
         if (lineNumber < 0) {
            line = null;
         }

         boolean nativeMethod = element.isNativeMethod();
         Boolean isNative = nativeMethod;
         // isNative is either true or null, never false, so non-native frames carry null.
         if (!nativeMethod) {
            isNative = null;
         }

         com.moloco.sdk.internal.error.crash.k_2 instance = com.moloco.sdk.internal.error.crash.k_2.a;
         String frameClassName = element.getClassName();
         boolean inApp = com.moloco.sdk.internal.error.crash.k_2.a(frameClassName);
         frames.add(new com.moloco.sdk.internal.error.crash.model.d0(methodName, className, fileName, line, isNative, inApp));
      }

      // An empty trace or a limit of 0 gives null instead of an empty frame list.
      if (frames.isEmpty()) {
         frames = null;
      }

      if (frames != null) {
         return new f0(frames);
      }

      return null;
   }
}
