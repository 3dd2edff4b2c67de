/*
 * Handles clicks in a paper-size dialog. The mode 0 listener records the tapped list position on
 * the print activity. Any other mode, on confirm, looks that position up in the shared printer's
 * paper list, stores the paper's name under the activity's prefix plus "#paper", and refreshes the
 * UI.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import com.lanletra.core.PaperSize;

/** Mode 0 remembers the paper picked in the list, mode 1 applies and stores it. */
public final class PaperClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final PrintDialogAction owner;

    public PaperClickListener(PrintDialogAction action, byte mode) {
        this.mode = mode;
        owner = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // "which" is the tapped row's position in the list.
            case 0:
                owner.activity.pendingPaperIndex = which;
                return;
            default:
                // Does nothing when no row was picked or no printer or paper list exists.
                if (owner.activity.pendingPaperIndex >= 0 && ActivityCore.printer != null && ActivityCore.printer.paper_list != null && ActivityCore.printer.paper_list.size() != 0) {
                    owner.activity.paperSize = (PaperSize) ActivityCore.printer.paper_list.elementAt(owner.activity.pendingPaperIndex);
                    SharedPreferences.Editor editor = owner.activity.prefs.edit();
                    editor.putString(owner.activity.getPrefix().concat("#paper"), owner.activity.paperSize.name);
                    editor.apply();
                    ActivityPrint activity = owner.activity;
                    // Set before refreshUi runs, so the refresh can see it.
                    activity.needsRebuild = true;
                    activity.refreshUi();
                }
                return;
        }
    }
}
