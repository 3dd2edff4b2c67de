/*
 * Plain holder for one override: status code, headers, and a body taken from a file or from a
 * parsed JSON value. Every override field is optional. The id is what the manager uses to replace
 * or remove the interceptor, and it defaults to a new u.h() value.
 */
package com.ogury.core.internal.interceptor

import androidx.media3.exoplayer.audio.u

class RequestInterceptor(
    val location: InterceptorLocation, // defines if we are intercepting outgoing or incoming
    val statusCode: Int? = null, // an override custom status code
    val headers: Map<String, String>? = null, // a set of override headers
    val bodyFilename: String? = null, // response body override by filename
    val bodyOverride: Any? = null, // response body override as a parsed json value
    val id: String = u.h(), // unique identifier to allow targeted removal
    val name: String? = null, // name to explain what this interceptor is doing, IE "Test preparation"
    val editable: Boolean = true, // defines if this interceptor can be modified
)
