/*
 * Returns a new DefaultHandlerTaskManager on every call, serving as a factory function.
 */
package io.bidmachine.rendering.internal.detector.engagedclick

import io.bidmachine.util.taskmanager.handler.DefaultHandlerTaskManager

internal object EngagedClickTaskManagerFactory : () -> DefaultHandlerTaskManager {

    override fun invoke(): DefaultHandlerTaskManager {
        return DefaultHandlerTaskManager()
    }
}
