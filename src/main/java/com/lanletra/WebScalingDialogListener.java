/*
 * Click handlers for the web print scaling dialog, with kind chosen by constructor argument order.
 * Kind 0 saves without validation. Kind 1 validates the custom value when the fourth radio is
 * checked, then dismisses the dialog itself. Both store the chosen radio index and the custom
 * scale under the activity's prefix with "#scaling" and "#scaling_custom", mark the layout for a
 * rebuild and refresh the UI.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;

public final class WebScalingDialogListener implements DialogInterface.OnClickListener {

    public final ScalingDialogAction owner;
    public final EditText input;
    public final RadioButton[] radios;
    public final byte kind;

    /**
     * The input-then-radios argument order gives kind 0.
     */
    public WebScalingDialogListener(final ScalingDialogAction owner, final EditText input, final RadioButton[] radios) {
        kind = 0;
        this.input = input;
        this.radios = radios;
        this.owner = owner;
    }

    /**
     * The radios-then-input argument order gives kind 1.
     */
    public WebScalingDialogListener(final ScalingDialogAction owner, final RadioButton[] radios, final EditText input) {
        kind = 1;
        this.radios = radios;
        this.input = input;
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0:
                final ActivityPrintWeb context1 = (ActivityPrintWeb) owner.activity;
                try {
                    // Empty or non-numeric input leaves customScale unchanged.
                    context1.customScale = Integer.parseInt(input.getText().toString());
                } catch (final NumberFormatException ignored) { }
                // The first checked radio among the first four wins; if none is checked,
                // scalingIndex is unchanged. radios needs at least four entries.
                for (int i = 0; i < 4; ++i) {
                    if (radios[i].isChecked()) {
                        context1.scalingIndex = i;
                        break;
                    }
                }
                final SharedPreferences.Editor editor = context1.prefs.edit();
                editor.putInt(context1.getPrefix().concat("#scaling"), context1.scalingIndex);
                // Both values are always written, so customScale is saved even when a preset radio
                // is chosen.
                editor.putInt(context1.getPrefix().concat("#scaling_custom"), context1.customScale);
                editor.apply();
                context1.needsRebuild = true;
                context1.refreshUi();
                break;
            default:
                final ActivityPrintWeb context2 = (ActivityPrintWeb) owner.activity;
                // Only when the fourth radio is checked is the text validated. "250" passes, while
                // "0", "1001" or non-numeric text, which leaves n at 0, set an error and return
                // before anything is saved or dismissed.
                if (radios[3].isChecked()) {
                    int n = 0;
                    try {
                        n = Integer.parseInt(input.getText().toString());
                    } catch (final NumberFormatException ignored) { }
                    if (n < 1 || n > 1000) {
                        input.setError("Empty or incorrect value");
                        return;
                    }
                    context2.customScale = n;
                }
                // Uses the same first-checked rule as kind 0; with no radio checked, scalingIndex
                // is unchanged.
                for (int i = 0; i < 4; ++i) {
                    if (radios[i].isChecked()) {
                        context2.scalingIndex = i;
                        break;
                    }
                }
                final SharedPreferences.Editor editor1 = context2.prefs.edit();
                editor1.putInt(context2.getPrefix().concat("#scaling"), context2.scalingIndex);
                editor1.putInt(context2.getPrefix().concat("#scaling_custom"), context2.customScale);
                editor1.apply();
                context2.needsRebuild = true;
                context2.refreshUi();
                // Reached only after a successful save.
                dialog.dismiss();
        }
    }
}
