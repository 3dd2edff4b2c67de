/*
 * Renders a purchase-creation screen and forwards user actions to a view model that belongs to the
 * parent fragment, so other fragments under the same parent can share that state. onViewCreated
 * looks up every view once, builds the two lists, attaches click listeners and link text, and then
 * subscribes to the view model's state and event streams. The public bind and update methods take
 * values that are already formatted or modelled as sealed UI states, and only switch visibility,
 * text and colours; bindPurchaseState is the widest one and calls the coupon, list and button
 * helpers itself. onDestroyView undoes the listener, adapter and subscription setup.
 */
package ru.rustore.sdk.pay.internal

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.lanletra.R
import com.lanletra.bjnp.getAttrColor
import com.lanletra.bjnp.getPluralString
import ru.rustore.sdk.pay.internal.presentation.ui.view.SdkPaySwitchView

/**
 * The layout id passed to the Fragment constructor is inflated by the framework, so onViewCreated
 * receives the root view that holds every id looked up below.
 */
class PurchaseCreationFragment : Fragment(R.layout.sdk_pay_purchase_creation_layout) {
    /**
     * Every view reference starts as null and is assigned only in onViewCreated. All later uses go
     * through ?., so calling a bind method before the view exists, or when an id is absent from
     * the layout, leaves that part of the screen unchanged and does not throw.
     */
    var rustoreLogo: ImageView? = null
    var basicPurchaseButtonLayout: FrameLayout? = null
    var sbpPurchaseButtonLayout: FrameLayout? = null
    var sberPayPurchaseButtonLayout: FrameLayout? = null
    var eripPurchaseButtonLayout: FrameLayout? = null
    var progressIndicatorLayout: View? = null
    var contentLayout: LinearLayout? = null
    var purchaseButton: Button? = null
    var sbpPurchaseButtonPrice: TextView? = null
    var sberPayPurchaseButtonPrice: TextView? = null
    var eripPurchaseButtonPrice: TextView? = null
    var couponList: RecyclerView? = null
    var couponsCellLayout: View? = null
    var couponContentLayout: View? = null
    var couponSelectionHint: TextView? = null
    var couponSelectionTitle: TextView? = null
    var couponsCount: TextView? = null
    var unselectCouponIcon: View? = null
    var openCouponListIcon: View? = null
    var subscriptionPromoTariffContent: View? = null
    var userInfoLayout: LinearLayout? = null
    var userName: TextView? = null
    var userAvatar: ImageView? = null
    var userInfoActionIcon: ImageView? = null
    /**
     * The coupon list reuses PaymentMethodsAdapter, built with changeCouponStatus as its callback.
     * It is set to null again in onDestroyView together with paymentMethodsAdapter.
     */
    var couponsAdapter: PaymentMethodsAdapter? = null
    var selectedCouponNominalLayout: View? = null
    var selectedCouponNominal: TextView? = null
    var bonusesCellLayout: View? = null
    var bonusesTopSpace: View? = null
    var bonusesDivider: View? = null
    var bonusesTotalCount: TextView? = null
    var bonusesWithdrawCount: TextView? = null
    var bonusesStatusText: TextView? = null
    var bonusesSwitcher: SdkPaySwitchView? = null
    var bonusesAccumulateView: View? = null
    var bonusesAccumulateCount: TextView? = null
    var paymentMethodBlock: LinearLayout? = null
    var paymentMethods: RecyclerView? = null
    /**
     * Adapter for the payment-method list, built with setActivePaymentMethod as its callback.
     * updateCouponsAndScroll pushes new lists into it.
     */
    var paymentMethodsAdapter: PaymentMethodsAdapter? = null
    var productImage: ImageView? = null
    var productTitle: TextView? = null
    var productSubtitle: TextView? = null
    var priceCell: View? = null
    var price: TextView? = null
    var purchaseInterval: TextView? = null
    var priceDetailsLayout: View? = null
    var originalPrice: TextView? = null
    var priceDiscountLayout: View? = null
    var discount: TextView? = null
    var bonusesDiscountLayout: View? = null
    var bonusesDiscount: TextView? = null
    var promotionDiscountLayout: View? = null
    var promotionDiscount: TextView? = null
    var additionalDiscountLayout: View? = null
    var additionalDiscount: TextView? = null
    var detailsDiscountIcon: ImageView? = null
    var detailsOriginalPrice: TextView? = null
    var discountErrorAnchor: View? = null
    var totalPrice: TextView? = null
    var rootDiscountLayout: View? = null
    var subscriptionPromoTariffText: TextView? = null
    var subscriptionTariffsLayout: View? = null
    var promoTariffCell: View? = null
    var promoTariffInterval: TextView? = null
    var promoTariffPrice: TextView? = null
    var startTariffCell: View? = null
    var startTariffInterval: TextView? = null
    var startTariffPrice: TextView? = null
    var standardTariffCell: View? = null
    var standardTariffInterval: TextView? = null
    var standardTariffPrice: TextView? = null
    var subscriptionTotalPrice: TextView? = null
    var testModeMarker: TextView? = null
    var testModeMarkerSpacer: View? = null
    var offerConsent: TextView? = null
    var unauthorizedConditions: TextView? = null
    var eripGuide: TextView? = null
    /**
     * The view model is owned by the parent fragment, not by this one. requireParentFragment
     * throws IllegalStateException when this fragment is not hosted inside another fragment. The
     * lazy delegate is first resolved in onViewCreated, when the coupon adapter takes
     * viewModel::changeCouponStatus.
     */
    val viewModel: PurchaseCreationViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Holds the value returned when the state stream is subscribed in onViewCreated. onDestroyView
     * calls dispose on it, and on eventSubscription, so neither subscription outlives the view.
     */
    var stateSubscription: ru.rustore.sdk.reactive.observable.g_2? = null
    var eventSubscription: ru.rustore.sdk.reactive.observable.g_2? = null

    /**
     * The order here matters. Views are found first, then adapters and listeners are attached, and
     * the two stream subscriptions come last, so everything their observers may touch is already
     * assigned when the first value arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rustoreLogo = view.findViewById(R.id.sdk_pay_rustore_logo)
        testModeMarker = view.findViewById(R.id.sdk_pay_test_mode_marker)
        testModeMarkerSpacer = view.findViewById(R.id.sdk_pay_test_mode_marker_spaser)
        progressIndicatorLayout = view.findViewById(R.id.sdk_pay_progress_indicator_layout)
        contentLayout = view.findViewById(R.id.sdk_pay_content_layout)
        productImage = view.findViewById(R.id.sdk_pay_product_image)
        productTitle = view.findViewById(R.id.sdk_pay_product_title)
        productSubtitle = view.findViewById(R.id.sdk_pay_product_subtitle)
        priceCell = view.findViewById(R.id.sdk_pay_price_cell)
        price = view.findViewById(R.id.sdk_pay_price)
        originalPrice = view.findViewById(R.id.sdk_pay_original_price)
        purchaseInterval = view.findViewById(R.id.sdk_pay_purchase_interval)
        detailsOriginalPrice = view.findViewById(R.id.sdk_pay_details_original_price)
        detailsDiscountIcon = view.findViewById(R.id.sdk_pay_details_discount_icon)
        priceDetailsLayout = view.findViewById(R.id.sdk_pay_price_details_layout)
        priceDiscountLayout = view.findViewById(R.id.sdk_pay_price_discount_layout)
        bonusesDiscountLayout = view.findViewById(R.id.sdk_pay_price_bonuses_discount_layout)
        discount = view.findViewById(R.id.sdk_pay_discount)
        bonusesDiscount = view.findViewById(R.id.sdk_pay_bonuses_discount)
        promotionDiscountLayout = view.findViewById(R.id.sdk_pay_promotion_discount_layout)
        promotionDiscount = view.findViewById(R.id.sdk_pay_promotion_discount)
        additionalDiscountLayout = view.findViewById(R.id.sdk_pay_additional_discount_layout)
        additionalDiscount = view.findViewById(R.id.sdk_pay_additional_discount)
        totalPrice = view.findViewById(R.id.sdk_pay_total_price)
        rootDiscountLayout = view.findViewById(R.id.sdk_pay_root_discount_layout)
        couponsCellLayout = view.findViewById(R.id.sdk_pay_coupons_cell_layout)
        couponContentLayout = view.findViewById(R.id.sdk_pay_coupon_content_layout)
        couponSelectionTitle = view.findViewById(R.id.sdk_pay_coupon_selection_title)
        couponsCount = view.findViewById(R.id.sdk_pay_coupons_count)
        selectedCouponNominalLayout = view.findViewById(R.id.sdk_pay_selected_coupon_nominal_layout)
        selectedCouponNominal = view.findViewById(R.id.sdk_pay_selected_coupon_nominal)
        unselectCouponIcon = view.findViewById(R.id.sdk_pay_unselect_coupon_icon)
        openCouponListIcon = view.findViewById(R.id.sdk_pay_open_coupon_list_icon)
        // The coupon list gets its adapter, an edge-spacing decoration built from the l, xs and l
        // spacer dimensions in pixels, and no item animator. With a null animator, a newly
        // submitted list redraws at once without change animations.
        couponList = view.findViewById<RecyclerView>(R.id.sdk_pay_coupon_list).also {
            couponsAdapter = PaymentMethodsAdapter(viewModel::changeCouponStatus)
            it.adapter = couponsAdapter
            it.addItemDecoration(
                EdgeSpacingDecoration(
                    it.resources.getDimensionPixelSize(R.dimen.sdk_pay_spacer_l),
                    it.resources.getDimensionPixelSize(R.dimen.sdk_pay_spacer_xs),
                    it.resources.getDimensionPixelSize(R.dimen.sdk_pay_spacer_l)
                )
            )
            it.itemAnimator = null
        }
        couponSelectionHint = view.findViewById(R.id.sdk_pay_coupon_selection_hint)
        bonusesCellLayout = view.findViewById(R.id.sdk_pay_bonuses_cell_layout)
        bonusesTopSpace = view.findViewById(R.id.sdk_pay_bonuses_top_space)
        bonusesDivider = view.findViewById(R.id.sdk_pay_bonuses_divider)
        bonusesTotalCount = view.findViewById(R.id.sdk_pay_bonuses_total_count)
        bonusesWithdrawCount = view.findViewById(R.id.sdk_pay_bonuses_withdraw_count)
        bonusesStatusText = view.findViewById(R.id.sdk_pay_bonuses_status_text)
        bonusesSwitcher = view.findViewById(R.id.sdk_pay_bonuses_switcher)
        bonusesAccumulateView = view.findViewById(R.id.sdk_pay_bonuses_accumulate_view)
        bonusesAccumulateCount = view.findViewById(R.id.sdk_pay_bonuses_accumulate_count)
        basicPurchaseButtonLayout = view.findViewById(R.id.sdk_pay_basic_purchase_button_layout)
        purchaseButton = view.findViewById(R.id.sdk_pay_purchase_button)
        sbpPurchaseButtonLayout = view.findViewById(R.id.sdk_pay_sbp_purchase_button)
        sberPayPurchaseButtonLayout = view.findViewById(R.id.sdk_pay_sber_pay_purchase_button)
        eripPurchaseButtonLayout = view.findViewById(R.id.sdk_pay_erip_purchase_button)
        // The three price labels are looked up inside their own button layouts rather than from
        // the root. If a button layout is missing, its price label stays null.
        sbpPurchaseButtonPrice = sbpPurchaseButtonLayout?.findViewById(R.id.sdk_pay_sbp_purchase_button_price)
        sberPayPurchaseButtonPrice = sberPayPurchaseButtonLayout?.findViewById(R.id.sdk_pay_sber_pay_purchase_button_price)
        eripPurchaseButtonPrice = eripPurchaseButtonLayout?.findViewById(R.id.sdk_pay_erip_purchase_button_price)
        paymentMethodBlock = view.findViewById(R.id.sdk_pay_payment_method_block)
        // Set up the same way as the coupon list, but picking an item calls setActivePaymentMethod
        // on the view model.
        paymentMethods = view.findViewById<RecyclerView>(R.id.sdk_pay_payment_methods).also {
            paymentMethodsAdapter = PaymentMethodsAdapter(viewModel::setActivePaymentMethod)
            it.adapter = paymentMethodsAdapter
            it.addItemDecoration(
                EdgeSpacingDecoration(
                    it.resources.getDimensionPixelSize(R.dimen.sdk_pay_spacer_l),
                    it.resources.getDimensionPixelSize(R.dimen.sdk_pay_spacer_xs),
                    it.resources.getDimensionPixelSize(R.dimen.sdk_pay_spacer_l)
                )
            )
            it.itemAnimator = null
        }
        offerConsent = view.findViewById(R.id.sdk_pay_offer_consent)
        eripGuide = view.findViewById(R.id.sdk_pay_erip_guide)
        unauthorizedConditions = view.findViewById(R.id.sdk_pay_unauthorized_conditions)
        discountErrorAnchor = view.findViewById(R.id.sdk_pay_discount_error_anchor)

        promoTariffCell = view.findViewById(R.id.sdk_pay_promo_tariff_cell)
        promoTariffInterval = view.findViewById(R.id.sdk_pay_promo_tariff_interval)
        promoTariffPrice = view.findViewById(R.id.sdk_pay_promo_tariff_price)
        startTariffCell = view.findViewById(R.id.sdk_pay_start_tariff_cell)
        startTariffInterval = view.findViewById(R.id.sdk_pay_start_tariff_interval)
        startTariffPrice = view.findViewById(R.id.sdk_pay_start_tariff_price)
        standardTariffCell = view.findViewById(R.id.sdk_pay_standard_tariff_cell)
        standardTariffInterval = view.findViewById(R.id.sdk_pay_standard_tariff_interval)
        standardTariffPrice = view.findViewById(R.id.sdk_pay_standard_tariff_price)
        subscriptionTariffsLayout = view.findViewById(R.id.sdk_pay_subscription_tariffs_layout)
        subscriptionTotalPrice = view.findViewById(R.id.sdk_pay_subscription_total_price)
        subscriptionPromoTariffContent =
            view.findViewById(R.id.sdk_pay_subscription_promo_tariff_purchase_content)
        subscriptionPromoTariffText =
            subscriptionPromoTariffContent?.findViewById(R.id.sdk_pay_subscription_promo_tariff_text)
        userInfoLayout = view.findViewById(R.id.sdk_pay_user_info)
        userName = userInfoLayout?.findViewById(R.id.sdk_pay_user_name)
        userAvatar = userInfoLayout?.findViewById(R.id.sdk_pay_user_avatar)
        userInfoActionIcon = userInfoLayout?.findViewById(R.id.sdk_pay_user_info_action_icon)

        // The generic button reads the payment method from the view model's current state at click
        // time, so it always uses whatever method is active then. The three dedicated buttons
        // below each pass a fixed method. All four request PurchaseType.BASIC.
        purchaseButton?.setOnClickListener {
            viewModel.purchase(
                method = viewModel.state.value.paymentState.paymentMethod,
                type = ru.rustore.sdk.pay.model.PurchaseType.BASIC,
            )
        }
        sbpPurchaseButtonLayout?.setOnClickListener {
            viewModel.purchase(
                method = SbpMethod,
                type = ru.rustore.sdk.pay.model.PurchaseType.BASIC,
            )
        }
        sberPayPurchaseButtonLayout?.setOnClickListener {
            viewModel.purchase(
                method = SberPayMethod,
                type = ru.rustore.sdk.pay.model.PurchaseType.BASIC,
            )
        }
        eripPurchaseButtonLayout?.setOnClickListener {
            viewModel.purchase(
                method = EripMethod,
                type = ru.rustore.sdk.pay.model.PurchaseType.BASIC,
            )
        }
        // The coupon cell and the selected-coupon badge both open the coupon list. Tapping the
        // price cell toggles the price details.
        couponsCellLayout?.setOnClickListener { viewModel.openCouponList() }
        // Assigned as a method reference to the view model. onDestroyView sets it back to null.
        bonusesSwitcher?.listener = viewModel::changeBonusesStatus
        selectedCouponNominalLayout?.setOnClickListener { viewModel.openCouponList() }
        priceCell?.setOnClickListener { viewModel.changePriceDetailsStatus() }
        paymentMethodBlock?.setOnClickListener { viewModel.openCardList() }
        userInfoLayout?.setOnClickListener { viewModel.openUserAccounts() }

        // Builds the conditions text for unauthorized users. One SpannableString is passed to two
        // calls, and each call gets the full message, a different phrase, the accent colour and a
        // lambda. The first lambda opens the public offer and the second opens the privacy policy.
        val conditionsMessage = getString(R.string.sdk_pay_unauthorized_user_purchase_conditions)
        val context = requireContext()
        // getAttrColor is given a theme attribute and a light-palette fallback, and its result is
        // used as a colour resource id for ContextCompat.getColor.
        val linkColor = ContextCompat.getColor(
            context,
            context.getAttrColor(R.attr.sdk_pay_text_accent, R.color.sdk_pay_text_accent_light),
        )
        val spannable = SpannableString(conditionsMessage)
        com.mbridge.msdk.internal.q8.j_2.f(
            spannable,
            conditionsMessage,
            getString(R.string.sdk_pay_offer_link_text),
            linkColor,
        ) {
            viewModel.openPublicOffer()
        }
        com.mbridge.msdk.internal.q8.j_2.f(
            spannable,
            conditionsMessage,
            getString(R.string.sdk_pay_unauthorized_user_purchase_conditions_policy),
            linkColor,
        ) {
            viewModel.openPrivacyPolicy()
        }
        unauthorizedConditions?.text = spannable
        // A TextView only passes taps to clickable spans when its movement method is
        // LinkMovementMethod. Without this line, tapping a span would do nothing.
        unauthorizedConditions?.movementMethod = LinkMovementMethod.getInstance()
        // The consent text gets the same treatment through a call that takes the TextView itself,
        // the consent string and the offer phrase. Its lambda opens the public offer.
        offerConsent?.let { consent ->
            val consentText = getString(R.string.sdk_pay_offer_consent)
            val linkText = getString(R.string.sdk_pay_offer_link_text)
            com.mbridge.msdk.internal.q8.j_2.i(consent, consentText, linkText) {
                viewModel.openPublicOffer()
            }
        }

        // The state and event subscriptions are built the same way. They differ only in the source
        // stream, viewModel.state or viewModel.event, and in the integer passed to
        // PurchaseCreationObserver along with this fragment.
        stateSubscription = org.chromium.support_lib_boundary.util.b_2.G(
            kotlin.math.a_2.v(
                android.support.v4.media.b_2.J(viewModel.state),
                ru.rustore.sdk.reactive.core.d_2.b(),
            ),
            null,
            PurchaseCreationObserver(this, 1),
            3,
        )

        eventSubscription = org.chromium.support_lib_boundary.util.b_2.G(
            kotlin.math.a_2.v(
                android.support.v4.media.b_2.J(viewModel.event),
                ru.rustore.sdk.reactive.core.d_2.b(),
            ),
            null,
            PurchaseCreationObserver(this, 0),
            3,
        )
    }

    /**
     * Teardown happens before super.onDestroyView: the switcher listener is detached, both
     * adapters are dropped and both subscriptions are disposed.
     */
    override fun onDestroyView() {
        bonusesSwitcher?.listener = null
        couponsAdapter = null
        paymentMethodsAdapter = null
        stateSubscription?.dispose()
        eventSubscription?.dispose()

        super.onDestroyView()
    }

    /**
     * Switches the loaded screen on: the progress indicator is hidden and the content shown, which
     * undoes the loading branches of bindCouponAndBonusState. The logo is hidden while a purchase
     * is loading. The ERIP guide is only ever made visible here. When isEripSelected is false, it
     * keeps the INVISIBLE or GONE state that updateEripGuide last gave it.
     */
    fun setPurchaseControlsVisibility(
        isTestEnvironment: Boolean,
        showOfferConsent: Boolean,
        showUnauthorizedConditions: Boolean,
        showTestModeSpacer: Boolean,
        isSubscriptionFreeTrial: Boolean,
        isPurchaseLoading: Boolean,
        isEripSelected: Boolean,
    ) {
        progressIndicatorLayout?.isVisible = false
        contentLayout?.isVisible = true
        rustoreLogo?.isVisible = !isPurchaseLoading
        testModeMarker?.isVisible = isTestEnvironment
        testModeMarkerSpacer?.isVisible = showTestModeSpacer
        offerConsent?.isVisible = showOfferConsent
        unauthorizedConditions?.isVisible = showUnauthorizedConditions
        subscriptionPromoTariffContent?.isVisible = isSubscriptionFreeTrial
        if (isEripSelected) {
            eripGuide?.isVisible = true
        }
    }

    /**
     * Chooses which purchase buttons are visible. SavedCardMethod or AddNewCardMethod shows only
     * the generic button. SberPayMethod also shows the generic button. UnauthorizedPaymentMethod
     * shows the SberPay layout while idle, and switches to the generic button while
     * isPurchaseLoading is true. SbpMethod or any SbpBool shows the SBP layout, and EripMethod
     * shows the ERIP layout. A method that matches none of these hides all four.
     */
    fun updateButtonsVisibility(
        paymentMethod: PaymentMethod,
        isPurchaseLoading: Boolean,
    ) {
        val isNewCard = paymentMethod is AddNewCardMethod
        val isCardSelected = isNewCard || paymentMethod is SavedCardMethod
        val isUnauthorizedPayment = paymentMethod == UnauthorizedPaymentMethod

        basicPurchaseButtonLayout?.isVisible = isCardSelected || paymentMethod is SberPayMethod || (isUnauthorizedPayment && isPurchaseLoading)
        sbpPurchaseButtonLayout?.isVisible = paymentMethod == SbpMethod || paymentMethod is SbpBool
        sberPayPurchaseButtonLayout?.isVisible = isUnauthorizedPayment && !isPurchaseLoading
        eripPurchaseButtonLayout?.isVisible = paymentMethod == EripMethod
    }

    /**
     * Despite its name, this updates the payment-method list, not the coupons. It submits the new
     * list and smooth-scrolls to the entry whose paymentMethod equals the active one.
     */
    fun updateCouponsAndScroll(
        paymentMethodsUi: List<PaymentMethodUiModel>,
        paymentMethod: PaymentMethod,
    ) {
        paymentMethodsAdapter?.listHolder?.submitList(paymentMethodsUi)
        val index = paymentMethodsUi.indexOfFirst { it.paymentMethod == paymentMethod }
        // indexOfFirst returns -1 when the active method is not in the list, and maxOf turns that
        // into 0. For example, a match at index 2 scrolls to 2, while no match scrolls to the
        // first item.
        val scrollPosition = maxOf(index, 0)
        paymentMethods?.smoothScrollToPosition(scrollPosition)
    }

    /**
     * Only acts when some entry in the list is EripMethod. The guide text is then chosen in this
     * order. A subscription gets its own text, whether or not the user is authorized. Otherwise an
     * authorized user gets the plain guide. An unauthorized user gets a guide whose privacy-policy
     * phrase is linked to openPrivacyPolicy.
     */
    fun updateEripGuide(
        paymentMethodsUi: List<PaymentMethodUiModel>,
        isUnauthorized: Boolean,
        hasSubscription: Boolean
    ) {
        val hasErip = paymentMethodsUi.any { it.paymentMethod == EripMethod }
        // The guide keeps its place but stays hidden until the ERIP method is selected.
        eripGuide?.visibility = if (hasErip) View.INVISIBLE else View.GONE
        if (hasErip) {
            if (hasSubscription) {
                eripGuide?.text = getString(R.string.sdk_pay_erip_guide_for_subscription_promo_period)
            } else if (!isUnauthorized) {
                eripGuide?.text = getString(R.string.sdk_pay_erip_guide)
            } else {
                eripGuide?.let { guide ->
                    val eripGuideMessage = getString(R.string.sdk_pay_erip_guide_for_unauthorized)
                    val linkText = getString(R.string.sdk_pay_unauthorized_user_purchase_conditions_policy)
                    com.mbridge.msdk.internal.q8.j_2.i(guide, eripGuideMessage, linkText) {
                        viewModel.openPrivacyPolicy()
                    }
                }
            }
        }
    }

    /**
     * Binds a one-time purchase. The subscription tariff block is always hidden and the interval
     * always reads as a one-time purchase. When all four discount texts are null, the original
     * price is shown as the price and every discount row is hidden. Otherwise the total becomes
     * the price and the original price is struck through. For example, with only a bonuses
     * discount, the price shows the total, the struck original price and the bonuses row appear,
     * and the coupon, promotion and additional rows are hidden.
     */
    fun bindPurchaseState(
        priceInfo: PriceInfoUi,
        couponVisibility: ListVisibility,
        bonusesState: BonusesState,
        paymentMethodsUi: List<PaymentMethodUiModel>,
        activePaymentMethod: PaymentMethod,
        isProceedPurchase: Boolean,
        isPurchaseLoading: Boolean,
    ) {
        val originalPriceText = priceInfo.originalPrice
        subscriptionTariffsLayout?.isVisible = false
        purchaseInterval?.text = getString(R.string.sdk_pay_one_time_purchase_title)
        val showPriceDetails = priceInfo.detailsVisible
        priceDetailsLayout?.isVisible = showPriceDetails
        detailsOriginalPrice?.text = originalPriceText
        val couponDiscountText = priceInfo.couponDiscount
        val totalPriceText = priceInfo.totalPrice
        val additionalDiscountText = priceInfo.additionalDiscount
        val promotionDiscountText = priceInfo.promotionDiscount
        val bonusesDiscountText = priceInfo.bonusesDiscount
        if (couponDiscountText == null && bonusesDiscountText == null && promotionDiscountText == null && additionalDiscountText == null) {
            price?.text = originalPriceText
            originalPrice?.isVisible = false
            priceDiscountLayout?.isVisible = false
            bonusesDiscountLayout?.isVisible = false
            promotionDiscountLayout?.isVisible = false
            additionalDiscountLayout?.isVisible = false
        } else {
            price?.text = totalPriceText
            originalPrice?.apply {
                isVisible = true
                // The strike-through bit is OR-ed into the existing paint flags, so other flags
                // are kept. Binding again sets an already-set bit, which changes nothing.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = originalPriceText
            }
            priceDiscountLayout?.isVisible = couponDiscountText != null
            discount?.text = couponDiscountText
            bonusesDiscountLayout?.isVisible = bonusesDiscountText != null
            bonusesDiscount?.text = bonusesDiscountText
            promotionDiscountLayout?.isVisible = promotionDiscountText != null
            promotionDiscount?.text = promotionDiscountText
            additionalDiscountLayout?.isVisible = additionalDiscountText != null
            additionalDiscount?.text = additionalDiscountText
        }
        // The total row is filled on both branches, including when there is no discount at all.
        totalPrice?.text = totalPriceText
        bindCouponAndBonusState(
            couponVisibility = couponVisibility,
            bonusesState = bonusesState,
        )
        updateCouponsAndScroll(
            paymentMethodsUi = paymentMethodsUi,
            paymentMethod = activePaymentMethod
        )
        // Only the generic button switches between the proceed caption and the purchase caption.
        // The three dedicated buttons always use the purchase caption. Every caption is formatted
        // with the same total price text.
        purchaseButton?.text = if (isProceedPurchase) {
            getString(
                R.string.sdk_pay_proceed_purchase_button,
                totalPriceText
            )
        } else {
            getString(
                R.string.sdk_pay_purchase_button,
                totalPriceText
            )
        }
        sbpPurchaseButtonPrice?.text = getString(
            R.string.sdk_pay_purchase_button,
            totalPriceText
        )
        sberPayPurchaseButtonPrice?.text = getString(
            R.string.sdk_pay_purchase_button,
            totalPriceText
        )
        eripPurchaseButtonPrice?.text = getString(
            R.string.sdk_pay_purchase_button,
            totalPriceText
        )
        // Button visibility is decided last, from the same active method that was just used to
        // scroll the payment-method list.
        updateButtonsVisibility(
            paymentMethod = activePaymentMethod,
            isPurchaseLoading = isPurchaseLoading,
        )
    }

    /**
     * Binds the coupon cell first, then the bonuses cell. Last, the shared discount container is
     * shown when either of them has something visible. Both loading states only switch the
     * progress indicator on. They hide nothing, so setPurchaseControlsVisibility is what brings
     * the content back.
     */
    fun bindCouponAndBonusState(
        couponVisibility: ListVisibility,
        bonusesState: BonusesState
    ) {
        val isCouponsHidden = couponVisibility is HiddenCoupons
        when (couponVisibility) {
            is HiddenCoupons -> {
                couponsCellLayout?.isVisible = false
            }
            is UnselectedCoupons -> {
                val isExpanded = couponVisibility.isExpanded
                val coupons = couponVisibility.coupons
                couponsCellLayout?.isVisible = true
                couponContentLayout?.isVisible = true
                openCouponListIcon?.isVisible = true
                selectedCouponNominalLayout?.isVisible = false
                couponsCount?.isVisible = true
                couponSelectionTitle?.apply {
                    isVisible = true
                    // The title depends on how many coupons there are. More than one gives the
                    // not-selected title, and exactly one, or an empty list, gives the
                    // single-coupon variant.
                    text = if (coupons.size > 1) {
                        requireContext().getString(R.string.sdk_pay_coupon_not_selected_title)
                    } else {
                        requireContext().getString(R.string.sdk_pay_coupon_single_not_selected_title)
                    }
                }
                // The count label shows the list size as a plain number, for example "3" for three
                // coupons.
                couponsCount?.text = coupons.size.toString()
                couponsAdapter?.listHolder?.submitList(coupons)
                // The list and its hint always appear and disappear together, following
                // isExpanded. The coupons are submitted to the adapter even while the list is
                // collapsed.
                couponList?.isVisible = isExpanded
                couponSelectionHint?.isVisible = isExpanded
            }
            is SelectedCoupons -> {
                val isExpanded = couponVisibility.isExpanded
                val selectedCoupon = couponVisibility.selectedCoupon
                val coupons = couponVisibility.coupons
                val segment = selectedCoupon.segment
                couponsCellLayout?.isVisible = true
                couponContentLayout?.isVisible = true
                openCouponListIcon?.isVisible = true
                couponsCount?.isVisible = false
                selectedCouponNominalLayout?.isVisible = true
                unselectCouponIcon?.isVisible = true
                couponSelectionTitle?.apply {
                    isVisible = true
                    // With more than one coupon, the coupon count is passed as a format argument
                    // to the selected title. A single coupon uses a fixed title without a count.
                    text = if (coupons.size > 1) {
                        requireContext().getString(R.string.sdk_pay_coupon_selected_title, coupons.size)
                    } else {
                        requireContext().getString(R.string.sdk_pay_coupon_single_selected_title)
                    }
                }
                selectedCouponNominal?.apply {
                    // The nominal is prefixed with an en dash to show it as a deduction. For
                    // example, a nominal of 100 is shown as "–100".
                    text = "\u2013${selectedCoupon.nominal}"
                    val context = requireContext()
                    // Coupon colors are chosen by the position of the coupon segment.
                    val segmentColor = when (segment.ordinal) {
                        // Ordinals 0 and 4 through 8 all use the purple pair, while 1, 2 and 3
                        // each have their own colour. Any other ordinal throws
                        // NoWhenBranchMatchedException.
                        0, 4, 5, 6, 7, 8 -> context.getAttrColor(
                            R.attr.sdk_pay_rainbow_purple,
                            R.color.sdk_pay_rainbow_purple_light,
                        )
                        1 -> context.getAttrColor(
                            R.attr.sdk_pay_rainbow_violet,
                            R.color.sdk_pay_rainbow_violet_light,
                        )
                        2 -> context.getAttrColor(
                            R.attr.sdk_pay_rainbow_raspberry_pink,
                            R.color.sdk_pay_rainbow_raspberry_pink_light,
                        )
                        3 -> context.getAttrColor(
                            R.attr.sdk_pay_rainbow_green,
                            R.color.sdk_pay_rainbow_green_light,
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Each compound drawable present gets a SRC_IN colour filter, so the icon
                    // keeps its shape but is painted entirely in the segment colour. Empty
                    // drawable slots are null and are skipped by ?.
                    compoundDrawables.forEach {
                        it?.setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(requireContext(), segmentColor),
                                PorterDuff.Mode.SRC_IN,
                            ),
                        )
                    }
                }
                selectedCouponNominalLayout?.let { layout ->
                    val context = requireContext()
                    // Uses the same ordinal grouping as the icon colour, but picks the subdued
                    // variants for the badge background.
                    val subduedColor = when (segment.ordinal) {
                        0, 4, 5, 6, 7, 8 -> context.getAttrColor(
                            R.attr.sdk_pay_rainbow_purple_subdued,
                            R.color.sdk_pay_rainbow_purple_subdued_light,
                        )
                        1 -> context.getAttrColor(
                            R.attr.sdk_pay_rainbow_violet_subdued,
                            R.color.sdk_pay_rainbow_violet_subdued_light,
                        )
                        2 -> context.getAttrColor(
                            R.attr.sdk_pay_rainbow_raspberry_pink_subdued,
                            R.color.sdk_pay_rainbow_raspberry_pink_subdued_light,
                        )
                        3 -> context.getAttrColor(
                            R.attr.sdk_pay_rainbow_green_subdued,
                            R.color.sdk_pay_rainbow_green_subdued_light,
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The tint is applied to the badge's existing background drawable. When the
                    // layout has no background, nothing is tinted.
                    layout.background?.setTint(ContextCompat.getColor(requireContext(), subduedColor))
                }
                couponsAdapter?.listHolder?.submitList(coupons)
                couponList?.isVisible = isExpanded
                couponSelectionHint?.isVisible = isExpanded
            }
            is LoadingCoupons -> {
                progressIndicatorLayout?.isVisible = true
            }
        }
        // True for every coupon state except HiddenCoupons, including LoadingCoupons. It then adds
        // the top space and divider above the bonuses cell.
        val showBonusesSpacing = !isCouponsHidden
        when (bonusesState) {
            is HiddenBonuses -> {
                bonusesCellLayout?.isVisible = false
                bonusesAccumulateView?.isVisible = false
            }
            is NothingToRedeemBonuses -> {
                // The total is formatted with a literal 0 rather than a count from the state. Both
                // the total and the status text are styled as negative or normal from the state's
                // negative flag.
                val isBonusesNegative = bonusesState.negative
                updateBonusesSpacing(showCell = showBonusesSpacing)
                bonusesCellLayout?.isVisible = true
                bonusesTotalCount?.apply {
                    isVisible = true
                    text = requireContext().getString(R.string.sdk_pay_bonuses_total_count, 0)
                    applyBonusTextStyle(isNegative = isBonusesNegative, view = this)
                }
                bonusesWithdrawCount?.isVisible = false
                bonusesStatusText?.apply {
                    isVisible = true
                    text = getString(R.string.sdk_pay_bonuses_nothing_to_redeem)
                    applyBonusTextStyle(isNegative = isBonusesNegative, view = this)
                }
                bonusesSwitcher?.apply {
                    isVisible = true
                    setChecked(bonusesState.checked)
                }
                // Every bonuses branch except Hidden and Loading passes a count to
                // setBonusesAccumulate, so the "+N" accrual row follows the current state.
                setBonusesAccumulate(amount = bonusesState.count)
            }
            is CouponMaxDiscountBonuses -> {
                updateBonusesSpacing(showCell = showBonusesSpacing)
                bonusesCellLayout?.isVisible = true
                bonusesTotalCount?.isVisible = false
                bonusesWithdrawCount?.isVisible = false
                bonusesStatusText?.apply {
                    isVisible = true
                    text = getString(R.string.sdk_pay_bonuses_coupon_max_discount)
                    applyBonusTextStyle(isNegative = bonusesState.negative, view = this)
                }
                bonusesSwitcher?.apply {
                    isVisible = true
                    setChecked(bonusesState.checked)
                }
                setBonusesAccumulate(amount = bonusesState.count)
            }
            is MinPriceBonuses -> {
                updateBonusesSpacing(showCell = showBonusesSpacing)
                bonusesCellLayout?.isVisible = true
                bonusesTotalCount?.isVisible = false
                bonusesWithdrawCount?.isVisible = false
                bonusesStatusText?.apply {
                    isVisible = true
                    text = getString(R.string.sdk_pay_bonuses_min_price)
                    applyBonusTextStyle(isNegative = bonusesState.negative, view = this)
                }
                bonusesSwitcher?.apply {
                    isVisible = true
                    setChecked(bonusesState.checked)
                }
                setBonusesAccumulate(amount = bonusesState.count)
            }
            is AccumulateOnlyBonuses -> {
                // The bonuses cell is hidden, but the spacing is still updated and the accrual row
                // can still appear. For this reason the root container test below treats this
                // state as hidden.
                updateBonusesSpacing(showCell = showBonusesSpacing)
                bonusesCellLayout?.isVisible = false
                setBonusesAccumulate(amount = bonusesState.count)
            }
            is UnavailableBonuses -> {
                // The status text always uses the normal, non-negative style here, and the
                // switcher is hidden because there is nothing the user can toggle.
                updateBonusesSpacing(showCell = showBonusesSpacing)
                bonusesCellLayout?.isVisible = true
                bonusesTotalCount?.isVisible = false
                bonusesWithdrawCount?.isVisible = false
                bonusesStatusText?.apply {
                    isVisible = true
                    text = getString(R.string.sdk_pay_bonuses_unavailable)
                    applyBonusTextStyle(isNegative = false, view = this)
                }
                bonusesSwitcher?.isVisible = false
                setBonusesAccumulate(amount = bonusesState.count)
            }
            is EnabledBonuses -> {
                // The switcher is forced on, and the withdraw line shows withdrawCount, the amount
                // being spent. The accrual comes from accumulateAmount, not from count.
                updateBonusesSpacing(showCell = showBonusesSpacing)
                bonusesCellLayout?.isVisible = true
                bonusesTotalCount?.apply {
                    isVisible = true
                    text = requireContext().getString(
                        R.string.sdk_pay_bonuses_total_count,
                        bonusesState.totalCount,
                    )
                }
                bonusesWithdrawCount?.apply {
                    isVisible = true
                    text = requireContext().getString(
                        R.string.sdk_pay_bonuses_withdraw_count,
                        bonusesState.withdrawCount,
                    )
                }
                bonusesStatusText?.isVisible = false
                bonusesSwitcher?.apply {
                    isVisible = true
                    setChecked(true)
                }
                setBonusesAccumulate(amount = bonusesState.accumulateAmount)
            }
            is DisabledBonuses -> {
                // The mirror of the enabled branch. The switcher is forced off, and the withdraw
                // line shows availableWithdrawalCount, the amount that could be spent.
                updateBonusesSpacing(showCell = showBonusesSpacing)
                bonusesCellLayout?.isVisible = true
                bonusesTotalCount?.apply {
                    isVisible = true
                    text = requireContext().getString(
                        R.string.sdk_pay_bonuses_total_count,
                        bonusesState.totalCount,
                    )
                }
                bonusesWithdrawCount?.apply {
                    isVisible = true
                    text = requireContext().getString(
                        R.string.sdk_pay_bonuses_withdraw_count,
                        bonusesState.availableWithdrawalCount,
                    )
                }
                bonusesStatusText?.isVisible = false
                bonusesSwitcher?.apply {
                    isVisible = true
                    setChecked(false)
                }
                setBonusesAccumulate(amount = bonusesState.accumulateAmount)
            }
            is LoadingBonuses -> {
                progressIndicatorLayout?.isVisible = true
            }
        }
        // For example, HiddenCoupons with AccumulateOnlyBonuses hides the container, while
        // HiddenCoupons with EnabledBonuses shows it.
        val isBonusesHidden = bonusesState is HiddenBonuses || bonusesState is AccumulateOnlyBonuses
        rootDiscountLayout?.isVisible = !isCouponsHidden || !isBonusesHidden
    }

    /**
     * The image view, the possibly null URL, a placeholder drawable and the corner radius are
     * passed on to the loader call. getDimension returns that radius in pixels as a float. A null
     * subtitle is set as text, which a TextView shows as empty.
     */
    fun bindProduct(imageUrl: String?, title: String, subtitle: String?) {
        productImage?.let {
            io.bidmachine.media3.common.audio.b_2.f(
                it,
                imageUrl,
                R.drawable.sdk_pay_ic_product_image_placeholder,
                resources.getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius),
            )
        }
        productTitle?.text = title
        productSubtitle?.text = subtitle
    }

    /**
     * A null user hides the whole user row and its action icon. With a user, the name is set, and
     * the avatar URL's value is passed on only when avatarUrl is non-null.
     */
    fun bindUserInfo(user: User?) {
        if (user != null) {
            userName?.text = user.name
            user.avatarUrl?.let { url ->
                userAvatar?.let { avatar ->
                    io.bidmachine.media3.common.audio.b_2.g(
                        avatar,
                        url.value,
                        R.drawable.sdk_pay_no_user_avatar,
                        4,
                    )
                }
            }
            userInfoLayout?.isVisible = true
            userInfoActionIcon?.isVisible = true
        } else {
            userInfoLayout?.isVisible = false
            userInfoActionIcon?.isVisible = false
        }
    }

    /**
     * Colours a bonuses status line in two separate steps. The text colour comes from the negative
     * or secondary text attribute. Then every compound drawable is tinted through
     * compoundDrawableTintList, using the negative or accent icon attribute. Each attribute is
     * paired with a light-palette fallback resource.
     */
    fun applyBonusTextStyle(isNegative: Boolean, view: TextView) {
        val (textAttr, textRes) = if (isNegative) {
            R.attr.sdk_pay_text_negative to R.color.sdk_pay_text_negative_light
        } else {
            R.attr.sdk_pay_text_secondary to R.color.sdk_pay_text_secondary_light
        }
        view.setTextColor(
            ContextCompat.getColor(requireContext(), requireContext().getAttrColor(textAttr, textRes))
        )

        val (iconAttr, iconRes) = if (isNegative) {
            R.attr.sdk_pay_icon_negative to R.color.sdk_pay_text_negative_light
        } else {
            R.attr.sdk_pay_icon_accent to R.color.sdk_pay_icon_accent_light
        }
        view.compoundDrawableTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), requireContext().getAttrColor(iconAttr, iconRes)),
        )
    }

    /**
     * The top space uses GONE rather than INVISIBLE, so when the coupon cell is hidden it takes up
     * no room.
     */
    fun updateBonusesSpacing(showCell: Boolean) {
        bonusesTopSpace?.visibility = if (showCell) View.VISIBLE else View.GONE
        bonusesDivider?.isVisible = showCell
    }

    /**
     * A non-zero amount shows the accrual row with a plus sign, for example 25 becomes "+25". An
     * amount of 0 hides the row.
     */
    fun setBonusesAccumulate(amount: Int) {
        if (amount != 0) {
            bonusesAccumulateView?.isVisible = true
            bonusesAccumulateCount?.text = "+$amount"
        } else {
            bonusesAccumulateView?.isVisible = false
        }
    }

    /**
     * The count is passed twice, once as the plural quantity and once as the format argument. For
     * example, a MonthPeriod with count 3 picks the plural form for 3 and puts 3 into it. Any
     * SubscriptionPeriod other than days, months or years throws NoWhenBranchMatchedException.
     */
    fun formatPeriod(period: SubscriptionPeriod): String = when (period) {
        is DayPeriod -> requireContext().getPluralString(
            R.plurals.sdk_pay_days_count,
            period.count,
            period.count,
        )
        is MonthPeriod -> requireContext().getPluralString(
            R.plurals.sdk_pay_months_count,
            period.count,
            period.count,
        )
        is YearPeriod -> requireContext().getPluralString(
            R.plurals.sdk_pay_years_count,
            period.count,
            period.count,
        )
        else -> throw NoWhenBranchMatchedException()
    }

    companion object {
        /**
         * Uppercases only the first character and keeps the rest as is. For example, "month"
         * becomes "Month", and an empty string stays empty.
         */
        @JvmStatic
        fun String.capitalizeFirst(): String =
            this.replaceFirstChar { it.uppercase() }
    }
}
