/*
 * Handles clicks in the print-option color dialog, with one class serving two roles chosen by
 * mode. Mode 0 is the list-selection listener and only stores the tapped row in the activity's
 * colorIndex. Any other mode acts as the confirm button: it reads that stored index to pick a
 * color mode from the current printer, saves it and refreshes the activity. The selection click
 * therefore has to happen before the confirm click for a choice to take effect.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lanletra.core.SortKeyItem;

public final class ColorDialogClickListener implements DialogInterface.OnClickListener {
    public final byte mode;

    public final PrintOptionDialog owner;

    public ColorDialogClickListener(PrintOptionDialog paramPrintOptionDialog, byte paramByte) {
        this.mode = paramByte;
        this.owner = paramPrintOptionDialog;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        byte b = this.mode;
        PrintOptionDialog printOptionDialog = this.owner;
        switch (b) {
            default:
                // Nothing is applied when no row was chosen (colorIndex negative) or when there is
                // no printer or no color list; the index is assumed to lie within colorModes.
                if (printOptionDialog.activity.colorIndex >= 0 && ActivityCore.printer != null &&
                        ActivityCore.printer.colorModes != null && ActivityCore.printer.colorModes.size() != 0) {
                    printOptionDialog.activity.colorMode = (SortKeyItem) ActivityCore.printer.colorModes.elementAt(printOptionDialog.activity.colorIndex);
                    SharedPreferences.Editor editor = printOptionDialog.activity.prefs.edit();
                    String str1 = printOptionDialog.activity.getPageName();
                    String str = printOptionDialog.activity.colorMode.title;
                    // The choice is saved per page under the page name plus "#color" and stores
                    // the mode's title, not its index; for example, a page named "Letter" gives
                    // the key "Letter#color".
                    editor.putString(str1.concat("#color"), str);
                    editor.apply();
                    // Both change flags are set before onAdlessResume is called, so they are
                    // already true when it runs.
                    printOptionDialog.activity.settingsChanged = true;
                    printOptionDialog.activity.colorChanged = true;
                    printOptionDialog.activity.onAdlessResume();
                    return;
                }
                return;
            case 0:
                break;
        }
        printOptionDialog.activity.colorIndex = paramInt;
    }
}
