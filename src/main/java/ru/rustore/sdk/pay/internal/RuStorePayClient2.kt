/*
 * Holds one process-wide client in a ComponentFactory and builds its components lazily.
 * getInstance needs the holder to be flagged initialized. It then waits on the holder's latch and
 * either rethrows a stored initialization error or returns the value. The other lazy properties
 * build their components on first access, pulling in the ones they depend on.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context
import ru.rustore.sdk.pay.model.ConsoleApplicationId
import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class RuStorePayClient2(
    context: Context,
    consoleApplicationId: ConsoleApplicationId,
    httpClientConfig: Map<String?, ClientConfigValue?>?,
) : BaseRuStoreClient(context, consoleApplicationId, httpClientConfig) {

    @Suppress("kotlin:S6518")
    companion object {
        private val instanceHolder = ComponentFactory<RuStorePayClient2>(0)

        val sharedComponentsLazy = lazy(SharedComponentsInitializer)

        internal fun getInstance(): RuStorePayClient2 {
            // Without this flag, the call throws at once instead of waiting on the latch.
            if (!instanceHolder.isInitialized) {
                throw RuStorePaymentException.RuStorePayClientNotCreated(
                    "To get an instance of the RuStorePayClient, you must first initialize it"
                )
            }
            // Blocks until initialization has finished
            instanceHolder.latch.await()
            // The error is checked before the value, so a failed initialization throws its own
            // exception instead of reaching checkNotNull.
            instanceHolder.error?.let { throw it }
            return checkNotNull(instanceHolder.value)
        }
    }

    val settingsLazy = lazy(SettingsInitializer)

    val purchaseIdsLazy = lazy { PurchaseIdsFactory.create(purchaseSourcesLazy.value) }

    val defaultsLazy = lazy(DefaultsInitializer)

    /**
     * This lambda reads contextLazy, which is declared later. That works because the body runs
     * only on first access, after construction has assigned every property.
     */
    val clientInfoLazy = lazy {
        val payService = payServiceLazy.value
        PayInteractor(
            purchaseStoreLazy.value,
            contextLazy.value,
            payService,
            appInfoProviderLazy.value,
            authProviderLazy.value,
            analyticsTrackerLazy.value,
            deviceInfoProviderLazy.value,
        )
    }

    val handlerLazy = lazy(HandlerInitializer)

    /**
     * First access also builds clientInfoLazy and paymentLauncherLazy if they are not built yet.
     */
    val repositoryLazy = lazy { PayRepository(paymentLauncherLazy.value, clientInfoLazy.value) }

    val contextLazy = lazy(ContextInitializer(context))
}
