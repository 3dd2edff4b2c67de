/*
 * On a successful pay auth, logs a payAuthSuccess analytics event with the provider's common
 * params plus a fixed rustore_payment entry, then opens the main pay screen.
 */
package ru.rustore.sdk.pay.internal

class PayAuthSuccessHandler(private val payModule: PayModule) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        with(payModule) {
            analytics.eventLogger.logEvent(
                "payAuthSuccess",
                buildMap {
                    putAll(analytics.paramsProvider.getParams())
                    put("rustore_payment", "3")
                }
            )

            val screen = PayMainScreen()
            navigation.router.open(screen, ScreenTag(screen))
        }
    }
}
