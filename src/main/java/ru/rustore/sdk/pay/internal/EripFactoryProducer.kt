/*
 * Supplies the ERIP view-model factory for PurchaseWithEripFragment from the purchaseId argument.
 * API 33 and later read it through t, and older versions use getSerializable.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build
import ru.rustore.sdk.pay.model.PurchaseId

internal class EripFactoryProducer(private val fragment: PurchaseWithEripFragment) : Function0<PaymentWithEripViewModelFactory?> {
    override fun invoke(): PaymentWithEripViewModelFactory? = fragment.requireArguments().run {
        @Suppress("DEPRECATION")
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) com.mbridge.msdk.internal.x.a_2.t(this) else getSerializable("purchaseId") as? PurchaseId)
    }?.let { PaymentWithEripViewModelFactory(it as PurchaseId) } ?: run {
        // If no purchaseId is found, B is called with this message and null is returned.
        io.ktor.http.m_2.B("Required value was null.")
        null
    }
}
