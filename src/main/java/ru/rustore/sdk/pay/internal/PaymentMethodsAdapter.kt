/*
 * Drives a RecyclerView in one of three modes chosen by kind. Mode 0 shows bank apps from a fixed
 * ArrayList, mode 1 shows payment-method items, and mode 2 shows coupons; the last two read from
 * an AsyncListDiffer. Each constructor decides what source and differ hold, and every later method
 * casts them by the same kind, so a mismatch fails with ClassCastException. In mode 1,
 * getItemViewType maps each method class to a number, onCreateViewHolder maps that number to a
 * holder class, and onBindViewHolder binds only matching holder and method pairs.
 */
package ru.rustore.sdk.pay.internal

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.R
import com.lanletra.bjnp.ThemeColors
import java.util.ArrayList

/**
 * source holds the bank ArrayList in kind 0, the click lambda in kind 1 and the
 * PaymentActionHandler in kind 2.
 */
internal class PaymentMethodsAdapter private constructor(
    private val source: Any,
    private val kind: Byte,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * differ holds the PhoneItemListener in kind 0 and an AsyncListDiffer in kinds 1 and 2. Only
     * the matching constructor assigns it.
     */
    private var differ: Any? = null

    constructor(
        banks: ArrayList<*>,
        listener: PhoneItemListener,
    ) : this(banks, 0) {
        differ = listener
    }

    constructor(listener: (Any?) -> Unit) : this(listener, 1) {
        // The differ is given this adapter, so the list changes it computes are reported straight
        // to this adapter. ItemDiffCallback(0) is used for payment-method items here, and
        // ItemDiffCallback(1) is used below for coupons.
        differ = AsyncListDiffer(this, ItemDiffCallback(0))
    }

    constructor(listener: PaymentActionHandler) : this(listener, 2) {
        differ = AsyncListDiffer(this, ItemDiffCallback(1))
    }

    /**
     * Kind 0 counts the bank list directly. Kinds 1 and 2 count the differ's current list, so
     * their size changes only when that list does.
     */
    override fun getItemCount(
    ): Int = when (kind.toInt()) {
        0 -> (source as ArrayList<*>).size
        else -> (differ as AsyncListDiffer<*>).currentList.size
    }

    override fun getItemViewType(
        position: Int,
    ): Int = when (kind.toInt()) {
        // Only kind 1 uses several view types. Kinds 0 and 2 fall back to the base implementation,
        // which returns 0, and onCreateViewHolder ignores the type for them.
        1 -> {
            val item = (differ as AsyncListDiffer<*>).currentList[position] as PaymentMethodItem?
            when {
                // These numbers must stay in step with the when in onCreateViewHolder. For
                // example, a CancelMethod gets 4, which creates a SberPayViewHolder, and
                // onBindViewHolder binds exactly that pair. The order is not sequential: Retry is
                // 2 and SavedCard is 3.
                item != null -> when (item.method) {
                    is NewCardMethod -> 1
                    is SavedCardMethod -> 3
                    is RetryMethod -> 2
                    is CancelMethod -> 4
                    is SberPayMethod -> 5
                    is SbpBinding -> 6
                    is DefaultSessionListener -> 7
                    is PspBindingMethod -> 8
                    is UnsupportedMethod -> {
                        // UnsupportedMethod, any unlisted method class and a null item all end up
                        // with type 0, and 0 has no branch in onCreateViewHolder.
                        io.ktor.http.m_2.z("Invalid payment method")
                        0
                    }
                    else -> {
                        io.bidmachine.core.k_2.f()
                        0
                    }
                }
                else -> {
                    io.ktor.http.m_2.z("Invalid payment method item")
                    0
                }
            }
        }
        else -> super.getItemViewType(position)
    }

    /**
     * viewType matters only in kind 1. Kind 0 always builds a BankViewHolder and kind 2 a
     * CouponViewHolder, each given the listener or handler stored at construction.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder = when (kind.toInt()) {
        0 -> {
            BankViewHolder(parent, differ as PhoneItemListener)
        }
        1 -> {
            val listener = source as (Any?) -> Unit
            when (viewType) {
                1 -> NewCardViewHolder(parent, listener)
                2 -> RetryViewHolder(parent, listener)
                3 -> SavedCardViewHolder(parent, listener)
                4 -> SberPayViewHolder(parent, listener)
                5 -> SberPayMethodViewHolder(parent, listener)
                6 -> SbpBindingViewHolder(parent, listener)
                7 -> PageTrigger(parent, listener)
                8 -> PaymentMethodViewHolder(parent, listener)
                else -> {
                    // The !! below turns this branch's null into a NullPointerException, so a type
                    // outside 1 to 8 never yields a holder.
                    io.ktor.http.m_2.z("Invalid view type")
                    null
                }
            }!!
        }
        else -> {
            CouponViewHolder(parent, source as PaymentActionHandler)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (kind.toInt()) {
            0 -> (holder as BankViewHolder).apply {
                val bank =
                    (source as ArrayList<*>)[position] as BankApp
                io.bidmachine.media3.common.audio.b_2.g(icon, bank.logoUrl.value, R.drawable.sdk_pay_ic_empty_bank_logo, 4)
                title.text = bank.name.title
                // The click listener is rebuilt on every bind from the holder, the current bank
                // and the number 7, so it always refers to the bank now at this position.
                itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, bank, 7))
            }
            1 -> {
                // A null item gives a null method, which matches no branch. Each is-check on
                // method also proves that item is non-null, so item!! inside the branches cannot
                // throw. When no pair matches, nothing is bound, and a recycled holder keeps the
                // listener and background from its previous item.
                val item = (differ as AsyncListDiffer<*>).currentList[position] as PaymentMethodItem?
                val method = item?.method
                // Every branch except PspBindingMethod chooses between this default and the
                // selected drawable based on item.isSelected.
                val defaultBackground = R.drawable.sdk_pay_payment_method_background
                // The holder type and the payment method type must both match
                if (holder is RetryViewHolder && method is RetryMethod) {
                    holder.apply {
                        itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, method, 18))

                        itemView.background = ContextCompat.getDrawable(
                            itemView.context,
                            when {
                                item!!.isSelected -> {
                                    R.drawable.sdk_pay_selected_payment_method_background
                                }

                                else -> {
                                    defaultBackground
                                }
                            },
                        )
                    }
                } else if (holder is NewCardViewHolder && method is NewCardMethod) {
                    holder.apply {
                        itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, method, 8))

                        itemView.background = ContextCompat.getDrawable(
                            itemView.context,
                            when {
                                item!!.isSelected -> {
                                    R.drawable.sdk_pay_selected_payment_method_background
                                }

                                else -> {
                                    defaultBackground
                                }
                            },
                        )
                    }
                } else if (holder is SavedCardViewHolder && method is SavedCardMethod) {
                    holder.apply {
                        itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, method, 11))

                        itemView.background = ContextCompat.getDrawable(
                            itemView.context,
                            when {
                                item!!.isSelected -> {
                                    R.drawable.sdk_pay_selected_payment_method_background
                                }

                                else -> {
                                    defaultBackground
                                }
                            },
                        )

                        // Saved cards also fill three lazy views: titleLazy gets the logo URL with
                        // a bank placeholder, detailsLazy the card title, and actionLazy the
                        // system logo URL with no placeholder.
                        titleLazy.value.apply {
                            io.bidmachine.media3.common.audio.b_2.g(this, method.logoUrl.value, R.drawable.sdk_pay_ic_bank_logo, 4)
                        }
                        detailsLazy.value.apply {
                            text = method.title
                        }
                        actionLazy.value.apply {
                            io.bidmachine.media3.common.audio.b_2.g(this, method.systemLogoUrl.value, null, 6)
                        }
                    }
                } else if (holder is SberPayViewHolder && method is CancelMethod) {
                    // A CancelMethod item is shown in a SberPayViewHolder. Its image switches to
                    // the white-label drawable when item.isWhiteLabel is true.
                    holder.apply {
                        itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, method, 14))

                        lazyTitle.value.apply {
                            setImageResource(
                                when {
                                    item!!.isWhiteLabel -> {
                                        R.drawable.sdk_pay_ic_sber_pay_whitelabel
                                    }
                                    else -> {
                                        R.drawable.sdk_pay_illustration_sber_pay_logo
                                    }
                                }
                            )
                        }

                        itemView.background = ContextCompat.getDrawable(
                            itemView.context,
                            when {
                                item!!.isSelected -> {
                                    R.drawable.sdk_pay_selected_payment_method_background
                                }
                                else -> {
                                    defaultBackground
                                }
                            }
                        )
                    }
                } else if (holder is SberPayMethodViewHolder && method is SberPayMethod) {
                    holder.apply {
                        itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, method, 6))

                        itemView.background = ContextCompat.getDrawable(
                            itemView.context,
                            when {
                                item!!.isSelected -> {
                                    R.drawable.sdk_pay_selected_payment_method_background
                                }
                                else -> {
                                    defaultBackground
                                }
                            }
                        )
                    }
                } else if (holder is SbpBindingViewHolder && method is SbpBinding) {
                    holder.apply {
                        itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, method, 16))

                        itemView.background = ContextCompat.getDrawable(
                            itemView.context,
                            when {
                                item!!.isSelected -> {
                                    R.drawable.sdk_pay_selected_payment_method_background
                                }
                                else -> {
                                    defaultBackground
                                }
                            }
                        )

                        // SBP bindings put the binding's logo URL, with the bank placeholder, in
                        // firstLazy and the bank title in secondLazy.
                        firstLazy.value.apply {
                            io.bidmachine.media3.common.audio.b_2.g(this, method.logoUrl.value, R.drawable.sdk_pay_ic_bank_logo, 4)
                        }

                        secondLazy.value.apply {
                            text = method.bank.title
                        }
                    }
                } else if (holder is PageTrigger && method is DefaultSessionListener) {
                    holder.apply {
                        itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, method, 12))

                        itemView.background = ContextCompat.getDrawable(
                            itemView.context,
                            when {
                                item!!.isSelected -> {
                                    R.drawable.sdk_pay_selected_payment_method_background
                                }

                                else -> {
                                    defaultBackground
                                }
                            },
                        )
                    }
                } else if (holder is PaymentMethodViewHolder && method is PspBindingMethod) {
                    // PSP bindings always get their own background, so their selection state has
                    // no visual effect here.
                    holder.apply {
                        itemView.setOnClickListener(com.chartboost.sdk.impl.qm(this, method, 19))

                        itemView.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.sdk_pay_psp_binding_payment_method_background,
                        )
                    }
                }
            }
            else -> (holder as CouponViewHolder).apply {
                // The cast fails if the differ's list holds anything other than CouponUiModel.
                val coupon = (differ as AsyncListDiffer<*>).currentList[position]
                        as CouponUiModel

                // selected drives the content description, badge background, badge text colour and
                // card background below, so all of these change together.
                val selected = coupon.selected

                nominalText.text = coupon.nominal
                intervalText.text = coupon.timeInterval
                // Only useConditionType 1 shows the first-purchase badge; every other value hides
                // it.
                firstPurchaseText.visibility = when (coupon.useConditionType) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }

                // descriptionParts starts with the selected or not-selected phrase, then the
                // nominal and the interval, so the state comes first. Condition type 1 appends the
                // first-purchase phrase before the list goes to p_2.o0 to form contentDescription.
                val descriptionParts = _COROUTINE.c.F(
                    arrayOf(
                        itemView.context.getString(
                            if (selected) {
                                R.string.sdk_pay_coupon_selected
                            } else {
                                R.string.sdk_pay_coupon_not_selected
                            }
                        ), coupon.nominal, coupon.timeInterval
                    )
                )
                if (coupon.useConditionType == 1) {
                    descriptionParts.add(itemView.context.getString(R.string.sdk_pay_coupon_first_purchase))
                }
                container.contentDescription = kotlin.collections.p_2.o0(descriptionParts, null, null, null, null, 63)

                firstPurchaseText.setBackgroundResource(
                    if (selected) {
                        R.drawable.sdk_pay_coupon_first_purchase_badge_selected
                    } else {
                        R.drawable.sdk_pay_coupon_first_purchase_badge
                    }
                )

                // The badge text colour is resolved from theme attributes: accent when selected,
                // secondary otherwise.
                firstPurchaseText.setTextColor(
                    ThemeColors.getAttrColor(
                        itemView.context,
                        if (selected) {
                            R.attr.sdk_pay_text_accent
                        } else {
                            R.attr.sdk_pay_text_secondary
                        },
                    )
                )
                container.background = ContextCompat.getDrawable(
                    itemView.context,
                    if (selected) {
                        R.drawable.sdk_pay_coupon_list_item_selected_background
                    } else {
                        R.drawable.sdk_pay_coupon_list_item_background
                    }
                )
                switchView.apply {
                    // Clearing the listener before setChecked stops the programmatic change from
                    // reaching a listener left by an earlier binding of this recycled holder. The
                    // new ItemListener for this coupon is attached only afterwards.
                    setListener(null)
                    setChecked(selected)
                    setListener(ItemListener(holder, coupon, 23))
                }
                // A segment of 0 stands for a missing value
                if (coupon.segment == 0) {
                    throw NullPointerException()
                }
                // The value f.e returns for the segment picks the icon colour: 0 and 4 to 8 share
                // purple, 1 is violet, 2 is raspberry pink and 3 is green. Each colour is passed
                // to ThemeColors.getAttrColorRes as a theme attribute plus a light colour
                // resource. Any other value calls k_2.f and returns, leaving the icon and its
                // background untinted.
                val color = ContextCompat.getColor(
                    itemView.context,
                    when (androidx.compose.animation.core.f.e(coupon.segment)) {
                        0, 4, 5, 6, 7, 8 -> ThemeColors.getAttrColorRes(
                            itemView.context, R.attr.sdk_pay_rainbow_purple, R.color.sdk_pay_rainbow_purple_light,
                        )
                        1 -> ThemeColors.getAttrColorRes(
                            itemView.context, R.attr.sdk_pay_rainbow_violet, R.color.sdk_pay_rainbow_violet_light,
                        )
                        2 -> ThemeColors.getAttrColorRes(
                            itemView.context, R.attr.sdk_pay_rainbow_raspberry_pink, R.color.sdk_pay_rainbow_raspberry_pink_light,
                        )
                        3 -> ThemeColors.getAttrColorRes(
                            itemView.context, R.attr.sdk_pay_rainbow_green, R.color.sdk_pay_rainbow_green_light,
                        )
                        else -> {
                            io.bidmachine.core.k_2.f()
                            return
                        }
                    }
                )
                // SRC_IN keeps the icon's shape but fills its pixels with the chosen colour.
                icon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                // The backdrop uses the subdued variant of the same mapping. Both whens must keep
                // identical groups, or the icon and its backdrop will disagree.
                val backgroundColor = ContextCompat.getColor(
                    itemView.context,
                    when (androidx.compose.animation.core.f.e(coupon.segment)) {
                        0, 4, 5, 6, 7, 8 -> ThemeColors.getAttrColorRes(
                            itemView.context, R.attr.sdk_pay_rainbow_purple_subdued, R.color.sdk_pay_rainbow_purple_subdued_light,
                        )
                        1 -> ThemeColors.getAttrColorRes(
                            itemView.context, R.attr.sdk_pay_rainbow_violet_subdued, R.color.sdk_pay_rainbow_violet_subdued_light,
                        )
                        2 -> ThemeColors.getAttrColorRes(
                            itemView.context, R.attr.sdk_pay_rainbow_raspberry_pink_subdued, R.color.sdk_pay_rainbow_raspberry_pink_subdued_light,
                        )
                        3 -> ThemeColors.getAttrColorRes(
                            itemView.context, R.attr.sdk_pay_rainbow_green_subdued, R.color.sdk_pay_rainbow_green_subdued_light,
                        )
                        else -> {
                            io.bidmachine.core.k_2.f()
                            return
                        }
                    }
                )
                // The tint is applied only when iconBackground has a background drawable;
                // otherwise the ?. skips it.
                iconBackground
                    .background
                    ?.setTint(backgroundColor)
            }
        }
    }
}
