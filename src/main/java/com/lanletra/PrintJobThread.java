/*
 * Runs a printer-driver job on a background thread, then reloads the activity's pages. For a
 * Gutenprint-style driver it matches the chosen paper against the driver's own list and builds a
 * set of key=value options. It sends them to the driver library through a TaskHandler, reads back
 * the paper geometry the driver reports, and waits for the native process while a StreamCopier
 * reads the handler's input stream. Whether that step succeeds, fails or is skipped, the thread
 * then appends the preview pages, resets page selection if the count changed, and calls
 * pagesLoaded on the UI thread.
 */
package com.lanletra;

import com.lanletra.core.PaperSize;

import java.io.File;
import java.io.IOException;

public final class PrintJobThread extends Thread {

    /**
     * Page count from before loading; it is compared after loading to decide whether page
     * selection must be reset.
     */
    public final int sizeBefore;
    public final ActivityPrint activity;

    public PrintJobThread( ActivityPrint activity, int sizeBefore ) {
        this.sizeBefore = sizeBefore;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The driver step runs only when the driver name contains gutenprint at an index above
        // zero; otherwise the thread goes straight to loading preview pages.
        if ( ActivityCore.printer != null && ActivityCore.printer.drv_name != null && ActivityCore.printer.drv_name.indexOf("gutenprint") > 0 ) try {
            // pick the driver's own instance of the selected paper size
            for ( int i = 0, l = ActivityCore.printer.paper_list.size() ; i < l ; i++ ) {
                PaperSize paper = ActivityCore.printer.paper_list.get( i );
                // Matching is by name only; if no entry matches, the activity keeps its own
                // PaperSize object.
                if ( paper.name.equals( activity.paperSize.name ) ) {
                    activity.paperSize = paper;
                    break;
                }
            }
            {
                String printerDriver = ActivityCore.printer.drv_name;
                // The driver name is split on pipes: element 0 names the internal directory, and
                // element 2 names the library file inside it.
                String[] parms = printerDriver.split("\\|");
                // Placeholders: %0 and %1 are the horizontal and vertical dpi, and %2 and %4 are
                // the page width and height in pixels.
                String prtOptions[] = new String[] {"OutputFD=2", "NumChan=3", "BitsPerSample=8", "ColorSpace=DeviceRGB", "Width=%2", "Height=%4", "Dpi=%0x%1"};
                String mOptions[] = ActivityCore.printer.drv_params.split(",");
                String pdOptions[] = activity.paperSize.alias.split(",");
                String dpiOptions[];
                String duplexOptions[];
                String trayOptions[];
                String dpiStr = activity.outputMode.resolution;
                String sepStr = "x";
                // A resolution such as 300x600 gives dpiX 300 and dpiY 600; one without an x, such
                // as 300, uses 300 for both.
                int zI = dpiStr.indexOf(sepStr);
                if ( zI < 0 ) {
                    sepStr = "";
                    zI = dpiStr.length();
                }
                int dpiX, dpiY = dpiX = Integer.parseInt( dpiStr.substring(0, zI) );
                if ( !sepStr.isEmpty() ) {
                    dpiY = Integer.parseInt( dpiStr.substring(zI + sepStr.length() ) );
                }
                String mOpt;
                if ((mOpt = activity.outputMode.drv_params) != null) {
                    dpiOptions = mOpt.split(",");
                } else {
                    dpiOptions = new String[0];
                }
                String pdOpt;
                if ((pdOpt = activity.duplexSetting.drv_params) != null) {
                    duplexOptions = pdOpt.split(",");
                } else {
                    duplexOptions = new String[0];
                }
                String paOpt;
                if ((paOpt = activity.paperTray.drv_params) != null) {
                    trayOptions = paOpt.split(",");
                } else {
                    trayOptions = new String[0];
                }
                prtOptions[4] = prtOptions[4].replace("%0", Integer.toString(dpiX));
                // Dividing by 254 treats paper units as tenths of a millimetre, so a width of 2100
                // at 300 dpi gives 2100*300/254 = 2480 pixels after integer division.
                prtOptions[4] = prtOptions[4].replace("%2", Integer.toString(activity.paperSize.widthUnits * dpiX / 254));
                prtOptions[5] = prtOptions[5].replace("%1", Integer.toString(dpiY));
                prtOptions[5] = prtOptions[5].replace("%4", Integer.toString(activity.paperSize.heightUnits * dpiY / 254));
                prtOptions[6] = prtOptions[6].replace("%0", Integer.toString(dpiX));
                prtOptions[6] = prtOptions[6].replace("%1", Integer.toString(dpiY));

                File library = new File(App.getInternalDir(parms[0]), parms[2]);
                // The handler gets the library's absolute path as its only argument, together with
                // the printer's environment strings.
                TaskHandler ijsClient = new TaskHandler(new String[]{ library.getAbsolutePath() }, ActivityCore.printer.drv_envp);

                try {
                    // The copier is started before the handshake and runs alongside the whole
                    // command exchange.
                    activity.renderer = new StreamCopier();
                    activity.renderer.input = (com.lanletra.core.ParcelFileInputStream) ijsClient.sourceObj;
                    activity.renderer.start();
                    String prtOpt;
                    // Every step is checked: a failed handshake, a nonzero response or a rejected
                    // option throws, which ends the job through the catch below.
                    if (!ijsClient.handshake()) throw new IOException("IJS Error");
                    ijsClient.sendCommand(4);
                    if (ijsClient.readResponse() != 0) throw new IOException("IJS Error");
                    ijsClient.sendCommandWithArg(6, 0);
                    if (ijsClient.readResponse() != 0) throw new IOException("IJS Error");
                    // Options go out in a fixed order: base raster settings, then printer
                    // parameters, output mode, duplex, tray and finally paper alias. Each entry
                    // must contain =, and only the text between the first and second = is sent as
                    // the value.
                    for (String pair : prtOptions) {
                        prtOpt = pair;
                        String kv[] = prtOpt.split("=");
                        if (!ijsClient.executeCommand(kv[0], kv[1])) throw new IOException("IJS Error");
                    }
                    for (String mOption : mOptions) {
                        prtOpt = mOption;
                        String kv[] = prtOpt.split("=");
                        if (!ijsClient.executeCommand(kv[0], kv[1])) throw new IOException("IJS Error");
                    }
                    for (String dpiOption : dpiOptions) {
                        prtOpt = dpiOption;
                        String kv[] = prtOpt.split("=");
                        if (!ijsClient.executeCommand(kv[0], kv[1])) throw new IOException("IJS Error");
                    }
                    for (String duplexOption : duplexOptions) {
                        prtOpt = duplexOption;
                        String kv[] = prtOpt.split("=");
                        if (!ijsClient.executeCommand(kv[0], kv[1])) throw new IOException("IJS Error");
                    }

                    for (String trayOption : trayOptions) {
                        prtOpt = trayOption;
                        String kv[] = prtOpt.split("=");
                        if (!ijsClient.executeCommand(kv[0], kv[1])) throw new IOException("IJS Error");
                    }
                    for ( String pdOption : pdOptions ) {
                        prtOpt = pdOption;
                        String kv[] = prtOpt.split("=");
                        if (!ijsClient.executeCommand(kv[0], kv[1])) throw new IOException("IJS Error");
                    }
                    {
                        // take the paper geometry reported by the driver
                        String dat = ijsClient.sendQuery("PaperSize");
                        prtOpt = ijsClient.sendQuery("PrintableArea");
                        pdOpt = ijsClient.sendQuery("PrintableTopLeft");
                        // Geometry is replaced only when all three queries answer; each answer is
                        // read as two numbers joined by x.
                        if ( dat != null && prtOpt != null && pdOpt != null ) {
                            String[] k = dat.split("x");
                            double w;
                            double h;
                            w = Double.parseDouble(k[0]);
                            h = Double.parseDouble(k[1]);
                            k = pdOpt.split("x");
                            double x;
                            double y;
                            x = Double.parseDouble(k[0]);
                            y = Double.parseDouble(k[1]);
                            k = prtOpt.split("x");
                            double bw;
                            double bh;
                            bw = Double.parseDouble(k[0]);
                            bh = Double.parseDouble(k[1]);
                            // Multiplying by 254 puts the driver's values, taken as inches, into
                            // the same units as the paper list, so a width of 8.27 becomes
                            // round(2100.58) = 2101.
                            int mmWidth = (int)Math.round(254.0 * w);
                            int mmHeight = (int)Math.round(254.0 * h);
                            int mmLeft = (int)Math.round(254.0 * x);
                            int mmTop = (int)Math.round(254.0 * y);
                            // Right and bottom margins are what remains after the offset and the
                            // printable extent; for example, w 8.5, bw 8.0 and x 0.25 give
                            // round(254*0.25) = 64.
                            int mmRight = (int)Math.round(254.0 * (w - bw - x));
                            int mmBottom = (int)Math.round(254.0 * (h - bh - y));
                            activity.paperSize.widthUnits = mmWidth;
                            activity.paperSize.heightUnits = mmHeight;
                            activity.paperSize.marginLeft = mmLeft;
                            activity.paperSize.marginTop = mmTop;
                            activity.paperSize.marginRight = mmRight;
                            activity.paperSize.marginBottom = mmBottom;
                        }
                    }
                    ijsClient.sendCommandWithArg(8, 0);
                    if (ijsClient.readResponse() != 0) throw new IOException("IJS Error");
                    ijsClient.sendCommand(5);
                    if (ijsClient.readResponse() != 0) throw new IOException("IJS Error");
                    ijsClient.sendCommand(17);
                    // After the last command the job waits for the native process to exit and
                    // treats a nonzero status as failure. It then spins until the copier thread
                    // has finished.
                    com.lanletra.core.ExecResult nativeHandle = (com.lanletra.core.ExecResult) ijsClient.target;
                    if ( nativeHandle.driver.doWait(nativeHandle.handle) != 0 ) throw new IOException("IJS Error");
                    while ( activity.renderer.isAlive() ) {
                        Thread.yield();
                    }
                } catch ( Exception ex ) {
                    try {
                        // On any failure the native process is destroyed and the target is cleared
                        // before the exception is rethrown; errors during this cleanup are only
                        // printed.
                        com.lanletra.core.ExecResult nativeHandle = (com.lanletra.core.ExecResult) ijsClient.target;
                        if ( nativeHandle != null ) {
                            nativeHandle.driver.doDestroy(nativeHandle.handle);
                            ijsClient.target = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // IOExceptions and broken-pipe errors are wrapped in a new IOException, and
                    // others are rethrown as they are; both paths end in the outer catch, which
                    // logs them.
                    if ( ex instanceof IOException || "Broken pipe".equals(ex.getMessage()) ) throw new IOException(ex);
                    else throw ex;
                }
            }
        } catch ( Exception ex ) {
            ex.printStackTrace();
            App.logToCrashlytics(null, ex);
        }
        // Preview pages are appended whether the driver step ran, failed or was skipped.
        activity.sourcePages.addAll(activity.getPreviewPages());
        if (activity.sourcePages.size() != sizeBefore) {
            activity.selectedPageIndices.clear();
            activity.pageRange = "";
            int mode = activity.pageMode;
            // Page modes above 2 fall back to 0, and so does mode 2 when there are fewer than two
            // pages.
            if (mode > 2 || (mode == 2 && activity.sourcePages.size() < 2)) { activity.pageMode = 0; }
        }
        // pagesLoaded is posted to the UI thread because this method runs on the worker thread.
        activity.runOnUiThread( activity::pagesLoaded );
    }
}
