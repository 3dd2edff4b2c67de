/*
 * Entry bottom sheet of the payment flow. Each time its view is created it registers itself as the
 * router's current fragment; on first creation it also reads the payment type and start
 * destination from its arguments, and opens the matching screen. On dismiss it settles the result
 * through the view model and finishes the host activity. router() fetches the shared router, and
 * onDestroy clears currentFragment.
 */
package ru.rustore.sdk.pay.internal

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.R

class InitialBottomSheetFragment : BottomSheetDialogFragment() {

    val viewModel: InitialViewModel by viewModels()

    override fun getTheme() = R.style.SdkPayBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.sdk_pay_initial_bottom_sheet_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet registers itself every time, as onDestroy clears it. Routing runs only on
        // first creation, so a recreated sheet opens no new screen; the show and cancel listeners
        // are reattached every time.
        router().currentFragment = this
        if (savedInstanceState == null) {
            // From API 33 the arguments go through a_2.x and the result is cast. Earlier versions
            // use getSerializable with a safe cast, so a value that is not a PaymentType becomes
            // null.
            val initialPurchase = if (Build.VERSION.SDK_INT >= 33)
                arguments?.let { com.mbridge.msdk.internal.x.a_2.x(it) as PaymentType? }
            else
                arguments?.getSerializable("PAYMENT_TYPE_TAG") as? PaymentType

            val startDestination = arguments?.getString("START_DESTINATION_TAG")
            // Null counts as a creation request, so a sheet opened with no arguments shows
            // PurchaseCreationFragment.
            val showCreatePurchase = initialPurchase is DefaultPaymentType || initialPurchase is PreferredPaymentType ||
                    initialPurchase is FallbackPaymentType || initialPurchase is SuccessResult ||
                    initialPurchase is SbpPayload || initialPurchase == null
            val showSubscriptionUpdate = startDestination == "START_DESTINATION_SUBSCRIPTION_UPDATE"

            // The subscription update destination is checked first and wins over any payment type;
            // a payment type matching no branch opens nothing.
            when {
                showSubscriptionUpdate -> {
                    viewModel.clearState()
                    val router = router()
                    val fragment = SubscriptionUpdateFragment()
                    router.showFragment(fragment, FragmentAction(fragment, 0))
                }
                initialPurchase is TokenBundle -> router().showPurchaseOrBack(initialPurchase.token)
                initialPurchase is SbpResult -> router().showPurchaseOrBack(initialPurchase.sbpPayMethod)
                showCreatePurchase -> {
                    viewModel.clearState()
                    val router = router()
                    val fragment = PurchaseCreationFragment()
                    router.showFragment(fragment, FragmentCallback(fragment, 2))
                }
            }
        }

        dialog?.setOnShowListener(InitialSheetShowListener(this))
        dialog?.setOnCancelListener(InitialSheetCancelListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        router().currentFragment = null
    }

    /**
     * A completed outcome finishes with its own result. Otherwise an active purchase finishes with
     * a DISMISSED result, unless a pending outcome belongs to a TokenBundle or SbpResult payment.
     * With no active purchase, the value from b_2.g goes to a_2.a with the tracer. The activity
     * finishes in every case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val model = viewModel
        val component = model.component
        val outcome = component.outcomeStore.value.current
        if (outcome is CompletedOutcome) {
            model.finishWithResult(outcome.result)
        } else {
            val pending = outcome is PendingOutcome
            val paymentType = component.paymentTypeStore.value.holder.value
            // A pending bank app payment keeps its own result
            if (!pending || paymentType !is TokenBundle && paymentType !is SbpResult) {
                if (component.activePurchaseStore.value.store.holder.value == null) {
                    val tracerHolder = component.tracerHolder.value
                    val exception = com.mbridge.msdk.internal.e5.b_2.g(null, 3, tracerHolder)
                    ru.ok.tracer.lite.crash.report.a_2.a(tracerHolder.tracer, exception)
                } else {
                    model.finishWithResult(model.buildResult(ResultReason.DISMISSED))
                }
            }
        }
        requireActivity().finish()
    }

    companion object {
        @JvmStatic
        fun router() = com.mbridge.msdk.internal.i4.a_2.f().router.value
    }
}
