/*
 * Publishes at most one printer, under the local id "default", built from ActivityCore.printer and
 * its paper list. At discovery start the session creates a DiscoverySessionActivity, which loads
 * the saved printer and leads to refreshPrinters. refreshPrinters builds the printer's
 * capabilities and then either adds the printer or removes it when nothing usable is found. The
 * activity field is cleared before each refresh, so the next discovery start creates a new one.
 */
package com.lanletra.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.print.PrintAttributes;
import android.print.PrinterCapabilitiesInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.PrinterDiscoverySession;

import com.lanletra.ActivityCore;
import com.lanletra.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

@SuppressLint("NewApi")
@SuppressWarnings({"unused", "deprecation"})
public final class NativeDiscoverySession extends PrinterDiscoverySession {

    // This is non-null while a DiscoverySessionActivity is attached, and onStartPrinterDiscovery
    // does nothing in that case.
    public ActivityCore activity;
    public final NativePrintService service;

    public NativeDiscoverySession(final NativePrintService service) {
        this.service = service;
    }

    public final void refreshPrinters() {
        PrinterId printerId = service.generatePrinterId("default");
        PrinterInfo printerInfo = null;
        Printer info = ActivityCore.printer;

        if (info != null) {
            try {
                Context context = App.context;
                // The saved paper name may be null; then only the printer default and the regional
                // default can match.
                String sizeName = PreferenceManager.getDefaultSharedPreferences(context != null ? context.getApplicationContext() : null).getString("activity_print_native#paper", null);
                String defSizeName = (App.usesLetterPaper()) ? "Letter" : "A4";
                PaperSize size = null;

                // The list is scanned from last to first. A saved-name match wins at once. The
                // printer default is taken only if nothing is chosen yet, and a regional-default
                // match always overrides, so the lowest-index one wins. For example, with [A4,
                // Letter, Legal], printer default Legal, regional A4 and no saved name, Legal is
                // picked at index 2 and then A4 at index 0 replaces it.
                for (int i = info.paper_list.size() - 1; i >= 0; i--) {
                    PaperSize candidate = info.paper_list.elementAt(i);

                    if (candidate.name.equals(sizeName)) {
                        size = candidate;
                        break;
                    } else if ((candidate.name.equals(info.paper_default) && size == null) || candidate.name.equalsIgnoreCase(defSizeName)) {
                        size = candidate;
                    }
                }

                PrinterCapabilitiesInfo.Builder builder = new PrinterCapabilitiesInfo.Builder(printerId);
                HashSet<String> names = new HashSet<>();
                boolean hasMedia = false;

                for (int i = 0; i < info.paper_list.size(); i++) {
                    PaperSize paper = info.paper_list.get(i);

                    // A paper that lacks a name or a label is skipped.
                    if (paper.name != null && paper.name.length() != 0 &&
                        paper.label != null && paper.label.length() != 0) {
                        // grow both dimensions until the size key is unique
                        for (int j = 0; ; j++) {
                            // The key is in mils, as MediaSize expects: units times 1000 / 254,
                            // truncated, so 2100 x 2970 gives 8267 x 11692. A second paper with
                            // the same key gets 8268 x 11693, and so on; each j yields a new key,
                            // so the loop ends.
                            final String name = String.valueOf((paper.widthUnits * 1000) / 254 + j) +
                                ' ' + ((paper.heightUnits * 1000) / 254 + j);

                            if (!names.contains(name)) {
                                names.add(name);
                                // A paper is marked default when its name equals the chosen size's
                                // name; with no chosen size, none is marked.
                                builder.addMediaSize(new PrintAttributes.MediaSize(paper.name, paper.label,
                                    (paper.widthUnits * 1000) / 254 + j,
                                    (paper.heightUnits * 1000) / 254 + j),
                                    size != null && (paper.name.equals(size.name)));
                                hasMedia = true;
                                break;
                            }
                        }
                    }
                }

                // Without any media the printer is not built, so it is removed below.
                if (hasMedia) {
                    builder.addResolution(new PrintAttributes.Resolution("default", "Default", 300, 300), true);
                    // Only color is offered, and the resolution is a single fixed 300 dpi entry.
                    builder.setColorModes(PrintAttributes.COLOR_MODE_COLOR, PrintAttributes.COLOR_MODE_COLOR);
                    Vector<?> duplexModes = info.outputDuplex_list;

                    // Duplex is offered, with no duplex as the default, when the printer lists
                    // more than one output duplex entry.
                    if (duplexModes != null && duplexModes.size() > 1) {
                        builder.setDuplexModes(PrintAttributes.DUPLEX_MODE_NONE |
                            PrintAttributes.DUPLEX_MODE_LONG_EDGE |
                            PrintAttributes.DUPLEX_MODE_SHORT_EDGE, PrintAttributes.DUPLEX_MODE_NONE);
                    }

                    builder.setMinMargins(PrintAttributes.Margins.NO_MARGINS);
                    printerInfo = new PrinterInfo.Builder(printerId, info.getInfoTitle(), PrinterInfo.STATUS_IDLE).
                        setDescription(info.getInfoHost()).setCapabilities(builder.build()).build();
                }
            } catch (Exception e) {
                // Any failure leaves printerInfo null, so the printer is removed instead of shown.
                e.printStackTrace();
                App.reportError(info.model + " | " + info.drv_name, e);
            }
        }

        // The same id is added or removed, so each refresh replaces or withdraws the single entry.
        if (printerInfo != null) {
            ArrayList<PrinterInfo> printers = new ArrayList<>();
            printers.add(printerInfo);
            addPrinters(printers);
        } else {
            ArrayList<PrinterId> printers = new ArrayList<>();
            printers.add(printerId);
            removePrinters(printers);
        }
    }

    @Override
    public final void onDestroy() {}

    @Override
    public final void onStartPrinterDiscovery(List<PrinterId> ids) {
        // Only the first discovery start after a refresh creates an activity; onUserInteraction
        // then loads the printer or refreshes.
        if (activity == null) {
            activity = new DiscoverySessionActivity(this);
            activity.onUserInteraction();
        }
    }

    @Override
    public final void onStartPrinterStateTracking(PrinterId id) {}

    @Override
    public final void onStopPrinterDiscovery() {}

    @Override
    public final void onStopPrinterStateTracking(PrinterId id) {}

    @Override
    public final void onValidatePrinters(List<PrinterId> ids) {}

}
