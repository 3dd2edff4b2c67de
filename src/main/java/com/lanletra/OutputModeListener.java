package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Output mode list. Kind 0 keeps the choice while the list is open; kind 1 (OK) applies it, saves it
 * and lays the pages out again.
 */
public final class OutputModeListener implements DialogInterface.OnClickListener {
    public final PrintDialogAction owner;
    public final byte kind;

    public OutputModeListener(PrintDialogAction owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityPrint activity = owner.activity;
        if (kind == 0) {
            activity.pendingModeIndex = which;
            return;
        }
        if (activity.pendingModeIndex < 0 || ActivityCore.printer == null || ActivityCore.printer.outputMode_list == null
                || ActivityCore.printer.outputMode_list.size() == 0)
            return;
        activity.outputMode = ActivityCore.printer.outputMode_list.elementAt(activity.pendingModeIndex);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString(activity.getPrefix().concat("#mode"), activity.outputMode.id);
        editor.apply();
        activity.needsRebuild = true;
        activity.needsValidation = true;
        activity.refreshUi();
    }
}
