/*
 * Takes one image request from URL check to display. Invalid URLs go straight to the error path. A
 * memory or disk cache hit is transformed and delivered on the calling thread. A miss shows the
 * placeholder and fetches on the executor. Transformations always run on a copy of the source
 * bitmap, never on the cached bitmap itself.
 */
package ru.rustore.sdk.imaging.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ru.rustore.sdk.imaging.model.ImageRequest
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor

class ImageLoader(
    executor: ThreadPoolExecutor,
    private val hasher: CacheKeyHasher,
    private val imageCache: ImageCache,
    private val target: ImageTarget,
    private val urlValidator: UrlValidator
) {

    private val executor: ExecutorService = executor

    fun load(request: ImageRequest) {
        val imageView = request.imageView ?: return
        // Tagging the view with its URL before any work lets ImageTarget drop results of older
        // requests for the same view.
        imageView.setTag(ImageTarget.URL_TAG, request.url)
        val url = request.url
        // Only https URLs with a host part and none of the blocked fragments are loaded
        val isValidUrl = try {
            url.startsWith("https://") &&
                url.substring(8).isNotEmpty() &&
                url.substring(8).contains(".") &&
                UrlValidator.blockedFragments.none { url.contains(it, ignoreCase = true) }
        } catch (t: Throwable) {
            false
        }
        if (!isValidUrl) {
            target.postError(request)
            return
        }

        val cacheKey = hasher.hashKey(request.url)

        val cached = imageCache.memoryCache.get(cacheKey.value) ?: loadFromDisk(cacheKey)
        if (cached != null) {
            transformAndDeliver(cached, request)
            return
        }

        target.postPlaceholder(request)
        executor.execute({
            try {
                val bitmap = imageCache.fetch(request.url, cacheKey)
                // A null fetch result posts nothing, so the placeholder stays in place.
                if (bitmap != null) {
                    transformAndDeliver(bitmap, request)
                }
            } catch (t: Throwable) {
                // On this background path, a failure in fetching or in a transformation becomes an
                // error post instead of an exception.
                target.postError(request)
            }
        })
    }

    private fun loadFromDisk(key: CacheKey): Bitmap? {
        val diskCache = imageCache.diskCache
        // Reads hold the disk cache lock, so they never overlap other code that synchronizes on
        // the same lock.
        synchronized(diskCache.lock) {
            return try {
                val file = File(diskCache.directory, key.value)
                if (file.exists()) {
                    BitmapFactory.decodeFile(file.absolutePath)
                } else {
                    null
                }
            } catch (t: Throwable) {
                null
            }
        }
    }

    private fun transformAndDeliver(source: Bitmap, request: ImageRequest) {
        val copy = try {
            // Keeps the source's config, falling back to ARGB_8888 when config is null.
            source.copy(source.config ?: Bitmap.Config.ARGB_8888, source.isMutable)
        } catch (t: Throwable) {
            null
        }

        var result: Bitmap? = null
        if (copy != null) {
            var current: Bitmap = copy
            request.transformations.forEach { t ->
                val next = t.transform(current)
                // Intermediate results are recycled, the initial copy is kept
                if (current != next && current != copy) {
                    current.recycle()
                }
                current = next
            }
            result = current
        }

        // result is null only when the copy failed. A transformation that throws on the
        // synchronous cache-hit path propagates out of load instead.
        if (result != null) {
            target.postBitmap(result, request)
        } else {
            target.postError(request)
        }
    }
}
