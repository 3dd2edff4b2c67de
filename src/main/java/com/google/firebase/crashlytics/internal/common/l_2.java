/*
 * Receives the outcome of one dump upload request started in j_2 and decides whether that dump is
 * finished with. Both outcome handlers first close the file source through E. Retryable HTTP
 * statuses and recoverable failures then return with nothing more done; every other outcome
 * reaches F, which on SDK 37 and later passes the dump name to the controller's store. Selector c
 * records whether the callback was made for a resumed upload (0) or a new one (1), though F treats
 * both alike.
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.ads.gi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class l_2 extends io.bidmachine.media3.common.audio.b_2 {
    /**
     * Holds the file source opened for the request; j_2 sets it before the request starts and E
     * clears it. It is volatile so a write on one thread is visible on another.
     */
    public volatile com.google.uploader.client.b_2 b;
    public final byte c;
    public final m_2 e;
    public final String d;

    public l_2(m_2 controller, String str, byte kind) {
        this.c = kind;
        this.e = controller;
        this.d = str;
    }

    @Override
    public final void B(com.google.uploader.client.j_2 failure) {
        E();
        // A null failure, or one whose b value gi.c accepts, ends here with only the source
        // closed, so the dump stays for a later attempt.
        if (failure != null && !gi.c(failure.b)) {
            Log.w("FirebaseCrashlytics", "Scotty upload is in an unrecoverable state!", null);
            F();
        }
    }

    @Override
    public final void C(androidx.appcompat.widget.x response) {
        String str;
        E();
        if (response != null) {
            int code = response.c_3;
            // Retryable status codes leave the dump in place.
            if (code != 200
                    && (code == 504 || code == 503 || code == 502 || code == 500 || code == 429 || code == 425 || code == 408)) {
                return;
            }
        }
        if (response == null) {
            F();
            return;
        }
        int status = response.c_3;
        String uploadId = ((com.mbridge.msdk.internal.g3.a_2) response.d).J("X-GUploader-UploadID");
        // InputStream.readAllBytes is available only from API 33, so older devices log an empty
        // body.
        if (Build.VERSION.SDK_INT < 33) {
            str = "";
        } else {
            try {
                // Closes the stream on both paths and attaches any close failure as suppressed; an
                // IOException from reading or closing puts its message in place of the body.
                InputStream inputStream = (InputStream) response.e;
                try {
                    str = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                inputStream.close();
            } catch (IOException e) {
                str = e.getMessage();
            }
        }
        // The message holds the status, the upload id from the X-GUploader-UploadID header, and
        // then the body text.
        String message = androidx.media3.exoplayer.audio.u.u("Scotty upload returned; status ", status, ", uploadId: ", uploadId, ": ").append(str).toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        F();
    }

    public final void E() {
        // Calling E a second time does nothing, because the field is already null.
        if (this.b == null) {
            return;
        }
        try {
            this.b.close();
        } finally {
            // Clearing the field in finally means a close that throws still leaves no stale source
            // behind.
            this.b = null;
        }
    }

    public final void F() {
        switch (this.c) {
            case 0:
                com.mbridge.msdk.internal.c3.b_2 store = this.e.s;
                String str = this.d;
                // Below SDK 37, F does nothing. Otherwise the store runs a g_2 for the dump name
                // through V, and the Boolean cast followed by getClass makes a null result throw
                // NullPointerException.
                if (Build.VERSION.SDK_INT >= 37) {
                    ((Boolean) store.V(new com.google.firebase.crashlytics.internal.persistence.g_2(store, str))).getClass();
                    return;
                }
                return;
            default:
                com.mbridge.msdk.internal.c3.b_2 store2 = this.e.s;
                String str2 = this.d;
                if (Build.VERSION.SDK_INT >= 37) {
                    ((Boolean) store2.V(new com.google.firebase.crashlytics.internal.persistence.g_2(store2, str2))).getClass();
                    return;
                }
                return;
        }
    }

    /**
     * Takes no action on the string it receives.
     */
    public final void G(String str) {
    }
}
