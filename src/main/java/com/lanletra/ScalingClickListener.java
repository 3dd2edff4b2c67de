/*
 * Handles both clicks of the scaling choice in the print options dialog, selected by mode. Mode 0
 * handles an item tap and only records its index as selectedScaling. Any other mode commits it: it
 * copies selectedScaling into scaling, saves it under the settings prefix plus "#scaling", marks
 * the settings as changed and refreshes the preview. A tap alone therefore changes nothing until
 * the confirming button fires.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ScalingClickListener implements DialogInterface.OnClickListener
{
    public final byte mode;

    public final PrintOptionsDialog owner;

    public ScalingClickListener(PrintOptionsDialog printOptionsDialog, byte b) {
        this.mode = b;
        this.owner = printOptionsDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        byte mode = this.mode;
        PrintOptionsDialog optionsDialog = this.owner;
        switch (mode) {
            case 0:
                // which is the index of the tapped item.
                optionsDialog.activity.selectedScaling = which;
                return;
            default:
                ActivityPrintPhotos activity = optionsDialog.activity;
                activity.scaling = activity.selectedScaling;
                SharedPreferences.Editor edit = activity.prefs.edit();
                edit.putInt(activity.getSettingsPrefix().concat("#scaling"), activity.scaling);
                // apply writes the preference in the background without blocking the click.
                edit.apply();
                activity.settingsChanged = true;
                activity.updatePreview();
        }
    }
}
