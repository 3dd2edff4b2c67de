/*
 * Reads the fragment's emailValue argument into EmailArgs, using an empty string when absent.
 */
package ru.rustore.sdk.pay.internal

internal class EmailValueProvider(private val fragment: ReceiptEmailFragment) : () -> EmailArgs {
    override fun invoke(): EmailArgs = EmailArgs((fragment.requireArguments().getString("emailValue") ?: ""))
}
