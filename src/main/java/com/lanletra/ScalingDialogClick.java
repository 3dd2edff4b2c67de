/*
 * Click handler for the scaling dialog of an ActivityPrintWeb. The constructor used sets the mode,
 * and the two differ only in argument order. Both modes take the first checked of the first four
 * radios as scalingMode. They save scalingMode and customScale under the page name plus "#scaling"
 * and "#scaling_custom", flag the settings as changed and refresh the preview. Mode 0 accepts any
 * integer typed. Mode 1 checks the value only when the fourth radio is checked and dismisses the
 * dialog itself after a valid save.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

public final class ScalingDialogClick implements DialogInterface.OnClickListener {
    public final ScalingDialogBuilder owner;
    public final EditText input;
    public final RadioButton[] radios;
    public final byte mode;

    /**
     * Input-then-radios order selects mode 0; the other constructor swaps the order for mode 1.
     */
    public ScalingDialogClick(ScalingDialogBuilder owner, EditText input, RadioButton[] radios) {
        this.mode = 0;
        this.input = input;
        this.radios = radios;
        this.owner = owner;
    }

    public ScalingDialogClick(ScalingDialogBuilder owner, RadioButton[] radios, EditText input) {
        this.mode = 1;
        this.radios = radios;
        this.input = input;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final byte mode = this.mode;
        final RadioButton[] radios = this.radios;
        final ScalingDialogBuilder owner = this.owner;
        final EditText input = this.input;

        switch(mode) {
            case 0:
                var activity = (ActivityPrintWeb)owner.activity;
                try {
                    // Unparsable text keeps the previous customScale, while any integer, even 0 or
                    // negative, is accepted here.
                    activity.customScale = Integer.parseInt(input.getText().toString());
                }
                catch (NumberFormatException e) { /* ignore */ }

                // The first checked radio wins. If none is checked, scalingMode stays as it was,
                // and radios must hold at least four buttons.
                for (int i2 = 0; i2 < 4; i2++) {
                    if (radios[i2].isChecked()) {
                        activity.scalingMode = i2;
                        break;
                    }
                }

                var prefsEditor = activity.prefs.edit();
                prefsEditor.putInt(activity.getPageName().concat("#scaling"), activity.scalingMode);
                prefsEditor.putInt(activity.getPageName().concat("#scaling_custom"), activity.customScale);
                prefsEditor.apply();
                activity.settingsChanged = true;
                activity.refreshPreview();
                break;
            default:
                activity = (ActivityPrintWeb)owner.activity;
                // The typed value is read only when the fourth radio is checked; other choices
                // leave customScale unchanged.
                if (radios[3].isChecked()) {
                    int scaling = 0;
                    try {
                        scaling = Integer.parseInt(input.getText().toString());
                    }
                    catch (NumberFormatException e) { }

                    // Empty text leaves scaling at 0, and "1500" is above 1000. Both show the
                    // error and return before anything is saved, so the dialog stays open.
                    if (scaling < 1 || scaling > 1000) {
                        input.setError("Empty or incorrect value");
                        return;
                    }

                    activity.customScale = scaling;
                }

                for (int i = 0; i < 4; i++) {
                    if (radios[i].isChecked()) {
                        activity.scalingMode = i;
                        break;
                    }
                }

                prefsEditor = activity.prefs.edit();
                prefsEditor.putInt(activity.getPageName().concat("#scaling"), activity.scalingMode);
                prefsEditor.putInt(activity.getPageName().concat("#scaling_custom"), activity.customScale);
                prefsEditor.apply();
                activity.settingsChanged = true;
                activity.refreshPreview();
                // Only this mode dismisses, and only after a valid save.
                dialog.dismiss();
                break;
        }
    }
}
