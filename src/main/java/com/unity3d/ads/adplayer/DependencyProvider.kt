/*
 * Zero-argument function object that resolves one dependency from ServiceLocator.container, chosen
 * by kind when it is built. Each branch pairs a name string with a service type. The result comes
 * back as Any?, so callers must cast it to the type that matches their kind. Every call resolves
 * the service again and caches nothing.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.datasource.LocalDataSource
import com.unity3d.ads.core.data.repository.OpportunityRepository
import com.unity3d.ads.core.domain.AppSettings
import com.unity3d.ads.core.domain.LifecycleHandler
import com.unity3d.ads.core.domain.events.ExpiryCheckedSender
import com.unity3d.ads.core.domain.work.WorkScheduler
import com.unity3d.ads.core.log.AdLogger
import com.unity3d.services.core.di.DependencyRegistry
import com.unity3d.services.core.di.ServiceLocator
import com.unity3d.services.core.domain.CoreUseCase

internal class DependencyProvider(registry: DependencyRegistry, val kind: Byte) :
    Function0<Any?> {

    override fun invoke(): Any? {

        // Any kind outside 0 to 10, including negative bytes, resolves AdLogger.
        return when (kind.toInt()) {
            0 -> {
                ServiceLocator.container.resolveService("", AppSettings::class)
            }

            1 -> {
                ServiceLocator.container.resolveService("", CoreUseCase::class)
            }

            2 -> {
                ServiceLocator.container.resolveService("", OpportunityRepository::class)
            }

            // Kinds 3 and 6 both ask for LifecycleHandler, but each looks it up under its own
            // name.
            3 -> {
                ServiceLocator.container.resolveService(
                    "other_req",
                    LifecycleHandler::class
                )
            }

            4 -> {
                ServiceLocator.container.resolveService("", WorkScheduler::class)
            }

            // ExpiryCheckedSender is requested under three different names, in kinds 5, 8 and 9.
            5 -> {
                ServiceLocator.container.resolveService(
                    "diagnostics",
                    ExpiryCheckedSender::class
                )
            }

            6 -> {
                ServiceLocator.container.resolveService(
                    "op_event_req",
                    LifecycleHandler::class
                )
            }

            // Kind 7 makes the same AppSettings lookup as kind 0.
            7 -> {
                ServiceLocator.container.resolveService("", AppSettings::class)
            }

            8 -> {
                ServiceLocator.container.resolveService(
                    "operative",
                    ExpiryCheckedSender::class
                )
            }

            9 -> {
                ServiceLocator.container.resolveService(
                    "universal",
                    ExpiryCheckedSender::class
                )
            }

            10 -> {
                ServiceLocator.container.resolveService("", LocalDataSource::class)
            }

            else -> {
                ServiceLocator.container.resolveService("", AdLogger::class)
            }
        }
    }
}
