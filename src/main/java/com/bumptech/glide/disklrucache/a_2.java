/*
 * Runs one of several unrelated jobs behind a single Callable: byte a picks the job and Object b
 * carries its input. The View constructor fixes kind 1, the three-argument one fixes kind 5, and
 * the general one trusts the caller to pair kind with payload. call() switches on a, casts b to
 * the type that branch needs, and returns that branch's result or null; the default branch always
 * throws.
 */
package com.bumptech.glide.disklrucache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.billingclient.z1;
import com.facebook.appevents.codeless.j_2;
import com.jaldatia.bazaar.billing.q_2;
import com.lanrania.sdk.base.InternalException;
import com.lanrania.sdk.base.Logger;
import com.lanrania.sdk.base.Utils;
import com.lanrania.sdk.iap.l_2;
import com.lanrania.sdk.iap.m_2;
import com.google.android.gms.internal.measurement.zzt;
import com.google.android.gms.measurement.internal.f0;
import com.google.android.gms.measurement.internal.zzba;
import com.google.android.gms.measurement.internal.zzie;
import com.google.android.gms.measurement.internal.zzjj;
import com.google.android.gms.measurement.internal.zzof;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.concurrent.Callable;

public final class a_2 implements Callable {

    /**
     * Branch selector for call(): 0 works on a d_2 under its lock, 1 snapshots a View, 2 runs
     * purchase setup on an l_2, 3 loads an image from a URL, 4 wraps a zzie field, and any other
     * value takes the default branch. The runtime type of b must match, or the cast in call()
     * fails with ClassCastException.
     */
    public final byte a;

    public final Object b;

    public a_2(zzjj source, zzba details, String value) {
        this.a = 5;
        this.b = source;
    }

    public a_2(Object payload, byte kind) {
        this.a = kind;
        this.b = payload;
    }

    public a_2(View view) {
        this.a = 1;
        // A weak reference lets the view be collected while the task waits; call() then returns an
        // empty string.
        this.b = new WeakReference<>(view);
    }

    @Override
    public final Object call() throws IOException {
        String str;
        switch (this.a) {
            case 0:
                // Every step runs while holding the shared object's monitor, so other code
                // synchronized on it cannot interleave. Nothing runs when j is null, and l is
                // reset to 0 only when p() is true, after u().
                synchronized ((d_2) this.b) {
                    d_2 journal = (d_2) this.b;
                    if (journal.j != null) {
                        ((d_2) this.b).w();
                        if (((d_2) this.b).p()) {
                            ((d_2) this.b).u();
                            ((d_2) this.b).l = 0;
                        }
                    }
                }
                return null;
            case 1:
                str = "";
                View view = (View) ((WeakReference) this.b).get();
                // Returns the empty string here rather than letting createBitmap reject a zero
                // width or height.
                if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                    return str;
                }
                Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                createBitmap.getClass();
                view.draw(new Canvas(createBitmap));
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // RGB_565 and quality 10 keep the JPEG small; flag 2 is Base64.NO_WRAP, so the
                // text has no line breaks.
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
                str = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
                str.getClass();
                return str;
            case 2:
                l_2 purchaseClientImpl;
                int responseCode;
                // Only the c check is locked; if c is already set, nothing is posted and null is
                // returned. responseCode stays 3 if an exception comes before it is reassigned.
                synchronized (((l_2) this.b).b) {
                    purchaseClientImpl = (l_2) this.b;
                    if (purchaseClientImpl.c) {
                        return null;
                    }
                    responseCode = 3;
                }
                l_2 target;
                try {
                    String packageName = purchaseClientImpl.e.b.getPackageName();
                    String libraryVersion = ((l_2) this.b).e.i;
                    Bundle bundle = new Bundle();
                    bundle.putString("inAppSdkLibraryVersion", libraryVersion);
                    m_2 purchaseClient = ((l_2) this.b).e;
                    purchaseClient.d = Utils.getMetaData(purchaseClient.b, purchaseClient.j.getPackageName(), "feature:iap", 6).intValue();
                    m_2 purchaseClient2 = ((l_2) this.b).e;
                    // A patch code below 1, including the default 0, skips p, sets responseCode to
                    // 11 and throws. The catch then clears a and f, so 11 is the code that reaches
                    // the UI thread. With no feature:iap entry, d is 6, so c becomes false.
                    if (Utils.getMetaData(purchaseClient2.b, purchaseClient2.j.getPackageName(), "iap:patchcode", 0).intValue() >= 1) {
                        responseCode = ((com.lanrania.extern.iap.a_2) ((l_2) this.b).e.f).p(bundle, packageName);
                        m_2 purchaseClient3 = ((l_2) this.b).e;
                        purchaseClient3.c = purchaseClient3.d >= 7;
                        if (!purchaseClient3.c) {
                            Logger.v("PurchaseClientImpl", "In-app purchasing API does not support subscription on this device.");
                        }
                        target = (l_2) this.b;
                        // Codes 0 and 10 both set a to 2; any other code resets the client the
                        // same way the catch does.
                        if (responseCode == 0 || 10 == responseCode) {
                            target.e.a = 2;
                        } else {
                            m_2 purchaseClient4 = target.e;
                            purchaseClient4.a = 0;
                            purchaseClient4.f = null;
                        }
                    } else {
                        Logger.w("PurchaseClientImpl", "The patch code is low and needs to be updated.");
                        responseCode = 11;
                        throw new InternalException(11);
                    }
                } catch (Exception e) {
                    Logger.e("PurchaseClientImpl", "Exception while checking if purchasing is supported; try to reconnect", e);
                    target = (l_2) this.b;
                    m_2 failedClient = target.e;
                    failedClient.a = 0;
                    failedClient.f = null;
                }
                // Reached on success and failure alike; the result built from the final code is
                // posted to the UI thread.
                q_2 result = j_2.B(responseCode);
                target.e.k.postToUiThread(new z1(target, result, false, (byte) 11));
                return null;
            case 3:
                URL url = (URL) this.b;
                try (InputStream openStream = url.openStream(); 
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(openStream)) {
                    
                    InputStream bis = bufferedInputStream;
                    // The mark allows rewinding after the bounds-only pass. reset needs that pass
                    // to read no more than this 1 MiB limit, or BufferedInputStream throws
                    // IOException.
                    bufferedInputStream.mark(1024 * 1024); // Дозволяємо "читати вперед"
                    
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // Перший прохід: дізнаємось розміри зображення
                    BitmapFactory.decodeStream(bis, null, options);
                    bufferedInputStream.reset(); // Повертаємо потік на початок

                    int height = options.outHeight;
                    int width = options.outWidth;
                    int inSampleSize = 1;
                    
                    // Розрахунок ступеня стиснення
                    if (height > 0 && width > 0) {
                        int maxRequiredSize = 1024;
                        // Takes the largest power of two not above min(height/1024, width/1024),
                        // floored at 1. Example: 3000 high and 5000 wide gives 2 and 4, min 2,
                        // size 2; 600 by 800 gives 0, which is raised to 1.
                        inSampleSize = Math.max(1, Integer.highestOneBit(Math.min(height / maxRequiredSize, width / maxRequiredSize)));
                    }
                    
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;

                    // Другий прохід: декодування зображення із заданим ступенем стиснення
                    Bitmap decodedBitmap = BitmapFactory.decodeStream(bis, null, options);
                    // decodeStream returns null on undecodable data, so that case becomes an
                    // IOException naming the URL.
                    if (decodedBitmap == null) {
                        throw new IOException("Failed to decode bitmap from URL: " + url);
                    }
                    
                    // Установка щільності
                    decodedBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                    
                    // With the density set to 160, BitmapDrawable scales its size to the system
                    // display density. try-with-resources closes both streams on any exit.
                    return new BitmapDrawable(Resources.getSystem(), decodedBitmap);
                }
            case 4:
                zzie holder = (zzie) this.b;
                return new zzt(holder.l);
            default:
                zzjj client = (zzjj) this.b;
                zzof service = client.b;
                service.X();
                f0 worker = service.h;
                zzof.W(worker);
                worker.f();
                // Calls X on the service and f on the checked worker, then throws in every case,
                // so a kind-5 task never returns a value.
                throw new IllegalStateException("Unexpected call on client side");
        }
    }
}
