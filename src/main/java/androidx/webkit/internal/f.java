/*
 * Runs one of eleven unrelated background tasks against a single target object, so one Callable
 * class can be handed to an executor for many jobs. The byte kind fixed at construction chooses
 * the task, and each kind casts the target to its own expected type. Several upload cases share
 * one pattern: compute an outcome, wrap either the success snapshot or the error in one result
 * object, then report it to a listener that is read while holding the target's monitor.
 */
package androidx.webkit.internal;

import android.util.Log;

import androidx.compose.runtime.snapshots.y;
import androidx.work.impl.utils.IdGenerator;

import com.tappx.core.n0;
import com.tappx.core.p5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class f implements Callable {
    /**
     * Task selector, read only in call; any value outside 0 to 10 falls through to the File case.
     */
    public final byte a;
    /**
     * Target the chosen task works on; its runtime type must match what the case for a casts it
     * to, or call fails with ClassCastException.
     */
    public final Object b;

    /**
     * Arguments come target first and kind second, the reverse of the field order.
     */
    public f(Object obj, byte b) {
        this.a = b;
        this.b = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // The kind stored in a selects which task runs on the target held in b.
        switch (this.a) {
            case 0:
                // Wraps the reply proxy in g_2 without calling it.
                return new g_2((JsReplyProxyBoundaryInterface) this.b);
            case 1:
                return IdGenerator.a((IdGenerator) this.b);
            case 2:
                return ((com.android.billingclient.api.k_2) this.b).b();
            case 3:
                com.google.firebase.crashlytics.internal.common.n_2 controller = ((com.google.firebase.crashlytics.internal.common.r_2) this.b).g;
                // Calling getClass on the controller throws NullPointerException right away if the
                // field g is null, before any other step runs.
                controller.getClass();
                com.google.firebase.crashlytics.internal.concurrency.d_2.a();
                n0 crashMarker = controller.c_3;
                // Starts true so a found marker reports a crash, and is cleared only in the
                // no-marker branch; for example, no marker with e() non-null and j.c() true gives
                // true, while no marker with e() null gives false.
                boolean crashed = true;
                // When the marker file exists it is logged and then deleted, so a later call finds
                // it again only if it is recreated; the result of delete is ignored.
                if (((com.google.firebase.crashlytics.internal.persistence.d_2) crashMarker.d).w((String) crashMarker.c_3).exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    ((com.google.firebase.crashlytics.internal.persistence.d_2) crashMarker.d).w((String) crashMarker.c_3).delete();
                } else if (controller.e() == null || !controller.j.c()) {
                    crashed = false;
                }
                return Boolean.valueOf(crashed);
            case 4:
                androidx.compose.ui.focus.j_2 settingsSource = (androidx.compose.ui.focus.j_2) ((p5) this.b).d;
                androidx.emoji2.text.r_2 settingsClient = (androidx.emoji2.text.r_2) settingsSource.f_3;
                com.google.firebase.crashlytics.internal.settings.c requestData = (com.google.firebase.crashlytics.internal.settings.c) settingsSource.c_3;
                String url = settingsClient.b;
                com.google.firebase.crashlytics.internal.concurrency.d_2.b();
                // Stays null when the request throws IOException, so a null result means no
                // settings were fetched.
                Object settingsJson = null;
                try {
                    // Query parameters are built from the request data before the request, so the
                    // same map can be logged below.
                    HashMap queryParams = androidx.emoji2.text.r_2.d(requestData);
                    com.bumptech.glide.util.pool.b_2 request = new com.bumptech.glide.util.pool.b_2(url, queryParams);
                    request.u("User-Agent", "Crashlytics Android SDK/21.1.0");
                    request.u("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                    // Further headers from the request data are added after the two fixed ones.
                    androidx.emoji2.text.r_2.c(request, requestData);
                    String requestMessage = "Requesting settings from ".concat(url);
                    // Both log calls are guarded by level checks, but their message strings are
                    // built either way.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", requestMessage, null);
                    }
                    String paramsMessage = "Settings query params were: " + queryParams;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", paramsMessage, null);
                    }
                    // t() performs the request, and the value e makes from its response becomes
                    // the task result.
                    settingsJson = settingsClient.e(request.t());
                } catch (IOException requestError) {
                    // Only IOException is caught, so other exceptions from building the request or
                    // reading its response leave call.
                    Log.e("FirebaseCrashlytics", "Settings request failed.", requestError);
                }
                return settingsJson;
            case 5:
                return ((com.google.firebase.remoteconfig.i_2) this.b).a();
            case 6:
                com.google.firebase.remoteconfig.internal.m_2 configStorage = (com.google.firebase.remoteconfig.internal.m_2) this.b;
                // Locks the storage object so this read runs one at a time with any other code
                // that synchronizes on it.
                synchronized (configStorage) {
                    FileInputStream fileInputStream = null;
                    Object container;
                    try {
                        // Opens the app-private file named by b, through the object held in a.
                        fileInputStream = configStorage.a.openFileInput(configStorage.b);
                        // available() sizes the buffer to the bytes readable without blocking, and
                        // one read call fills it.
                        byte[] bytes = new byte[fileInputStream.available()];
                        fileInputStream.read(bytes, 0, bytes.length);
                        String json = new String(bytes, "UTF-8");
                        // The parsed JSON object is turned by d_2.a into the container that is
                        // returned.
                        container = com.google.firebase.remoteconfig.internal.d_2.a(new JSONObject(json));
                    } catch (JSONException | FileNotFoundException unused) {
                        // A missing file or malformed JSON gives null instead of an error, after
                        // closing the stream if it was opened.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        return null;
                    } catch (Throwable readFailure) {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        throw readFailure;
                    }
                    // On success the stream is closed before the parsed container is returned.
                    fileInputStream.close();
                    return container;
                }
            case 7:
                com.google.uploader.client.c uploader = (com.google.uploader.client.c) this.b;
                com.google.uploader.client.k_2 uploadResult;
                try {
                    // f() runs the upload, and the listener's v receives the snapshot while the
                    // uploader's monitor is held.
                    y snapshot = uploader.f();
                    synchronized (uploader) {
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2 listener = uploader.g;
                        if (listener != null) {
                            listener.v(snapshot);
                        }
                    }
                    // Either outcome is wrapped in k_2, so the caller gets a value instead of an
                    // exception.
                    uploadResult = new com.google.uploader.client.k_2(snapshot);
                } catch (com.google.uploader.client.j_2 uploadError) {
                    // Only j_2 errors are caught and passed to t; any other throwable leaves call
                    // without notifying the listener.
                    synchronized (uploader) {
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2 errorListener = uploader.g;
                        if (errorListener != null) {
                            errorListener.t(uploadError);
                        }
                    }
                    uploadResult = new com.google.uploader.client.k_2(uploadError);
                }
                return uploadResult;
            case 8:
                com.google.uploader.client.f fileUploader = (com.google.uploader.client.f) this.b;
                com.google.uploader.client.k_2 fileResult;
                try {
                    // Unlike case 7, every throwable is captured: a j_2 as it is, and anything
                    // else wrapped in a new j_2 with code 6 and the cause.
                    fileResult = new com.google.uploader.client.k_2(fileUploader.d());
                } catch (com.google.uploader.client.j_2 fileError) {
                    fileResult = new com.google.uploader.client.k_2(fileError);
                } catch (Throwable fileFailure) {
                    fileResult = new com.google.uploader.client.k_2(new com.google.uploader.client.j_2(6, null, fileFailure));
                }
                // The listener is notified only after the result is built: a non-null snapshot in
                // b goes to v, otherwise the error in a goes to t.
                synchronized (fileUploader) {
                    com.google.firebase.crashlytics.internal.network.a_2 fileListener = fileUploader.e;
                    if (fileListener != null) {
                        y fileSnapshot = fileResult.b;
                        if (fileSnapshot != null) {
                            fileListener.v(fileSnapshot);
                        } else {
                            fileListener.t(fileResult.a);
                        }
                    }
                }
                return fileResult;
            case 9:
                com.google.uploader.client.g_2 resumableUploader = (com.google.uploader.client.g_2) this.b;
                com.google.uploader.client.k_2 resumableResult;
                try {
                    // With e null the upload starts through i(false); otherwise it continues
                    // through g(true).
                    y resumeSnapshot = resumableUploader.e == null ? resumableUploader.i(false) : resumableUploader.g(true);
                    resumableResult = new com.google.uploader.client.k_2(resumeSnapshot);
                } catch (com.google.uploader.client.j_2 resumableError) {
                    resumableResult = new com.google.uploader.client.k_2(resumableError);
                } catch (Throwable resumableFailure) {
                    resumableResult = new com.google.uploader.client.k_2(new com.google.uploader.client.j_2(6, null, resumableFailure));
                }
                // Same notify step as case 8, but the listener is read from field k.
                synchronized (resumableUploader) {
                    com.google.firebase.crashlytics.internal.network.a_2 resumableListener = resumableUploader.k;
                    if (resumableListener != null) {
                        y resultSnapshot = resumableResult.b;
                        if (resultSnapshot != null) {
                            resumableListener.v(resultSnapshot);
                        } else {
                            resumableListener.t(resumableResult.a);
                        }
                    }
                }
                return resumableResult;
            case 10:
                // Double cast: the target must be a j_2 that can also be used as an a_2.
                return com.vungle.ads.internal.embeddedbrowser.n_2.a((kotlin.jvm.functions.a_2) (com.vungle.ads.internal.embeddedbrowser.j_2) this.b);
            default:
                // Any kind outside 0 to 10 lands here, so the target must be a File.
                return com.vungle.ads.internal.session.b_2.a((File) this.b);
        }
    }
}
