/*
 * Maps a payment result's coupon selection state into the coupon PaymentState, converting every
 * coupon through the injected ItemConverter and copying the profile from the current state. A null
 * result, a NoSelectionState, or an empty coupon list yields Empty. The Unavailable variants set
 * last4Digits to true; the other variants set it to false.
 */
package ru.rustore.sdk.pay.internal

internal class PaymentResultMapper(
    private val itemMapper: ItemConverter
) {

    /**
     * A non-null result with coupons gives Available for the Selection variants and Selected for
     * the Cancellation variants, and the passed state is read only for its profile.
     */
    fun mapState(paymentResult: PaymentResult?, state: PaymentState): PaymentState =
        when (paymentResult) {
            null -> PaymentState.Empty
            else -> when (val selectionState = paymentResult.selectionState) {
                is CouponSelectionState.SelectionAvailable -> when {
                    selectionState.all.isEmpty() -> PaymentState.Empty
                    else -> PaymentState.Available(
                        items = selectionState.all.map { itemMapper.convert(it) },
                        profile = state.profile,
                        last4Digits = false
                    )
                }

                is CouponSelectionState.SelectionUnavailable -> when {
                    selectionState.all.isEmpty() -> PaymentState.Empty
                    else -> PaymentState.Available(
                        items = selectionState.all.map { itemMapper.convert(it) },
                        profile = state.profile,
                        last4Digits = true
                    )
                }

                is CouponSelectionState.CancellationAvailable -> runCatching {
                    // The selected coupon is the one in all whose id equals the id of the last
                    // entry in selectedCoupons. For example, with all ids [a, b] and
                    // selectedCoupons [a, b], b is selected. An empty selectedCoupons (last
                    // throws) or no matching id (first throws) is caught by runCatching.
                    PaymentState.Selected(
                        profile = state.profile,
                        last4Digits = false,
                        selected = itemMapper.convert(
                            selectionState.all.first { item ->
                                item.id == selectionState.selectedCoupons.last().id
                            }
                        ),
                        items = selectionState.all.map(itemMapper::convert)
                    )
                }.getOrElse {
                    // The fallback keeps the same converted items and flag, but no coupon is
                    // selected.
                    PaymentState.Available(
                        items = selectionState.all.map { itemMapper.convert(it) },
                        profile = state.profile,
                        last4Digits = false
                    )
                }

                is CouponSelectionState.CancellationUnavailable -> runCatching {
                    PaymentState.Selected(
                        profile = state.profile,
                        last4Digits = true,
                        selected = itemMapper.convert(
                            selectionState.all.first { item ->
                                item.id == selectionState.selectedCoupons.last().id
                            }
                        ),
                        items = selectionState.all.map(itemMapper::convert)
                    )
                }.getOrElse {
                    // Same fallback as for CancellationAvailable, with last4Digits left true.
                    PaymentState.Available(
                        items = selectionState.all.map { itemMapper.convert(it) },
                        profile = state.profile,
                        last4Digits = true
                    )
                }

                is CouponSelectionState.NoSelectionState -> PaymentState.Empty
            }
        }
}
