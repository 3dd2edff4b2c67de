/*
 * Shows the product and user for a purchase paid outside the app, and keeps checking that
 * purchase's payment status while the screen is started. The view model comes from the parent
 * fragment and is built from the "purchaseId" argument. onViewCreated looks up the views and
 * subscribes to purchaseState, rendering each state through setProductInfo or setUserInfo. onStart
 * starts a status check and stores it on the view model, and onStop disposes it, so a check runs
 * only between those two calls. The view subscription lives from onViewCreated to onDestroyView.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.fragment.app.j0
import androidx.fragment.app.viewModels

import com.lanletra.R

import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.reactive.backpressure.BackpressureBuffer
import ru.rustore.sdk.reactive.core.Dispatchers
import ru.rustore.sdk.reactive.observable.Disposable
import ru.rustore.sdk.reactive.observable.Observable

class ExternalPaymentResultFragment : j0(R.layout.sdk_pay_external_payment_result_fragment) {

    /**
     * Scoped to the parent fragment, so this fragment shares the parent's view model instance and
     * its purchase state; the factory runs only when that owner has no instance yet.
     */
    private val viewModel: PurchaseCheckViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            val arguments = requireArguments()
            val purchaseId = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable("purchaseId", PurchaseId::class.java)
            } else {
                arguments.getSerializable("purchaseId") as? PurchaseId
            }
            PurchaseViewModelFactory(requireNotNull(purchaseId))
        }
    )

    /**
     * Subscription to purchaseState, created in onViewCreated and disposed in onDestroyView.
     */
    private var binding: Disposable? = null

    /**
     * Filled in onViewCreated; every setter uses safe calls, so a view that is not found is
     * skipped rather than crashing.
     */
    private var productImage: ImageView? = null
    private var productTitle: TextView? = null
    private var productSubtitle: TextView? = null
    private var paymentProgressText: TextView? = null

    private var rustoreLogo: ImageView? = null
    private var userInfo: LinearLayout? = null
    private var userName: TextView? = null
    private var userAvatar: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productImage = view.findViewById(R.id.sdk_pay_product_image)
        productTitle = view.findViewById(R.id.sdk_pay_product_title)
        productSubtitle = view.findViewById(R.id.sdk_pay_product_subtitle)
        paymentProgressText = view.findViewById(R.id.sdk_pay_payment_progress_text)

        rustoreLogo = view.findViewById(R.id.sdk_pay_rustore_logo)
        userInfo = view.findViewById(R.id.sdk_pay_user_info)
        // Name and avatar are looked up inside the user info container, so both stay null if the
        // container is absent.
        userName = userInfo?.findViewById(R.id.sdk_pay_user_name)
        userAvatar = userInfo?.findViewById(R.id.sdk_pay_user_avatar)

        // A failure state updates only the user block and leaves the product fields as they were;
        // states not listed here are ignored.
        binding = viewModel.purchaseState.toBackpressureFlow().subscribe(onNext = {
            purchaseState ->
            when (purchaseState) {
                is ProductPurchaseSuccess -> setProductInfo(purchaseState.productPurchase, purchaseState.user)
                is ProductPurchaseInfo2 -> setProductInfo(purchaseState.purchase, purchaseState.user)
                is ProductPurchaseFailure -> setUserInfo(purchaseState.user)
                is ProductPurchaseDetails -> setProductInfo(purchaseState.purchase, purchaseState.user)
                else -> Unit
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposal stops delivery, so no setter runs against a view that has been torn down.
        binding?.dispose()
    }

    override fun onStart() {
        super.onStart()
        val model = viewModel
        // Drops any check left from an earlier start, so each view model runs at most one status
        // chain at a time.
        model.purchaseCheckDisposable?.dispose()
        val purchaseRepository = model.payComponent.purchaseRepository
        val purchaseId = model.purchaseId
        // Polls the payment status off the main thread and delivers the result on it
        model.purchaseCheckDisposable = Observable
            .create(BackpressureBuffer()) { purchaseRepository.getPurchaseStatus(purchaseId) }
            .subscribeOn(Dispatchers.io())
            .flatMap { purchaseRepository.awaitPaymentResult(it) }
            .map { it.toPurchasePaymentResult() }
            .distinctUntilChanged()
            .observeOn(Dispatchers.main())
            .subscribe(
                onError = model::handlePurchaseCheckingError,
                onNext = model::handlePurchasePaymentResult,
            )
    }

    override fun onStop() {
        super.onStop()
        // onStart rebuilds the chain, so the status is requested again each time the screen comes
        // back to the foreground.
        viewModel.purchaseCheckDisposable?.dispose()
    }

    /**
     * The progress text is hidden once product data is shown. The user block is then set, and it
     * may hide itself.
     */
    private fun setProductInfo(purchase: PaymentParams, user: User?) {
        setMerchantLogo(purchase)
        setProductImage(purchase)
        productTitle?.text = purchase.productName
        productSubtitle?.text = purchase.description
        paymentProgressText?.isGone = true

        setUserInfo(user)
    }

    private fun setMerchantLogo(purchase: PaymentParams) {
        rustoreLogo?.loadUrl(
            url = purchase.imageLogoUrl,
            placeholderDrawableId = R.drawable.sdk_pay_ic_logo_placeholder,
        )
    }

    /**
     * The radius comes from a dimension resource in pixels and is passed to loadUrl together with
     * the placeholder.
     */
    private fun setProductImage(purchase: PaymentParams) {
        productImage?.loadUrl(
            url = purchase.imagePictureUrl,
            radius = resources.getDimension(R.dimen.sdk_pay_product_placeholder_size_radius),
            placeholderDrawableId = R.drawable.sdk_pay_ic_product_image_placeholder
        )
    }

    /**
     * A null user hides the whole block. A non-null user sets isGone back to false, so the block
     * shows again after an earlier state that had no user.
     */
    private fun setUserInfo(user: User?) {
        if (user == null) {
            userInfo?.isGone = true
        } else {
            userInfo?.isGone = false
            userName?.text = user.fullName
            userAvatar?.loadUrl(
                url = user.avatarUrl,
                placeholderDrawableId = R.drawable.sdk_pay_ic_product_placeholder
            )
        }
    }
}
