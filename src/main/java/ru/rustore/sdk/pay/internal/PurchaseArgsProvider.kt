/*
 * Builds a PaySheetViewModelFactory from the owner's arguments by reading a BindingId and then a
 * PurchaseId from the same bundle. On API 33 and above each read goes through a helper call. Below
 * that, getSerializable with a safe cast is used. If either value is missing, the same "Required
 * value was null." call runs and null is returned.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build
import java.io.Serializable
import ru.rustore.sdk.pay.model.PurchaseId

internal class PurchaseArgsProvider(
    private val owner: ComponentOwner
) : () -> PaySheetViewModelFactory? {

    override fun invoke(): PaySheetViewModelFactory? {
        val arguments = owner.requireArguments()
        val sdkInt = Build.VERSION.SDK_INT
        val params: Serializable? = if (sdkInt >= 33) {
            com.mbridge.msdk.internal.x.a_2.v(arguments)
        } else {
            // A value of another type under "bindingId" becomes null through the safe cast, so it
            // is handled like a missing key.
            arguments.getSerializable("bindingId") as? BindingId
        }
        if (params != null) {
            val bindingId = (params as BindingId).value
            val purchaseArguments = owner.requireArguments()
            val purchaseId: Serializable? = if (sdkInt >= 33) {
                com.mbridge.msdk.internal.x.a_2.t(purchaseArguments)
            } else {
                // The "purchaseId" key is checked only after a binding id was found. Without it,
                // no factory is built even though a binding id exists.
                purchaseArguments.getSerializable("purchaseId") as? PurchaseId
            }
            if (purchaseId != null) {
                return PaySheetViewModelFactory(bindingId, purchaseId as PurchaseId)
            }
            io.ktor.http.m_2.B("Required value was null.")
            return null
        }
        io.ktor.http.m_2.B("Required value was null.")
        return null
    }
}
