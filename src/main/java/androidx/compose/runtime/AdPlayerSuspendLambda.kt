/*
 * Runs one of four suspend jobs, chosen by the kind byte that each constructor sets. Kind 0 runs a
 * block, emits its result, and reruns it whenever a batch of applied changes touches something in
 * its read set. Kind 1 registers a content observer and emits the global animator duration scale
 * once for each element received from the channel. Kind 2 wires a host, bridge and ad player into
 * the ad model and both refs. Kind 3 validates an ad, then collects a merged player flow into the
 * receiver.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.runtime

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.unity3d.ads.UnityAdsShowOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.plus
import kotlin.jvm.internal.Ref

/**
 * Suspend block shared by four flows, chosen by [kind]: snapshot reads of a block,
 * the animator duration scale, the ad player setup and the ad viewer show flow.
 */
class AdPlayerSuspendLambda : suspend (Any?) -> Any? {

    /**
     * Selects the path in invoke: 0 to 2 each pick their own path, and any other value falls
     * through to the ad viewer flow.
     */
    val kind: Byte
    /**
     * Holds the ad model only for kind 2; the other constructors leave it null.
     */
    var tempState: Any? = null
    /**
     * The meaning of the numbered slots depends on kind, and each path casts them back, so a slot
     * holding the wrong type fails with ClassCastException at invoke time.
     */
    var firstArg: Any? = null
    var secondArg: Any? = null
    var thirdArg: Any? = null
    var fourthArg: Any? = null
    /**
     * Every constructor sets this slot and it is never reassigned; for kind 3 it may be null.
     */
    val fifthArg: Any?

    constructor(block: () -> Any?) {
        kind = 0
        fifthArg = block
    }

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: androidx.compose.ui.platform.i2,
        channel: BufferedChannel<*>,
        context: Context,
    ) {
        kind = 1
        firstArg = resolver
        secondArg = uri
        thirdArg = observer
        fourthArg = channel
        fifthArg = context
    }

    constructor(
        ad: com.unity3d.ads.core.data.model.a_2,
        scope: CoroutineScope,
        useCase: com.unity3d.ads.core.domain.d2,
        hostRef: Ref.ObjectRef<Any?>,
        playerRef: Ref.ObjectRef<Any?>,
        request: com.unity3d.ads.core.data.model.h_2,
    ) {
        kind = 2
        tempState = ad
        firstArg = scope
        secondArg = useCase
        // runAdPlayerSetup writes both refs, so the caller can see the host and player after
        // invoke returns.
        thirdArg = hostRef
        fourthArg = playerRef
        fifthArg = request
    }

    constructor(
        ad: com.unity3d.ads.core.data.model.a_2,
        useCase: com.unity3d.ads.core.domain.o2,
        options: UnityAdsShowOptions?,
    ) {
        kind = 3
        thirdArg = ad
        fourthArg = useCase
        fifthArg = options
    }

    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind.toInt()) {
            // Kinds 0, 1 and 3 cast the receiver to a FlowCollector; kind 2 ignores it.
            0 -> runBlockFlow(receiver as FlowCollector<Any?>)
            1 -> runContentObserverFlow(receiver as FlowCollector<Any?>)
            2 -> runAdPlayerSetup()
            else -> runAdViewerFlow(receiver as FlowCollector<Any?>)
        }
    }

    private suspend fun runBlockFlow(collector: FlowCollector<Any?>) {
        val readSet = androidx.collection.g0()
        val readObserver = androidx.activity.compose.c(readSet, 3)
        // Unlimited capacity means the apply observer never suspends or drops a change set;
        // batches queue until the loop drains them.
        val appliedChanges = Channel<Set<Any?>>(Channel.UNLIMITED)
        val applyObserver = androidx.compose.runtime.u(appliedChanges, 2)
        androidx.compose.runtime.snapshots.o_2.b(androidx.compose.runtime.snapshots.o_2.a)
        // The observer list is replaced with a new one under the o_2.c lock rather than changed in
        // place.
        synchronized(androidx.compose.runtime.snapshots.o_2.c) {
            androidx.compose.runtime.snapshots.o_2.h =
                androidx.compose.runtime.snapshots.o_2.h + applyObserver
        }
        // Created before the try, so the finally reaches h() even if the first run of the block
        // throws.
        val observerHandle = androidx.activity.y(applyObserver, 1)
        try {
            val snapshot = androidx.compose.runtime.snapshots.o_2.h().u(readObserver)
            val block = fifthArg as () -> Any?
            var lastValue = try {
                val previous = snapshot.j()
                try {
                    block()
                } finally {
                    androidx.compose.runtime.snapshots.g_2.q(previous)
                }
            } finally {
                snapshot.c()
            }
            // The first value is emitted without any comparison.
            collector.emit(lastValue)
            while (true) {
                var found = false
                // Suspends until a change set arrives, which keeps the endless loop from spinning.
                var changed = appliedChanges.receive()
                while (true) {
                    if (!found) {
                        // Looks for any object read by the block among the changed objects
                        val elements = readSet.b
                        val metadata = readSet.a
                        // Each metadata word packs eight one-byte markers, and the scan visits
                        // words 0 through size minus 2.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            scan@ while (true) {
                                var slot = metadata[index]
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Yields 8 for every word before lastIndex and 7 at lastIndex.
                                    // For example, with lastIndex 1, word 0 checks 8 slots and
                                    // word 1 checks 7, and that shorter word then ends the scan.
                                    val bitCount = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (position in 0 until bitCount) {
                                        // A marker byte below 128 marks a live element at word
                                        // times eight plus position; each shift brings the next
                                        // byte into the low eight bits.
                                        if ((slot and 0xffL) < 128L && changed.contains(elements[(index shl 3) + position])) {
                                            found = true
                                            break@scan
                                        }
                                        slot = slot shr 8
                                    }
                                    if (bitCount != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                    }
                    // Drains queued change sets without suspending, so several quick batches cause
                    // at most one rerun; once found is true, the remaining sets are discarded
                    // unscanned.
                    changed = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    // Runs before the new snapshot is taken, so it comes before any reads the
                    // rerun records.
                    readSet.b()
                    val nextSnapshot = androidx.compose.runtime.snapshots.o_2.h().u(readObserver)
                    val nextBlock = fifthArg as () -> Any?
                    val newValue = try {
                        val previous = nextSnapshot.j()
                        try {
                            nextBlock()
                        } finally {
                            androidx.compose.runtime.snapshots.g_2.q(previous)
                        }
                    } finally {
                        nextSnapshot.c()
                    }
                    // Compares with equals, so a rerun that yields an equal value emits nothing.
                    if (newValue != lastValue) {
                        collector.emit(newValue)
                        lastValue = newValue
                    }
                }
            }
        } finally {
            // Also runs on cancellation, since the loop ends only by an exception.
            observerHandle.h()
        }
    }

    private suspend fun runContentObserverFlow(collector: FlowCollector<Any?>) {
        val observer = this.thirdArg as androidx.compose.ui.platform.i2
        val resolver = this.firstArg as ContentResolver
        // Passing false means only changes to this exact Uri notify the observer.
        resolver.registerContentObserver(this.secondArg as Uri, false, observer)
        try {
            val iterator = (this.fourthArg as BufferedChannel<*>).iterator()
            // Every received element, whatever its value, triggers one fresh read; the loop ends
            // when the channel closes.
            while (iterator.hasNext()) {
                iterator.next()
                // Falls back to 1f when the setting is absent.
                val scale = Settings.Global.getFloat(
                    (this.fifthArg as Context).contentResolver,
                    "animator_duration_scale",
                    1f
                )
                collector.emit(scale)
            }
        } finally {
            // Unregisters even on cancellation or when an emit fails.
            resolver.unregisterContentObserver(observer)
        }
    }

    private suspend fun runAdPlayerSetup(): Any? {
        val request = this.fifthArg as com.unity3d.ads.core.data.model.h_2
        val scope = this.firstArg as CoroutineScope
        val useCase = this.secondArg as com.unity3d.ads.core.domain.d2
        val ad = this.tempState as com.unity3d.ads.core.data.model.a_2
        // Must be set before the ad is passed to the factory call below.
        ad.a = scope + com.unity3d.ads.core.data.model.r_2(ad.b)
        val factory = useCase.a
        val settings = com.unity3d.ads.adplayer.s(factory.b, factory.f)
        val dispatcher = factory.d
        // g runs on the factory's dispatcher, and its result must be a g2 or the cast throws.
        val host = kotlinx.coroutines.g(
            com.moloco.sdk.internal.services.init.f(factory, settings, scope, ad, null, 4),
            dispatcher
        ) as com.unity3d.ads.adplayer.g2
        (this.thirdArg as Ref.ObjectRef<Any?>).element = host
        // By this point the host is already in the ref, so a failure later in this method still
        // leaves the host visible to the caller.
        val bridge = useCase.b.a(host, scope) as com.unity3d.ads.adplayer.h0
        val adPlayer = useCase.c.a(bridge, host, ad, ad.k)
        (this.fourthArg as Ref.ObjectRef<Any?>).element = adPlayer
        ad.g = adPlayer
        bridge.h = useCase.d.a(request.b, request.d, request.c, ad)
        (host as com.unity3d.ads.adplayer.b0).e(request.a)
        // The result is the value returned by x, not an emission; this kind never touches a
        // collector.
        return kotlinx.coroutines.flow.x(adPlayer.b())
    }

    private suspend fun runAdViewerFlow(collector: FlowCollector<Any?>): Any? {
        val useCase = this.fourthArg as com.unity3d.ads.core.domain.o2
        val ad = this.thirdArg as com.unity3d.ads.core.data.model.a_2
        val opportunityId = ad.b
        // An empty id, a missing ad and a missing player each return null before anything is
        // collected.
        if (opportunityId.isEmpty()) {
            io.bidmachine.media3.extractor.ts.a_2.u("No opportunityId")
            return null
        }
        val adObject = useCase.a.c(opportunityId)
        if (adObject == null) {
            io.bidmachine.media3.extractor.ts.a_2.t("No ad associated with opportunityId")
            return null
        }
        val options = this.fifthArg as UnityAdsShowOptions?
        if (options != null) {
            val showConfiguration = options.showConfiguration
            if (showConfiguration != null) {
                // Runs only when both the options and their showConfiguration are non-null.
                useCase.d.a(showConfiguration.b, "show", ad)
            }
        }
        // Runs before the player check, so a show-started event is recorded even when no player is
        // attached.
        com.facebook.appevents.ml.f.t(
            useCase.c,
            quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_SHOW_STARTED_AD_VIEWER,
            null,
            null,
            null,
            ad,
            null,
            null,
            null,
            238
        )
        val adPlayer = adObject.g
        if (adPlayer == null) {
            io.bidmachine.media3.extractor.ts.a_2.t("No adPlayer associated with ad")
            return null
        }
        val state = (adPlayer.f() as com.unity3d.ads.adplayer.b0).j
        val mapped = androidx.datastore.core.u(coil.compose.l_2(state, 20), 12)
        // Computed once and passed to both the start action and the completion action.
        val isFullscreen = adObject.k == quasavel.v1.v0.DIAGNOSTIC_AD_TYPE_FULLSCREEN
        val merged = kotlinx.coroutines.flow.u(adPlayer.d(), mapped)
        val onStartAction = androidx.compose.foundation.gestures.n_2(
            adPlayer,
            adObject,
            useCase,
            ad,
            isFullscreen,
            options,
            null,
            5
        )
        // The start action runs before the merged flow is collected, and the completion action
        // runs after the flow completes, fails or is cancelled.
        val started = merged.onStart(onStartAction as suspend FlowCollector<Any?>.() -> Unit)
        val onCompletionAction = com.google.firebase.sessions.t0(isFullscreen, useCase, ad, opportunityId, null)
        val completed = started.onCompletion(onCompletionAction as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
        val flow = kotlinx.coroutines.flow.z(completed, com.unity3d.ads.core.data.manager.c(3, null, 1))
        // Suspends here until the combined flow finishes, and only then returns Unit.
        flow.collect(com.unity3d.ads.adplayer.d2(collector, 7))
        return Unit
    }
}
