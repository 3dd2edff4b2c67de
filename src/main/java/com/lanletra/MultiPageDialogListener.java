/*
 * When a dialog button is pressed, copies the per-page, gap, grouping and grid choices from the
 * dialog's controls into ActivityPrintPhotos and clamps the grid size. It then saves every value
 * under preference keys built from getPrefix, so each prefix keeps its own settings. Finally it
 * flags the layout for a rebuild and refreshes the UI.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

public final class MultiPageDialogListener implements DialogInterface.OnClickListener {
    public final RadioButton[] perPageRadios;
    public final RadioButton[] gapRadios;
    public final CheckBox compactGroupCheckBox;
    public final CheckBox restrictGridCheckBox;
    public final EditText columnsField;
    public final EditText rowsField;
    public final SizeSelection owner;

    public MultiPageDialogListener(SizeSelection owner, RadioButton[] perPageRadios, RadioButton[] gapRadios, CheckBox compactGroupCheckBox, CheckBox restrictGridCheckBox, EditText columnsField, EditText rowsField) {
        this.perPageRadios = perPageRadios;
        this.gapRadios = gapRadios;
        this.compactGroupCheckBox = compactGroupCheckBox;
        this.restrictGridCheckBox = restrictGridCheckBox;
        this.columnsField = columnsField;
        this.rowsField = rowsField;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int index) {
        ActivityPrintPhotos activityPrint = this.owner.photos;
        int rows = 0;
        // Only the first two per-page radios and the first four gap radios are read; if none of
        // them is checked, the previous value is kept.
        for (int i = 0; i < 2; i++) {
            if (this.perPageRadios[i].isChecked()) {
                activityPrint.perPageMode = i;
                break;
            }
        }
        for (int i = 0; i < 4; i++) {
            if (this.gapRadios[i].isChecked()) {
                activityPrint.gapIndex = i;
                break;
            }
        }
        activityPrint.compactGroup = this.compactGroupCheckBox.isChecked();
        activityPrint.restrictToGrid = this.restrictGridCheckBox.isChecked();
        String columnsText = this.columnsField.getText().toString();
        // Empty text counts as 0, which the clamp below turns into 1.
        int parsed = columnsText.length() > 0 ? Integer.parseInt(columnsText) : 0;
        // Clamps to 1 through 9: for example 0 gives 1, 5 stays 5 and 12 gives 9. Rows use the
        // same rule below.
        activityPrint.gridColumns = parsed > 1 ? parsed < 10 ? parsed : 9 : 1;
        String rowsText = this.rowsField.getText().toString();
        if (rowsText.length() > 0) {
            rows = Integer.parseInt(rowsText);
        }
        activityPrint.gridRows = rows > 1 ? rows < 10 ? rows : 9 : 1;
        SharedPreferences.Editor edit = activityPrint.prefs.edit();
        edit.putInt(activityPrint.getPrefix().concat("#multi"), activityPrint.perPageMode);
        edit.putInt(activityPrint.getPrefix().concat("#multi_gaps"), activityPrint.gapIndex);
        edit.putInt(activityPrint.getPrefix().concat("#multi_grid_columns"), activityPrint.gridColumns);
        edit.putInt(activityPrint.getPrefix().concat("#multi_grid_rows"), activityPrint.gridRows);
        edit.putBoolean(activityPrint.getPrefix().concat("#multi_compact_group"), activityPrint.compactGroup);
        edit.putBoolean(activityPrint.getPrefix().concat("#multi_restrict_to_grid"), activityPrint.restrictToGrid);
        // apply writes asynchronously, but the activity fields already hold the new values, so the
        // refresh below does not depend on the write.
        edit.apply();
        // Set before refreshUi, so the flag is already raised when the refresh runs.
        activityPrint.needsRebuild = true;
        activityPrint.refreshUi();
    }
}
