/*
 * Kinds of request that the interceptor registry keys its buckets by.
 */
package com.ogury.core.internal.interceptor

enum class InterceptedRequestType {
    AD_CONFIGURATION,
    AD_SYNC,
    AD_MONITORING,
    TRACKS,
    PRECACHING_LOGS,
    AD_HISTORY
}
