/*
 * Reads the PurchaseId stored under the purchaseId argument of a ReceiptSendingFragment and wraps
 * it in a PurchaseScreen. On API 33 and above a helper reads it, and below that the deprecated
 * getSerializable does.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build
import ru.rustore.sdk.pay.model.PurchaseId

internal class PurchaseIdArgumentProvider(private val fragment: ReceiptSendingFragment) :
    Function0<PurchaseScreen> {

    override fun invoke(): PurchaseScreen {

        return fragment.requireArguments()
            .let {
                // Throws IllegalArgumentException when the argument is absent or is not a
                // PurchaseId.
                requireNotNull(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    com.mbridge.msdk.internal.x.a_2.t(it)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("purchaseId")
                        as? PurchaseId
                })
            }
            .let {
                PurchaseScreen(
                    purchaseId = it as PurchaseId,
                )
            }
    }
}
