/*
 * Implements AdConfig by moving each task onto a dispatcher from the DispatcherProvider: bitmap
 * decoding runs on the default dispatcher, URL resolution on the IO dispatcher, and callback
 * delivery on the callback dispatcher. The media paths lead to resolveStreamUri or loadResources,
 * and both only normalize and parse the first URL. Most failures come back as Result failures, and
 * launchPrefetch reports only successes to its callback.
 */
package io.bidmachine.rendering.internal.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.bidmachine.ConfigPayload
import io.bidmachine.rendering.AdConfig
import io.bidmachine.rendering.RenderingCallback
import io.bidmachine.rendering.internal.DispatcherProvider
import io.bidmachine.rendering.model.ImageRequest
import io.bidmachine.rendering.model.MediaRequest
import io.bidmachine.rendering.model.MediaSourceType
import io.bidmachine.util.BidMachineException
import io.bidmachine.util.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MediaRepository(
    private val scopeProvider: (() -> CoroutineScope)?,
    private val scope: CoroutineScope,
    private val dispatchers: DispatcherProvider,
) : AdConfig {

    /**
     * Calls scopeProvider at most once, on the first read of cache.value, and yields null when no
     * provider was given.
     */
    private val cache = lazy {
        scopeProvider?.invoke()
    }

    override suspend fun runTask(callback: RenderingCallback, error: BidMachineException) {
        // The caller suspends until onError has returned on the callback dispatcher.
        withContext(dispatchers.callbackDispatcher.value) {
            callback.onError(error)
        }
    }

    override suspend fun runTaskWithData(callback: RenderingCallback, data: Any?) {
        withContext(dispatchers.callbackDispatcher.value) {
            callback.onSuccess(data)
        }
    }

    override suspend fun decodeBitmap(request: ImageRequest, config: BitmapFactory.Options?): Result<Bitmap> =
        withContext(dispatchers.defaultDispatcher()) {
            runCatching {
                // decodeFile returns null for a missing or undecodable file, and requireNotNull
                // turns that into a failed Result.
                requireNotNull(BitmapFactory.decodeFile(request.path, config))
            }
        }

    override suspend fun loadBitmap(
        request: MediaRequest,
        resolvedUri: Any?,
        config: BitmapFactory.Options?,
    ): Result<Bitmap> =
        withContext(dispatchers.ioDispatcher()) {
            // A resolve failure passes through unchanged; decoding reads only the parsed URI's
            // path component.
            resolveStreamUri(request, resolvedUri).mapCatching { uri ->
                requireNotNull(BitmapFactory.decodeFile(uri.path, config))
            }
        }

    override suspend fun resolveStreamUri(request: MediaRequest, resolvedUri: Any?): Result<Uri> {
        return when (request.sourceType) {
            // resolvedUri is handed on, but the shown loadResources ignores it.
            MediaSourceType.Download -> loadResources(request.urls, resolvedUri)
            MediaSourceType.Stream -> {
                // Streams are played straight from the first url, nothing is downloaded
                val url = request.urls.first()
                // An exception from normalizing or parsing becomes null, which the else branch
                // reports as a failure naming the url.
                val uri = runCatching { Uri.parse(DeviceUtils.normalizeUrl(url)) }.getOrNull()
                if (uri != null) {
                    Result.success(uri)
                } else {
                    runCatching { throw Exception("Can't parse video stream url - $url") }
                }
            }
        }
    }

    override suspend fun fetchVideo(request: MediaRequest): Result<Uri> =
        withContext(dispatchers.ioDispatcher()) {
            resolveStreamUri(request, null)
        }

    override suspend fun loadResources(urls: List<String>, resolvedUri: Any?): Result<Uri> =
        withContext(dispatchers.ioDispatcher()) {
            runCatching {
                // An empty list makes first() throw, and runCatching returns that as a failure.
                Uri.parse(DeviceUtils.normalizeUrl(urls.first()))
            }
        }

    override suspend fun transformData(config: ConfigPayload, adConfig: Any?): Result<ConfigPayload> =
        withContext(dispatchers.ioDispatcher()) {
            // Always succeeds with the same payload; adConfig is not used.
            runCatching { config }
        }

    override suspend fun fetchMedia(request: MediaRequest, resolvedUri: Any?): Result<Uri> =
        withContext(dispatchers.ioDispatcher()) {
            resolveStreamUri(request, resolvedUri)
        }

    override fun launchPrefetch(request: MediaRequest, resolvedUri: Any?, callback: RenderingCallback?) {
        // The job lives in the injected scope, so cancelling that scope cancels the prefetch;
        // failures are dropped.
        scope.launch {
            fetchVideo(request).onSuccess { uri ->
                callback?.let { runTaskWithData(it, uri) }
            }
        }
    }

    override suspend fun preloadMedia(request: MediaRequest, resolvedUri: Any?): Result<Uri> =
        withContext(dispatchers.ioDispatcher()) {
            // Unlike fetchMedia, this ignores sourceType and always goes through loadResources.
            loadResources(request.urls, resolvedUri)
        }

}
