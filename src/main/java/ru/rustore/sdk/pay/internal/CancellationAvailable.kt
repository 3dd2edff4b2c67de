/*
 * State that allows cancellation, carrying the full list and the selected coupons. Equality
 * compares both lists element by element through ArrayList.equals.
 */
package ru.rustore.sdk.pay.internal

class CancellationAvailable(
    @JvmField val all: ArrayList<*>,
    @JvmField val selectedCoupons: ArrayList<*>,
) : CancellationState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CancellationAvailable) {
            return false
        }
        return all == other.all && selectedCoupons == other.selectedCoupons
    }

    override fun hashCode(): Int {
        // The all list is weighted by 31 and selectedCoupons is added, matching the fields equals
        // compares.
        return selectedCoupons.hashCode() + all.hashCode() * 31
    }

    override fun toString(): String {
        return "CancellationAvailable(all=" + all + ", selectedCoupons=" + selectedCoupons + ')'
    }
}
