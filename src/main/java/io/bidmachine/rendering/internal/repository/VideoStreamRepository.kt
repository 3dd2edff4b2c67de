/*
 * Implements StreamRepository by running each media, bitmap and event operation on one of two
 * dispatchers. Record sync and update, data fetching, frame and value storage and list processing
 * run on dispatchers.ioDispatcher; event and update delivery and bitmap decoding run on
 * dispatchers.mainDispatcher. Each suspend method waits in withContext, so its caller gets the
 * block's Result only after that work ends. resolveVideoUri answers URL streams in place and sends
 * only CACHE streams through processList. launchTask is the one plain function, and it starts work
 * in the injected scope without waiting.
 */
package io.bidmachine.rendering.internal.repository

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.datastore.core.h_2
import androidx.datastore.core.v
import androidx.room.r0
import com.facebook.appevents.iap.d0
import com.moloco.sdk.internal.publisher.a0
import com.unity3d.ads.core.data.datasource.e_2
import com.unity3d.ads.core.data.datasource.j_2
import io.bidmachine.internal.ResultCallback
import io.bidmachine.rendering.RenderContext
import io.bidmachine.rendering.StreamRepository
import io.bidmachine.rendering.internal.RenderDispatchers
import io.bidmachine.rendering.model.BitmapSource
import io.bidmachine.rendering.model.MediaSource
import io.bidmachine.util.AdEventData
import io.bidmachine.util.prepareUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Every suspend block below is an already compiled coroutine lambda that is handed to the dispatcher as is.
@Suppress("UNCHECKED_CAST")
internal class VideoStreamRepository(
    val dispatcherProvider: kotlin.jvm.functions.a_2?,
    override val scope: CoroutineScope,
    val dispatchers: RenderDispatchers
) : StreamRepository {

    /**
     * Built once on first read; lazy's default synchronized mode makes concurrent first reads
     * share one instance.
     */
    val sourceLoader by lazy(ResultCallback(this, 8.toByte()) as () -> Any?)

    override suspend fun resolveVideoUri(
        source: MediaSource,
        data: Any?
    ): Result<Any?> {
        val mediaUrls = source.urls
        // As an expression, this when must cover every streamType value, so CACHE and URL are the
        // only cases handled here.
        return when (source.streamType) {
            StreamType.CACHE -> processList(mediaUrls, data)
            StreamType.URL -> {
                // first() runs outside the try, so an empty url list throws NoSuchElementException
                // instead of returning a failed Result.
                val streamUrl = mediaUrls.first()
                // Any Throwable from prepareUrl or Uri.parse becomes null, so a bad URL gives a
                // failure whose message carries the raw URL rather than an exception.
                val uri = try {
                    Uri.parse(prepareUrl(streamUrl))
                } catch (e: Throwable) {
                    null
                }
                if (uri != null) {
                    Result.success(uri)
                } else {
                    Result.failure(Exception("Can't parse video stream url - $streamUrl"))
                }
            }
        }
    }

    override suspend fun syncRecord(
        source: MediaSource,
        data: Any?
    ): Result<Any?> {
        // The argument order here (this, source) selects a different MediaSourceBlock constructor
        // than updateRecord's (source, this).
        return withContext(
            dispatchers.ioDispatcher,
            MediaSourceBlock(this, source, data, null) as suspend CoroutineScope.() -> Result<Any?>
        )
    }

    override suspend fun dispatchEvent(
        callback: RenderContext,
        event: AdEventData
    ) {
        withContext(
            dispatchers.mainDispatcher,
            e_2(callback, event, null, 20.toByte()) as suspend CoroutineScope.() -> Any?
        )
    }

    override suspend fun fetchData(
        source: MediaSource
    ): Result<Any?> {
        return withContext(
            dispatchers.ioDispatcher,
            j_2(this, source, null, 11.toByte()) as suspend CoroutineScope.() -> Result<Any?>
        )
    }

    /**
     * Unlike storeFrame, which also takes Options, this runs on the main dispatcher.
     */
    override suspend fun decodeBitmap(source: BitmapSource, options: BitmapFactory.Options): Result<Any?> =
        withContext(
            dispatchers.mainDispatcher,
            a0(this, source, options, null, 17.toByte()) as suspend CoroutineScope.() -> Result<Any?>
        )

    override suspend fun dispatchUpdate(
        callback: RenderContext,
        data: Any?
    ) {
        // Like dispatchEvent, this returns Unit, so the block's outcome is not passed back to the
        // caller.
        withContext(
            dispatchers.mainDispatcher,
            e_2(21.toByte(), callback, data, null, false) as suspend CoroutineScope.() -> Any?
        )
    }

    override suspend fun storeFrame(
        source: MediaSource,
        data: Any?,
        options: BitmapFactory.Options
    ): Result<Any?> {
        return withContext(
            dispatchers.ioDispatcher,
            h_2(this, source, data, options, null) as suspend CoroutineScope.() -> Result<Any?>
        )
    }

    suspend fun processList(
        mediaUrls: List<String>,
        data: Any?
    ): Result<Any?> {
        return withContext(
            dispatchers.ioDispatcher,
            r0(this, mediaUrls, data, null) as suspend CoroutineScope.() -> Result<Any?>
        )
    }

    suspend fun storeValue(
        item: d0,
        data: Any?
    ): Result<Any?> {
        return withContext(
            dispatchers.ioDispatcher,
            v(item, this, data, null) as suspend CoroutineScope.() -> Result<Any?>
        )
    }

    suspend fun updateRecord(
        source: MediaSource,
        data: Any?
    ): Result<Any?> {
        return withContext(
            dispatchers.ioDispatcher,
            MediaSourceBlock(source, this, data, null) as suspend CoroutineScope.() -> Result<Any?>
        )
    }

    fun launchTask(
        source: MediaSource,
        data: Any?,
        callback: RenderContext?
    ) {
        // Returns as soon as the coroutine is launched; the nullable callback is handed on
        // unchanged, and the job's lifetime follows scope.
        scope.launch(block = MediaLoadBlock(this, source, callback, null) as suspend CoroutineScope.() -> Unit)
    }
}
