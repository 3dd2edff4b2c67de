/*
 * One listener class serves three buttons of ReceiptSendingFragment, chosen by actionType. 0
 * submits the typed email, 1 rebuilds the email content from the current send event, and any other
 * value closes the bottom sheet. Every branch looks up the fragment's view model at click time
 * instead of keeping it.
 */
package ru.rustore.sdk.pay.internal;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final byte actionType;
    public final ReceiptSendingFragment owner;

    public ActionClickListener(ReceiptSendingFragment owner, byte actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Editable editable;

        switch (this.actionType) {
            case 0: {
                ReceiptSendingFragment fragment = this.owner;
                ReceiptSendViewModel viewModel = (ReceiptSendViewModel) fragment.viewModel.getValue();
                AppCompatEditText emailField = fragment.emailInput;
                // A missing input view or null text gives a null email, and that null is still
                // passed to sendReceipt.
                String email = (emailField != null && (editable = emailField.getText()) != null) ? editable.toString() : null;
                viewModel.sendReceipt(email);
                break;
            }
            case 1: {
                ReceiptSendingFragment fragment = this.owner;
                ReceiptSendViewModel viewModel = (ReceiptSendViewModel) fragment.viewModel.getValue();

                // Only a ReceiptSendEvent in state.e is acted on. Any other value, including null,
                // leaves the state untouched.
                Object currentState = viewModel.state.e;
                ReceiptSendEvent sendEvent = currentState instanceof ReceiptSendEvent ? (ReceiptSendEvent) currentState : null;
                if (sendEvent != null) {
                    String email = sendEvent.email;
                    // The new EmailContent keeps the event's email and passes null as its second
                    // value.
                    viewModel.state.q(new EmailContent(email, null));
                }
                break;
            }
            default: {
                ReceiptSendingFragment fragment = this.owner;
                ReceiptSendViewModel viewModel = (ReceiptSendViewModel) fragment.viewModel.getValue();

                BottomSheetDialogFragment dialog = viewModel.sheetHolder.host.bottomSheet;
                // The sheet may already be gone. dismissAllowingStateLoss avoids the
                // IllegalStateException a plain dismiss throws after the host's state has been
                // saved.
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                break;
            }
        }
    }
}
