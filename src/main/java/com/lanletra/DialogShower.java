/*
 * Shows the given AlertDialog when run, and both mode values lead to the same show call.
 */
package com.lanletra;

import android.app.AlertDialog;

public final class DialogShower implements Runnable
{
    public final AlertDialog dialog;
    public final byte mode;


    public DialogShower(final AlertDialog dialog,
                        final byte mode)
    {
        this.mode = mode;
        this.dialog = dialog;
    }


    @Override public final void run()
    {
        switch (mode)
        {
            case 0: { dialog.show(); break; }
            default: { dialog.show(); break; }
        }
    }
}
