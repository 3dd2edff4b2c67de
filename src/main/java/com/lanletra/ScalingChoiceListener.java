/*
 * Handles clicks in the ActivityPrintPhotos scaling dialog. Mode 0 stores the tapped item index in
 * scalingState as a pending choice. Any other mode copies it to scalingIndex, saves it under the
 * photos prefix plus "#scaling", sets needsRebuild and refreshes the UI.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ScalingChoiceListener implements DialogInterface.OnClickListener
{
    public final SizeSelection holder;
    public final byte mode;


    public ScalingChoiceListener(final SizeSelection holder,
                                 final byte mode)
    {
        this.mode = mode;
        this.holder = holder;
    }


    @Override public final void onClick(final DialogInterface dlg,
                                        final int which)
    {
        final SizeSelection holder = this.holder;

        switch (this.mode)
        {
            case 0: { holder.photos.scalingState = which; break; }
            default: { final ActivityPrintPhotos photos = holder.photos; photos.scalingIndex = photos.scalingState; final SharedPreferences.Editor editor = photos.prefs.edit(); editor.putInt(photos.getPrefix().concat("#scaling"), photos.scalingIndex); editor.apply(); photos.needsRebuild = true; photos.refreshUi(); break; }
        }
    }
}
