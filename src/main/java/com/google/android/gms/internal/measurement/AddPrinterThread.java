package com.google.android.gms.internal.measurement;

import android.graphics.Rect;

import com.lanletra.ActivityDevices;
import com.lanletra.App;
import com.lanletra.DriverSetupTask;
import com.lanletra.PrinterSetupTask;
import com.lanletra.WorkerThread;
import com.lanletra.core.DrvData_splix;
import com.lanletra.core.OutputColor;
import com.lanletra.core.OutputDuplex;
import com.lanletra.core.OutputMode;
import com.lanletra.core.PaperSize;
import com.lanletra.core.PaperSource;
import com.lanletra.core.PaperType;
import com.lanletra.core.Printer;

import java.util.Vector;

/**
 * The add-printer thread of ActivityDevices (activity): sets the printer up and hands it to the
 * WorkerThread, which installs its drivers if needed and saves it as the current printer. With a
 * model (picked in ActivityDrivers) the driver and its options are that model's. Without one,
 * the PDF file gets the internal driver, a printer whose model a driver table lists gets that
 * driver and its options, and any other printer gets the "no driver" dialog that opens
 * ActivityDrivers. With setupAgain (a long tap) the user is asked first: the driver found, or
 * another model.
 */
public final class AddPrinterThread extends Thread {
    public final Object activity;
    public final Object printer;
    public final boolean setupAgain;
    public final Object model;

    public AddPrinterThread(ActivityDevices activity, Printer printer, boolean setupAgain, String model) {
        this.activity = activity;
        this.printer = printer;
        this.setupAgain = setupAgain;
        this.model = model;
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

    /**
     * Fills the printer's option lists and defaults from its model's entry (drv_model) in the
     * driver tables. Each field after the model's name names the choices of one option by their
     * index in that option's section, as "0-22" or "0,2-3", then after the ';' the default's place
     * among them; an empty field leaves the option out.
     */
    public static void setOptions(Printer p) {
        if (p.drv_model == null)
            return;
        for (String[] table : DRIVER_TABLES)
            for (int i = 2; i < table.length && table[i].length() > 0; i++) {
                if (!table[i].substring(0, table[i].indexOf('|')).equalsIgnoreCase(p.drv_model.trim()))
                    continue;
                String[] fields = table[i].split("\\|", -1);
                // after the models: the option names, then one section of choices for each
                int section = i;
                while (table[section].length() > 0)
                    section++;
                String[] names = table[section + 1].split("\\|");
                section += 3;
                for (int o = 0; o < names.length; o++) {
                    String field = fields[o + 1];
                    if (field.length() > 0) {
                        int semi = field.indexOf(';'), n = 0, def = Integer.parseInt(field.substring(semi + 1));
                        for (String range : field.substring(0, semi).split(",")) {
                            String[] ends = range.split("-");
                            for (int c = Integer.parseInt(ends[0]); c <= Integer.parseInt(ends[ends.length - 1]); c++, n++)
                                addChoice(p, names[o], table[section + c].split("\\|"), n == def);
                        }
                    }
                    while (section < table.length && table[section].length() > 0)
                        section++;
                    section++;
                }
                return;
            }
    }

    /** The list with the item added; a new list if there was none. */
    private static <T> Vector<T> add(Vector<T> list, T item) {
        if (list == null)
            list = new Vector<>();
        list.add(item);
        return list;
    }

    /** Points (1/72 inch) in PaperSize's units, 0.1 mm. */
    private static int units(String points) {
        return Math.round(Float.parseFloat(points) * 254 / 72);
    }

    /** Adds a choice "id|name|..." of the option to its list; the driver gets it as "option=id". */
    private static void addChoice(Printer p, String option, String[] c, boolean isDefault) {
        String params = option + "=" + c[0];
        switch (option) {
            case "PageSize": {
                // "width height" and the printable area "left bottom right top", in points
                String[] size = c[2].split(" "), area = c[3].split(" ");
                PaperSize s = new PaperSize(c[0], c[1], units(size[0]), units(size[1]),
                        new Rect(units(area[0]), units(area[1]), units(area[2]), units(area[3])));
                s.alias = params;
                p.paper_list = add(p.paper_list, s);
                if (isDefault)
                    p.paper_default = s.name;
                break;
            }
            case "MediaType": {
                PaperType t = new PaperType();
                t.id = c[0];
                t.name = c[1];
                t.drv_params = params;
                p.paperType_list = add(p.paperType_list, t);
                if (isDefault)
                    p.paperType_default = t.id;
                break;
            }
            case "InputSlot": {
                PaperSource t = new PaperSource();
                t.id = c[0];
                t.name = c[1];
                t.drv_params = params;
                p.paperSource_list = add(p.paperSource_list, t);
                if (isDefault)
                    p.paperSource_default = t.id;
                break;
            }
            case "Resolution": {
                OutputMode m = new OutputMode();
                m.id = c[0];
                m.name = c[1];
                m.resolution = c[2];
                m.drv_params = params;
                p.outputMode_list = add(p.outputMode_list, m);
                if (isDefault)
                    p.outputMode_default = m.id;
                break;
            }
            case "ColorModel": {
                OutputColor m = new OutputColor();
                m.id = c[0];
                m.name = c[1];
                m.grayscale = "Gray".equals(c[0]);
                m.drv_params = params;
                p.outputColor_list = add(p.outputColor_list, m);
                if (isDefault)
                    p.outputColor_default = m.id;
                break;
            }
            case "Duplex": {
                OutputDuplex d = new OutputDuplex();
                d.id = c[0];
                d.name = c[1];
                d.drv_params = params;
                p.outputDuplex_list = add(p.outputDuplex_list, d);
                if (isDefault)
                    p.outputDuplex_default = d.id;
                break;
            }
        }
    }

    /** The internal driver: the PDF file needs no native driver. Null for any other printer. */
    public static String internalDriver(Printer p) {
        return "pdf_printer".equals(p.id) ? "internal|1|-|pdf" : null;
    }

    @Override
    public final void run() {
        final ActivityDevices activity = (ActivityDevices) this.activity;
        final Printer printer = (Printer) this.printer;
        try {
            String model = (String) this.model;
            if (model != null) {
                printer.clearDriver();
                printer.drv_model = model;
                printer.drv_name = findDriver(model);
                setOptions(printer);
                if (printer.drv_name == null)
                    printer.drv_name = internalDriver(printer);
            } else if (printer.drv_name == null) {
                printer.drv_name = internalDriver(printer);
                if (printer.drv_name == null) {
                    printer.drv_name = findDriver(printer.model);
                    if (printer.drv_name != null) {
                        printer.drv_model = printer.model;
                        setOptions(printer);
                    }
                }
            }
            if (printer.drv_name == null) {
                activity.runOnUiThread(new DriverSetupTask(this, printer, (byte) 0));
                return;
            }
            if (setupAgain && model == null) {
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
