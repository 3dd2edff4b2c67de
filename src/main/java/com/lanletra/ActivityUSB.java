package com.lanletra;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;

public class ActivityUSB extends ActivityCore {

    /**
     * If this activity is the root of its task and the app has other tasks, the task is finished and removed.
     * If it is the root of the only task, the home screen is started before finishing.
     */
    @Override
    public final void closeAndReturnHome() {
        if (isTaskRoot()) {
            try {
                ActivityManager mgr = (ActivityManager)
                        getSystemService(Context.ACTIVITY_SERVICE);
                if (mgr.getAppTasks().size() > 1) {
                    finishAndRemoveTask();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(this, ActivityHome.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final Boolean canAutoPrint(boolean withStartPrintEvent) {
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCore.usbDeviceId = null;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                UsbDevice d = (UsbDevice) extras.get(UsbManager.EXTRA_DEVICE);
                if (d != null) {
                    ActivityCore.usbDeviceId = d.getVendorId() + "_" + d.getProductId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.logError(null, e);
        }

        if (ActivityCore.pendingPrint != null) {
            boolean requirePrompt = true;
            if (usbDeviceId != null) {
                String printerName = prefs.getString("printer", null);
                if (printerName != null) {
                    if (printerName.indexOf("_usb.local.") > 0) {
                        if (printerName.contains(usbDeviceId)) {
                            // the saved printer is the attached USB device, so the pending print is cleared
                            ActivityCore.pendingPrint = null;
                            requirePrompt = false;
                        }
                    }
                }
            }
            if (requirePrompt) {
                showStatusMessage(getResources().getString(R.string.message_processing));
                return;
            }
        }
        closeAndReturnHome();
    }
}
