/*
 * Supplies the view-model factory for SberPayFragment from the purchaseId argument. API 33 and
 * later read it through t, and older versions use getSerializable.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build
import ru.rustore.sdk.pay.model.PurchaseId

internal class SberPayFactoryProducer(private val fragment: SberPayFragment) : Function0<PurchaseViewModelFactory?> {
    override fun invoke(): PurchaseViewModelFactory? = fragment.requireArguments().run {
        @Suppress("DEPRECATION")
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) com.mbridge.msdk.internal.x.a_2.t(this) else getSerializable("purchaseId") as? PurchaseId)
    }?.let { PurchaseViewModelFactory(it as PurchaseId) } ?: run {
        // With no purchaseId, B receives this message and null is returned.
        io.ktor.http.m_2.B("Required value was null.")
        null
    }
}
