/*
 * Coordinates the file cache: download resolves a target from filesDirProperty and either
 * processes it directly or runs a CacheHashFetchJob, which may schedule a CacheFetchJob that calls
 * back into downloadFile. loadFromCache and isCached read through cacheDirProperty. A null
 * directory from either property yields a CACHE_DIRECTORY_NULL failure instead of an exception.
 */
package com.unity3d.ads.core.data.repository

import com.unity3d.ads.core.data.datasource.FileProcessor
import com.unity3d.ads.core.data.model.CacheError
import com.unity3d.ads.core.data.model.CacheFailure
import com.unity3d.ads.core.data.model.CacheResult
import com.unity3d.ads.core.data.model.CacheSource
import com.unity3d.ads.core.data.model.CacheSuccess
import com.unity3d.ads.core.domain.AppSettings
import com.unity3d.ads.core.domain.CacheDirectoryResolver
import com.unity3d.ads.core.domain.CacheKeyHasher
import com.unity3d.ads.core.domain.CacheLocalStore
import com.unity3d.ads.core.domain.work.CacheWorkScheduler
import com.unity3d.services.core.network.domain.NetworkDomainResolver
import com.unity3d.services.core.properties.ClientContextHolder
import com.unity3d.services.core.properties.ClientProperties
import com.unity3d.services.core.properties.ClientProperty
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

const val CACHE_REPOSITORY_NAME = "CacheRepository"

/**
 * Repository for managing the file cache system.
 */
class CacheRepository(
    defaultDispatcher: CoroutineDispatcher,
    val cacheLocalStore: CacheLocalStore,
    val cacheDataSource: FileProcessor,
    val secondaryCacheDataSource: FileProcessor,
    val propertiesProvider: ClientProperties,
    val configProvider: OpportunityRepository,
    val networkDomain: NetworkDomainResolver,
    val workScheduler: CacheWorkScheduler,
    val directoryResolver: CacheDirectoryResolver,
    val statusPolicy: AppSettings,
    val keyHasher: CacheKeyHasher
) {
    /**
     * Adding NonCancellable replaces the Job that CoroutineScope creates, so blocks run with
     * withContext(scope.coroutineContext) are not cancelled when the calling coroutine is.
     */
    val scope: CoroutineScope =
        CoroutineScope(defaultDispatcher) + CoroutineName(CACHE_REPOSITORY_NAME) + NonCancellable

    /**
     * cacheDirProperty backs loadFromCache, while filesDirProperty backs download.
     */
    val cacheDirProperty = ClientProperty(
        propertiesProvider, CacheDirectoryProvider(this, 0)
    )
    val filesDirProperty = ClientProperty(
        propertiesProvider, CacheDirectoryProvider(this, 1)
    )

    /**
     * Returns false both when the entry is missing and when cacheDirProperty has no value, since
     * either gives a non-success result.
     */
    suspend fun isCached(key: String): Boolean {
        return loadFromCache(key) is CacheSuccess
    }

    suspend fun downloadFile(
        file: File,
        url: String,
        key: String,
        bytesOffset: Int,
        maxBytesToRead: Int,
        progressCallback: ((Any?, Any?, Any?) -> Any?)?
    ): CacheResult {
        // CancellationException is rethrown so coroutine cancellation still propagates. Any other
        // Throwable from the secondary source becomes a NETWORK_ERROR failure from REMOTE that
        // carries the exception.
        return try {
            secondaryCacheDataSource.process(file, url, key, bytesOffset, maxBytesToRead, progressCallback)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            CacheFailure(
                CacheError.NETWORK_ERROR,
                CacheSource.REMOTE,
                ex
            )
        }
    }

    suspend fun download(key: String, url: String, isTrusted: Boolean): Any {
        val fileCache = filesDirProperty.value ?: return Companion.cacheDirectoryNullResult()
        val file = directoryResolver.resolve(fileCache, url)
        // The resolved path itself is created as a directory, along with any missing parents. The
        // false result mkdirs gives when the path already exists is ignored.
        file.mkdirs()
        return if (isTrusted) {
            withContext(scope.coroutineContext) {
                cacheDataSource.process(file, key)
            }
        } else {
            withContext(scope.coroutineContext) {
                // This path passes requestId 0, a byte limit of Int.MAX_VALUE and no progress
                // callback.
                CacheHashFetchJob(
                    this@CacheRepository,
                    key,
                    file,
                    0,
                    Int.MAX_VALUE,
                    null
                ).run()
            }
        }
    }

    fun getCacheDir(key: String): File? {
        val context = ClientContextHolder.applicationContext ?: return null
        // configProvider must be an OpportunityRepositoryImpl, or this cast throws
        // ClassCastException.
        val preference = (configProvider as OpportunityRepositoryImpl).getConfiguration()
        val dir = (if (preference.usesFilesDir()) {
            context.filesDir
        } else {
            context.cacheDir
        })
        // For key "media" this is a media folder inside filesDir or cacheDir, and it is returned
        // even if mkdirs fails.
        val result = File(dir, key)
        result.mkdirs()
        return result
    }

    suspend fun loadFromCache(key: String): Any {
        val directory = cacheDirProperty.value ?: return Companion.cacheDirectoryNullResult()
        return cacheDataSource.process(directory, key)
    }

    companion object {

        fun cacheDirectoryNullResult(): CacheFailure {
            return CacheFailure(
                CacheError.CACHE_DIRECTORY_NULL
            )
        }
    }
}
