/*
 * Decides whether initialization can report success early, before the real result arrives.
 * storeKey saves a key built from the game id, a fixed version literal and the Unity version. On a
 * later runOptimisticInit, a timer is armed only if the configured delay is positive and the
 * stored key matches exactly. The stored key is then deleted, so each stored key can arm the timer
 * at most once. timerJob and callbackSent are shared with OptimisticInitTimer: complete marks the
 * callback as sent and cancels the timer, and the timer sends success only if it wins the
 * compareAndSet first.
 */
package com.unity3d.ads.core.data.manager

import androidx.compose.material.a0
import com.moloco.sdk.internal.bidtoken.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0
import com.unity3d.ads.core.data.datasource.DeviceInfoDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.InitializationCallbackHandler
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.log.SdkLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("UNCHECKED_CAST")
class OptimisticInitManager(
    val keyRepository: SessionRepository,
    val configUseCase: InitializationCallbackHandler,
    val purchaseMapper: SendDiagnosticEvent,
    val scope: CoroutineScope,
    val dataStore: DeviceInfoDataSource,
    val logger: SdkLogger,
    val dispatcher: CoroutineDispatcher,
) : OptimisticInitController {

    /**
     * Volatile so a job assigned in runOptimisticInit is visible to complete when it runs on
     * another thread.
     */
    @Volatile
    var timerJob: Job? = null
    /**
     * Set by whichever of complete or the timer acts first, and reset to false at the start of
     * each run.
     */
    val callbackSent = AtomicBoolean(false)

    override suspend fun storeKey() {
        // Failures are only logged, so a key that was never stored just makes the next run return
        // false.
        try {
            val cacheKey = buildCacheKey()
            // Shared suspend lambda that persists the cache key
            withContext(dispatcher, b_2(cacheKey, null, 1) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            logger.log("Optimistic init: failed to store key: ${e.message}", null)
        }
    }

    fun buildCacheKey(): String {
        val initKey = keyRepository.gameId ?: ""
        val unityVersion = dataStore.unityVersion

        // For example, game id "g1" and Unity version "u" give "g1|4.22.0|u"; a change in any part
        // makes the next comparison fail.
        return listOf(initKey, "4.22.0", unityVersion)
            .joinToString("|")
    }

    override suspend fun runOptimisticInit(): Boolean {
        // Cancelling the old timer and resetting the guard keeps an earlier run from firing into
        // this one.
        timerJob?.cancel()
        timerJob = null
        callbackSent.set(false)

        val delayMs = keyRepository.nativeConfiguration.optimisticInitDelayMs
        // A zero or negative delay turns the early path off.
        if (delayMs <= 0) {
            return false
        }

        try {
            val cacheKey = buildCacheKey()
            // Shared suspend lambda that reads the previously stored key
            val storedKey = withContext(dispatcher, a0(2, null, 4) as suspend CoroutineScope.() -> Any?) as String?
            if (storedKey != cacheKey) {
                return false
            }
        } catch (e: Exception) {
            logger.log("Optimistic init: failed to read key: ${e.message}", null)
            return false
        }

        // A failed delete is logged, but the timer is still armed.
        try {
            // Shared suspend lambda that removes the stored key
            withContext(dispatcher, a0(2, null, 5) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            logger.log("Optimistic init: failed to delete key: ${e.message}", null)
        }

        timerJob = scope.launch {
            OptimisticInitTimer(delayMs, this@OptimisticInitManager).start()
        }
        logger.log("Optimistic init: timer armed for ${delayMs}ms", null)

        return true
    }

    override fun complete(success: Boolean) {
        callbackSent.set(true)
        timerJob?.cancel()
        // Only a successful result launches follow-up work; on failure the timer is just stopped.
        if (success) {
            scope.launch(block = r0(this, null, 20) as suspend CoroutineScope.() -> Unit)
        }
    }
}
