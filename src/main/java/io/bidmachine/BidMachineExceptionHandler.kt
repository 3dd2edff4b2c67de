/*
 * Uncaught-exception handler that writes the crash to a file and then hands it to the handler it
 * replaced, or ends the process with status 1 if there was none.
 */
package io.bidmachine

import android.content.Context
import kotlin.system.exitProcess

internal class BidMachineExceptionHandler(
    private val applicationContext: Context,
    private val baseUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // Save failures are swallowed so the previous handler still runs.
        try {
            ex.saveCrashToFile(applicationContext)
        } catch (ignored: Throwable) {
        }
        if (baseUncaughtExceptionHandler != null) {
            baseUncaughtExceptionHandler.uncaughtException(thread, ex)
        } else {
            exitProcess(1)
        }
    }
}
