/*
 * Holds mutable global state: a nullable f, the transformed events, a retry counter, and the HTTP
 * status sets that separate success from transient failure.
 */
package com.facebook.appevents.cloudbridge

import java.net.HttpURLConnection

@JvmField
var transformer: f? = null

lateinit var transformedEvents: List<Any>

@JvmField
var retryCount: Int = 0

// HTTP response codes
@JvmField
val httpResponseCodesSuccess: HashSet<Int> = hashSetOf(
    HttpURLConnection.HTTP_OK,
    HttpURLConnection.HTTP_ACCEPTED
)

@JvmField
val httpResponseCodesTransient: HashSet<Int> = hashSetOf(
    HttpURLConnection.HTTP_UNAVAILABLE,
    HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
    429
)
