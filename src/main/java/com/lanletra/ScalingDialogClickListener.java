/*
 * Positive-button handler for two print-setting dialogs, chosen by type. The scaling types read
 * which of four radio buttons is checked and the custom percentage, store both on
 * ActivityPrintDocs and in preferences under the activity prefix plus "#scaling" and
 * "#scaling_custom", flag a rebuild and refresh. SCALING_VALIDATED also requires 1 to 1000 when
 * the custom button is checked, and it is the only type that dismisses the dialog. Any other type
 * reads a copies count and a collate checkbox into ActivityPrint.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

public final class ScalingDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * {@link ScalingDialogAction} - {@link ActivityPrintDocs}, custom value taken as entered
     */
    private static final byte SCALING = (byte) 0;

    /**
     * {@link ScalingDialogAction} - {@link ActivityPrintDocs}, custom value checked before saving
     */
    private static final byte SCALING_VALIDATED = (byte) 1;
    public final byte type;

    /**
     * A RadioButton array for the scaling types, or a CheckBox for the copies type.
     */
    public final Object radios;
    public final AbstractTask owner;
    public final EditText input;

    public ScalingDialogClickListener(AbstractTask owner, EditText input, Object radios, byte type) {
        super();

        this.type = type;
        this.input = input;
        this.radios = radios;
        this.owner = owner;
    }

    /**
     * The array needs at least four buttons, since onClick reads indexes 0 to 3.
     */
    public ScalingDialogClickListener(ScalingDialogAction owner, RadioButton[] buttons, EditText custom) {
        super();

        type = SCALING_VALIDATED;
        radios = buttons;
        input = custom;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CheckBox collateBox;
        RadioButton[] buttons;
        ActivityPrintDocs activity;
        SharedPreferences.Editor ed;
        switch (type) {
            case SCALING:
                activity = (ActivityPrintDocs) ((ScalingDialogAction) owner).activity;
                try {
                    // Any integer parsed here is kept without a range check, whichever button is
                    // checked.
                    activity.customScale = Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    // keep the previous custom scale
                }

                buttons = (RadioButton[]) radios;
                // If no button is checked, scalingIndex keeps its previous value; otherwise the
                // lowest checked index wins.
                for (int i = 0; i < 4; i++) {
                    if (buttons[i].isChecked()) {
                        activity.scalingIndex = i;
                        break;
                    }
                }

                ed = activity.prefs.edit();
                ed.putInt(activity.getPrefix().concat("#scaling"), activity.scalingIndex);
                ed.putInt(activity.getPrefix().concat("#scaling_custom"), activity.customScale);
                ed.apply();

                activity.needsRebuild = true;
                activity.refreshUi();
                break;

            case SCALING_VALIDATED:
                ScalingDialogAction action = (ScalingDialogAction) owner;
                activity = (ActivityPrintDocs) action.activity;
                buttons = (RadioButton[]) radios;

                // The fourth button selects the custom scale
                if (buttons[3].isChecked()) {
                    int percent = 0;
                    try {
                        percent = Integer.parseInt(input.getText().toString());
                    } catch (NumberFormatException e) {
                        // rejected by the range check below
                    }

                    // For example, 150 is accepted, while 0, 1001 or text that fails to parse
                    // (left at 0) sets an error on the field and breaks out without saving or
                    // dismissing.
                    if ((percent < 1) || (percent > 1000)) {
                        input.setError("Empty or incorrect value");
                        break;
                    } else {
                        activity.customScale = percent;
                    }
                }

                for (int i = 0; i < 4; i++) {
                    if (buttons[i].isChecked()) {
                        activity.scalingIndex = i;
                        break;
                    }
                }

                ed = activity.prefs.edit();
                ed.putInt(activity.getPrefix().concat("#scaling"), activity.scalingIndex);
                ed.putInt(activity.getPrefix().concat("#scaling_custom"), activity.customScale);
                ed.apply();

                activity.needsRebuild = true;
                activity.refreshUi();
                // Reached only after a valid entry has been saved, because the error path above
                // breaks before this point.
                dialog.dismiss();
                break;

            default:
                PrintDialogAction optionDialog = (PrintDialogAction) owner;
                ActivityPrint printActivity = optionDialog.activity;

                // Empty text counts as 0; 1 or less gives one copy and larger values are capped at
                // 99, so 5 gives 5 and 250 gives 99.
                String copiesText = input.getText().toString();
                int ncopies = 0;
                int count = 1;
                if (copiesText.length() > 0) {
                    ncopies = Integer.parseInt(copiesText);
                }
                if (ncopies > 1)
                    count = ncopies > 99 ? 99 : ncopies;
                printActivity.copies = count;
                collateBox = (CheckBox) radios;
                // Unlike the scaling settings, copies and collate are only set on the activity and
                // are not written to preferences.
                printActivity.collate = collateBox.isChecked();

                printActivity.refreshUi();
                break;
        }
    }
}
