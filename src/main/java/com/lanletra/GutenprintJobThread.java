/*
 * Runs a print job on a background thread through an external gutenprint driver, then reloads the
 * page list and posts back to the UI thread. The driver path runs only when the static
 * ActivityCore.printer has a driver string containing "gutenprint" after its first character. It
 * builds key=value option lists and launches the driver binary through TaskHandler. A StreamCopier
 * reads the driver's source stream while a fixed sequence of numbered commands and options is
 * sent. The printer then reports paper geometry, which is written into printActivity.paperSize. An
 * Exception from the driver path is reported, not propagated, so the page reload still follows.
 */
package com.lanletra;

import com.lanletra.core.DriverSession;
import com.lanletra.core.PaperSize;
import com.lanletra.core.ParcelFileInputStream;

import java.io.File;
import java.io.IOException;

public final class GutenprintJobThread extends Thread {

    /**
     * Compared with the page count after the reload. A mismatch resets the page cache, the
     * selection and some layout modes.
     */
    public final int expectedPageCount;
    public final ActivityPrint printActivity;

    public GutenprintJobThread(ActivityPrint printActivity, int expectedPageCount) {
        this.expectedPageCount = expectedPageCount;
        this.printActivity = printActivity;
    }

    @Override
    public final void run() {
        if (ActivityCore.printer != null && ActivityCore.printer.driver != null && ActivityCore.printer.driver.indexOf("gutenprint") > 0) {
            try {
                // Replaces the selected paper with the printer's own PaperSize of the same name,
                // so the geometry written later lands on that object. The first match wins. If
                // none matches, the existing selection is kept.
                for (int j = 0; j < ActivityCore.printer.paperSizes.size(); j++) {
                    PaperSize candidate = (PaperSize) ActivityCore.printer.paperSizes.get(j);
                    if (candidate.name.equals(printActivity.paperSize.name)) {
                        printActivity.paperSize = candidate;
                        break;
                    }
                }
                // The driver string is split on '|'. Part 0 names the driver directory and part 2
                // the binary, so fewer than three parts throws and is caught below.
                String[] a = ActivityCore.printer.driver.split("\\|");
                // A subtitle of "300x600" gives dpi_x 300 and dpi_y 600. A plain "300" gives 300
                // for both. A non-numeric subtitle throws NumberFormatException, which is caught
                // by the outer handler.
                int i = printActivity.resolution.subtitle.indexOf("x");
                int dpi_x = Integer.parseInt((i < 0) ? printActivity.resolution.subtitle : printActivity.resolution.subtitle.substring(0, i));
                int dpi_y = (i < 0) ? dpi_x : Integer.parseInt(printActivity.resolution.subtitle.substring(i + 1));
                // Width and Height are pixels computed from 1/254-inch units with integer
                // division. Letter paper of 2159 by 2794 units at 300x300 dpi gives 2159*300/254 =
                // 2550 by 2794*300/254 = 3300.
                String[] general_war_to_tri = new String[]{
                        "OutputFD=2",
                        "NumChan=3",
                        "BitsPerSample=8",
                        "ColorSpace=DeviceRGB",
                        "Width=" + (printActivity.paperSize.widthUnits * dpi_x / 254),
                        "Height=" + (printActivity.paperSize.heightUnits * dpi_y / 254),
                        "Dpi=" + dpi_x + "x" + dpi_y};
                String[] device_var;
                // Every comma-separated entry here and in the lists below must contain '=', or
                // reading c[1] throws and aborts the job.
                device_var = ActivityCore.printer.deviceOptions.split(",");
                String[] paper_var = printActivity.paperSize.alias.split(",");
                // A null description or options string yields an empty list, so nothing is sent
                // for it.
                String[] resolution_var = (printActivity.resolution.description != null)?
                        printActivity.resolution.description.split(","):new String[0];
                String[] features_var = (printActivity.features.options != null)?
                        printActivity.features.options.split(","):new String[0];
                String[] copies_var = (printActivity.copies.options != null)?
                        printActivity.copies.options.split(","):new String[0];
                File io = new File(App.getDriverDir(a[0]), a[2]);
                String[] args = new String[]{io.getAbsolutePath()};
                TaskHandler taskHandler = new TaskHandler(args, ActivityCore.printer.driverParams);
                try {
                    // The copier is started on the driver's source stream before the handshake, so
                    // it is already reading while the commands are sent.
                    printActivity.streamCopier = new StreamCopier();
                    printActivity.streamCopier.input = (ParcelFileInputStream) taskHandler.source;
                    printActivity.streamCopier.start();
                    // A failed handshake aborts the job through the same cleanup path as any other
                    // error.
                    if (taskHandler.handshake()) {
                        // Each numbered command must get a zero response. Any other value throws
                        // and destroys the session.
                        taskHandler.sendCommand(4);
                        if (taskHandler.readResponse() != 0)
                            throw new WebViewException(printActivity, (byte) 0);
                        taskHandler.sendCommandWithArg(6, 0);
                        if (taskHandler.readResponse() != 0)
                            throw new WebViewException(printActivity, (byte) 0);
                        // Options are sent in a fixed order: general, device, resolution,
                        // features, copies, then paper. A false return from any of them aborts the
                        // job.
                        for (String aGeneral_war_to_tri : general_war_to_tri) {
                            String[] c = aGeneral_war_to_tri.split("=");
                            if (!taskHandler.executeCommand(c[0], c[1]))
                                throw new WebViewException(printActivity, (byte) 0);
                        }
                        for (String aDevice_var : device_var) {
                            String[] c = aDevice_var.split("=");
                            if (!taskHandler.executeCommand(c[0], c[1]))
                                throw new WebViewException(printActivity, (byte) 0);
                        }
                        for (String aResolution_var : resolution_var) {
                            String[] c = aResolution_var.split("=");
                            if (!taskHandler.executeCommand(c[0], c[1]))
                                throw new WebViewException(printActivity, (byte) 0);
                        }
                        for (String aFeatures_var : features_var) {
                            String[] c = aFeatures_var.split("=");
                            if (!taskHandler.executeCommand(c[0], c[1]))
                                throw new WebViewException(printActivity, (byte) 0);
                        }
                        for (String aCopies_var : copies_var) {
                            String[] c = aCopies_var.split("=");
                            if (!taskHandler.executeCommand(c[0], c[1]))
                                throw new WebViewException(printActivity, (byte) 0);
                        }
                        for (String aPaper_var : paper_var) {
                            String[] c = aPaper_var.split("=");
                            if (!taskHandler.executeCommand(c[0], c[1]))
                                throw new WebViewException(printActivity, (byte) 0);
                        }

                        // The geometry is updated only if all three queries answer. Otherwise the
                        // paper keeps its existing size and margins.
                        String size = taskHandler.sendQuery("PaperSize");
                        String printable = taskHandler.sendQuery("PrintableArea");
                        String start = taskHandler.sendQuery("PrintableTopLeft");
                        if (size != null && printable != null && start != null) {
                            // Driver reports inches; paper geometry is kept in 1/254 inch units
                            String[] s_data = size.split("x");
                            // Each answer has the form "WxH", a width and height in inches.
                            double s_x = Double.parseDouble(s_data[0]);
                            double s_y = Double.parseDouble(s_data[1]);
                            String[] p_data = start.split("x");
                            double p_x = Double.parseDouble(p_data[0]);
                            double p_y = Double.parseDouble(p_data[1]);
                            String[] pr_data = printable.split("x");
                            double pr_x = Double.parseDouble(pr_data[0]);
                            double pr_y = Double.parseDouble(pr_data[1]);
                            // Take size "8.5x11", top-left "0.25x0.5" and printable "8x10". This
                            // gives width 2159 and height 2794. Left margin 63.5 rounds to 64 and
                            // top margin is 127. Right margin is (8.5-8-0.25)*254 = 63.5, rounded
                            // to 64, and bottom margin is (11-10-0.5)*254 = 127.
                            int paperWidth = (int) Math.round(s_x * 254);
                            int paperHeight = (int) Math.round(s_y * 254);
                            int marginLeft = (int) Math.round(p_x * 254);
                            int marginTop = (int) Math.round(p_y * 254);
                            int marginRight = (int) Math.round((s_x - pr_x - p_x) * 254);
                            int marginBottom = (int) Math.round((s_y - pr_y - p_y) * 254);
                            printActivity.paperSize.widthUnits = paperWidth;
                            printActivity.paperSize.heightUnits = paperHeight;
                            printActivity.paperSize.marginLeft = marginLeft;
                            printActivity.paperSize.marginTop = marginTop;
                            printActivity.paperSize.marginRight = marginRight;
                            printActivity.paperSize.marginBottom = marginBottom;
                        }
                        taskHandler.sendCommandWithArg(8, 0);
                        if (taskHandler.readResponse() != 0)
                            throw new WebViewException(printActivity, (byte) 0);
                        taskHandler.sendCommand(5);
                        if (taskHandler.readResponse() != 0)
                            throw new WebViewException(printActivity, (byte) 0);
                        // No response is read for command 17. Success is judged by doWait on the
                        // driver session returning 0.
                        taskHandler.sendCommand(17);
                        DriverSession session = (DriverSession) taskHandler.target;
                        // After doWait succeeds, the thread spins with Thread.yield until the
                        // copier thread ends, so run does not continue while copying is still in
                        // progress.
                        if (session.driver.doWait(session.handle) != 0)
                            throw new WebViewException(printActivity, (byte) 0);
                        while (printActivity.streamCopier.isAlive()) Thread.yield();
                    } else {
                        throw new WebViewException(printActivity, (byte) 0);
                    }
                } catch (Exception e) {
                    // The driver session is destroyed if one exists. Its target is then cleared so
                    // it is not destroyed twice. Errors during this cleanup are only printed.
                    try {
                        DriverSession session = (DriverSession) taskHandler.target;
                        if (session != null) {
                            session.driver.doDestroy(session.handle);
                            taskHandler.target = null;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // An IOException, or any exception with the message "Broken pipe", is wrapped
                    // in a WebViewException bound to the activity. Other exceptions are rethrown
                    // unchanged. Both reach the outer handler.
                    if (e instanceof IOException || "Broken pipe".equals(e.getMessage()))
                        throw new WebViewException(printActivity, e);
                    else
                        throw e;
                }
            } catch (Exception e) {
                // Exceptions from the driver path stop here, so the page reload and UI post below
                // still run.
                e.printStackTrace();
                App.reportError(null, e);
            }
        }
        // Runs whether or not the driver path ran. The read pages are appended to the existing
        // list rather than replacing it.
        printActivity.pages.addAll(printActivity.readPages());
        if (printActivity.pages.size() != expectedPageCount) {
            printActivity.pageCache.clear();
            printActivity.pageSelection = "";
            // Only on a count mismatch: a layout mode above 2 drops to 0, and mode 2 drops to 0
            // when there are fewer than 2 pages. Mode 2 with 1 page becomes 0, while mode 1 is
            // left alone.
            if (printActivity.layoutMode>2 || (printActivity.layoutMode==2 && printActivity.pages.size()<2)) {
                printActivity.layoutMode = 0;
            }
        }
        // The follow-up work is posted to the UI thread because this method runs on the worker
        // thread.
        printActivity.runOnUiThread(new com.google.android.play.core.hsdp.service.l_2(this, (byte)27));
    }
}
