package com.lanletra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.graphics.drawable.Icon;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintDocumentInfo;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrinterId;
import android.printservice.IPrintService;
import android.printservice.IPrintServiceClient;

import com.lanletra.core.NativePrintService;
import com.lanletra.core.PrintTaskTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.printer.StandinPrinter;

/** A job from the system's print dialog: the print service hands it to ActivityPrintNative, which prints it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintServiceTest {

    @Test
    public void aPrintServiceJobReachesThePrinterWithItsCopies() throws Exception {
        new PrintTaskTest().setUp();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
            byte[] pdf = Files.readAllBytes(Paths.get(PrintScreensTest.pdf(3).getPath()));
            NativePrintService service = Robolectric.buildService(NativePrintService.class).create().get();
            PrintJobInfo job = new PrintJobInfo();
            job.setId(new PrintJobId());
            job.setPrinterId(new PrinterId(new ComponentName(app, NativePrintService.class), "default"));
            job.setState(PrintJobInfo.STATE_QUEUED);
            job.setCopies(2);
            job.setAttributes(new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.NA_LETTER).build());
            job.setDocumentInfo(new PrintDocumentInfo.Builder("doc.pdf").build());
            IPrintService binder = IPrintService.Stub.asInterface(service.onBind(new Intent()));
            binder.setClient(new IPrintServiceClient.Stub() {
                @Override public List<PrintJobInfo> getPrintJobInfos() { return new ArrayList<>(); }
                @Override public PrintJobInfo getPrintJobInfo(PrintJobId id) { return job; }
                @Override public boolean setPrintJobState(PrintJobId id, int state, String error) { job.setState(state); return true; }
                @Override public boolean setPrintJobTag(PrintJobId id, String tag) { return true; }
                // the spooler writes the document into the pipe the service reads (Robolectric's pipe
                // is a file, so the whole document is written before the service reads it)
                @Override public void writePrintJobData(ParcelFileDescriptor fd, PrintJobId id) {
                    try (ParcelFileDescriptor sink = fd.dup(); FileOutputStream out = new FileOutputStream(sink.getFileDescriptor())) {
                        out.write(pdf);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                @Override public void setProgress(PrintJobId id, float progress) { }
                @Override public void setStatus(PrintJobId id, CharSequence status) { }
                @Override public void setStatusRes(PrintJobId id, int res, CharSequence pkg) { }
                @Override public void onPrintersAdded(ParceledListSlice printers) { }
                @Override public void onPrintersRemoved(ParceledListSlice printers) { }
                @Override public void onCustomPrinterIconLoaded(PrinterId printer, Icon icon) { }
            });
            binder.onPrintJobQueued(job);
            PrintScreensTest.waitFor(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
            // the user taps the notification
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            ActivityPrintNative a = Robolectric.buildActivity(ActivityPrintNative.class, opened).setup().get();
            PrintScreensTest.waitFor(() -> a.sheetPages.size() == 3);
            a.prefs.edit().putLong("last_ask_purchase_time", System.currentTimeMillis()).apply();
            a.savePrinter(PrintTaskTest.printer("pdl://127.0.0.1:" + StandinPrinter.port("raw", 9100)));
            PrintScreensTest.waitFor(() -> a.sheetPages.size() == 3 && a.progressDialog == null);
            assertTrue(a.copies == 2);
            assertTrue(PrintOptionsTest.print(a).endsWith("%EOJ 6\n"));
        } finally {
            StandinPrinter.stop();
        }
    }
}
