/*
 * Each call starts a new background HandlerThread and returns a HandlerTaskManager that posts to
 * that thread's looper, so every invocation owns its own thread.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import android.os.Handler
import android.os.HandlerThread
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager

internal object BrokenCreativeTaskManagerFactory : () -> HandlerTaskManager {

    override fun invoke(): HandlerTaskManager {
        val handlerThread = HandlerThread("BrokenCreativeDetectorTaskManager")
        handlerThread.start()
        val handler = Handler(handlerThread.looper)
        return HandlerTaskManager(handler)
    }
}
