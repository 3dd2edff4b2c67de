/*
 * Packs many unrelated no-argument actions into one callable type. Each instance stores a payload
 * and a kind byte. When called, invoke casts the payload to the type that kind expects and runs
 * the matching body. Callers must pair each kind with a payload of the right type, because a
 * mismatch throws ClassCastException when invoke runs, not when the object is built. Every result
 * comes back as Any?, so callers cast it back, and kinds that only have side effects return Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package com.moloco.sdk.internal.publisher.nativead

import androidx.compose.runtime.i1
import com.google.android.gms.internal.ads.ka
import com.google.android.play.core.assetpacks.d0
import com.moloco.sdk.internal.ortb.model.OrtbValueHolder
import com.moloco.sdk.internal.publisher.CombineStateTransform
import com.moloco.sdk.internal.publisher.PublisherValue
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetCollections
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdShowingView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.CombinedStateController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.CombinedStateRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererInitializer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamResourceHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.TemplateAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.RendererEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiActionHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.CountdownActionState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServiceCallback
import com.ogury.ad.OguryBidTokenProvider
import com.ogury.ad.internal.kc
import com.ogury.ad.internal.nc
import com.ogury.ad.internal.q8
import com.ogury.ad.internal.z2
import com.ogury.core.internal.datastore.datastore.core.SingleProcessDataStore
import com.ogury.core.internal.q0
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource
import com.unity3d.services.ads.offerwall.OfferwallEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** Shared no-argument lambda; [kind] selects which body runs against [payload]. */
class DispatchingFunction0(@JvmField val payload: Any?, @JvmField val kind: Byte) : () -> Any? {
    /**
     * The kind is widened to Int before matching. Values 0 to 28 select explicit bodies, and every
     * other value, negatives included, falls through to the last branch.
     */
    override fun invoke(): Any? = when (kind.toInt()) {
        // Wraps the held value in a PublisherValue, or yields null instead of a wrapper when the
        // holder's value is null.
        0 -> { val a = ((payload as com.google.firebase.crashlytics.internal.persistence.d_2).d as OrtbValueHolder).value; if (a != null) PublisherValue(a) else null }
        // Applies c0.G three times in a nested fold. firstGroup and secondGroup are combined
        // first, then that result with thirdGroup, then with fourthGroup.
        1 -> { val groups = payload as NativeAssetCollections; kotlin.collections.c0.G(kotlin.collections.c0.G(kotlin.collections.c0.G(groups.firstGroup, groups.secondGroup), groups.thirdGroup), groups.fourthGroup) }
        // Tablet-sized screen check
        2 -> (payload as DeviceInfoService).context.resources.configuration.smallestScreenWidthDp >= 600
        3 -> RendererInitializer.initialize(payload as RendererInitializer)
        // Combines the renderer's own state with its component's state through transform variant 3
        // and exposes the result as a StateFlow in the renderer's scope. The flow holds false
        // until the first combined value arrives.
        4 -> { val p = payload as CombinedStateRenderer; combine(p.ownState, p.component.state, CombineStateTransform(3, null, 3.toByte()) as suspend (Any?, Any?) -> Any?).stateIn(p.scope, SharingStarted.Companion.b, false) }
        // Same as kind 4, but the second source is the flow that the component's stateFlow()
        // returns and the transform is variant 4.
        5 -> { val p = payload as CombinedStateController; combine(p.ownState, p.component.stateFlow(), CombineStateTransform(3, null, 4.toByte()) as suspend (Any?, Any?) -> Any?).stateIn(p.scope, SharingStarted.Companion.b, false) }
        // Cancels the job held in ref.b if there is one, then clears the field. A repeated call
        // finds null and does nothing.
        6 -> { val ref = payload as kotlin.jvm.internal.g0; (ref.b as Job?)?.cancel(null); ref.b = null; Unit }
        // Clears all three resource slots so the holder no longer references them.
        7 -> { val h = payload as StreamResourceHolder; h.primaryResource = null; h.secondaryResource = null; h.tertiaryResource = null; Unit }
        8 -> { val p = payload as TemplateAdController; combine(p.ownState, p.component.state, CombineStateTransform(3, null, 5.toByte()) as suspend (Any?, Any?) -> Any?).stateIn(p.scope, SharingStarted.Companion.b, false) }
        // Maps each event name to the events that declare it
        9 -> { val events = (payload as d0).c_3 as Set<RendererEvent>; val names = ArrayList<String>(); events.forEach { names.addAll(it.eventNames()) }; names.groupBy { event -> event }.mapValues { entry -> events.filter { it.eventNames().contains(entry.key) } } }
        // Passes a fixed policy-page string to the payload callback and discards the callback's
        // return value.
        10 -> { (payload as (String) -> Any?).invoke("https://cdn.adpolicy.example/cdn/advertising-policy.html"); Unit }
        11 -> { (payload as UiActionHolder).action.invoke(); Unit }
        // Calls b on the l field with the k field as the callback first, and only then calls d
        // with CompanionEvent.
        12 -> { val ka = payload as ka; (ka.l as androidx.compose.ui.text.android.d_2).b(ka.k as CoreServiceCallback); ka.d(CompanionEvent); Unit }
        // Reads the holder's current value. A value that is not a Boolean throws at the cast.
        13 -> (payload as i1<*>).value as Boolean
        // Runs the action only while the enabled flow currently holds true. A false value makes
        // the call a no-op.
        14 -> { val b_ = payload as CountdownActionState; if ((b_.enabledState as MutableStateFlow<*>).value as Boolean) (b_.action as androidx.compose.ui.focus.f).invoke(); Unit }
        // Notifies the show listener if one is set. With no listener, nothing happens.
        15 -> { val a = payload as AdShowingView; a.adShowListener?.onAdEvent(); Unit }
        // Kinds 16 to 28 forward the payload to a static method and return whatever it returns.
        // Kinds 25 to 27 take a caught linkage or lookup error as their payload.
        16 -> OguryBidTokenProvider.c(payload as nc)
        17 -> kc.a(payload as kc)
        18 -> q8.a(payload as q8)
        19 -> z2.a(payload as z2)
        20 -> SingleProcessDataStore.c(payload as SingleProcessDataStore)
        21 -> q0.a(payload as q0)
        22 -> com.ogury.core.internal.y.a(payload as com.ogury.core.internal.y)
        23 -> AndroidFullscreenWebViewAdPlayer.a(payload as AndroidFullscreenWebViewAdPlayer)
        24 -> WebViewAdPlayer.f(payload as OfferwallEvent)
        25 -> AndroidAdQualityVersionDataSource.a(payload as NoClassDefFoundError)
        26 -> AndroidAdQualityVersionDataSource.b(payload as ClassNotFoundException)
        27 -> AndroidAdQualityVersionDataSource.d(payload as NoSuchMethodError)
        28 -> AndroidAdQualityVersionDataSource.c(payload as AndroidAdQualityVersionDataSource)
        else -> AndroidGoogleAppIdDataSource.a(payload as AndroidGoogleAppIdDataSource)
    }
}
