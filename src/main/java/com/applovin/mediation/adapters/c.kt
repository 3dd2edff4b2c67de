/*
 * Acts as a two-argument callback whose behaviour is chosen by the byte b. Case 0 passes the five
 * stored values and both arguments to MolocoMediationAdapter.c, and case 1 passes them to k40.a.
 * Any other value treats the arguments as an interstitial ad and a creation error for a Unity
 * load. Each case casts c through g to its own types, so a wrong type throws ClassCastException.
 */
package com.applovin.mediation.adapters

import android.app.Activity
import android.os.Handler
import com.android.billingclient.api.BillingResult
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.inmobi.media.k40
import com.ironsource.aj
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.internal.unity_bridge.internal.a_2
import com.moloco.sdk.internal.unity_bridge.internal.b_2
import com.moloco.sdk.internal.unity_bridge.internal.e_2
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.l_2
import kotlin.jvm.internal.b0

class c(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val b: Byte) : Function2<Any?, Any?, Any?> {

  override fun invoke(first: Any?, second: Any?): Any? {
    return when (b.toInt()) {
      0 -> MolocoMediationAdapter.c(c as MolocoMediationAdapter?, d as MaxAdFormat?, e as MaxAdViewAdapterListener?, f as MaxAdapterResponseParameters?, g as Activity?, first as NativeAd?, second as MolocoAdError.AdCreateError?)
      1 -> k40.a(c as b0?, d as AtomicInteger?, e as k40?, f as l_2?, g as LinkedHashMap<*, *>?, first as BillingResult?, second as List<*>?)
      else -> {
        val handler = c as Handler
        val adStore = d as e_2
        val adUnit = e as String
        val adm = f as String
        val callback = g as MolocoUnityLoadCallback
        val interstitialAd = first as InterstitialAd?
        val error = second as MolocoAdError.AdCreateError?
        if (error != null) {
          // On a creation error the failure is posted to the handler, and nothing is stored or
          // loaded.
          handler.post(aj(callback, adUnit, error, 17))
        } else {
          // With no error the ad must be non-null, or this throws NullPointerException.
          interstitialAd!!
          // A stored ad that is already loaded is reused; otherwise it is destroyed and the new ad is loaded
          var ad = adStore.a.b.get(adUnit) as InterstitialAd?
          if (ad != null) {
            if (ad.isLoaded()) {
              // The early return leaves the newly created ad unloaded.
              handler.post(a_2(callback, adUnit, 0))
              return Unit
            } else {
              ad.destroy()
            }
          }
          ad = interstitialAd
          // The load result is handled by an object holding the store, unit, ad, handler and
          // callback.
          ad.load(adm, b_2(adStore, adUnit, ad, handler, callback))
        }
        Unit
      }
    }
  }
}
