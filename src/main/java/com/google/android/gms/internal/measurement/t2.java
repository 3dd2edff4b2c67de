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
 * model e (picked in ActivityDrivers) the driver is that model's. Without one, the PDF file gets
 * the internal driver, a printer whose model a driver table lists gets that driver, and any other
 * printer gets the "no driver" dialog that opens ActivityDrivers. With the flag b (a long tap) the
 * user is asked first: the driver found, or another model.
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

    /** The internal driver: the PDF file needs no native driver. Null for any other printer. */
    public static String internalDriver(Printer p) {
        return "pdf_printer".equals(p.id) ? "internal|1|-|pdf" : null;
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
            if (b && model == null) {
                activity.runOnUiThread(new PrinterSetupTask(this, printer, (byte) 1));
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
