/*
 * Performs an HttpRequest over HttpURLConnection on the configured IO dispatcher and returns an
 * AsyncSource view of the opened connection. execute sets up the URL, method, headers and any POST
 * body, then returns the wrapper. Status, headers, length and body are read from the connection
 * only when the caller accesses those properties.
 */
package com.unity3d.services.core.network.core

import com.unity3d.services.core.domain.DomainConfig
import com.unity3d.services.core.network.model.HttpMethod
import com.unity3d.services.core.network.model.HttpRequest
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.withContext

internal class CoroutineHttpClient(
    private val config: DomainConfig
) : NetworkResult {
    override suspend fun execute(request: HttpRequest, useStream: Boolean): Any {
        return withContext(config.ioDispatcher) {
            val method = request.method
            val urlString = "${request.baseUrl.trimEnd('/')}/${request.path.trimStart('/')}"
                .let { URL(it) }

            val connection = (urlString.openConnection() as HttpURLConnection).apply {
                requestMethod = method.toString()

                // Each value of a header is added as its own request property, so a key with two
                // values is sent twice.
                request.headers.forEach { (key, values) ->
                    values.forEach { value ->
                        addRequestProperty(key, value)
                    }
                }

                if (method == HttpMethod.POST) {
                    val body = when (val body = request.body) {
                        is ByteArray -> body
                        is String -> body.toByteArray(Charsets.UTF_8)
                        else -> byteArrayOf()
                    }

                    // doOutput must be set before outputStream is requested.
                    doOutput = true
                    outputStream.write(body)
                }
            }

            connection.asyncSource
        }
    }

    private val HttpURLConnection.asyncSource get() = object : AsyncSource {
        override val statusCode: Int
            get() = responseCode

        override val headers: Map<String, List<String>?>
            get() = getHeaderFields()

        override val contentLength: Long
            get() = this@asyncSource.contentLength.toLong()

        override val responseBody: InputStream
            get() = if (responseCode in 200..299) inputStream else errorStream ?: ByteArrayInputStream(ByteArray(0))
    }
}
