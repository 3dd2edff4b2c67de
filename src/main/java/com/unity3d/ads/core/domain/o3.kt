/*
 * Produces a token by running the e_2 block in a child coroutineScope with the configuration and
 * timeout, then returns the resulting t after casting its d value.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.TokenConfiguration
import com.unity3d.ads.core.data.model.t
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class o3(@JvmField val a: f) {
    @Suppress("UNCHECKED_CAST")
    suspend fun a(timeout: Int, configuration: TokenConfiguration): t {
        val token = coroutineScope(e_2(a, configuration, timeout, null) as suspend CoroutineScope.() -> Any?) as t
        // The token value is expected to be a string
        token.d.value as String
        return token
    }
}
