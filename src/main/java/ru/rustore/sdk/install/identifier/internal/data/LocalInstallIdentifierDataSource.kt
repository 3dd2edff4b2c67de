/*
 * Keeps a single install identifier string in the given SharedPreferences under a fixed key; get
 * returns null until set is first called, and each set overwrites the previous value.
 */
package ru.rustore.sdk.install.identifier.internal.data

import android.content.SharedPreferences

internal class LocalInstallIdentifierDataSource(private val sharedPreferences: SharedPreferences) {

    fun get(): String? = sharedPreferences.getString(INSTALL_IDENTIFIER_VALUE_KEY, null)

    fun set(identifierValue: String) {
        with(sharedPreferences.edit()) {
            putString(INSTALL_IDENTIFIER_VALUE_KEY, identifierValue)
            apply()
        }
    }

    private companion object {
        const val INSTALL_IDENTIFIER_VALUE_KEY = "INSTALL_IDENTIFIER_VALUE_KEY"
    }
}
