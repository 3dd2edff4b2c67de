/*
 * Applies a dialog's result to a print activity, and the mode chooses how. Modes 0 and 1 store a
 * scaling choice taken from four radio buttons plus a custom value. Any other mode stores a copy
 * count and a collate flag. The button field holds either the radio array or the collate checkbox,
 * so each case's casts must match the constructor that built the instance.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    public final byte mode;
    public final Object button;
    public final EditText input;
    public final NamedAction holder;

    /**
     * This constructor always gives mode 1, the validating scaling variant, and the holder's
     * activity must be an ActivityPrintDocs.
     */
    public DialogClickListener3(ActivityHolder holder, RadioButton[] button, EditText input) {
        this.mode = 1;
        this.button = button;
        this.input = input;
        this.holder = holder;
    }

    public DialogClickListener3(NamedAction holder, EditText input, Object button, byte mode) {
        this.mode = mode;
        this.input = input;
        this.button = button;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (mode) {
        case 0: {
            ActivityPrintDocs a = (ActivityPrintDocs) ((ActivityHolder) holder).print;
            try {
                // Text that fails to parse leaves the previous custom value unchanged, and this
                // mode does no range check.
                a.scalingCustom = Integer.parseInt(input.getText().toString());
            } catch (NumberFormatException ignore) {
            }
            RadioButton[] h = (RadioButton[]) button;
            // The index of the first checked button becomes the scaling value. If no button is
            // checked, scaling keeps its old value.
            for (int i = 0; i < 4; i++) {
                if (h[i].isChecked()) {
                    a.scaling = i;
                    break;
                }
            }
            // Both values are saved under the activity's prefsKey prefix, with the #scaling and
            // #scaling_custom suffixes.
            SharedPreferences.Editor editor = a.prefs.edit();
            editor.putInt(a.prefsKey().concat("#scaling"), a.scaling);
            editor.putInt(a.prefsKey().concat("#scaling_custom"), a.scalingCustom);
            editor.apply();
            a.needsLayout = true;
            a.update();
        }
        break;

        case 1: {
            ActivityPrintDocs a = (ActivityPrintDocs) ((ActivityHolder) holder).print;
            RadioButton[] h = (RadioButton[]) button;
            // Only the custom button (index 3) is validated. Empty or non-numeric text leaves
            // value at 0 and fails the 1..1000 check, and "1500" fails as well. The early return
            // shows an error on the field and skips dismiss, so the dialog stays open.
            if (h[3].isChecked()) {
                int value = 0;
                try {
                    value = Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException ignore) {
                }
                if (value < 1 || value > 1000) {
                    input.setError("Empty or incorrect value");
                    return;
                }
                a.scalingCustom = value;
            }
            for (int i = 0; i < 4; i++) {
                if (h[i].isChecked()) {
                    a.scaling = i;
                    break;
                }
            }
            SharedPreferences.Editor editor = a.prefs.edit();
            editor.putInt(a.prefsKey().concat("#scaling"), a.scaling);
            editor.putInt(a.prefsKey().concat("#scaling_custom"), a.scalingCustom);
            editor.apply();
            a.needsLayout = true;
            a.update();
            dialog.dismiss();
        }
        break;

        default: {
            ActivityPrint a = ((PrintHolder) holder).print;
            String s = input.getText().toString();
            // Clamps the count to 1..99: empty text gives 0 and becomes 1, and 150 becomes 99.
            try {
                a.copies = s.length() > 0 ? Integer.parseInt(s) : 0;
            } catch (NumberFormatException ignore) {
            }
            if (a.copies <= 1)
                a.copies = 1;
            else if (a.copies >= 100)
                a.copies = 99;
            a.collate = ((CheckBox) button).isChecked();
            a.needsLayout = false;
            a.needsRender = false;
            a.update();
        }
        break;
        }
    }

}
