/*
 * Handles clicks in the photo-scaling choice dialog in two steps. A listener built with mode 0
 * only records the tapped option as pending. A listener built with any other mode applies the
 * pending value: it saves it under the photos' preference key with "#scaling" appended, marks the
 * photos for update and refreshes them.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ScalingDialogListener implements DialogInterface.OnClickListener {

    public final byte mode;
    public final PhotoDialogAction host;

    public ScalingDialogListener(final PhotoDialogAction action, final byte mode) {
        this.mode = mode;
        host = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        switch (mode) {
            case 0:
                // Here "which" is the index of the tapped option. Nothing is applied or saved
                // until the confirming listener runs.
                host.photos.pendingScaling = which;
                break;
            default:
                host.photos.scaling = host.photos.pendingScaling;
                final SharedPreferences.Editor editor = host.photos.prefs.edit();
                editor.putInt(host.photos.getPrefKey().concat("#scaling"), host.photos.scaling);
                editor.apply();
                host.photos.needsUpdate = true;
                host.photos.refresh();
        }
    }

}
