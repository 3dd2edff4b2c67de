/*
 * Handles clicks in the print mode choice dialog for a ViewHost's activity. Kind 0 only records
 * the tapped position in modeIndex. Any other kind looks that index up in the static printer's
 * modes and saves the mode's title under the printer key plus "#mode". It then flags the options
 * as changed and needing reload, and refreshes.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lanletra.core.SortKeyRecord;

public final class ModeChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public final ViewHost owner;

    public ModeChoiceListener(ViewHost vh, byte kind) {
        this.kind = kind;
        owner = vh;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        // kind 0 remembers the checked mode, any other kind applies and stores it
        switch (kind) {
            case 0:
                owner.activity.modeIndex = position;
                break;
            default:
                // A negative modeIndex means nothing was picked; in that case, or with no printer
                // or no modes, the click is ignored.
                if (owner.activity.modeIndex >= 0 && ActivityCore.printer != null && ActivityCore.printer.modes != null
                        && ActivityCore.printer.modes.size() != 0) {
                    owner.activity.selectedMode = (SortKeyRecord) ActivityCore.printer.modes.elementAt(owner.activity.modeIndex);
                    SharedPreferences.Editor editor = owner.activity.prefs.edit();
                    editor.putString(owner.activity.getPrinterKey().concat("#mode"), owner.activity.selectedMode.title);
                    // apply writes the preference in the background, so the click does not wait
                    // for disk.
                    editor.apply();
                    // Both flags are set before refresh so the refresh sees the new mode.
                    owner.activity.optionsChanged = true;
                    owner.activity.needsReload = true;
                    owner.activity.refresh();
                }
        }
    }
}
