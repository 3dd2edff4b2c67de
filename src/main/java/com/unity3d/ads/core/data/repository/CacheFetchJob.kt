/*
 * Resolves one cache request: asks repository.cacheDataSource for the file, and downloads it
 * through repository.downloadFile only when that lookup is not a CacheSuccess. Either outcome is
 * delivered through the result deferred instead of a return value.
 */
package com.unity3d.ads.core.data.repository

import com.unity3d.ads.core.data.model.CacheResult
import com.unity3d.ads.core.data.model.CacheSuccess
import java.io.File
import kotlinx.coroutines.CompletableDeferred

/**
 * Internal job for downloading or processing a single cached file.
 * Created by [CacheHashFetchJob.run].
 * Coordinates the download of a file or loads it from cache.
 */
class CacheFetchJob(
    val repository: CacheRepository,
    val file: File,
    val url: String,
    val key: String,
    val bytesOffset: Int,
    val result: CompletableDeferred<CacheResult>,
    val maxBytesToRead: Int,
    val progressCallback: ((Any?, Any?, Any?) -> Any?)?
) {

    suspend fun run() {
        val localResult = repository.cacheDataSource.process(
            file, url, key, bytesOffset
        )
        // Any non-success, including a CacheFailure, leads to the download. Errors from that
        // download other than cancellation come back as a CacheFailure, which still completes the
        // deferred.
        when (localResult) {
            is CacheSuccess -> {
                // Data found locally, return it immediately.
                result.complete(localResult)
                return
            }
            // Not found locally, proceed to remote.
            else -> result.complete(
                repository.downloadFile(
                    file,
                    url,
                    key,
                    bytesOffset,
                    maxBytesToRead,
                    progressCallback
                )
            )
        }
    }
}
