package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Orientation list. Kind 0 keeps the choice while the list is open; kind 1 (OK) applies it, saves it
 * and lays the pages out again.
 */
public final class OrientationListener implements DialogInterface.OnClickListener {
    public final PrintDialogAction owner;
    public final byte kind;

    public OrientationListener(PrintDialogAction owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityPrint activity = owner.activity;
        if (kind == 0) {
            activity.pendingOrientationIndex = which;
            return;
        }
        activity.orientationIndex = activity.pendingOrientationIndex;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt(activity.getPrefix().concat("#orientation"), activity.orientationIndex);
        editor.apply();
        activity.needsRebuild = true;
        activity.refreshUi();
    }
}
