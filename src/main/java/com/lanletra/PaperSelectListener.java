/*
 * Drives the paper-size choice in a print option dialog. Kind 0 records the tapped row as pending.
 * Any other kind confirms it, saves the paper name under the page name plus "#paper", sets the
 * change flags and resumes the activity.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lanletra.core.PaperSize;

public final class PaperSelectListener implements DialogInterface.OnClickListener {

    public final byte kind;
    public final PrintOptionDialog owner;

    public PaperSelectListener(PrintOptionDialog owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                owner.activity.pendingPaperIndex = which;
                break;
            default:
                // Nothing is applied when no row was picked or the current printer lists no paper
                // sizes. The pending index is used directly as a position in paperSizes.
                if (owner.activity.pendingPaperIndex < 0 || ActivityCore.printer == null || ActivityCore.printer.paperSizes == null || ActivityCore.printer.paperSizes.size() == 0)
                    break;
                owner.activity.paper = (PaperSize) ActivityCore.printer.paperSizes.elementAt(owner.activity.pendingPaperIndex);
                SharedPreferences.Editor editor2 = owner.activity.prefs.edit();
                editor2.putString(owner.activity.getPageName().concat("#paper"), owner.activity.paper.name);
                editor2.apply();
                owner.activity.settingsChanged = true;
                owner.activity.paperChanged = true;
                owner.activity.onAdlessResume();
                break;
        }
    }
}
