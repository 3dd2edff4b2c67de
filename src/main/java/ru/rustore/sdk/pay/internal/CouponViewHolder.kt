/*
 * Renders one coupon row in a RecyclerView list and reports when its switch is used. The holder
 * inflates the row and looks up its views once, at construction. Each time the row is shown or
 * reused, bind pushes one ItemInfo into those views. Selection sets the badge style, the row
 * background and the switch state. The item's color picks an icon tint and a subdued tint for the
 * icon background.
 */
package ru.rustore.sdk.pay.internal

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.rustore.sdk.pay.R
import ru.rustore.sdk.pay.internal.presentation.ui.view.SdkPaySwitchView

/**
 * The parent is used only to inflate the row. onCouponSelected receives the bound ItemInfo
 * whenever the switch listener fires; the holder never changes the selection itself.
 */
class CouponViewHolder(
    parent: ViewGroup,
    val onCouponSelected: (ItemInfo) -> Unit
) : RecyclerView.ViewHolder(parent.inflate(R.layout.sdk_pay_coupon_item)) {

    /**
     * These lookups run once and every bind reuses them, so the inflated layout must contain each
     * of these ids.
     */
    val iconBackground = itemView.findViewById<View>(R.id.sdk_pay_coupon_icon_bg)
    val icon = itemView.findViewById<ImageView>(R.id.sdk_pay_coupon_icon)
    val nominalText = itemView.findViewById<TextView>(R.id.sdk_pay_coupon_item_nominal)
    val intervalText = itemView.findViewById<TextView>(R.id.sdk_pay_coupon_item_interval)
    val firstPurchaseBadge = itemView.findViewById<TextView>(R.id.sdk_pay_coupon_item_first_purchase)
    val selectSwitch = itemView.findViewById<SdkPaySwitchView>(R.id.sdk_pay_coupon_item_switch)
    val container = itemView.findViewById<View>(R.id.sdk_pay_coupon_item_container)

    fun bind(itemInfo: ItemInfo) {
        with(itemView.context) {
            nominalText.text = itemInfo.nominal
            intervalText.text = itemInfo.interval
            // The badge shows only for FIRST_PURCHASE_ONLY coupons, but the styling below is
            // applied to it even while it is hidden.
            firstPurchaseBadge.isVisible = itemInfo.type == CouponType.FIRST_PURCHASE_ONLY

            // This is the row's accessibility text: the selection state first, then the nominal
            // and interval, plus the first-purchase text when that type applies.
            val descriptions = arrayListOf(
                getString(if (itemInfo.selected) R.string.sdk_pay_coupon_selected else R.string.sdk_pay_coupon_not_selected),
                itemInfo.nominal,
                itemInfo.interval
            )
            if (itemInfo.type == CouponType.FIRST_PURCHASE_ONLY) {
                descriptions.add(getString(R.string.sdk_pay_coupon_first_purchase))
            }
            // joinToString separates parts with ", " by default. A selected first-purchase coupon
            // therefore yields four parts: the selected text, nominal, interval and badge text.
            container.contentDescription = descriptions.joinToString()

            // The badge drawable and text color both switch on selected, in step with the row
            // background swap further down.
            firstPurchaseBadge.setBackgroundResource(
                if (itemInfo.selected) {
                    R.drawable.sdk_pay_coupon_first_purchase_badge_selected
                } else {
                    R.drawable.sdk_pay_coupon_first_purchase_badge
                }
            )

            firstPurchaseBadge.setTextColor(
                ThemeColors.resolveColor(
                    this,
                    if (itemInfo.selected) {
                        R.attr.sdk_pay_text_accent
                    } else {
                        R.attr.sdk_pay_text_secondary
                    }
                )
            )

            container.background = ContextCompat.getDrawable(
                this,
                if (itemInfo.selected) {
                    R.drawable.sdk_pay_coupon_list_item_selected_background
                } else {
                    R.drawable.sdk_pay_coupon_list_item_background
                }
            )

            // Detaching the listener first means setChecked runs with no callback attached, so
            // restoring the state of a recycled row cannot report the previous item. The new
            // lambda then captures this item.
            selectSwitch.setListener(null)
            selectSwitch.setChecked(itemInfo.selected)
            selectSwitch.setListener { onCouponSelected(itemInfo) }

            // Purple, blue, orange, teal, yellow and red all take the purple pair here, while
            // violet, raspberry pink and green each have their own. Each branch passes a theme
            // attribute and a light color resource to ThemeColors.resolveColor, then turns the
            // result into a color with ContextCompat.getColor.
            val rainbowColor = when (itemInfo.color) {
                ItemInfo.Color.PURPLE,
                ItemInfo.Color.BLUE,
                ItemInfo.Color.ORANGE,
                ItemInfo.Color.TEAL,
                ItemInfo.Color.YELLOW,
                ItemInfo.Color.RED -> ContextCompat.getColor(
                    this,
                    ThemeColors.resolveColor(
                        this,
                        R.attr.sdk_pay_rainbow_purple,
                        R.color.sdk_pay_rainbow_purple_light
                    )
                )
                ItemInfo.Color.VIOLET -> ContextCompat.getColor(
                    this,
                    ThemeColors.resolveColor(
                        this,
                        R.attr.sdk_pay_rainbow_violet,
                        R.color.sdk_pay_rainbow_violet_light
                    )
                )
                ItemInfo.Color.RASPBERRY_PINK -> ContextCompat.getColor(
                    this,
                    ThemeColors.resolveColor(
                        this,
                        R.attr.sdk_pay_rainbow_raspberry_pink,
                        R.color.sdk_pay_rainbow_raspberry_pink_light
                    )
                )
                ItemInfo.Color.GREEN -> ContextCompat.getColor(
                    this,
                    ThemeColors.resolveColor(
                        this,
                        R.attr.sdk_pay_rainbow_green,
                        R.color.sdk_pay_rainbow_green_light
                    )
                )
            }
            // SRC_IN keeps the icon's shape and fills its pixels with the tint color.
            icon.setColorFilter(rainbowColor, PorterDuff.Mode.SRC_IN)

            // This uses the same grouping as the icon tint above, with the subdued variants, for
            // the icon background.
            val rainbowBackgroundColor = when (itemInfo.color) {
                ItemInfo.Color.PURPLE,
                ItemInfo.Color.BLUE,
                ItemInfo.Color.ORANGE,
                ItemInfo.Color.TEAL,
                ItemInfo.Color.YELLOW,
                ItemInfo.Color.RED -> ContextCompat.getColor(
                    this,
                    ThemeColors.resolveColor(
                        this,
                        R.attr.sdk_pay_rainbow_purple_subdued,
                        R.color.sdk_pay_rainbow_purple_subdued_light
                    )
                )
                ItemInfo.Color.VIOLET -> ContextCompat.getColor(
                    this,
                    ThemeColors.resolveColor(
                        this,
                        R.attr.sdk_pay_rainbow_violet_subdued,
                        R.color.sdk_pay_rainbow_violet_subdued_light
                    )
                )
                ItemInfo.Color.RASPBERRY_PINK -> ContextCompat.getColor(
                    this,
                    ThemeColors.resolveColor(
                        this,
                        R.attr.sdk_pay_rainbow_raspberry_pink_subdued,
                        R.color.sdk_pay_rainbow_raspberry_pink_subdued_light
                    )
                )
                ItemInfo.Color.GREEN -> ContextCompat.getColor(
                    this,
                    ThemeColors.resolveColor(
                        this,
                        R.attr.sdk_pay_rainbow_green_subdued,
                        R.color.sdk_pay_rainbow_green_subdued_light
                    )
                )
            }
            // If the view has no background drawable, nothing is tinted.
            iconBackground.background?.setTint(rainbowBackgroundColor)
        }
    }
}
