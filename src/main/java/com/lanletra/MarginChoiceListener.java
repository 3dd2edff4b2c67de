/*
 * Click handler for the print margin dialog. Kind 0 only stages the tapped index on the activity.
 * Any other kind commits the staged index, saves it under the activity's prefix with "#margins",
 * marks the layout for a rebuild and refreshes the UI.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class MarginChoiceListener implements DialogInterface.OnClickListener {

    public final PrintDialogAction owner;
    public final byte kind;

    public MarginChoiceListener(final PrintDialogAction owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0:
                // Only staged: marginIndex and the stored preference change only when a listener
                // of another kind fires.
                owner.activity.pendingMarginIndex = which;
                break;
            default:
                final ActivityPrint activity = owner.activity;
                // Commits whatever was staged last; if nothing was tapped, the previous
                // pendingMarginIndex is used.
                activity.marginIndex = activity.pendingMarginIndex;
                final SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putInt(activity.getPrefix().concat("#margins"), activity.marginIndex);
                editor.apply();
                // The rebuild flag is set before refreshUi is called.
                activity.needsRebuild = true;
                activity.refreshUi();
        }
    }
}
