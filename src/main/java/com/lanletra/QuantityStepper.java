package com.lanletra;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Click handler shared by the decrease button (step 0) and the increase button (any other step).
 * Each click moves the count by one within 1..99 and refreshes which controls are enabled.
 */
public final class QuantityStepper implements View.OnClickListener {
    public final byte step;
    public final EditText countField;
    public final Button decreaseButton;
    public final Button increaseButton;
    public final CheckBox limitCheckBox;

    public QuantityStepper(EditText countField, Button decreaseButton, Button increaseButton, CheckBox limitCheckBox, byte step) {
        this.step = step;
        this.countField = countField;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.limitCheckBox = limitCheckBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckBox checkBox = this.limitCheckBox;
        Button button = this.increaseButton;
        Button button2 = this.decreaseButton;
        EditText editText = this.countField;
        switch (this.step) {
            case 0:
                String obj = editText.getText().toString();
                // An empty field reads as 0. Text that is not a whole number makes parseInt throw.
                int parseInt = obj.length() > 0 ? Integer.parseInt(obj) : 0;
                // At 1 or below nothing changes, so an empty field stays empty on decrease.
                if (parseInt > 1) {
                    int i = parseInt - 1;
                    editText.setText(String.valueOf(i));
                    // Places the cursor after the new digits rather than where setText leaves it.
                    editText.setSelection(editText.getText().length());
                    // Decreasing and the check box only apply above 1; increasing only applies
                    // below 99.
                    button2.setEnabled(i > 1);
                    button.setEnabled(i < 99);
                    checkBox.setEnabled(i > 1);
                    return;
                }
                return;
            default:
                String obj2 = editText.getText().toString();
                int parseInt2 = obj2.length() > 0 ? Integer.parseInt(obj2) : 0;
                // An empty field reads as 0 here, so the first increase shows 1.
                if (parseInt2 < 99) {
                    int i2 = parseInt2 + 1;
                    editText.setText(String.valueOf(i2));
                    editText.setSelection(editText.getText().length());
                    button2.setEnabled(i2 > 1);
                    button.setEnabled(i2 < 99);
                    checkBox.setEnabled(i2 > 1);
                    return;
                }
                return;
        }
    }
}
