/*
 * Click listener for the paper-type dialog. Kind 0 stores the tapped row as pending, and any other
 * kind applies it. Applying looks up that entry in the current printer's paper-type list and saves
 * its id under a per-activity preference key. It then marks the print screen for rebuild and
 * validation and refreshes it.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final PrintDialogAction dialog;

    public SelectionClickListener(PrintDialogAction printDialogAction, byte kind) {
        this.kind = kind;
        this.dialog = printDialogAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PrintDialogAction printDialogAction = this.dialog;
        switch (this.kind) {
            case 0:
                // Only the index is recorded; nothing is saved until the confirming click.
                printDialogAction.activity.pendingTypeIndex = which;
                return;
            default:
                // The change applies only when a row has been picked (index not negative) and the
                // printer has a non-empty list; otherwise nothing happens. An index past the
                // list's end would still make elementAt throw.
                if (printDialogAction.activity.pendingTypeIndex >= 0 && ActivityCore.printer != null
                        && ActivityCore.printer.paperType_list != null && ActivityCore.printer.paperType_list.size() != 0) {
                    printDialogAction.activity.paperType = ActivityCore.printer.paperType_list.elementAt(printDialogAction.activity.pendingTypeIndex);
                    SharedPreferences.Editor editor = printDialogAction.activity.prefs.edit();
                    // The key is the activity's prefix followed by "#type"; for example, prefix
                    // "p1" gives "p1#type", so each prefix keeps its own choice.
                    editor.putString(printDialogAction.activity.getPrefix().concat("#type"), printDialogAction.activity.paperType.id);
                    editor.apply();
                    ActivityPrint printActivity = printDialogAction.activity;
                    printActivity.needsRebuild = true;
                    printActivity.needsValidation = true;
                    printActivity.refreshUi();
                }
                return;
        }
    }
}
