package com.huawei.opendevice.open;

import android.content.DialogInterface;

import com.lanletra.App;
import com.lanletra.DriverInstallStep;
import com.lanletra.DriverInstallThread;

/**
 * Dialog buttons chosen by mode: 3 confirms the drivers pack install of a DriverInstallStep and
 * starts it again with the download allowed; 5 runs the first Runnable of a Runnable[].
 */
public final class h_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte mode;

    public h_2(Object target, byte mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            switch (mode) {
                case 3: {
                    DriverInstallThread owner = ((DriverInstallStep) target).owner;
                    owner.activity.addPrinterThread = new DriverInstallThread(owner.activity, owner.driverPack, true);
                    owner.activity.addPrinterThread.start();
                    break;
                }
                case 5:
                    ((Runnable[]) target)[0].run();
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
