/*
 * Click handler that maps its mode byte to ActivityDevices.selectMode: 0 selects 1, 1 selects 2,
 * any other value selects 3.
 */
package com.lanletra;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener
{
    public final byte mode;
    public final ActivityDevices activity;

    public ModeClickListener(final ActivityDevices a, final byte m)
    {
        mode = m;
        activity = a;
    }

    @Override
    public final void onClick(final View v)
    {
        switch (mode)
        {
            case 0: activity.selectMode(1); break;
            case 1: activity.selectMode(2); break;
            default: activity.selectMode(3); break;
        }
    }
}
