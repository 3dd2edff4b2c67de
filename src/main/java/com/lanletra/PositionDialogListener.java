/*
 * Two-step print position choice: kind 0 remembers the tapped row, and any other kind commits it,
 * saves it under the page name plus "#position" and resumes the activity.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class PositionDialogListener implements DialogInterface.OnClickListener {

    public final byte kind;
    public final PrintOptionDialog owner;

    public PositionDialogListener(PrintOptionDialog owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                owner.activity.pendingPosition = which;
                break;
            default:
                // The pending value is copied as is, so whatever kind 0 last stored becomes the
                // saved position.
                owner.activity.position = owner.activity.pendingPosition;
                SharedPreferences.Editor editor3 = owner.activity.prefs.edit();
                editor3.putInt(owner.activity.getPageName().concat("#position"), owner.activity.position);
                editor3.apply();
                owner.activity.settingsChanged = true;
                owner.activity.onAdlessResume();
                break;
        }
    }
}
