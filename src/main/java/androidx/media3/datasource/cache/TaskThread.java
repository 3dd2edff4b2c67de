/*
 * Runs one of three background jobs on its own thread, picked by kind: looking up a typed hostname
 * for the device screen (4), rendering a page preview for printing (5), or preparing the document
 * renderer (6). The target is the object the job reports back to and the argument is its input;
 * each case casts both to its own types, so a kind paired with the wrong objects fails with
 * ClassCastException. Results go back through runOnUiThread posts, a newly started thread or
 * activity, or a static field. Any other kind value makes run() return without doing anything.
 */
package androidx.media3.datasource.cache;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;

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

import java.net.InetAddress;

public final class TaskThread extends Thread {
    // Selects which task run() performs.
    public final byte kind;
    /**
     * A String hostname for kind 4, a PageItem for kind 5, and a Boolean or null for kind 6.
     */
    public final Object argument;
    /**
     * A HostnameDialogListener for kind 4, an ActivityPrint for kind 5, and an ActivityPrintDocs
     * for kind 6.
     */
    public final Object target;

    public TaskThread(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * A null installLibrary makes run() skip initRenderer and treat the renderer as ready.
     */
    public TaskThread(ActivityPrintDocs docs, Boolean installLibrary) {
        this.kind = 6;
        this.target = docs;
        this.argument = installLibrary;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                final ActivityDevices activity = ((HostnameDialogListener) this.target).activity;
                // The address is kept in a one-element array, and that array is passed to the UI
                // runnable together with this thread.
                final InetAddress[] addresses = new InetAddress[1];
                String hostname = (String) this.argument;
                // An empty hostname skips the lookup, so the slot stays null and the failure
                // runnable is posted.
                if (!hostname.isEmpty()) {
                    try {
                        // getByName resolves the name, and getByAddress rewraps the resolved bytes
                        // with the hostname as the user typed it. A lookup failure is reported and
                        // leaves the slot null.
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
                            // 30 checks at 500 ms each make the 15 seconds, and the loop ends
                            // early once wifiScanStarted clears. An interrupt goes to the catch
                            // below, and the success runnable is still posted.
                            Thread.sleep(500L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.reportError(null, e);
                    }
                    // The return stops the failure runnable below from also being posted.
                    activity.runOnUiThread(new com.google.android.play.core.hsdp.service.t(this, addresses, false, (byte) 11));
                    return;
                }
                activity.runOnUiThread(new com.google.android.play.core.hsdp.service.l_2(this, (byte) 21));
                return;
            }
            case 5: {
                // Pixels are size times resolution divided by 254. For example, a 2100 × 2970
                // paper at 200 gives a 1653 × 2338 bitmap.
                int resolution = 200;
                Bitmap bitmap = null;
                boolean memoryFreed = false;
                // Retry at lower resolutions while memory runs out.
                while (true) {
                    App.collectGarbage();
                    try {
                        boolean landscape = ((PageItem) this.argument).landscape;
                        PaperSize paperSize = ((ActivityPrint) this.target).paperSize;
                        int width = paperSize.widthUnits;
                        int height = paperSize.heightUnits;
                        // The XOR swaps the sides when landscape is set on a taller-than-wide
                        // paper, or when it is not set on a wider-than-tall one. For example,
                        // landscape with 2100 × 2970 gives true ^ false, so the bitmap is 2338
                        // wide.
                        if (landscape ^ width > height) {
                            bitmap = Bitmap.createBitmap((height * resolution) / 254, (width * resolution) / 254, Bitmap.Config.ARGB_8888);
                        } else {
                            bitmap = Bitmap.createBitmap((width * resolution) / 254, (height * resolution) / 254, Bitmap.Config.ARGB_8888);
                        }
                        // Make sure some memory is still left after the page bitmap.
                        Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).recycle();
                    } catch (OutOfMemoryError e) {
                        // If the page bitmap was created, the 512 × 512 probe is what failed, so
                        // the page bitmap is dropped. Otherwise freeMemory runs, at most once per
                        // job.
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        } else if (!memoryFreed) {
                            App.freeMemory();
                            memoryFreed = true;
                        }
                        // The resolution goes 200, then 150, then 100. A failure at 100 falls
                        // through with bitmap null, so the vector picture is used instead.
                        if (resolution != 100) {
                            resolution -= 50;
                            continue;
                        }
                    }
                    if (bitmap != null) {
                        PictureRecorder pictureRecorder = new PictureRecorder();
                        pictureRecorder.bitmap = bitmap;
                        // The page picture is rasterised to fill the whole bitmap. The recording
                        // that follows then draws that bitmap, so the preview holds the pixels and
                        // not the page's vector commands.
                        new PictureCanvas(bitmap, true, null).drawPicture(((PageItem) this.argument).renderPicture(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                        Canvas canvas = pictureRecorder.beginRecording(bitmap.getWidth(), bitmap.getHeight());
                        Paint paint = App.createPaint();
                        ActivityPrint activityPrint = (ActivityPrint) this.target;
                        // A grayscale output mode or colour previews through the grayscale matrix.
                        if (activityPrint.outputMode.grayscale || activityPrint.colorMode.grayscale) {
                            paint.setColorFilter(new ColorMatrixColorFilter(ActivityPrint.grayscaleMatrix));
                        }
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                        pictureRecorder.endRecording();
                        // ActivityPreview gets the picture through this static field, so the field
                        // must be set before the activity is started below.
                        ActivityPrint.previewPicture = pictureRecorder;
                    } else {
                        ActivityPrint.previewPicture = ((PageItem) this.argument).renderPicture();
                    }
                    Intent intent = new Intent();
                    // The preview is started with request code 10. The return after it is the only
                    // way out of the retry loop.
                    intent.setClass((ActivityPrint) this.target, ActivityPreview.class);
                    ((ActivityPrint) this.target).startActivityForResult(intent, 10);
                    ((ActivityPrint) this.target).runOnUiThread(((ActivityPrint) this.target)::hideProgress);
                    return;
                }
            }
            case 6: {
                ((ActivityPrintDocs) this.target).runOnUiThread(new ProgressRunnable(this, (byte) 0));
                // A null argument counts as ready. This means the Boolean unboxing further down
                // only ever runs on a non-null argument.
                boolean rendererReady;
                if (this.argument == null) {
                    rendererReady = true;
                } else {
                    try {
                        // Any Throwable from initRenderer, including Errors, counts as not ready.
                        rendererReady = ((ActivityPrintDocs) this.target).initRenderer();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportError(null, e);
                        rendererReady = false;
                    }
                }
                ActivityPrintDocs activityPrintDocs = (ActivityPrintDocs) this.target;
                if (!rendererReady) {
                    // When the argument is true, DocsLibInstaller is started in both branches.
                    // Only the false case differs, between a PDF and other documents.
                    if (activityPrintDocs.isPdf && !ActivityPrintDocs.pdfRenderDisabled) {
                        if ((Boolean) this.argument) {
                            activityPrintDocs.renderThread = new DocsLibInstaller(activityPrintDocs, false);
                            ((ActivityPrintDocs) this.target).renderThread.start();
                        } else {
                            activityPrintDocs.renderThread = null;
                            // This static flag stays set, so a later PDF that fails here goes to
                            // the error-message branch instead of this one.
                            ActivityPrintDocs.pdfRenderDisabled = true;
                            ((ActivityPrintDocs) this.target).runOnUiThread(new ProgressRunnable(this, (byte) 1));
                        }
                    } else {
                        if ((Boolean) this.argument) {
                            activityPrintDocs.renderThread = new DocsLibInstaller(activityPrintDocs, false);
                            ((ActivityPrintDocs) this.target).renderThread.start();
                        } else {
                            activityPrintDocs.renderThread = null;
                            activityPrintDocs.errorMessage = "Unable to install docs rendering library, an unknown error has occurred.";
                            activityPrintDocs.runOnUiThread(new ProgressRunnable(this, (byte) 2));
                        }
                    }
                } else {
                    // The loader is stored in renderThread before it starts, so the activity can
                    // refer to it while it runs.
                    DocumentLoader documentLoader = new DocumentLoader(activityPrintDocs);
                    activityPrintDocs.renderThread = documentLoader;
                    documentLoader.start();
                }
                return;
            }
        }
    }
}
