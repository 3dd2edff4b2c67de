/*
 * Looks up a view inside a bank list item: type 0 returns the bank icon ImageView, and any other
 * type returns the bank info TextView.
 */
package ru.rustore.sdk.pay.internal

import android.widget.ImageView
import android.widget.TextView
import com.lanletra.R

internal class BankViewFinder(
    private val holder: SbpBindingViewHolder,
    private val type: Byte,
) : Function0<Any> {
    override fun invoke(): Any = when (type.toInt()) {
        0 -> holder.itemView.findViewById<ImageView>(R.id.sdk_pay_bank_icon)
        else -> holder.itemView.findViewById<TextView>(R.id.sdk_pay_bank_info)
    }
}
