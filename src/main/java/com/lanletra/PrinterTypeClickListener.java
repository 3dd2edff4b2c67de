/*
 * Handles clicks in the printer-type dialog in two steps. The INTERMEDIATE listener only stores
 * the clicked index on the print activity, and a listener of any other type applies that index.
 * Applying takes the matching entry from the current printer's type list and saves its title under
 * the printer key plus "#type". It then marks the settings changed and refreshes the screen.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lanletra.core.SortKeyTriple;

/**
 * An onclick listener for selecting the printer type in a dialog.
 */
public final class PrinterTypeClickListener implements DialogInterface.OnClickListener {
    // This type only records the chosen item; any other type applies it
    private static final byte INTERMEDIATE = (byte) 0;
    public final byte type;

    public final PrintOptionDialog activity;

    public PrinterTypeClickListener(PrintOptionDialog activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case INTERMEDIATE:
                activity.printActivity.typeIndex = which;
                break;

            default:
                // A negative index, meaning nothing was picked, leaves the settings untouched, as
                // does a missing or empty type list; index 2, for example, selects the third
                // element of types.
                if (activity.printActivity.typeIndex >= 0)
                    if (ActivityCore.printer != null && ActivityCore.printer.types != null &&
                            ActivityCore.printer.types.size() != 0) {
                        activity.printActivity.printerType = ((SortKeyTriple)
                                ActivityCore.printer.types.elementAt(activity.printActivity.typeIndex));

                        SharedPreferences.Editor ed = activity.printActivity.prefs.edit();
                        ed.putString(activity.printActivity.printerKey().concat("#type"),
                                activity.printActivity.printerType.title);
                        ed.apply();

                        activity.printActivity.changed = true;
                        activity.printActivity.typeChanged = true;
                        activity.printActivity.update();
                    }
                break;
        }
    }
}
