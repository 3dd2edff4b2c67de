package com.google.android.gms.internal.measurement;

import com.lanletra.ActivityDevices;
import com.lanletra.App;
import com.lanletra.DriverSetupTask;
import com.lanletra.PrinterSetupTask;
import com.lanletra.WorkerThread;
import com.lanletra.core.DrvData_splix;
import com.lanletra.core.Printer;

/**
 * The add-printer thread of ActivityDevices (f): sets the printer d up and hands it to the
 * WorkerThread, which installs its drivers if needed and saves it as the current printer. With a
 * model e (picked in ActivityDrivers) the driver is that model's. Without one, printers that print
 * without a driver (IPP, the PDF file) get the internal driver, printers whose model a driver
 * table lists get that driver, and any other printer gets the "no driver" dialog that opens
 * ActivityDrivers. With the flag b (a long tap) the user is asked: generic driver or a model.
 */
public final class t2 extends Thread {
    public final Object f;
    public final Object d;
    public final boolean b;
    public final Object e;

    public t2(ActivityDevices activity, Printer printer, boolean setupAgain, String model) {
        this.f = activity;
        this.d = printer;
        this.b = setupAgain;
        this.e = model;
    }

    /** The driver tables: each starts with its driver "dir|version|library", then the models. */
    public static final String[][] DRIVER_TABLES = { DrvData_splix.data };

    /** The driver of a model the tables list, or null. */
    public static String findDriver(String model) {
        if (model == null)
            return null;
        for (String[] table : DRIVER_TABLES)
            for (int i = 2; i < table.length && table[i].length() > 0; i++)
                if (table[i].substring(0, table[i].indexOf('|')).equalsIgnoreCase(model.trim()))
                    return table[0];
        return null;
    }

    /** The internal driver for printers that take documents as they are, or null. */
    public static String internalDriver(Printer p) {
        if ("pdf_printer".equals(p.id))
            return "internal|1|-|pdf";
        String a = p.direct_address == null ? "" : p.direct_address;
        if (a.startsWith("ipp://") || a.startsWith("ipps://") || a.startsWith("ipp-usb://") || a.startsWith("ipp-tpl://"))
            return "internal|1|-|ipp";
        return null;
    }

    @Override
    public final void run() {
        final ActivityDevices activity = (ActivityDevices) f;
        final Printer printer = (Printer) d;
        try {
            String model = (String) e;
            if (model != null) {
                printer.clearDriver();
                printer.drv_model = model;
                printer.drv_name = findDriver(model);
                if (printer.drv_name == null)
                    printer.drv_name = internalDriver(printer);
            } else if (b) {
                activity.runOnUiThread(new PrinterSetupTask(this, printer, (byte) 1));
                return;
            } else if (printer.drv_name == null) {
                printer.drv_name = internalDriver(printer);
                if (printer.drv_name == null) {
                    printer.drv_name = findDriver(printer.model);
                    if (printer.drv_name != null)
                        printer.drv_model = printer.model;
                }
            }
            if (printer.drv_name == null) {
                activity.runOnUiThread(new DriverSetupTask(this, printer, (byte) 0));
                return;
            }
            new WorkerThread(activity, printer, Boolean.TRUE).run();
        } catch (Exception ex) {
            ex.printStackTrace();
            App.reportError(null, ex);
            activity.errorMessage = ex.getMessage();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideProgress();
                    activity.showError(null);
                }
            });
        }
    }
}
