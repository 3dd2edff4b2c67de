package androidx.media3.datasource.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.ConditionVariable;
import android.util.Log;

import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.google.android.gms.internal.ads.d9;
import com.lanletra.ActivityDevices;
import com.lanletra.ActivityPreview;
import com.lanletra.ActivityPrint;
import com.lanletra.ActivityPrintDocs;
import com.lanletra.App;
import com.lanletra.DocsLibInstaller;
import com.lanletra.DocumentLoader;
import com.lanletra.HostnameDialogListener;
import com.lanletra.PageItem;
import com.lanletra.PictureCanvas;
import com.lanletra.PictureRecorder;
import com.lanletra.ProgressRunnable;
import com.lanletra.core.PaperSize;
import com.lanletra.core.Printer;

import io.bidmachine.NetworkRegistry;
import io.bidmachine.b1;
import io.bidmachine.l0;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A worker thread that runs one of several unrelated tasks chosen by kind. Fields are cast per
 * kind, so a kind must come with the matching target (d) and argument types or run() throws
 * ClassCastException.
 */
public final class r_2 extends Thread {
    // Selects which task run() performs.
    public final byte kind;
    public final Object argument;
    public final Object d;

    public r_2(byte kind, Context context, Object d) {
        this.kind = kind;
        this.argument = context;
        this.d = d;
    }

    public r_2(Object d, Object argument, byte kind) {
        this.kind = kind;
        this.argument = argument;
        this.d = d;
    }

    /**
     * Always kind 3. The last parameter is the task run after the priority is applied.
     */
    public r_2(d9 priorityHolder, Runnable runnable, String name, Runnable task) {
        super(runnable, name);
        this.kind = 3;
        this.argument = task;
        this.d = priorityHolder;
    }

    /**
     * Always kind 6. installLibrary may be null, which skips renderer initialization.
     */
    public r_2(ActivityPrintDocs docs, Boolean installLibrary) {
        this.kind = 6;
        this.d = docs;
        this.argument = installLibrary;
    }

    /**
     * Used for kinds 0 and 2, which open the condition variable once the cache lock is held.
     */
    public r_2(Object cache, ConditionVariable conditionVariable, byte kind) {
        super("ExoPlayer:SimpleCacheInit");
        this.kind = kind;
        this.d = cache;
        this.argument = conditionVariable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SimpleCache cache = (SimpleCache) this.d;
                // The latch opens while this thread still holds the cache lock. Waiters wake at
                // once, but any synchronized use of the cache blocks until initialization below
                // finishes.
                synchronized (cache) {
                    ((ConditionVariable) this.argument).open();
                    cache.f();
                    cache.b.getClass();
                }
                return;
            }
            case 1: {
                final Context context = (Context) this.argument;
                super.run();
                HttpURLConnection connection = null;
                DataOutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    connection = (HttpURLConnection) new URL("https://www.facebook.com/adnw_logging/").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    connection.setRequestProperty("Accept", "application/json");
                    connection.setRequestProperty("Accept-Charset", "UTF-8");
                    connection.setRequestProperty("user-agent", "[FBAN/AudienceNetworkForAndroid;FBSN/Android]");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.connect();
                    String uuid = UUID.randomUUID().toString();
                    JSONObject sessionData = new JSONObject();
                    sessionData.put("attempt", "0");
                    DexLoadErrorReporter.a(context, sessionData, uuid);
                    JSONObject eventData = new JSONObject();
                    eventData.put("subtype", "generic");
                    eventData.put("subtype_code", "1320");
                    eventData.put("caught_exception", "1");
                    eventData.put("stacktrace", (String) this.d);
                    JSONObject event = new JSONObject();
                    event.put("id", UUID.randomUUID().toString());
                    event.put("type", "debug");
                    // Seconds since the epoch, truncated. For example, 1700000000123 ms gives
                    // "1700000000". The two fields come from separate clock reads and can differ
                    // by one.
                    event.put("session_time", String.valueOf(System.currentTimeMillis() / 1000));
                    event.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                    // Both DexLoadErrorReporter calls receive this same uuid, so the event's
                    // session_id matches the session data.
                    event.put("session_id", uuid);
                    event.put("data", eventData);
                    event.put("attempt", "0");
                    DexLoadErrorReporter.a(context, eventData, uuid);
                    JSONArray events = new JSONArray();
                    events.put(event);
                    JSONObject payload = new JSONObject();
                    payload.put("data", sessionData);
                    payload.put("events", events);
                    String body = payload.toString();
                    outputStream = new DataOutputStream(connection.getOutputStream());
                    // The body is one form field. writeBytes keeps only the low byte of each char,
                    // which is enough because URLEncoder output is ASCII.
                    outputStream.writeBytes("payload=" + URLEncoder.encode(body, "UTF-8"));
                    outputStream.flush();
                    // The response is read to the end and otherwise discarded.
                    byte[] buffer = new byte[16384];
                    ByteArrayOutputStream response = new ByteArrayOutputStream();
                    inputStream = connection.getInputStream();
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        response.write(buffer, 0, read);
                    }
                    response.flush();
                } catch (Throwable e) {
                    Log.e("FBAudienceNetwork", "Can't send error.", e);
                } finally {
                    // Each stream is closed in its own try so a failed close does not skip the
                    // rest or the disconnect.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", e);
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", e);
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 2: {
                com.google.android.exoplayer2.upstream.cache.SimpleCache cache =
                        (com.google.android.exoplayer2.upstream.cache.SimpleCache) this.d;
                // The latch opens under the cache lock, so callers can return early but cannot use
                // the cache until initialization and the listener callback have run.
                synchronized (cache) {
                    ((ConditionVariable) this.argument).open();
                    cache.g();
                    cache.b.onCacheInitialized();
                }
                return;
            }
            case 3: {
                d9 priorityHolder = (d9) this.d;
                // setThreadPriority with no thread id applies to the calling thread, so the
                // priority is set on this thread before the task runs.
                android.os.Process.setThreadPriority(priorityHolder.b);
                ((Runnable) this.argument).run();
                return;
            }
            case 4: {
                final ActivityDevices activity = ((HostnameDialogListener) this.d).activity;
                // This is a one-element array so the runnable posted to the UI thread can read the
                // result.
                final InetAddress[] addresses = new InetAddress[1];
                String hostname = (String) this.argument;
                // An empty hostname skips the lookup. The address stays null and the failure
                // runnable is posted.
                if (!hostname.isEmpty()) {
                    try {
                        // The address is built from the resolved bytes but keeps the hostname as
                        // typed.
                        addresses[0] = InetAddress.getByAddress(hostname, InetAddress.getByName(hostname).getAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.reportError(null, e);
                    }
                }
                if (addresses[0] != null) {
                    try {
                        Printer pendingPrinterInfo = ActivityDevices.pendingPrinterInfo;
                        activity.stopScans();
                        // Wait up to 15 seconds for a running scan to finish.
                        for (int i = 0; activity.wifiScanStarted && i < 30; i++) {
                            Thread.sleep(500L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.reportError(null, e);
                    }
                    activity.runOnUiThread(new com.google.android.play.core.hsdp.service.t(this, addresses, false, (byte) 11));
                    return;
                }
                activity.runOnUiThread(new com.google.android.play.core.hsdp.service.l_2(this, (byte) 21));
                return;
            }
            case 5: {
                int resolution = 200;
                Bitmap bitmap = null;
                boolean memoryFreed = false;
                // Retry at lower resolutions while memory runs out.
                while (true) {
                    App.collectGarbage();
                    try {
                        boolean landscape = ((PageItem) this.argument).landscape;
                        PaperSize paperSize = ((ActivityPrint) this.d).paperSize;
                        int width = paperSize.widthUnits;
                        int height = paperSize.heightUnits;
                        // Relational operators bind tighter than ^, so this reads landscape ^
                        // (width > height). Width and height swap when the requested orientation
                        // differs from the paper's own, so the bitmap matches the page as shown.
                        if (landscape ^ width > height) {
                            bitmap = Bitmap.createBitmap((height * resolution) / 254, (width * resolution) / 254, Bitmap.Config.ARGB_8888);
                        } else {
                            // Example: 2100 x 2970 units at resolution 200 gives 1653 x 2338
                            // pixels, since integer division truncates.
                            bitmap = Bitmap.createBitmap((width * resolution) / 254, (height * resolution) / 254, Bitmap.Config.ARGB_8888);
                        }
                        // Make sure some memory is still left after the page bitmap.
                        Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).recycle();
                    } catch (OutOfMemoryError e) {
                        // If the page bitmap was made but the probe failed, it is dropped.
                        // Otherwise the app frees memory once only. Resolution then steps from 200
                        // to 150 to 100.
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        } else if (!memoryFreed) {
                            App.freeMemory();
                            memoryFreed = true;
                        }
                        // At 100 there is no further retry. Control falls through with bitmap
                        // null, and the page is previewed as its picture without rasterizing.
                        if (resolution != 100) {
                            resolution -= 50;
                            continue;
                        }
                    }
                    if (bitmap != null) {
                        PictureRecorder pictureRecorder = new PictureRecorder();
                        pictureRecorder.bitmap = bitmap;
                        new PictureCanvas(bitmap, true, null).drawPicture(((PageItem) this.argument).renderPicture(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                        Canvas beginRecording = pictureRecorder.beginRecording(bitmap.getWidth(), bitmap.getHeight());
                        Paint createPaint = App.createPaint();
                        ActivityPrint activityPrint = (ActivityPrint) this.d;
                        // A grayscale output mode or colour previews through the grayscale matrix.
                        if (activityPrint.outputMode.grayscale || activityPrint.colorMode.grayscale) {
                            createPaint.setColorFilter(new ColorMatrixColorFilter(ActivityPrint.grayscaleMatrix));
                        }
                        beginRecording.drawBitmap(bitmap, 0.0f, 0.0f, createPaint);
                        pictureRecorder.endRecording();
                        // The picture is handed over through a static field, set before the
                        // preview activity starts.
                        ActivityPrint.previewPicture = pictureRecorder;
                    } else {
                        ActivityPrint.previewPicture = ((PageItem) this.argument).renderPicture();
                    }
                    Intent intent = new Intent();
                    intent.setClass((ActivityPrint) this.d, ActivityPreview.class);
                    ((ActivityPrint) this.d).startActivityForResult(intent, 10);
                    ((ActivityPrint) this.d).runOnUiThread(((ActivityPrint) this.d)::hideProgress);
                    return;
                }
            }
            case 6: {
                ((ActivityPrintDocs) this.d).runOnUiThread(new ProgressRunnable(this, (byte) 0));
                boolean rendererReady;
                // With no argument, the renderer counts as ready and initRenderer is not called.
                if (this.argument == null) {
                    rendererReady = true;
                } else {
                    try {
                        rendererReady = ((ActivityPrintDocs) this.d).initRenderer();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportError(null, e);
                        rendererReady = false;
                    }
                }
                ActivityPrintDocs activityPrintDocs = (ActivityPrintDocs) this.d;
                if (!rendererReady) {
                    if (activityPrintDocs.isPdf && !ActivityPrintDocs.pdfRenderDisabled) {
                        // The argument cannot be null here, because a null argument always sets
                        // rendererReady to true, so unboxing does not throw.
                        if ((Boolean) this.argument) {
                            activityPrintDocs.renderThread = new DocsLibInstaller(activityPrintDocs, false);
                            ((ActivityPrintDocs) this.d).renderThread.start();
                        } else {
                            activityPrintDocs.renderThread = null;
                            // This flag is static, so later PDF loads in any instance skip this
                            // branch.
                            ActivityPrintDocs.pdfRenderDisabled = true;
                            ((ActivityPrintDocs) this.d).runOnUiThread(new ProgressRunnable(this, (byte) 1));
                        }
                    } else {
                        if ((Boolean) this.argument) {
                            activityPrintDocs.renderThread = new DocsLibInstaller(activityPrintDocs, false);
                            ((ActivityPrintDocs) this.d).renderThread.start();
                        } else {
                            activityPrintDocs.renderThread = null;
                            activityPrintDocs.errorMessage = "Unable to install docs rendering library, an unknown error has occurred.";
                            activityPrintDocs.runOnUiThread(new ProgressRunnable(this, (byte) 2));
                        }
                    }
                } else {
                    DocumentLoader documentLoader = new DocumentLoader(activityPrintDocs);
                    activityPrintDocs.renderThread = documentLoader;
                    // renderThread is assigned before start so the activity sees the running
                    // loader.
                    documentLoader.start();
                }
                return;
            }
            case 7: {
                super.run();
                // Blocks this thread until network initialization completes. Only then is the
                // waiting latch released.
                NetworkRegistry.initializeNetworksAwait((Context) this.argument);
                b1 initListener = (b1) this.d;
                // A null listener is allowed, and then nobody is signalled.
                if (initListener != null) {
                    ((CountDownLatch) ((l0) initListener).c).countDown();
                }
                return;
            }
            // This handles every kind not listed above, not only 8.
            default: {
                io.bidmachine.iab.vast.h_2 vastTask = (io.bidmachine.iab.vast.h_2) this.d;
                vastTask.c((Context) this.argument, vastTask.d, null);
                return;
            }
        }
    }
}
