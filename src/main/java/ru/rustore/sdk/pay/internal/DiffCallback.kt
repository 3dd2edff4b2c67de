/*
 * Compares pairs of list items through two predicates, with the item type chosen by byte kind:
 * kind 0 uses ListEntry, kind 1 uses CouponItem and any other kind uses PaymentOptionItem. Method
 * a checks full equality and method b checks only the keys.
 */
package ru.rustore.sdk.pay.internal

class DiffCallback(private val kind: Byte) : androidx.recyclerview.widget.d_2<Any>() {
    // Compares the whole items
    override fun a(oldItem: Any, newItem: Any): Boolean = when (kind) {
        // An item that is not of the kind's type throws ClassCastException from the cast.
        0.toByte() -> (oldItem as ListEntry) == newItem as ListEntry
        1.toByte() -> (oldItem as CouponItem) == newItem as CouponItem
        else -> (oldItem as PaymentOptionItem).let {
            (newItem as PaymentOptionItem).run {
                // Here it is the old item and this is the new one. Two footers always match, while
                // a mixed pair or any other subtype never does, not even against itself.
                when {
                    it is IdentifiedOptionItem && this is IdentifiedOptionItem -> it == this
                    it is FooterOptionItem && this is FooterOptionItem -> true
                    else -> false
                }
            }
        }
    }

    // Compares only the identifying keys of the items
    override fun b(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0.toByte() -> (oldItem as ListEntry).id == (newItem as ListEntry).id
        1.toByte() -> (oldItem as CouponItem).couponId == (newItem as CouponItem).couponId
        else -> (oldItem as PaymentOptionItem).let {
            (newItem as PaymentOptionItem).run {
                // Identified items match on id alone here, even when their other fields differ.
                when {
                    it is IdentifiedOptionItem && this is IdentifiedOptionItem -> it.id == this.id
                    it is FooterOptionItem && this is FooterOptionItem -> true
                    else -> false
                }
            }
        }
    }
}
