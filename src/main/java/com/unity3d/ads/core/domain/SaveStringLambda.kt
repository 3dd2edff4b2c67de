/*
 * Returns the value that store.a.f gives for the key passed at construction.
 */
package com.unity3d.ads.core.domain

import kotlinx.coroutines.CoroutineScope

class SaveStringLambda(private val store: j4, private val key: String) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return store.a.f(key)
    }
}
