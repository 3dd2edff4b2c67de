/*
 * Handles long presses on device list items in ActivityDevices by starting an AddPrinterThread for
 * the Printer stored in the pressed view's tag, and keeps that thread in the activity's
 * addPrinterThread field. The type byte picks the rule. Type 1 first checks that the tag is a
 * Printer and skips the entry whose id is "pdf_printer", returning false so the press is not
 * consumed. Type 0 and every other type cast the tag directly and consume the press.
 */
package com.lanletra;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.measurement.AddPrinterThread;
import com.lanletra.core.Printer;

public final class DeviceLongClickListener implements AdapterView.OnItemLongClickListener {
    public final byte type;
    public final ActivityDevices activity;

    public DeviceLongClickListener(ActivityDevices activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        ActivityDevices activityDevices = this.activity;
        switch (type) {
            case 0: {
                Printer configuredDriver = (Printer)view.getTag();
                activityDevices.addPrinterThread = new AddPrinterThread(activityDevices, configuredDriver, true, null);
                activityDevices.addPrinterThread.start();
                return true;
            }
            case 1: {
                boolean result = false;
                if (view.getTag() instanceof Printer) {
                    Printer configuredDriver = (Printer)view.getTag();
                    // The "pdf_printer" entry gets no long-press action, and returning false
                    // leaves the press unhandled for the list.
                    if (!"pdf_printer".equals(configuredDriver.id)) {
                        activityDevices.addPrinterThread = new AddPrinterThread(activityDevices, configuredDriver, true, null);
                        activityDevices.addPrinterThread.start();
                        result = true;
                    }
                }
                return result;
            }
            default: {
                Printer configuredDriver = (Printer)view.getTag();
                activityDevices.addPrinterThread = new AddPrinterThread(activityDevices, configuredDriver, true, null);
                activityDevices.addPrinterThread.start();
                return true;
            }
        }
    }
}
