/*
 * Groups the SDK's API client, storage, analytics sender and logger.
 */
package ru.rustore.sdk.pay.internal

internal class SdkDependencies(
    val apiClient: ApiClient,
    val storage: PayStorage,
    val analytics: AnalyticsSender,
    val logger: SdkLogger
) {
    companion object {
        /**
         * Computed once, when the companion first loads, from every SupportedOption name.
         */
        val valuesJoined: String =
            kotlin.collections.m_2.e0(SupportedOption.values(), { option: SupportedOption -> option.name }, 30)
    }
}
