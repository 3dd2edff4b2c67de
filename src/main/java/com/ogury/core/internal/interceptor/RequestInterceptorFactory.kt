/*
 * Builds RequestInterceptor instances from raw inputs. It parses a JSON body string into a value
 * and supplies a fresh id when none is given. bodyOverrideAsJson turns that parsed value back into
 * text.
 */
package com.ogury.core.internal.interceptor

import androidx.media3.exoplayer.audio.u
import org.json.JSONTokener

object RequestInterceptorFactory {
    /**
     * JSONTokener.nextValue accepts any JSON value, so "[1,2]" gives an array and "42" gives a
     * number. A blank string, or one that makes parsing throw, leaves bodyOverride null.
     */
    fun create(
        location: InterceptorLocation,
        statusCode: Int? = null, // an override custom status code
        headers: Map<String, String>? = null, // a set of override headers
        bodyFilename: String? = null, // response body override by filename
        bodyJson: String? = null, // response body override as a json string; blank or invalid json is ignored
        id: String? = null,
        name: String? = null, // name to explain what this interceptor is doing, IE "Test preparation"
        editable: Boolean = true, // defines if this interceptor can be modified
    ) = RequestInterceptor(
        location = location,
        statusCode = statusCode,
        headers = headers,
        bodyFilename = bodyFilename,
        bodyOverride = bodyJson?.takeIf { it.isNotBlank() }?.let { json ->
            runCatching { JSONTokener(json).nextValue() }.getOrNull()
        },
        id = id ?: u.h(),
        name = name,
        editable = editable
    )

    /**
     * Relies on the parsed value's toString. A JSONObject or JSONArray comes back as JSON text,
     * while a plain string value comes back without quotes.
     */
    fun bodyOverrideAsJson(interceptor: RequestInterceptor): String? {
        return interceptor.bodyOverride?.toString()
    }
}
