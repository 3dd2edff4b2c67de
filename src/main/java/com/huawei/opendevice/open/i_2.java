package com.huawei.opendevice.open;

import android.content.DialogInterface;

import com.lanletra.App;

/**
 * Dialog buttons chosen by mode. 1 dismisses the dialog given as target; 2, 3 and 4 (the
 * devices screen's login and add-by-host-name dialogs), 5 (drivers pack install), 6 and 7
 * (printer setup), 8 and 9 (UiActionRunnable's dialogs) cancel: they close the dialog and
 * nothing else.
 */
public final class i_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte mode;

    public i_2(byte mode) {
        this(null, mode);
    }

    public i_2(Object target, byte mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            switch (mode) {
                case 1:
                    ((DialogInterface) target).dismiss();
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }
}
