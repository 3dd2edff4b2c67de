/*
 * Builds a PaymentViewModelFactory2 from the Url stored in the fragment's arguments under
 * securityCheckUrl, using a separate read path on API 33 and above.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build
import ru.rustore.sdk.pay.model.Url

internal class SecurityCheckUrlProvider(
    private val fragment: SecurityCheckFragment,
): Function0<PaymentViewModelFactory2> {

    override fun invoke(): PaymentViewModelFactory2 = fragment.requireArguments()
        .let {
            // A missing or mistyped argument makes requireNotNull throw IllegalArgumentException,
            // so the fragment must be created with this argument set.
            requireNotNull(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                com.mbridge.msdk.internal.x.a_2.B(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("securityCheckUrl") as? Url
            })
        }
        .let {
            PaymentViewModelFactory2(
                securityCheckUrl = it as Url,
            )
        }
}
