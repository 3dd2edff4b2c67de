/*
 * Runs a stored Runnable repeatedly on a coroutine scope, by default on the main dispatcher every
 * 200 ms, behind the PausableTask interface. setTask stores the work, start or startLoop launch
 * the loop, and cancel stops it. pause stops the loop, then posts the task once to the handler.
 * Errors thrown in the loop are logged, not propagated.
 */
package com.chartboost.sdk.impl

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class RecurringTaskRunner(
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val delayMs: Long = 200,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob()),
) : PausableTask {
    private var task: Runnable? = null
    private var job: Job? = null

    // Runs the task every delayMs until the coroutine is cancelled
    fun launchLoop() {
        // Cancels any earlier loop so only one job from this runner runs; a second start restarts
        // the timing.
        job?.cancel()
        job =
            scope.launch(LoggingExceptionHandler()) {
                while (isActive) {
                    // The wait comes first, so the first run happens delayMs after launch; task is
                    // reread on each pass.
                    delay(delayMs)
                    task?.run()
                }
            }
    }

    fun cancelJob() {
        job?.cancel()
    }

    override fun setTask(runnable: Runnable?) {
        task = runnable
    }

    override fun startLoop() {
        launchLoop()
    }

    override fun cancel() {
        cancelJob()
    }

    override fun pause() {
        cancelJob()
        // Runs the task once more through the handler, by default on the main looper, after the
        // loop stops.
        task?.let { handler.post(it) }
    }

    override fun start() {
        startLoop()
    }

    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Logger2.logError("Unexpected error when scheduling mraid recurring task.", exception)
        }
    }
}
