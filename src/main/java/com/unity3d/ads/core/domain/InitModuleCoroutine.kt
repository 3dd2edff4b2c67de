package com.unity3d.ads.core.domain

import com.unity3d.ads.UnityAdsInitModuleListener
import quasavel.v1.ModuleConfig
import kotlinx.coroutines.sync.Mutex

// Initializes a module while holding the mutex kept for its listener.
class InitModuleCoroutine(
    private val manager: InitModuleManager,
    private val listener: UnityAdsInitModuleListener,
    private val config: ModuleConfig,
    private val options: Map<String, Any>
) {

    /**
     * Calls for the same listener run one at a time.
     */
    suspend fun run() {
        // Obtain or initialize a Mutex for the specific listener
        val mutex = manager.mutexes.getOrPut(listener) { Mutex() }

        // Acquire the lock
        mutex.lock()

        // Without finally, a throwing initModule would keep the lock and block later runs for this
        // listener.
        try {
            // Initialize the module while holding the lock
            manager.initModule(listener, config, options)
        } finally {
            // Release the lock
            mutex.unlock()
        }
    }
}
