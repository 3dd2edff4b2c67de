package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Position list. Kind 0 keeps the choice while the list is open; kind 1 (OK) applies it, saves it
 * and lays the pages out again.
 */
public final class PositionListener implements DialogInterface.OnClickListener {
    public final PrintDialogAction owner;
    public final byte kind;

    public PositionListener(PrintDialogAction owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityPrint activity = owner.activity;
        if (kind == 0) {
            activity.pendingPositionIndex = which;
            return;
        }
        activity.positionIndex = activity.pendingPositionIndex;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt(activity.getPrefix().concat("#position"), activity.positionIndex);
        editor.apply();
        activity.needsRebuild = true;
        activity.refreshUi();
    }
}
