/*
 * Handles the two clicks of a color-choice dialog for a print dialog's activity. Mode 0 runs on
 * each list tap and only records the tapped index in pendingColorIndex. Any other mode confirms
 * the choice. It resolves that index against the current printer's outputColor_list, stores the
 * chosen mode's id in preferences, and marks the print UI for rebuild and validation.
 */
package com.lanletra;

public final class ColorSelectListener implements android.content.DialogInterface.OnClickListener {

    public final byte mode;

    public final PrintDialogAction owner;

    public ColorSelectListener(
            final PrintDialogAction owner,
            final byte mode
    ) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(
            final android.content.DialogInterface dialog,
            final int which
    ) {
        switch (mode) {
            case 0:
                // A negative pendingColorIndex means nothing was picked, and the confirm branch
                // then does nothing.
                owner.activity.pendingColorIndex = which;
                return;
            default:
                // Applies only when an index was chosen and the current state has a non-empty
                // outputColor_list; otherwise the click is ignored.
                if (owner.activity.pendingColorIndex >= 0) {
                    if (ActivityCore.printer != null) {
                        if (ActivityCore.printer.outputColor_list != null) {
                            if (ActivityCore.printer.outputColor_list.size() != 0) {
                                owner.activity.colorMode = ((com.lanletra.core.OutputColor) (
                                        ActivityCore.printer.outputColor_list.elementAt(owner.activity.pendingColorIndex)
                                ));
                                final android.content.SharedPreferences.Editor editor = owner.activity.prefs.edit();
                                // The key is the activity's prefix followed by "#color", so each
                                // prefix keeps its own saved color.
                                editor.putString(
                                        owner.activity.getPrefix().concat("#color"),
                                        owner.activity.colorMode.id
                                );
                                editor.apply();
                                // Both flags are set before refreshUi so the refresh rebuilds the
                                // layout and rechecks settings for the new color.
                                owner.activity.needsRebuild = true;
                                owner.activity.needsValidation = true;
                                owner.activity.refreshUi();
                            }
                        }
                    }
                }
        }
    }

}
