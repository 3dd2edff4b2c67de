/*
 * A print service that hands each queued job's PDF to ActivityPrintNative instead of printing it
 * here. The document is copied to a fixed temp file and an intent carrying the job info is built.
 * Before Android 10 the intent is launched directly; from Android 10 on it goes through a
 * notification. The job is then marked complete, since printing continues in that activity. On
 * connect, jobs still active are cancelled.
 */
package com.lanletra.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.printservice.PrintJob;
import android.printservice.PrintService;
import android.printservice.PrinterDiscoverySession;

import com.lanletra.ActivityPrintNative;
import com.lanletra.App;
import com.lanletra.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

@SuppressLint("NewApi")
@SuppressWarnings({"unused", "TryFinallyCanBeTryWithResources"})
public class NativePrintService extends PrintService {

    @Override
    public final void onConnected() {
        super.onConnected();

        try {
            // Every active job is cancelled on connect; failures are reported, not rethrown.
            List<PrintJob> jobs = getActivePrintJobs();

            for (int i = 0; i < jobs.size(); i++) {
                jobs.get(i).cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }

    }

    @Override
    public final PrinterDiscoverySession onCreatePrinterDiscoverySession() {
        return new NativeDiscoverySession(this);
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
    }

    @Override
    public final void onPrintJobQueued(PrintJob job) {
        // start moves the job out of the queued state before any work; each path below ends in
        // complete, fail or block.
        job.start();
        ParcelFileDescriptor pfd = job.getDocument().getData();

        if (pfd != null) {
            try {
                // create intent to activity
                File file = new File(App.getTempDir(), "lanletra_temp_print.pdf");
                FileOutputStream fos = new FileOutputStream(file);
                FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
                try {
                    byte[] buf = new byte[8192];
                    int b;

                    // The document is copied in 8 KiB chunks until read returns -1 at its end.
                    while ((b = fis.read(buf)) != -1) {
                        fos.write(buf, 0, b);
                    }
                } finally {
                    // The nested finally closes the input even if closing the output throws.
                    try {
                        fos.close();
                    } finally {
                        fis.close();
                    }
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("job_info", job.getInfo());
                // NEW_TASK is needed to start an activity from a service context, and NEW_DOCUMENT
                // gives the launch its own recents entry.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setClass(getApplicationContext(), ActivityPrintNative.class);
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");

                // From Android 10 on, a background service cannot start an activity itself, so the
                // user opens it from a notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // check if notifications were granted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Without notification permission on Android 13 and later, the job is
                        // blocked with a message and psp_asked is reset to false; the job is
                        // neither completed nor failed here.
                        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            job.block("Please open LanleTra app and grant permission to show notifications in order to print using the system print service.");
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                            sp.edit().putBoolean("psp_asked", false).apply();
                            return;
                        }
                    }

                    NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                    final String CHANNEL_ID = "default";
                    // The channel is created only the first time; later jobs reuse the existing
                    // "default" channel.
                    NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);

                    if (channel == null) {
                        channel = new NotificationChannel(CHANNEL_ID, getResources().
                            getString(R.string.notification_channel), NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(channel);
                    }

                    // The notification is ongoing and cancels itself when tapped. The
                    // PendingIntent is immutable, and FLAG_UPDATE_CURRENT replaces an earlier
                    // pending intent's extras with this job's.
                    Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).
                        setCategory(Notification.CATEGORY_SERVICE).
                        setSmallIcon(R.drawable.ic_print).
                        setContentTitle(getResources().getString(R.string.notification_title)).
                        setContentText(getResources().getString(R.string.notification_text)).
                        setLocalOnly(true).
                        setAutoCancel(true).
                        setOngoing(true).
                        setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).
                        build();
                    // The fixed id 1 means a newer job's notification replaces the previous one.
                    notificationManager.notify(1, notification);
                } else {
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Errors from the copy, the intent or the notification are reported and fail the
                // job with the exception text.
                e.printStackTrace();
                App.reportError(null, e);
                job.fail(e.toString());
                return;
            }
        } else {
            job.fail("No document data");
            return;
        }

        // Reached only when the document was copied and handed on.
        job.complete();
    }

    @Override
    public final void onRequestCancelPrintJob(PrintJob job) {
        job.cancel();
    }

}
