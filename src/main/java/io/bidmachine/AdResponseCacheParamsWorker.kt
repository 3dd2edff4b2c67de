/*
 * Builds a map of cache parameters for one ad event as a background task and hands it to a
 * callback. doWork checks eventType against each of the collector's two enabled-event sets. For
 * each set that matches, it asks the matching adapter for parameters taken from the ad response
 * and merges any non-empty result into one map. A failure in either adapter is swallowed, so the
 * other source can still contribute and the callback is still reached, possibly with an empty map.
 */
package io.bidmachine

import io.bidmachine.util.taskmanager.BaseTask
import kotlinx.coroutines.withContext

class AdResponseCacheParamsWorker(
    val cacheParamsCollector: AdResponseCacheParamsCollector,
    val eventType: TrackEventType,
    val adResponse: AdResponse?,
    val callback: AdResponseCacheParamsCollector.Callback,
) : BaseTask() {

    override suspend fun doWork(scope: kotlin.coroutines.j_2) {
        val cacheParams = buildMap<String, Any> {
            if (cacheParamsCollector.adResponseCacheEnabledEvents.contains(eventType)) {
                try {
                    val adResponse = adResponse
                    if (adResponse != null) {
                        val adResponseCacheParams = cacheParamsCollector.adResponseCacheParamsAdapter
                            .getCacheParams(adResponse)

                        // Later putAll calls overwrite earlier keys, so an adaptive-resource entry
                        // added below replaces an ad-response entry with the same key.
                        if (!adResponseCacheParams.isNullOrEmpty()) {
                            putAll(adResponseCacheParams)
                        }
                    }
                } catch (ignore: Throwable) {
                }
            }

            if (cacheParamsCollector.adaptiveResourcesCacheEnabledEvents.contains(eventType)) {
                try {
                    val adResponse = adResponse
                    if (adResponse != null) {
                        // All of adObject, its params and unifiedAdParams must be non-null; any
                        // missing link skips this source without error.
                        val unifiedParams = adResponse.adObject?.params?.unifiedAdParams
                        if (unifiedParams != null) {
                            val adaptiveResourcesCacheParams = cacheParamsCollector.adaptiveResourcesCacheParamsAdapter
                                .getCacheParams(unifiedParams)

                            if (!adaptiveResourcesCacheParams.isNullOrEmpty()) {
                                putAll(adaptiveResourcesCacheParams)
                            }
                        }
                    }
                } catch (ignore: Throwable) {
                }
            }
        }
        cacheParamsCollector.logger.log("AdResponseCacheParamsCollector") {
            "Collected cache params for $eventType: $cacheParams"
        }
        // The collected params are handed to the callback on the main dispatcher
        withContext(cacheParamsCollector.mainDispatcher) {
            callback.onReady(cacheParams)
        }
    }
}
