/*
 * Drives the screen where the user enters an email to receive a receipt. onViewCreated looks up
 * the input, send, progress and error views, wires listeners and a text watcher, then subscribes
 * to the view model's receipt state. onDestroyView disposes that subscription and detaches the
 * watcher. All view fields are assigned before the listeners and the state observer are created,
 * and each of these receives this fragment.
 */
package ru.rustore.sdk.pay.internal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.R
import com.lanletra.bjnp.ThemeAttrs
import io.bidmachine.util.cache.l_2
import ru.rustore.sdk.reactive.observable.ObserverWrapper

internal class ReceiptSendingFragment : Fragment(R.layout.sdk_pay_receipt_sending_fragment) {

    val viewModel by viewModels<ReceiptSendViewModel>(
        factoryProducer = ReceiptSendViewModelFactoryProducer(this)
    )

    var stateSubscription: ObserverWrapper? = null
    var emailInputContent: LinearLayout? = null
    var emailField: TextInputLayout? = null
    var emailInput: TextInputEditText? = null
    var sendReceiptButton: Button? = null
    var progressIndicator: View? = null
    var errorMessageContent: LinearLayout? = null
    var errorButtonsContent: LinearLayout? = null
    var retryButton: Button? = null
    var cancelButton: Button? = null
    /**
     * Kept in a field so onDestroyView can remove the same instance that onViewCreated added.
     */
    var emailTextWatcher: ErrorClearingTextWatcher? = null

    override fun onDestroyView() {
        super.onDestroyView()
        stateSubscription?.dispose()
        // Removing the watcher stops it from being called on an edit field whose view has been
        // destroyed.
        emailInput?.removeTextChangedListener(emailTextWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailInputContent = view.findViewById(R.id.sdk_pay_email_input_content)
        emailField = view.findViewById(R.id.sdk_pay_email_field)
        emailInput = view.findViewById(R.id.sdk_pay_email_input)
        sendReceiptButton = view.findViewById(R.id.sdk_pay_send_receipt_button)
        progressIndicator = view.findViewById(R.id.sdk_pay_receipt_sending_progress_indicator)
        errorMessageContent = view.findViewById(R.id.sdk_pay_error_message_content)
        errorButtonsContent = view.findViewById(R.id.sdk_pay_error_buttons_content)
        retryButton = view.findViewById(R.id.sdk_pay_retry_button)
        cancelButton = view.findViewById(R.id.sdk_pay_cancel_button)
        val context = requireContext()
        // The resolved resource id is turned into a color int with getColor and then handed to the
        // text watcher together with emailField.
        val strokeColorRes = ThemeAttrs.resolveResourceId(
            context,
            R.attr.sdk_pay_stroke_accent,
            R.color.sdk_pay_stroke_accent_light
        )
        emailTextWatcher = ErrorClearingTextWatcher(
            emailField,
            requireContext().getColor(strokeColorRes)
        )
        // The trailing number picks the button's action: 0 here for send, 1 for retry and 2 for
        // cancel below.
        sendReceiptButton?.setOnClickListener(ReceiptButtonClickListener(this, 0))
        // Safe calls mean nothing is attached when a view id is missing from the layout.
        emailInput?.addTextChangedListener(emailTextWatcher)
        emailInput?.setOnEditorActionListener(EmailEditorActionListener(this))
        retryButton?.setOnClickListener(ReceiptButtonClickListener(this, 1))
        cancelButton?.setOnClickListener(ReceiptButtonClickListener(this, 2))
        // observes the view model state until the view is destroyed
        stateSubscription = org.chromium.support_lib_boundary.util.b_2.G(
            android.support.v4.media.b_2.J(viewModel.receiptState),
            null,
            l_2(this, 21),
            3
        )
    }
}
