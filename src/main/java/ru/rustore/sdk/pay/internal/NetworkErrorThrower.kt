/*
 * Always throws, turning the stored response into an exception through api.errorMapper.
 */
package ru.rustore.sdk.pay.internal

class NetworkErrorThrower(
    private val api: PaymentApi,
    private val response: NetworkRequestResult,
) : () -> Any {
    override fun invoke(): Any {
        throw api.errorMapper.toException(response)
    }
}
