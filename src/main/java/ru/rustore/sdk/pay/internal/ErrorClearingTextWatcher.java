/*
 * Resets a text input's look whenever the user edits it. Every text change overwrites the layout's
 * helper text and sets the box stroke back to the color given at construction. The before-change
 * and after-change callbacks do nothing.
 */
package ru.rustore.sdk.pay.internal;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingTextWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;
    public final int strokeColor;

    public ErrorClearingTextWatcher(TextInputLayout textInputLayout, int i) {
        this.inputLayout = textInputLayout;
        this.strokeColor = i;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TextInputLayout textInputLayout = this.inputLayout;
        // A null layout turns every callback into a no-op, so the second null check only guards
        // the stroke color call.
        if (textInputLayout != null) {
            textInputLayout.setHelperText("");
        }
        if (textInputLayout == null) {
            return;
        }
        // Runs on every keystroke, so the box always returns to this one fixed color.
        textInputLayout.setBoxStrokeColor(this.strokeColor);
    }
}
