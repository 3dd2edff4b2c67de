/*
 * Click handler for the photo size dialog: kind 0 records the tapped item index as pending, and
 * any other kind commits it.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class SizeSelectionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final PhotoDialogAction action;

    public SizeSelectionListener(PhotoDialogAction photoDialogAction, byte dataBits) {
        this.kind = dataBits;
        this.action = photoDialogAction;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.kind;
        PhotoDialogAction photoDialogAction = this.action;
        switch (b) {
            case 0:
                // The index is only held as pending; nothing is applied or saved until the commit
                // listener runs.
                photoDialogAction.photos.pendingSize = i;
                return;
            default:
                ActivityPrintPhotos photos = photoDialogAction.photos;
                photos.selectedSize = photos.pendingSize;
                SharedPreferences.Editor edit = photos.prefs.edit();
                // Saved under the screen's prefix plus "#size"; the print is then flagged as
                // changed and refreshed.
                edit.putInt(photos.getPrefix().concat("#size"), photos.selectedSize);
                edit.apply();
                photos.settingsChanged = true;
                photos.refreshPrint();
                return;
        }
    }
}
