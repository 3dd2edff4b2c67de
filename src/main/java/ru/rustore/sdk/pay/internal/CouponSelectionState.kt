/*
 * Models the coupon-selection screen states. Every state except NoSelectionState carries the full
 * item list, and the two cancellation states also carry the selected coupons, whose ArrayList can
 * change in place.
 */
package ru.rustore.sdk.pay.internal

sealed interface CouponSelectionState {
  public data class SelectionUnavailable(public open val all: List<PaymentItem>): CouponSelectionState

  public data class SelectionAvailable(public open val all: List<PaymentItem>): CouponSelectionState

  public data class CancellationUnavailable(public open val all: List<PaymentItem>, public open val selectedCoupons: ArrayList<PaymentItem>): CouponSelectionState

  public data class CancellationAvailable(public open val all: List<PaymentItem>, public open val selectedCoupons: ArrayList<PaymentItem>): CouponSelectionState

  public object NoSelectionState: CouponSelectionState
}
