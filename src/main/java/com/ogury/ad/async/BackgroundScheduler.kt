package com.ogury.ad.async

import com.ogury.core.internal.LogTag
import com.ogury.core.internal.Logger
import com.ogury.core.internal.SourceTag
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs each scheduled Runnable on the executor, wrapped so that failures are logged instead of
 * propagated; by default jobs share a fixed pool of four threads.
 */
internal class BackgroundScheduler(
    private val executor: ExecutorService = defaultExecutor()
) : Scheduler {

    /**
     * Catching Throwable stops a failing job from ending the pool thread that ran it; the error is
     * only logged.
     */
    private fun runSafely(runnable: Runnable) {
        try {
            runnable.run()
        } catch (throwable: Throwable) {
            Logger.e(LogTag.INTERNAL, SourceTag.ADS, "Background job failed", throwable)
        }
    }

    /**
     * If the executor rejects the job, for example after shutdown, the error is logged and the job
     * never runs.
     */
    override fun scheduleJob(runnable: Runnable) {
        try {
            executor.execute { runSafely(runnable) }
        } catch (throwable: Throwable) {
            Logger.e(LogTag.INTERNAL, SourceTag.ADS, "Failed to schedule background job", throwable)
        }
    }

    companion object {

        private const val MAX_BACKGROUND_THREADS = 4

        private fun defaultExecutor(): ExecutorService {
            // Every thread this pool creates shares one counter, so the names run 1 to 4 in
            // creation order.
            val integer = AtomicInteger(1)

            return Executors.newFixedThreadPool(MAX_BACKGROUND_THREADS) { runnable ->
                newThread(integer, runnable)
            }
        }

        // Numbered daemon threads so background work never keeps the process alive
        private fun newThread(integer: AtomicInteger, runnable: Runnable): Thread {
            val t = Thread(
                runnable,
                "ogury-ads-background-${integer.getAndIncrement()}"
            )
            t.isDaemon = true
            return t
        }
    }
}
