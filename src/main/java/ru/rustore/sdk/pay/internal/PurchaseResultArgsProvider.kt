/*
 * Builds PurchaseResultArgs from PurchaseResultFragment's arguments. On API 33 and above it uses a
 * helper; below that it reads the purchaseResult key directly. A missing value makes checkNotNull
 * throw IllegalStateException.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build

import java.io.Serializable

internal class PurchaseResultArgsProvider(private val fragment: PurchaseResultFragment) :
    Function0<PurchaseResultArgs> {
    override fun invoke(): PurchaseResultArgs {
        val args = fragment.requireArguments()
        val serializableBase: Serializable? =
            if (Build.VERSION.SDK_INT >= 33) com.mbridge.msdk.internal.x.a_2.z(args)
            else args.getSerializable("purchaseResult") as? SerializableBase

        return PurchaseResultArgs(
            checkNotNull(serializableBase) as SerializableBase,
        )
    }
}
