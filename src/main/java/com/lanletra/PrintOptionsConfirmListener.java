/*
 * Applies the multi-photo layout dialog's choices to ActivityPrintPhotos when the dialog is
 * confirmed. It reads the mode and gap radio groups, the two check boxes and the column and row
 * fields, and stores them on the activity. It then saves each value under the activity's prefs key
 * plus a suffix such as "#multi_gaps", and flags and runs a layout update. Values are stored on
 * the activity before they are saved, so the preferences receive the clamped numbers.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

public final class PrintOptionsConfirmListener implements DialogInterface.OnClickListener {
    public final RadioButton[] modeButtons;
    public final RadioButton[] gapButtons;
    public final CheckBox compactGroupBox;
    public final CheckBox restrictToGridBox;
    public final EditText columnsInput;
    public final EditText rowsInput;
    public final PrintOptionsDialog owner;

    public PrintOptionsConfirmListener(PrintOptionsDialog owner, RadioButton[] modeButtons, RadioButton[] gapButtons, CheckBox compactGroupBox, CheckBox restrictToGridBox, EditText columnsInput, EditText rowsInput) {
        this.modeButtons = modeButtons;
        this.gapButtons = gapButtons;
        this.compactGroupBox = compactGroupBox;
        this.restrictToGridBox = restrictToGridBox;
        this.columnsInput = columnsInput;
        this.rowsInput = rowsInput;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ActivityPrintPhotos activity = owner.activity;

        // The first checked button sets the index. If none is checked, the activity keeps its
        // previous multiMode.
        for (int i = 0; i < 2; i++) {
            if (modeButtons[i].isChecked()) {
                activity.multiMode = i;
                break;
            }
        }

        // Same rule for the four gap buttons, which gives multiGaps a value from 0 to 3.
        for (int i = 0; i < 4; i++) {
            if (gapButtons[i].isChecked()) {
                activity.multiGaps = i;
                break;
            }
        }

        activity.multiCompactGroup = compactGroupBox.isChecked();
        activity.multiRestrictToGrid = restrictToGridBox.isChecked();

        String columnCountStr = columnsInput.getText().toString();
        // An empty field counts as 0 and is then raised to 1, while non-numeric text makes
        // parseInt throw NumberFormatException. The result is clamped to 1 through 9, so 0 becomes
        // 1 and 12 becomes 9.
        int columns = (columnCountStr.length() > 0) ? Integer.parseInt(columnCountStr) : 0;
        if (columns <= 1) {
            columns = 1;
        } else if (columns >= 10) {
            columns = 9;
        }
        activity.multiGridColumns = columns;

        String rowCountStr = rowsInput.getText().toString();
        // Rows use the same empty-field rule and the same 1 to 9 clamp as columns.
        int rows = (rowCountStr.length() > 0) ? Integer.parseInt(rowCountStr) : 0;
        if (rows <= 1) {
            rows = 1;
        } else if (rows >= 10) {
            rows = 9;
        }
        activity.multiGridRows = rows;

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt(activity.getPrefsKey().concat("#multi"), activity.multiMode);
        editor.putInt(activity.getPrefsKey().concat("#multi_gaps"), activity.multiGaps);
        editor.putInt(activity.getPrefsKey().concat("#multi_grid_columns"), activity.multiGridColumns);
        editor.putInt(activity.getPrefsKey().concat("#multi_grid_rows"), activity.multiGridRows);
        editor.putBoolean(activity.getPrefsKey().concat("#multi_compact_group"), activity.multiCompactGroup);
        editor.putBoolean(activity.getPrefsKey().concat("#multi_restrict_to_grid"), activity.multiRestrictToGrid);
        // apply writes in the background, so the layout update below does not wait for the disk
        // write.
        editor.apply();

        activity.layoutChanged = true;
        activity.updateLayout();
    }
}
