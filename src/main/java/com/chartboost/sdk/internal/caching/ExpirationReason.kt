package com.chartboost.sdk.internal.caching

/**
 * Reasons for cache expiration
 */
internal enum class ExpirationReason {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    TTL_EXPIRED,
    SIZE_LIMIT_EVICTION,
    EXPLICIT_EVICTION,
    CACHE_CLEARED,
    UNKNOWN
}
