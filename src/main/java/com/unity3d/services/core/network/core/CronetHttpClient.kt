/*
 * Runs an HttpRequest through a CronetEngine and suspends until the UrlCallback built in execute
 * resumes the continuation. execute shares a pipe and a finished flag with that callback; the pipe
 * is created only when streaming. It builds the Cronet request with headers, an optional POST body
 * and a mapped priority, and registers cancellation before starting the request. contentLength
 * turns a response's Content-Length header into a number.
 */
package com.unity3d.services.core.network.core

import com.unity3d.services.core.domain.DomainConfig
import com.unity3d.services.core.network.model.HttpMethod
import com.unity3d.services.core.network.model.HttpRequest
import java.io.PipedOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import org.chromium.net.CronetEngine
import org.chromium.net.UploadDataProviders
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

internal class CronetHttpClient(
    private val engine: CronetEngine,
    private val config: DomainConfig
) : NetworkResult {
    @Suppress("NestedBlockDepth")
    override suspend fun execute(request: HttpRequest, useStream: Boolean): Any? {
        // The pipe exists only in streaming mode; otherwise the callback receives null.
        val pos = if (useStream) PipedOutputStream() else null
        val finished = AtomicBoolean(false)

        return suspendCancellableCoroutine { continuation ->
            val callback = UrlCallback(useStream, pos, finished, continuation, this)

            val method = request.method
            val urlString = "${request.baseUrl.trim('/')}/${request.path.trim('/')}"
                .removeSuffix("/")
            val builder = engine.newUrlRequestBuilder(
                urlString,
                callback,
                config.ioDispatcher.asExecutor()
            )

            // Send headers
            request.headers.forEach { (key, values) ->
                values.forEach { value ->
                    builder.addHeader(key, value)
                }
            }

            if (method == HttpMethod.POST) {
                val bodyBytes = when (val body = request.body) {
                    is ByteArray -> body
                    is String -> body.toByteArray(Charsets.UTF_8)
                    else -> byteArrayOf()
                }

                builder.setUploadDataProvider(
                    UploadDataProviders.create(bodyBytes),
                    config.ioDispatcher.asExecutor()
                )
            }

            // 0, 1 and 2 map to highest, medium and low; any other value, including a negative
            // one, becomes lowest.
            val cronetPriority =
                when (request.priority) {
                    0 -> UrlRequest.Builder.REQUEST_PRIORITY_HIGHEST
                    1 -> UrlRequest.Builder.REQUEST_PRIORITY_MEDIUM
                    2 -> UrlRequest.Builder.REQUEST_PRIORITY_LOW
                    else -> UrlRequest.Builder.REQUEST_PRIORITY_LOWEST
                }

            val urlRequest = builder
                .setHttpMethod(method.toString())
                .setPriority(cronetPriority)
                .build()

            // This is registered before start, so cancelling the coroutine at any point after this
            // line also cancels the Cronet request.
            continuation.invokeOnCancellation {
                urlRequest.cancel()
            }

            urlRequest.start()
        }
    }

    companion object {
        fun contentLength(info: UrlResponseInfo): Long {
            val contentLength = info.allHeaders["Content-Length"]?.get(0)
            // Returns -1 when the header is absent or not a whole number, for example "abc".
            return contentLength?.toLongOrNull() ?: -1
        }
    }
}
