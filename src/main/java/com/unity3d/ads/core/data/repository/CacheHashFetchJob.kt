/*
 * Hashes the url with repository.keyHasher and checks repository.cacheDataSource, returning a
 * CacheSuccess directly. Otherwise it hands a CacheFetchJob to repository.workScheduler and
 * suspends until that job completes a fresh deferred.
 */
package com.unity3d.ads.core.data.repository

import com.unity3d.ads.core.data.model.CacheResult
import com.unity3d.ads.core.data.model.CacheSuccess
import java.io.File
import kotlinx.coroutines.CompletableDeferred

/**
 * Internal task for managing the high-level fetch operation for a URL.
 * Created by [CacheRepository.download] when `isTrusted` is false.
 * It checks for local cache and schedules a [CacheFetchJob] for the actual download.
 */
class CacheHashFetchJob(
    val repository: CacheRepository,
    val url: String,
    val file: File,
    val requestId: Int,
    val maxBytes: Int,
    val progressCallback: ((Any?, Any?, Any?) -> Any?)?
) {

    suspend fun run(): CacheResult {
        val key = repository.keyHasher.hash(url)
        val cachedFile = repository.cacheDataSource.process(
            file, key, url, requestId
        )
        if (cachedFile !is CacheSuccess) {
            // A new deferred is created for each miss, so separate runs never share a result.
            val deferredResult = CompletableDeferred<CacheResult>()
            // Work is scheduled under requestId, and the lambda is the only code that completes
            // deferredResult, so the await below returns whatever CacheFetchJob.run delivers.
            repository.workScheduler.schedule(requestId) {
                CacheFetchJob(
                    repository,
                    file,
                    key,
                    url,
                    requestId,
                    deferredResult,
                    maxBytes,
                    progressCallback
                ).run()
            }
            return deferredResult.await()
        }
        return cachedFile
    }
}
