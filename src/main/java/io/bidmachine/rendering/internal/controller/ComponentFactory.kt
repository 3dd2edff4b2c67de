/*
 * Builds one of three controller components lazily, on each invoke, so a caller can hold the
 * factory and defer construction.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.adform.AdformContext
import io.bidmachine.rendering.internal.repository.MediaRepository

internal class ComponentFactory(private val controller: AdController2, private val mode: Byte) :
    () -> Any {
    // The mode selects which component of the controller gets built.
    override fun invoke(): Any {
        // Mode 0 builds a MediaRepository from the state store's current state, mode 1 an
        // AdformContext, and any other value an EventProcessor on the "system" channel.
        return when (mode.toInt()) {
            0 -> {
                val stateStore = controller.stateStore
                MediaRepository(ConfigSupplier, stateStore.currentState(), stateStore.dispatcherProvider)
            }
            1 -> AdformContext(controller.context, controller.configLazy.value)
            else -> EventProcessor(controller.eventChannel("system"))
        }
    }
}
