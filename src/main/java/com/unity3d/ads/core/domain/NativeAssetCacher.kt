/*
 * Caches the assets of a native ad. Required assets are processed inside an awaited coroutine
 * scope, and the call counts as a success only if that scope finishes without throwing and returns
 * no CacheFailure. The elapsed time is sent as either a success or a failure metric. Only on
 * success are the optional assets launched in the ad request's scope, without waiting for them.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdLoadRequest
import com.unity3d.ads.core.data.model.CacheFailure
import quasavel.v1.NativeAsset
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NativeAssetCacher(
    private val dataSource: ConfigProvider,
    private val metricsReporter: AdEventSink,
) {

    suspend operator fun invoke(
        adRequest: AdLoadRequest,
        assets: List<NativeAsset>,
    ): Boolean {
        val st = TimeSource.Monotonic.markNow()

        // Required assets are cached now, the rest in the background after success
        val f = ArrayList<NativeAsset>()
        val s = ArrayList<NativeAsset>()
        for (i in assets) { if (i.required) f.add(i) else s.add(i) }

        var fe: Throwable? = null
        var r: List<*>? = null
        // Cancellation is rethrown so that a cancelled caller stops here instead of being recorded
        // as a cache failure.
        try { r = coroutineScope { switchingCoroutineBlock(f, dataSource, metricsReporter, adRequest) } }
        catch (e: CancellationException) {
            throw e
        }
        catch (e: Throwable) { fe = e }

        val fl = if (fe == null) r!!.filterIsInstance<CacheFailure>().firstOrNull()?.reason else null
        // The failure reason is the name of the first CacheFailure's reason, or else the thrown
        // error's message, falling back to its class name. Null means success.
        val rs = if (fe == null) fl?.name else fe.message ?: fe.javaClass.simpleName

        val d = st.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
        if (rs == null) {
            metricsReporter.sendMetric(name = "native_asset_cache_success_time", value = d, adObject = adRequest)
            // Each optional asset gets its own launched job, so this method returns before those
            // assets are cached.
            for (ar in s) adRequest.scope.launch { switchingCoroutineBlock2(ar, dataSource, adRequest) }
        }
        else {
            metricsReporter.sendMetric(name = "native_asset_cache_failure_time", value = d, adObject = adRequest, debugTags = Collections.singletonMap("reason_debug", rs))
        }
        return rs == null
    }
}
