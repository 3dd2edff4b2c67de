/*
 * Selection state that holds the full list of cards.
 */
package ru.rustore.sdk.pay.internal

internal data class SelectionAvailable(
    val all: ArrayList<RuStoreCardInfo>
) : SelectionState
