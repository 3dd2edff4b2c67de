/*
 * Runs one of several small deferred tasks, chosen by the tag b, with c, d and e holding that
 * task's receiver, integer argument and extra object. The two constructors differ only in
 * parameter order and fill the same fields. Tags 0 and 1 deliver activity results through a result
 * registry: 0 hands a result to its registered callback or stores it, and 1 turns a failed
 * intent-sender launch into a result. Tags 3 and 5 and the default branch run the same
 * listener-set dispatch over three copies of a listener utility. The other tags pass the stored
 * values on to one listener or static helper.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.util.k_2;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.internal.ads.vu0;
import com.inmobi.media.i7;
import com.inmobi.media.mt;
import com.inmobi.media.ng0;
import com.inmobi.media.ye0;
import com.ironsource.N2;
import com.ironsource.jc$a;
import com.smaato.sdk.ng.utils.Logger;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.UnityAdsError;
import com.xiaomi.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class r_2 implements Runnable {
   /**
    * Selects the branch of run; any value outside 0 to 13 falls to the listener dispatch in the
    * default branch.
    */
   public final byte b;
   public final Object c;
   public final int d;
   public final Object e;

   /**
    * Used for the retry in tag 11, where the item goes in e and the attempt count in d.
    */
   public r_2(Object outer, Object extra, int value, byte class_id) {
      this.b = class_id;
      this.c = outer;
      this.e = extra;
      this.d = value;
   }

   public r_2(Object outer, int value, Object extra, byte class_id) {
      this.b = class_id;
      this.c = outer;
      this.d = value;
      this.e = extra;
   }

   public void run() {
       switch (this.b) {
          case 0:
             {
                 // Tag 0: d is the request code and e carries the result object in its field b.
                 final androidx.activity.result.g_2 registry = (s)this.c;
                 int requestCode = this.d;
                 Object result = ((androidx.activity.result.contract.a_2)this.e).b;
                 // A request code with no key in a produces no effect, so the result is dropped.
                 String key = (String)registry.a.get(requestCode);
                 if (key != null) {
                     androidx.activity.result.d_2 callbackEntry = (androidx.activity.result.d_2)registry.e.get(key);
                     // A missing entry and an entry whose callback is null are treated the same:
                     // the result is kept in f under the key and the key is removed from g.
                     if ((callbackEntry != null ? callbackEntry.a : null) == null) {
                         registry.g.remove(key);
                         registry.f.put(key, result);
                     } else {
                         ActivityResultCallback callback = callbackEntry.a;
                         // The callback fires only if the key was still in d, and removing it
                         // means it fires once; for example, a second result for the same request
                         // code finds the key gone and is dropped.
                         if (registry.d.remove(key)) {
                             callback.onActivityResult(result);
                         }
                     }
                 }
                 return;
             }
          case 1:
             {
                 androidx.activity.result.g_2 registry = (s)this.c;
                 int requestCode = this.d;
                 IntentSender.SendIntentException exception = (IntentSender.SendIntentException)this.e;
                 // The exception travels as an extra of an intent with the intent-sender request
                 // action, so whoever handles the result can read it back.
                 Intent intent = new Intent()
                     .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                     .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                 // Result code 0 equals Activity.RESULT_CANCELED, so the failed launch is reported
                 // as a cancelled request.
                 registry.a(requestCode, 0, intent);
                 return;
             }
          case 2:
             {
                 ((ng0)this.c).onGreatestScrollPercentageIncreased(this.d, (Bundle)this.e);
                 return;
             }
          case 3:
             {
                 CopyOnWriteArraySet listeners = (CopyOnWriteArraySet)this.c;
                 int eventFlag = this.d;
                 androidx.media3.common.util.i_2 listenerInvocation = (androidx.media3.common.util.i_2)this.e;
                 // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                 // during invoke do not affect this pass and cause no
                 // ConcurrentModificationException.
                 for (k_2 listenerHolder : (Iterable<k_2>)listeners) {
                     // Holders with d set are skipped entirely.
                     if (!listenerHolder.d) {
                         // A flag of -1 means no flag is recorded; any other value is passed to
                         // the holder's b first.
                         if (eventFlag != -1) {
                             listenerHolder.b.a(eventFlag);
                         }
                         // c is set before invoke, so it is already true while the listener runs.
                         listenerHolder.c = true;
                         listenerInvocation.invoke(listenerHolder.a);
                     }
                 }

                 return;
             }
          case 4:
             {
                 MaxAdPlacer.d((MaxAdPlacer)this.c, this.d, (Collection)this.e);
                 return;
             }
          case 5:
             {
                 CopyOnWriteArraySet listeners = (CopyOnWriteArraySet)this.c;
                 int eventFlag = this.d;
                 com.google.android.exoplayer2.util.g_2 listenerInvocation = (com.google.android.exoplayer2.util.g_2)this.e;
                 // Same dispatch as tag 3, for another listener holder type.
                 Iterator iterator = listeners.iterator();

                 while (iterator.hasNext()) {
                     com.google.android.exoplayer2.util.i_2 listenerHolder = (com.google.android.exoplayer2.util.i_2)iterator.next();
                     if (!listenerHolder.d) {
                         if (eventFlag != -1) {
                             listenerHolder.b.a(eventFlag);
                         }

                         listenerHolder.c = true;
                         listenerInvocation.invoke(listenerHolder.a);
                     }
                 }

                 return;
             }
          case 6:
             {
                 com.iap.common.model.f billing = (com.iap.common.model.f)this.c;
                 int responseCode = this.d;
                 String debugMessage = (String)this.e;
                 PurchasesUpdatedListener listener = billing.s;
                 // With no listener registered, the response is discarded.
                 if (listener != null) {
                     // The result is built from the builder r with the given code and message, and
                     // the purchase list is always empty.
                     listener.onPurchasesUpdated(billing.r.setResponseCode(responseCode).setDebugMessage(debugMessage).build(), Collections.EMPTY_LIST);
                 }
                 return;
             }
          case 7:
             {
                 i7.a((i7)this.c, (ye0)this.e, this.d);
                 return;
             }
          case 8:
             {
                 mt.a((ye0)this.c, (mt)this.e, this.d);
                 return;
             }
          case 9:
             {
                 jc$a.c((N2)this.c, this.d, (String)this.e);
                 return;
             }
          case 10:
             {
                 com.mbridge.msdk.internal.p5.d_2 handler = (com.mbridge.msdk.internal.p5.d_2)this.c;
                 ArrayList ads = (ArrayList)this.e;
                 int fill_num = this.d;
                 // The listener is reached through the handler's field b, whose n field is cast to
                 // the listener type; fill_num is passed through unchanged.
                 vu0 nativeAdListener = (vu0)((com.mbridge.msdk.internal.u5.c)handler.b).n;
                 nativeAdListener.onAdLoaded(ads, fill_num);
                 return;
             }
          case 11:
             {
                 com.smaato.sdk.ng.vpaid.x controller = (com.smaato.sdk.ng.vpaid.x)this.c;
                 com.smaato.sdk.ng.vpaid.w item = (com.smaato.sdk.ng.vpaid.w)this.e;
                 int attempt = this.d;
                 // give up when the state changed since this retry was scheduled
                 if (controller.j == null || controller.t || controller.Q != item) {
                     return;
                 }

                 Surface surface = controller.a.getSurface();
                 // The surface must be both present and valid before i(item) and then a() are
                 // called.
                 if (surface != null && surface.isValid()) {
                     controller.i(item);
                     controller.a();
                     return;
                 }
                 // Starting from attempt 0, the task reposts itself with attempts 1 through 40,
                 // and the run that sees 40 logs and stops.
                 if (attempt < 40) {
                     r_2 retry = new r_2(controller, item, attempt + 1, (byte)11);
                     // 40*100ms = 4 seconds of wait time
                     controller.a.postDelayed(retry, 100L);
                     return;
                 }
                 Logger.e("c", "surface never became ready, giving up");
                 return;
             }
          case 12:
             {
                 InitializationListener initializationListener = (InitializationListener)this.c;
                 int errorIndex = this.d;
                 String errorMessage = (String)this.e;
                 // The index and message are wrapped in an error object and reported through the
                 // completion callback.
                 initializationListener.onInitializationComplete(new UnityAdsError(errorIndex, errorMessage));
                 return;
             }
          case 13:
             {
                 com.vungle.ads.internal.util.i_2.a((com.vungle.ads.internal.util.j_2)this.c, (Bitmap)this.e, this.d);
                 return;
             }
          default:
             {
                 CopyOnWriteArraySet listeners = (CopyOnWriteArraySet)this.c;
                 int eventFlag = this.d;
                 io.bidmachine.media3.common.util.h_2 listenerInvocation = (io.bidmachine.media3.common.util.h_2)this.e;
                 // Same dispatch as tag 3, for a third listener holder type.
                 Iterator iterator = listeners.iterator();

                 while (iterator.hasNext()) {
                     io.bidmachine.media3.common.util.j_2 listenerHolder = (io.bidmachine.media3.common.util.j_2)iterator.next();
                     if (!listenerHolder.d) {
                         if (eventFlag != -1) {
                             listenerHolder.b.a(eventFlag);
                         }

                         listenerHolder.c = true;
                         listenerInvocation.invoke(listenerHolder.a);
                     }
                 }

                 return;
             }
       }
   }
}
