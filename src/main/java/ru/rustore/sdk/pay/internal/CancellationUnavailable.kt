/*
 * Cancellation state carrying two lists, all entries and the selected coupons.
 */
package ru.rustore.sdk.pay.internal

data class CancellationUnavailable(val all: ArrayList<*>, val selectedCoupons: ArrayList<*>) : CancellationState
