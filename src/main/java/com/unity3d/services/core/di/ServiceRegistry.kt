/*
 * Stores each service as a Lazy in a concurrent map keyed by ServiceKey; register adds entries,
 * and resolve or getService looks one up and reads its Lazy value, returning null when the key is
 * absent.
 */
package com.unity3d.services.core.di

import com.smaato.sdk.ng.utils.g_2
import io.bidmachine.media3.extractor.ts.a_2
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class ServiceRegistry(serviceType: Byte) {
    val services: ConcurrentHashMap<ServiceKey, Lazy<Any?>>

    init {
        // Only type 1 passes an initial capacity; 2 and any other value use the no-argument
        // constructor.
        this.services = when (serviceType) {
            1.toByte() -> ConcurrentHashMap(16)
            2.toByte() -> ConcurrentHashMap()
            else -> ConcurrentHashMap()
        }
    }

    fun getService(serviceId: String, type: KClass<*>): Any? {
        return this.resolve(ServiceKey(serviceId, type))
    }

    fun resolve(key: ServiceKey): Any? {
        val service = this.services[key]
        if (service != null) {
            return service.value
        }
        g_2.f(key, "No service instance found for ")
        return null
    }

    fun register(key: ServiceKey, service: Lazy<Any?>) {
        if (!this.services.containsKey(key)) {
            // A later registration under an equal key never replaces the earlier one; the first
            // Lazy stays in place.
            services[key] = service
        } else {
            a_2.r(key, "Cannot have multiple identical services: ")
        }
    }
}
