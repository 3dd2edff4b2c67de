/*
 * Handles editor actions on the receipt email field. On send (4), done (6) or unspecified (0)
 * actions, it reads the text from the fragment's email input and passes it to
 * ReceiptSendViewModel.submitEmail.
 */
package ru.rustore.sdk.pay.internal;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final ReceiptSendingFragment inputViewModel;

    public EditorDoneListener(ReceiptSendingFragment receiptSendingFragment) {
        this.inputViewModel = receiptSendingFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 4 || i == 6 || i == 0) {
            ReceiptSendViewModel viewModel = (ReceiptSendViewModel) this.inputViewModel.viewModelLazy.getValue();
            Editable text;
            AppCompatEditText textView2 = this.inputViewModel.emailInput;
            // If emailInput or its text is null, submitEmail receives null rather than an empty
            // string.
            viewModel.submitEmail((textView2 == null || (text = textView2.getText()) == null) ? null : text.toString());
            return true;
        }
        // Other actions return false, so the default editor handling still applies.
        return false;
    }
}
