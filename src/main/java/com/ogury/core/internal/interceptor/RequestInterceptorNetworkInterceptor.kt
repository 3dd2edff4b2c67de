package com.ogury.core.internal.interceptor

import android.content.Context

import com.ogury.core.internal.LogTag
import com.ogury.core.internal.Logger
import com.ogury.core.internal.OguryTestHooks
import com.ogury.core.internal.SourceTag
import com.ogury.core.internal.MergedHeadersLoader
import com.ogury.core.internal.network.HeadersLoader
import com.ogury.core.internal.network.NetworkRequest
import com.ogury.core.internal.JsonMerger
import com.ogury.core.internal.NetworkInterceptor
import com.ogury.core.internal.NetworkResponse

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * Test-mode [NetworkInterceptor] that applies [RequestInterceptor] rules. Matches each request's
 * [NetworkRequest.tag] to an [InterceptedRequestType] and applies the rules for that type at
 * [InterceptorLocation.OUTGOING] (rewrites the request's headers and body) or [InterceptorLocation.INCOMING]
 * (rewrites the response's status code, headers and body). All JSON work happens here via [JsonMerger].
 *
 * `statusCode` only applies to INCOMING; setting it on OUTGOING is ignored with a debug log.
 *
 * `bodyFilename` is resolved from assets, then `filesDir`, as UTF-8; `bodyOverride` is merged onto the
 * resolved body via [JsonMerger].
 *
 * Only active while [OguryTestHooks.isActive]. Unexpected failures are logged and the original
 * request/response passes through unchanged.
 */
internal class RequestInterceptorNetworkInterceptor(context: Context) : NetworkInterceptor {

    /**
     * The application context is kept rather than the passed one, so the interceptor does not hold
     * a shorter-lived context.
     */
    private val appContext: Context = context.applicationContext

    override fun onRequest(request: NetworkRequest): NetworkRequest = try {
        if (!OguryTestHooks.isActive()) {
            request
        } else {
            val type = resolveType(request.tag)
            val rules = type?.let { RequestInterceptorManager.get(it, InterceptorLocation.OUTGOING) }
            // A null type also makes rules null. Testing type here lets the fold use it as
            // non-null.
            if (type == null || rules.isNullOrEmpty()) {
                request
            } else {
                // Rules apply in the order returned, and each one sees the request as rewritten by
                // the ones before it.
                rules.fold(request) { current, rule ->
                    if (rule.statusCode != null) {
                        Logger.d(
                            LogTag.INTERCEPTOR,
                            SourceTag.CORE,
                            "RequestInterceptor id=${rule.id}: statusCode is ignored on OUTGOING (INCOMING only)."
                        )
                    }
                    val headers = rule.headers
                    // Each rule with headers wraps the previous loader, so later rules layer over
                    // earlier ones.
                    val newHeaders: HeadersLoader = if (headers != null)
                        MergedHeadersLoader(current.headers, headers) else current.headers
                    val newBody = buildBody(
                        baseBody = current.body,
                        interceptor = rule
                    )
                    NetworkRequest(
                        url = current.url,
                        method = current.method,
                        body = newBody,
                        headers = newHeaders,
                        tag = current.tag
                    ).also { logApplied(InterceptorLocation.OUTGOING, type, rule) }
                }
            }
        }
    } catch (exception: Exception) {
        // One failing rule discards the changes of every rule, including earlier ones, and the
        // request goes out unmodified.
        logError("onRequest", exception)
        request
    }

    override fun onResponse(request: NetworkRequest, response: NetworkResponse): NetworkResponse = try {
        if (!OguryTestHooks.isActive()) {
            response
        } else {
            val type = resolveType(request.tag)
            val rules = type?.let { RequestInterceptorManager.get(it, InterceptorLocation.INCOMING) }
            if (type == null || rules.isNullOrEmpty()) {
                response
            } else {
                // Work on a copy so the original response stays unchanged.
                rules.fold(response.copy()) { current, rule ->
                    rule.statusCode?.let { current.statusCode = it }
                    rule.headers?.let { applyResponseHeaders(current, it) }
                    if (rule.bodyFilename != null || rule.bodyOverride != null) {
                        current.body = buildBody(current.body, rule)
                    }
                    logApplied(InterceptorLocation.INCOMING, type, rule)
                    current
                }
            }
        }
    } catch (exception: Exception) {
        // One failing rule discards every rule's changes for this response.
        logError("onResponse", exception)
        response
    }

    /**
     * Builds the new body: resolves [RequestInterceptor.bodyFilename] (when set), then applies
     * [RequestInterceptor.bodyOverride]. A JSON `null` override clears the body to `""`. A JSON array or object
     * override is merged via [JsonMerger] onto the file body parsed as that type, else the current body parsed
     * as that type, else an empty one; an unparsable non-blank base is logged at debug. Without such an
     * override, the file body (when found) replaces the current body.
     */
    private fun buildBody(baseBody: String, interceptor: RequestInterceptor): String {
        val loadedFileBody = interceptor.bodyFilename?.let { loadFileText(it) }
        return when (val override = interceptor.bodyOverride) {
            // A JSON null override clears the body even when a body file was found.
            JSONObject.NULL -> ""
            is JSONArray -> {
                // A file body that does not parse as an array falls back to the current body. For
                // example, file "oops" with body "[1]" merges onto [1].
                val obj = loadedFileBody?.parseArrayOrNull() ?: baseBody.parseArrayOrNull()
                // Nothing is logged when both bases are blank, so an empty body quietly becomes an
                // empty array.
                if (obj == null && hasContent(loadedFileBody, baseBody)) {
                    logUnparsableBase("array")
                }
                JsonMerger.a(obj ?: JSONArray(), override).toString()
            }

            is JSONObject -> {
                val obj = loadedFileBody?.parseObjectOrNull() ?: baseBody.parseObjectOrNull()
                if (obj == null && hasContent(loadedFileBody, baseBody)) {
                    logUnparsableBase("object")
                }
                JsonMerger.a(obj ?: JSONObject(), override).toString()
            }

            else -> loadedFileBody ?: baseBody
        }
    }

    /**
     * && binds before ||, so this is (non-blank file text) or (non-blank current body).
     */
    private fun hasContent(fileText: String?, currentBody: String): Boolean =
        fileText != null && fileText.isNotBlank() || currentBody.isNotBlank()

    private fun String.parseObjectOrNull(): JSONObject? = runCatching { JSONObject(this) }.getOrNull()

    private fun String.parseArrayOrNull(): JSONArray? = runCatching { JSONArray(this) }.getOrNull()

    private fun logUnparsableBase(kind: String) = Logger.d(
        LogTag.INTERCEPTOR,
        SourceTag.CORE,
        "RequestInterceptor: existing body is not a JSON $kind; merging the override onto an empty $kind."
    )

    /** Reads [filename] from assets, else `filesDir`; null when missing or unreadable. */
    private fun loadFileText(filename: String): String? = try {
        // A missing asset throws on open; turning that into null lets filesDir be tried next.
        val assets = runCatching {
            appContext.assets.open(filename).bufferedReader().use { it.readText() }
        }.getOrNull()
        // An existing but empty asset file is non-null, so it wins over filesDir.
        val text = assets ?: File(appContext.filesDir, filename).takeIf { it.exists() }?.readText()
        if (text == null) {
            Logger.d(
                LogTag.INTERCEPTOR,
                SourceTag.CORE,
                "RequestInterceptor body file '$filename' not found (assets or filesDir); " +
                        "no body change from the file."
            )
        }
        text
    } catch (exception: Exception) {
        logError("loadFileText($filename)", exception)
        null
    }

    /** Maps a [NetworkRequest.tag] name to [InterceptedRequestType]; null when missing or unknown. */
    private fun resolveType(tag: String?): InterceptedRequestType? = tag?.let {
        // valueOf matches the exact, case-sensitive constant name and throws on anything else,
        // which becomes null here.
        runCatching { InterceptedRequestType.valueOf(it) }.getOrNull()
    }

    private fun logApplied(location: InterceptorLocation, type: InterceptedRequestType, rule: RequestInterceptor) =
        Logger.d(
            LogTag.INTERCEPTOR,
            SourceTag.CORE,
            "RequestInterceptor applied: type=$type location=$location id=${rule.id}" +
                    (rule.name?.let { " name=$it" } ?: "")
        )

    private fun logError(where: String, exception: Exception) = Logger.e(
        LogTag.INTERCEPTOR,
        SourceTag.CORE,
        "RequestInterceptor $where failed: $exception"
    )

    /**
     * Applies every `field -> value` of [overrides] to [NetworkResponse.headers]. A non-null value adds or
     * replaces that header; a null value removes it.
     */
    private fun applyResponseHeaders(response: NetworkResponse, overrides: Map<String, String?>) {
        // When the response has no header map, a new one is attached first so the writes below are
        // visible on the response.
        val merged = response.headers ?: mutableMapOf<String, List<String>?>().also { response.headers = it }
        overrides.forEach { (name, value) ->
            if (value == null) {
                merged.remove(name)
            } else {
                // Any existing values for this header are replaced by the single new value. Keys
                // match exactly, including case.
                merged[name] = arrayListOf(value)
            }
        }
    }
}
