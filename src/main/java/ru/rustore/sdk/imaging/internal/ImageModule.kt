/*
 * Wires the image loading components together, creating each one lazily the first time imageLoader
 * is read. Requests flow through ImageLoader into ImageCache, which combines an LRU memory cache,
 * a disk cache and an HTTP client. The client's TLS context trusts a trust manager built from
 * certificates bundled as raw resources. The companion instance is volatile, so a module stored
 * there is visible to other threads.
 */
package ru.rustore.sdk.imaging.internal

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import ru.rustore.sdk.imaging.R
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class ImageModule(context: Context) {

    private val memoryCache by lazy { MemoryCache(lruCache) }
    private val diskCache by lazy { DiskCache(diskCacheDirectory) }
    private val imageCache by lazy { ImageCache(memoryCache, diskCache, networkClient) }
    val imageLoader by lazy { ImageLoader(executor, hasher, imageCache, imageTarget, urlValidator) }

    private val lruCache by lazy {
        // Sizes are in kilobytes: a 256 MB heap limit gives 262144 KB, and one eighth of that is a
        // 32768 KB cache.
        val maxMemoryKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val maxCacheKb = maxMemoryKb / 8
        object : LruCache<String, Bitmap>(maxCacheKb) {
            /**
             * sizeOf must use the same unit as maxSize, so each bitmap is counted in KB. Integer
             * division counts a bitmap under 1 KB as 0.
             */
            override fun sizeOf(key: String, bitmap: Bitmap): Int = bitmap.byteCount / 1024
        }
    }
    /**
     * At most four fetches run at once. The cast holds because newFixedThreadPool returns a
     * ThreadPoolExecutor.
     */
    private val executor by lazy { Executors.newFixedThreadPool(4) as ThreadPoolExecutor }
    private val hasher by lazy { CacheKeyHasher() }
    private val diskCacheDirectory by lazy { CacheDirectory(context) }
    private val imageTarget by lazy { ImageTarget(context.applicationContext) }
    private val urlValidator by lazy { UrlValidator() }

    /**
     * The socket factory is passed as a Lazy, so building the SSLContext and reading the
     * certificates are deferred until that Lazy is read.
     */
    private val networkClient by lazy { HttpClient2(lazy { sslSocketFactory }) }
    private val sslSocketFactory by lazy {
        val ctx = SSLContext.getInstance("TLSv1.2")
        // Null key managers and a null random source select the defaults. The single trust manager
        // given here replaces the platform's default trust decisions.
        ctx.init(null, arrayOf<TrustManager>(trustManager), null)
        ctx.socketFactory
    }
    private val trustManager by lazy {
        TrustManagers.create(cacheCertificates)
    }

    // PEM texts of the bundled CA certificates, empty resources skipped
    private val cacheCertificates by lazy {
        // Each resource is read whole as UTF-8 text, and use closes its stream even if reading
        // fails.
        listOf(
            R.raw.sdk_imaging_ministry_of_digital_root,
            R.raw.sdk_imaging_ministry_of_digital_sub_2024,
            R.raw.sdk_imaging_ca_globalsign_root,
            R.raw.sdk_imaging_ca_globalsign_intermediate,
            R.raw.sdk_imaging_harica_dv_tls_rsa,
            R.raw.sdk_imaging_harica_tls_rsa_root,
            R.raw.sdk_imaging_le_isrg_root_x1,
            R.raw.sdk_imaging_le_isrg_root_x2,
            R.raw.sdk_imaging_le_r10,
            R.raw.sdk_imaging_le_r11,
            R.raw.sdk_imaging_le_e5,
            R.raw.sdk_imaging_le_e6,
            R.raw.sdk_imaging_le_root_yr,
            R.raw.sdk_imaging_le_yr1,
            R.raw.sdk_imaging_le_yr2,
            R.raw.sdk_imaging_le_yr3,
            R.raw.sdk_imaging_le_root_ye,
            R.raw.sdk_imaging_le_ye1,
            R.raw.sdk_imaging_le_ye2,
            R.raw.sdk_imaging_le_ye3,
            R.raw.sdk_imaging_gts_root_r1,
            R.raw.sdk_imaging_gts_root_r4,
            R.raw.sdk_imaging_gts_wr1,
            R.raw.sdk_imaging_gts_wr2,
            R.raw.sdk_imaging_gts_wr3,
            R.raw.sdk_imaging_gts_wr4,
            R.raw.sdk_imaging_gts_we2,
            R.raw.sdk_imaging_mail_ru_infrastructure_root,
            R.raw.sdk_imaging_vk_ca,
            R.raw.sdk_imaging_vk_mail_ca,
        ).map { id ->
            context.resources.openRawResource(id).use { stream ->
                stream.reader().readText()
            }
        }.filter { it.isNotEmpty() }
    }

    companion object {
        @Volatile
        var instance: ImageModule? = null
    }
}
