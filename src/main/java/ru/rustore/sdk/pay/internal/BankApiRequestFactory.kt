/*
 * Builds requests for api/v1/bank. Each call re-reads the installation id, so it adds the
 * rustore-install-id header only when an id exists; otherwise the header map is empty.
 */
package ru.rustore.sdk.pay.internal

internal class BankApiRequestFactory(
    private val parent: BankDataSource
) : () -> ApiRequest.WithHeaders {

    override fun invoke(): ApiRequest.WithHeaders {
        val installationId = parent.installationIdRepository.provider.getInstallationId()
        val headers = buildMap<String, String> {
            if (installationId != null) {
                put("rustore-install-id", installationId.value)
            }
        }

        return ApiRequest.WithHeaders(
            path = "api/v1/bank",
            headers = headers
        )
    }
}
