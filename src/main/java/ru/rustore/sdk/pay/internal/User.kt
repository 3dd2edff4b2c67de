/*
 * Pairs a user's name with an avatar URL that may be null.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.Url

internal data class User(
    val name: String,
    val avatarUrl: Url?,
)
