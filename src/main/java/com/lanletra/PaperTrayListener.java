package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Paper tray list. Kind 0 keeps the choice while the list is open; kind 1 (OK) applies it, saves it
 * and lays the pages out again.
 */
public final class PaperTrayListener implements DialogInterface.OnClickListener {
    public final PrintDialogAction owner;
    public final byte kind;

    public PaperTrayListener(PrintDialogAction owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityPrint activity = owner.activity;
        if (kind == 0) {
            activity.pendingTrayIndex = which;
            return;
        }
        if (activity.pendingTrayIndex < 0 || ActivityCore.printer == null || ActivityCore.printer.paperSource_list == null
                || ActivityCore.printer.paperSource_list.size() == 0)
            return;
        activity.paperTray = ActivityCore.printer.paperSource_list.elementAt(activity.pendingTrayIndex);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString(activity.getPrefix().concat("#tray"), activity.paperTray.id);
        editor.apply();
        activity.needsRebuild = true;
        activity.needsValidation = true;
        activity.refreshUi();
    }
}
