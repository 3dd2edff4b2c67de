/*
 * Builds the view model factory for the web auth screen from the fragment's "authUrl" argument.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build

import ru.rustore.sdk.pay.model.Url

internal class AuthUrlProvider(
    private val fragment: WebAuthFragment
) : () -> UrlViewModelFactory {

    override fun invoke(): UrlViewModelFactory {
        val arguments = fragment.requireArguments()
        // From API 33 the typed getSerializable is used; older versions use the untyped call with
        // a safe cast, so a wrong type yields null.
        val value = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable("authUrl", Url::class.java)
        } else {
            arguments.getSerializable("authUrl") as? Url
        }

        // Throws IllegalArgumentException when the argument is missing or has the wrong type.
        return UrlViewModelFactory(requireNotNull(value))
    }
}
