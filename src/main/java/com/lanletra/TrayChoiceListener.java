/*
 * Handles clicks in the paper tray choice dialog for a ViewHost's activity. Kind 0 stores the
 * tapped position in trayIndex and does nothing else. Any other kind takes the tray at that index
 * from the static printer's trays and saves its title under the printer key plus "#tray". It then
 * marks the options changed and needing reload before refreshing.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lanletra.core.SortKeyPair;

public final class TrayChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public final ViewHost owner;

    public TrayChoiceListener(ViewHost vh, byte kind) {
        this.kind = kind;
        owner = vh;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        // kind 0 remembers the checked tray, any other kind applies and stores it
        switch (kind) {
            case 0:
                owner.activity.trayIndex = position;
                break;
            default:
                // Nothing is applied unless a tray was picked (index 0 or more) and the current
                // printer has a non-empty tray list.
                if (owner.activity.trayIndex >= 0 && ActivityCore.printer != null && ActivityCore.printer.trays != null
                        && ActivityCore.printer.trays.size() != 0) {
                    owner.activity.selectedTray = (SortKeyPair) ActivityCore.printer.trays.elementAt(owner.activity.trayIndex);
                    SharedPreferences.Editor editor = owner.activity.prefs.edit();
                    editor.putString(owner.activity.getPrinterKey().concat("#tray"), owner.activity.selectedTray.title);
                    // apply queues the write without blocking the UI thread.
                    editor.apply();
                    // Both flags are set before refresh runs, so the refresh works with the new
                    // tray.
                    owner.activity.optionsChanged = true;
                    owner.activity.needsReload = true;
                    owner.activity.refresh();                    
                }
        }
    }
}
