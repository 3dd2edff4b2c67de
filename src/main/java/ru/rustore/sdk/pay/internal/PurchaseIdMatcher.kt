/*
 * Acts as a one-argument function whose input must be an EripPurchase, with the expected id and
 * the interactor that supplies the crash reporter both fixed at construction.
 */
package ru.rustore.sdk.pay.internal

import kotlin.jvm.internal.Lambda
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException

// Lets a purchase through only if it carries the expected purchase id; otherwise reports and throws.
class PurchaseIdMatcher(
    @JvmField val purchaseId: PurchaseId,
    @JvmField val handler: EripPaymentInteractor,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        // Any other input type, including null, fails this cast before the id is compared.
        val purchase = o as EripPurchase
        if (purchase.purchaseId == purchaseId) {
            return purchase
        }
        val e = RuStorePaymentException.RuStorePaymentCommonException("Invalid purchase id for purchase with ERIP")
        val crashReporter = handler.crashReporter
        ru.ok.tracer.lite.crash.report.a_2.a(crashReporter.tracer, e)
        throw e
    }
}
