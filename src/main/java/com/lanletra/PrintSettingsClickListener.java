/*
 * Handles print-settings dialog buttons: mode 0 opens the size-and-layout options dialog with its
 * title and option list, and any other mode applies the current print settings.
 */
package com.lanletra;

import android.content.DialogInterface;

public final class PrintSettingsClickListener implements DialogInterface.OnClickListener {
    public final byte mode;

    public final ActivityPrint activity;

    public PrintSettingsClickListener(ActivityPrint paramActivityPrint, byte paramByte) {
        this.mode = paramByte;
        this.activity = paramActivityPrint;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        byte b = this.mode;
        ActivityPrint activityPrint = this.activity;
        switch (b) {
            default:
                activityPrint.applyPrintSettings();
                return;
            case 0:
                break;
        }
        // The title and the options are both read from the activity when the click happens, so
        // they reflect its state at that moment.
        activityPrint.showOptionsDialog(activityPrint.getString(R.string.menu_print_settings_size_and_layout_options),
                activityPrint.getSizeAndLayoutOptions());
    }
}
