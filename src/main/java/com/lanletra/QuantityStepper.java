/*
 * Steps a copy-count field by one on button clicks: step 0 decreases and any other step increases,
 * keeping the count between 1 and 99. After each change, the decrease button is enabled only above
 * 1, the increase button only below 99, and the collate box only when more than one copy is set.
 */
package com.lanletra;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public final class QuantityStepper implements View.OnClickListener {
    public final byte step;
    public final EditText countField;
    public final Button decreaseButton;
    public final Button increaseButton;
    public final CheckBox collateCheckBox;

    public QuantityStepper(EditText countField, Button decreaseButton, Button increaseButton, CheckBox collateCheckBox, byte step) {
        this.step = step;
        this.countField = countField;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.collateCheckBox = collateCheckBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckBox checkBox = this.collateCheckBox;
        Button increaseButton = this.increaseButton;
        Button decreaseButton = this.decreaseButton;
        EditText editText = this.countField;
        switch (this.step) {
            case 0:
                String decreaseText = editText.getText().toString();
                // Empty text counts as 0; at 1 or below, the click changes nothing.
                int decreaseFrom = decreaseText.length() > 0 ? Integer.parseInt(decreaseText) : 0;
                if (decreaseFrom > 1) {
                    int decreased = decreaseFrom - 1;
                    editText.setText(String.valueOf(decreased));
                    // Moves the cursor to the end of the new text.
                    editText.setSelection(editText.getText().length());
                    // Example: 2 becomes 1, which disables decrease and collate and enables
                    // increase.
                    decreaseButton.setEnabled(decreased > 1);
                    increaseButton.setEnabled(decreased < 99);
                    checkBox.setEnabled(decreased > 1);
                    return;
                }
                return;
            default:
                String increaseText = editText.getText().toString();
                // Empty text counts as 0, so the first increase gives 1; at 99 or above, the click
                // changes nothing.
                int increaseFrom = increaseText.length() > 0 ? Integer.parseInt(increaseText) : 0;
                if (increaseFrom < 99) {
                    int increased = increaseFrom + 1;
                    editText.setText(String.valueOf(increased));
                    editText.setSelection(editText.getText().length());
                    decreaseButton.setEnabled(increased > 1);
                    increaseButton.setEnabled(increased < 99);
                    checkBox.setEnabled(increased > 1);
                    return;
                }
                return;
        }
    }
}
