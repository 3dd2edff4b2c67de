/*
 * Receives the outcome of an upload: both result callbacks first release the handle g through z,
 * then either stop early or call A. On SDK level 37 or above, A passes a new g_2, built from the
 * owner's service and the stored key, to that service's x. In u, a null state or any status
 * outside the transient set reaches A; in t, only a non-null result whose b fails q4.c does.
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.ads.nf;
import com.google.android.gms.internal.ads.q4;
import com.lanletra.bjnp.UploadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class m_2 extends UploadCallback {
   /**
    * Cleared after each close, so z closes a given handle at most once.
    */
   public volatile com.google.uploader.client.b_2 g;
   public final byte h;
   public final n_2 j;
   public final String i;

   public m_2(n_2 owner, String key, byte kind) {
      this.h = kind;
      this.j = owner;
      this.i = key;
   }

   public final void B(String id) {
   }

   /**
    * Each branch builds the same g_2 from the service and key, so h does not change the result;
    * below SDK level 37 the call does nothing.
    */
   public final void A() {
      switch (this.h) {
         case 0: {
            nf service = this.j.s_2;
            String key = this.i;
            if (Build.VERSION.SDK_INT >= 37) {
               service.x(new com.google.firebase.crashlytics.internal.persistence.g_2(service, key));
            }
            return;
         }
         default: {
            nf service = this.j.s_2;
            String key = this.i;
            if (Build.VERSION.SDK_INT >= 37) {
               service.x(new com.google.firebase.crashlytics.internal.persistence.g_2(service, key));
            }
         }
      }
   }

   @Override
   public final void t(com.google.uploader.client.j_2 uploadResult) {
      this.z();
      if (uploadResult != null && !q4.c(uploadResult.b)) {
         Log.w("FirebaseCrashlytics", "Scotty upload is in an unrecoverable state!", null);
         this.A();
      }
   }

   @Override
   public final void u(androidx.compose.runtime.snapshots.y state) {
      this.z();
      if (state != null) {
         int status = state.c_3;
         // Transient server errors are left for a later attempt.
         if (status != 200
               && (status == 504 || status == 503 || status == 502
               || status == 500 || status == 429 || status == 425 || status == 408)) {
            return;
         }
      }

      // A null state skips reading and logging and goes straight to A.
      if (state == null) {
         this.A();
         return;
      }
      int statusCode = state.c_3;
      String uploadId = ((com.bumptech.glide.e_2) state.d).d("X-GUploader-UploadID");
      String body;
      // InputStream.readAllBytes needs API level 33, so older devices log an empty body.
      if (Build.VERSION.SDK_INT < 33) {
         body = "";
      } else {
         try {
            InputStream data = (InputStream) state.e;
            // Closes the stream on a read failure, keeping any close error as suppressed, then
            // rethrows; an IOException from either step reaches the outer catch, whose message
            // becomes the body.
            try {
               body = new String(data.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Throwable e) {
               if (data != null) {
                  try {
                     data.close();
                  } catch (Throwable closeError) {
                     e.addSuppressed(closeError);
                  }
               }
               throw e;
            }
            data.close();
         } catch (IOException e) {
            body = e.getMessage();
         }
      }

      String message = androidx.profileinstaller.d_2.s(statusCode, "Scotty upload returned; status ", ", uploadId: ",
            uploadId, ": ").append(body).toString();
      // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
      // this tag.
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", message, null);
      }

      this.A();
   }

   /**
    * The finally clears g even when close throws, and that exception still reaches the caller.
    */
   public final void z() {
      if (this.g == null) {
         return;
      }
      try {
         this.g.close();
      } finally {
         this.g = null;
      }
   }
}
