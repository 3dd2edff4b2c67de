/*
 * Keeps the quantity controls in step with a numeric text field. After each edit, the minus button
 * and the check box are enabled only above 1, and the plus button only below 99.
 */
package com.lanletra;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public final class QuantityTextWatcher implements TextWatcher {
    public final EditText input;
    public final Button minusButton, plusButton;
    public final CheckBox checkBox;

    public QuantityTextWatcher(EditText input, Button minusButton, Button plusButton, CheckBox checkBox) {
        this.input = input;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.checkBox = checkBox;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = input.getText().toString();
        int value;
        // Empty text counts as 0, which disables minus and the check box; text that parseInt
        // cannot read throws NumberFormatException.
        if (text.length() > 0)
            value = Integer.parseInt(text);
        else
            value = 0;
        minusButton.setEnabled(value > 1);
        plusButton.setEnabled(value < 99);
        checkBox.setEnabled(value > 1);
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }
}
