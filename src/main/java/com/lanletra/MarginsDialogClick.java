/*
 * Click handler for a margins choice dialog. Mode 0 records the tapped item index as pending
 * margins. Any other mode commits that value, saves it under the page name plus "#margins", flags
 * the settings as changed and refreshes the preview.
 */
package com.lanletra;

import android.content.DialogInterface;

public final class MarginsDialogClick implements DialogInterface.OnClickListener {
    public final PrintOptionDialog owner;
    public final byte mode;

    public MarginsDialogClick(PrintOptionDialog owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ActivityPrint activity = owner.activity;

        switch(mode) {
            case 0:
                activity.pendingMargins = which;
                break;
            default:
                // The commit copies whatever pendingMargins holds, so the last item tapped wins;
                // with no tap it keeps its earlier value.
                activity.margins = activity.pendingMargins;
                var prefsEditor = activity.prefs.edit();
                prefsEditor.putInt(activity.getPageName().concat("#margins"), activity.margins);
                prefsEditor.apply();
                activity.settingsChanged = true;
                activity.refreshPreview();
                break;
        }
    }
}
