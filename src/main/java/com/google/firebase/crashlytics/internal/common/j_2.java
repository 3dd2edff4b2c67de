/*
 * Starts or resumes the upload of one stored dump record, or removes a record from a list,
 * depending on the selector byte given at construction. In the upload case the controller m_2
 * supplies the URL part, the upload client and the store. The client's future d gates the work: a
 * new request is built only once the previous one is cancelled or done, and the future of the
 * newly started request then replaces it. Each request gets an l_2 callback that owns the opened
 * file source, closes it through E and runs F for the dump name once the attempt ends or fails.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import androidx.appcompat.app.k0;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class j_2 implements Consumer {
    /**
     * Selects the branch in accept. A value of 0 uploads using controller b; any other value
     * treats b as an ArrayList and removes the given record from it.
     */
    public final byte a;
    /**
     * Holds either the m_2 controller or the ArrayList, matching selector a; if the two disagree,
     * the cast in accept throws ClassCastException.
     */
    public final Object b;

    public j_2(Object obj, byte b) {
        this.a = b;
        this.b = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.a) {
            case 0: {
                m_2 controller = (m_2) this.b;
                com.google.firebase.crashlytics.internal.persistence.k_2 dump =
                        (com.google.firebase.crashlytics.internal.persistence.k_2) obj;
                String urlPart = (String) controller.h.b;
                String dumpId = dump.a;
                String dumpName = dump.d;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "About to trigger an upload!", null);
                }
                String uploadHandle = dump.c;
                // An existing handle means an earlier upload can be resumed.
                if (uploadHandle != null) {
                    com.google.firebase.crashlytics.internal.network.c uploadClient = controller.t;
                    l_2 callback = new l_2(controller, dumpName, (byte) 0);
                    // Only one request runs per client at a time. While the future from the last
                    // request.b() call is still running, the record is skipped without touching
                    // the callback, so its file and handle stay for a later pass.
                    if (uploadClient.d.isCancelled() || uploadClient.d.isDone()) {
                        File file = uploadClient.a(dumpName);
                        if (file.exists()) {
                            try {
                                com.mbridge.msdk.internal.l9.b_2 config = uploadClient.c;
                                // The source is stored on the callback before the request starts,
                                // so E can close the file however the request ends.
                                com.google.uploader.client.b_2 fileSource = callback.b =
                                        new com.google.uploader.client.b_2(file);
                                k0 transport = (k0) config.c_3;
                                com.google.uploader.client.g_2 request = new com.google.uploader.client.g_2(
                                        uploadHandle, "PUT", null, fileSource, null, transport, true);
                                // Registers the callback before b() starts the request, so no
                                // result can arrive without a listener.
                                request.a(callback, 1048576, 500);
                                Log.i("FirebaseCrashlytics",
                                        "Resuming a heap dump upload with handle: " + uploadHandle, null);
                                // The returned future becomes the gate checked on the next call.
                                uploadClient.d = request.b();
                            } catch (Exception e) {
                                Log.e("FirebaseCrashlytics", "Couldn't upload", e);
                                // If building or starting the request fails, the source is closed
                                // first and then F runs for the dump name, the same end step a
                                // finished upload takes.
                                callback.E();
                                callback.F();
                            }
                        } else {
                            Log.w("FirebaseCrashlytics",
                                    "Heapdump no longer exists, skipping resuming upload; " + dumpName, null);
                            callback.F();
                        }
                    }
                }
                // Without a handle a new upload is started.
                if (dump.c == null) {
                    com.google.firebase.crashlytics.internal.network.c uploadClient = controller.t;
                    int dumpKind = dump.b;
                    l_2 callback = new l_2(controller, dumpName, (byte) 1);
                    if (uploadClient.d.isCancelled() || uploadClient.d.isDone()) {
                        File file = uploadClient.a(dumpName);
                        if (file.exists()) {
                            try {
                                String url = com.google.firebase.crashlytics.internal.network.c.b(
                                        dumpKind, uploadClient.a, urlPart, dumpId);
                                // For example, dumpId abc with file x.zip gives abc.perfetto.zip,
                                // and with file x gives abc.perfetto.
                                String uploadName = dumpId + "."
                                        + (file.getName().endsWith(".zip") ? "perfetto.zip" : "perfetto");
                                com.mbridge.msdk.internal.g3.a_2 headers =
                                        new com.mbridge.msdk.internal.g3.a_2((byte) 16);
                                headers.T("Content-Type", "application/octet-stream");
                                headers.T("X-Goog-Upload-File-Name", uploadName);
                                com.mbridge.msdk.internal.l9.b_2 config = uploadClient.c;
                                com.google.uploader.client.b_2 fileSource = new com.google.uploader.client.b_2(file);
                                callback.b = fileSource;
                                k0 transport = (k0) config.c_3;
                                if (!io.ktor.util.pipeline.k_2.u("put", "POST")
                                        && !io.ktor.util.pipeline.k_2.u("post", "POST")) {
                                    throw new IllegalArgumentException();
                                }
                                com.google.uploader.client.i_2 request;
                                if (fileSource.getSize() != -1L && fileSource.getSize() < 0L) {
                                    request = new com.google.uploader.client.f(url, headers, fileSource, transport);
                                } else {
                                    // A new upload is a POST to the built URL carrying the
                                    // headers, whereas the resume path sends a PUT to the handle
                                    // with no headers.
                                    request = new com.google.uploader.client.g_2(
                                            url, "POST", headers, fileSource, "", transport, false);
                                }
                                request.a(callback, 1048576, 1000);
                                Log.i("FirebaseCrashlytics",
                                        "Triggering a heap dump upload for: " + file.getName() + ", uploaded as: "
                                                + uploadName + " to " + url, null);
                                uploadClient.d = request.b();
                            } catch (Exception e) {
                                Log.e("FirebaseCrashlytics", "Couldn't upload", e);
                                callback.E();
                                callback.F();
                            }
                        } else {
                            Log.w("FirebaseCrashlytics", "Heapdump does not exist, skipping upload; " + dumpName, null);
                            // A missing file still runs F, so the dump name reaches the store just
                            // as it does after a finished upload.
                            callback.F();
                        }
                    }
                }
                return;
            }
            default: {
                ((ArrayList) this.b).remove((com.google.firebase.crashlytics.internal.persistence.k_2) obj);
                return;
            }
        }
    }
}
