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
        final byte mode = this.mode;
        final SizeSelection holder = this.holder;

        switch (mode)
        {
            case 0: { holder.photos.reservedCounter = which; break; }
            default: { final ActivityPrintPhotos photos = holder.photos; photos.scalingIndex = photos.reservedCounter; final SharedPreferences.Editor editor = photos.prefs.edit(); editor.putInt(photos.getPageName().concat("#scaling"), photos.scalingIndex); editor.apply(); photos.needsReload = true; photos.loadPendingPhotos(); break; }
        }
    }
}
