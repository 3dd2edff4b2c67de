/*
 * Keeps a process-wide registry of interceptors, keyed by request type and then by location,
 * behind one lock on the outer map. add first removes any interceptor with the same id anywhere in
 * the registry, then appends. tryAdd runs validation before calling add. The remove variants prune
 * by type, by location or by id. Readers get copies, so callers never iterate the live lists.
 */
package com.ogury.core.internal.interceptor

import androidx.media3.exoplayer.audio.u
import java.util.EnumMap
import kotlin.jvm.JvmStatic
import org.json.JSONException

/**
 * Allow to add interceptors to be provided for requests.
 */
object RequestInterceptorManager {
    /**
     * The remove paths drop emptied lists and location maps, so no type is kept with zero
     * interceptors.
     */
    private val interceptors = EnumMap<InterceptedRequestType, EnumMap<InterceptorLocation, MutableList<RequestInterceptor>>>(
        InterceptedRequestType::class.java,
    )

    @JvmStatic
    fun newId(): String = u.h()

    /**
     * Returns a copy taken under the lock, or an empty list when nothing is registered for that
     * type and location.
     */
    internal fun get(type: InterceptedRequestType, location: InterceptorLocation): List<RequestInterceptor> {
        return synchronized(interceptors) {
            interceptors[type]?.get(location)?.toList().orEmpty()
        }
    }

    @JvmStatic
    fun getAll(): Map<InterceptedRequestType, List<RequestInterceptor>> {
        return synchronized(interceptors) {
            // Merges both locations into one list per type. OUTGOING entries come before INCOMING
            // ones because EnumMap iterates in declaration order.
            interceptors.mapValues { entry ->
                entry.value.values.flatten()
            }
        }
    }

    @JvmStatic
    fun add(interceptor: RequestInterceptor, requestType: InterceptedRequestType) {
        synchronized(interceptors) {
            // Removing by id first keeps ids unique. Adding an interceptor with id "a" under a new
            // type moves it there instead of duplicating it.
            removeByIdLocked(interceptor.id)
            interceptors
                .getOrPut(requestType) { EnumMap(InterceptorLocation::class.java) }
                .getOrPut(interceptor.location) { mutableListOf() }
                .add(interceptor)
        }
    }

    @JvmStatic
    fun tryAdd(interceptor: RequestInterceptor, requestType: InterceptedRequestType): AddOutcome {
        // Validation runs outside the lock, and the registry is touched only when issues is empty.
        val issues = RequestInterceptorValidator.validate(interceptor)
        return if (issues.isNotEmpty()) {
            AddOutcome.Rejected(issues)
        } else {
            add(interceptor, requestType)
            AddOutcome.Added
        }
    }

    @JvmStatic
    fun remove(requestType: InterceptedRequestType) {
        synchronized(interceptors) {
            interceptors.remove(requestType)
        }
    }

    @JvmStatic
    fun remove(requestType: InterceptedRequestType, location: InterceptorLocation) {
        synchronized(interceptors) {
            interceptors[requestType]?.let {
                it.remove(location)
                if (it.isEmpty()) {
                    interceptors.remove(requestType)
                }
            }
        }
    }

    @JvmStatic
    fun remove(id: String) {
        synchronized(interceptors) {
            removeByIdLocked(id)
        }
    }

    @JvmStatic
    fun clear() {
        synchronized(interceptors) {
            interceptors.clear()
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun conflicts(): List<RequestInterceptorValidator.Conflict> {
        return RequestInterceptorValidator.conflicts(getAll())
    }

    // Caller must hold the lock on interceptors; drops emptied lists and buckets.
    private fun removeByIdLocked(id: String) {
        // Types are collected here and removed after the loop, because removing them from
        // interceptors inside forEach would break the iteration.
        val emptyBuckets = mutableListOf<InterceptedRequestType>()
        interceptors.forEach { (requestType, locations) ->
            locations.values.forEach { targetList ->
                targetList.removeAll { it.id == id }
            }
            locations.entries.removeIf { it.value.isEmpty() }
            if (locations.isEmpty()) {
                emptyBuckets.add(requestType)
            }
        }
        emptyBuckets.forEach { interceptors.remove(it) }
    }
}
