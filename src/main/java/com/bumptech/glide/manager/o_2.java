/*
 * Bundles many unrelated helpers into one class, and the byte tag b fixed by each constructor
 * decides what the shared slots d, e and c hold and which methods make sense. Each constructor
 * stores its collaborators in d and e, and c serves that variant as a one-shot guard, a registered
 * flag, a lazily-derived-key flag, a recursion guard or a setting passed on to requests. Methods
 * cast d and e to the types their own constructor stored, so calling a method on an instance built
 * for another tag fails at the cast or misreads state. The static slots f and g hold process-wide
 * instances created lazily by m and n.
 */
package com.bumptech.glide.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.k0;
import androidx.collection.s;
import androidx.compose.runtime.b1;
import androidx.media3.exoplayer.e0;
import androidx.media3.extractor.ts.g0;

import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.client.zzb;
import com.google.android.gms.internal.ads.bj0;
import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.ll0;
import com.google.android.gms.internal.ads.mj0;
import com.google.android.gms.internal.ads.na1;
import com.google.android.gms.internal.ads.nj0;
import com.google.android.gms.internal.ads.oa1;
import com.google.android.gms.internal.ads.ok;
import com.google.android.gms.internal.ads.qs0;
import com.google.android.gms.internal.ads.ts0;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.vb;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.openalliance.ad.ppskit.utils.ao;
import com.huawei.openalliance.ad.ppskit.utils.ce;
import com.huawei.openalliance.ad.ppskit.utils.ci;
import com.mbridge.msdk.internal.playback.c0;
import com.mbridge.msdk.internal.playback.r_2;
import com.mbridge.msdk.playercommon.exoplayer2.Format;
import com.lanletra.ActivityRoot;
import com.lanletra.App;
import com.lanletra.BannerRequestTask;
import com.samsung.android.sdk.iap.lib.activity.PaymentActivity;
import com.tappx.ads.h5;

import io.bidmachine.iab.vast.activity.VastView;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

/**
 * Multi-purpose helper whose behaviour is selected by {@link #b}.
 */
@SuppressWarnings("unused")
public final class o_2 implements com.bumptech.glide.util.f, na1, com.mbridge.msdk.internal.k6.l_2, BannerListener,
        io.bidmachine.util.gradient.h_2 {

  // Variant tag selecting which behaviour this instance has.
  public final byte b;
  /**
   * Its type depends on b: a Context for tags 2, 6, 13 and 17, the tracked-request set for the
   * default one-argument set-up, the config for tag 11, and the derived key after l runs for tag
   * 12.
   */
  public Object d;
  /**
   * Second slot, also typed by b: for example the receiver for tags 2 and 6, the key material (tag
   * 12) or derived key (tag 11), the output track for the SCTE-35 reader, or the failure sink for
   * tag 9.
   */
  public Object e;
  /**
   * Per-variant flag; it starts false except where a constructor sets it, for example true for tag
   * 17 or from the caller for tags 10 and 18.
   */
  public boolean c;
  /**
   * Volatile so that the double-checked locking in m never hands another thread a half-built
   * instance.
   */
  public static volatile o_2 f;
  /**
   * Set by n without locking or volatile.
   */
  public static o_2 g;

  /**
   * Tag 8 keeps only the executor in e; every other tag gets a weak-keyed set in d, which does not
   * keep its requests alive, and a strong HashSet in e. k removes requests from both.
   */
  public o_2(byte type) {
    this.b = type;
    switch (type) {
      case 8:
        e = zzb.zzb;
        break;
      default:
        d = Collections.newSetFromMap(new WeakHashMap<>());
        e = new HashSet<>();
        break;
    }
  }

  /**
   * Tag 8 stores the executor and starts background work with this instance and the context; every
   * other tag builds the connectivity state that q registers.
   */
  public o_2(Context context, byte type) {
    this.b = type;
    switch (type) {
      case 8:
        Executor executor = zzb.zzb;
        e = executor;
        // The task runs on the executor, so this constructor can return before that work finishes.
        executor.execute(new oa1(this, context, (byte)9));
        break;
      default:
        // q does nothing while this set is empty.
        e = new HashSet<>();
        com.bumptech.glide.load.engine.cache.c networkMonitorFactory = new com.bumptech.glide.load.engine.cache.c(context);
        com.bumptech.glide.load.engine.l_2 connectivityMonitor = new com.bumptech.glide.load.engine.l_2(networkMonitorFactory);
        n_2 networkStateObserver = new n_2(this);
        b1 stateDelegate = new b1();
        // q reads these three fields: e is the callback it registers, d supplies the
        // ConnectivityManager, and q writes b from the active network.
        stateDelegate.e = new coil.network.e_2(stateDelegate, (byte)1);
        stateDelegate.d = connectivityMonitor;
        stateDelegate.c = networkStateObserver;
        d = stateDelegate;
        break;
    }
  }

  /**
   * Leaves d, e and c at their defaults; n fills them in itself.
   */
  public o_2(byte type, boolean unused) {
    this.b = type;
  }

  /**
   * c false marks the key as not yet derived; the first call to l turns the material in e into a
   * key stored in d.
   */
  public o_2(bj0 keyMaterial) {
    this.b = 12;
    this.c = false;
    e = keyMaterial;
  }

  /**
   * Tag 13 keeps the tracking preferences: d is the context, c the caller's initial choice.
   */
  public o_2(Context context, boolean trackingAllowed) {
    this.b = 13;
    Context appContext = ao.e(context.getApplicationContext());
    d = appContext;
    this.c = trackingAllowed;
    e = new com.bumptech.glide.load.model.g_2(context, (byte)1);
    SharedPreferences sharedPreferences = appContext.getSharedPreferences("pps_ats", 4);
    // The initial value is written only when the key is absent, so a choice already saved by c()
    // survives later construction.
    if (!sharedPreferences.contains("app_track")) {
      sharedPreferences.edit().putBoolean("app_track", trackingAllowed).apply();
    }
  }

  /**
   * The application context lets the receiver in e outlive any activity; r unregisters it only
   * while c is true.
   */
  public o_2(Context context, Handler handler, e0 e0) {
    this.b = 2;
    this.d = context.getApplicationContext();
    e = new androidx.media3.exoplayer.a_2(this, handler, e0, (byte)0);
  }

  /**
   * Tag 10: zza and zzb_3 record the entry in the collector, and active decides whether
   * collector.h() runs after each record.
   */
  public o_2(ts0 collector, qs0 entry, boolean active) {
    this.b = 10;
    this.d = collector;
    this.e = entry;
    this.c = active;
  }

  /**
   * Tag 9: the ll0 argument is not stored; d feeds the error message in t, e receives the failure
   * in u, and c makes t report only once.
   */
  public o_2(ll0 ll0, mj0 mj0, ty ty) {
    this.b = 9;
    this.d = mj0;
    this.e = ty;
    this.c = false;
  }

  /**
   * Tag 11: the config in d supplies the four key parts; l derives the key into e on first use.
   */
  public o_2(com.huawei.agconnect.config.c config) {
    this.b = 11;
    this.c = false;
    this.d = config;
  }

  /**
   * Copies three values from vb; the result of B() is not kept.
   */
  public o_2(vb vb) {
    this.b = 7;
    this.d = vb.y();
    this.c = vb.z();
    this.e = vb.A();
    vb.B();
  }

  /**
   * Tag 18 stores the view in e, the callback in d and the caller's flag in c.
   */
  public o_2(VastView vastView, boolean active, io.bidmachine.iab.a_2 callback) {
    this.b = 18;
    this.e = vastView;
    this.c = active;
    this.d = callback;
  }

  /**
   * Tag 3: get() passes glide and the module list to the builder; c guards against re-entry.
   */
  public o_2(com.bumptech.glide.b_2 glide, ArrayList arrayList, _COROUTINE.c ignored) {
    this.b = 3;
    this.d = glide;
    this.e = arrayList;
  }

  /**
   * Tag 1: h searches the pointer changes of the event held in e.
   */
  public o_2(s collection, com.mbridge.msdk.internal.n0.b_2 event) {
    this.b = 1;
    this.d = collection;
    this.e = event;
  }

  /**
   * Tag 16: the banner in d and the task in e; c makes onAdRequestDone act only once.
   */
  public o_2(BannerRequestTask task, AppBrainBanner appBrainBanner) {
    this.b = 16;
    this.d = appBrainBanner;
    this.e = task;
  }

  /**
   * Same as the tag 2 constructor but for a different listener type, passing variant 1 to the
   * receiver.
   */
  public o_2(Context context, Handler handler, com.google.android.exoplayer2.o_2 listener) {
    this.b = 6;
    this.d = context.getApplicationContext();
    e = new androidx.media3.exoplayer.a_2(this, handler, listener, (byte)1);
  }

  /**
   * Builds a bitmap the size of the rect from the four corner colours, whose indices read 0
   * top-left, 1 top-right, 2 bottom-left and 3 bottom-right; the bitmap shader goes in d and, on
   * API 33 and later, a second shader goes in e.
   */
  public o_2(RectF rectF, int[] cornerColors) {
    this.b = 20;
    Bitmap.Config config = Bitmap.Config.ARGB_8888;
    // c records whether the device runs API 33 or later, which gates both the shader in e and its
    // use in a().
    boolean supportsBitmapAlpha = Build.VERSION.SDK_INT >= 33;
    this.c = supportsBitmapAlpha;
    Bitmap bitmap = null;
    try {
      int width = (int) rectF.width();
      int height = (int) rectF.height();
      // A rect under one pixel wide or high gives a zero size, which createBitmap rejects; the
      // catch below then falls back to a one-pixel bitmap.
      bitmap = Bitmap.createBitmap(width, height, config);
      boolean hasTransparency = bitmap.hasAlpha();
      int width2 = (int) rectF.width();
      int height2 = (int) rectF.height();
      int[] pixels = new int[width2 * height2];

      // Bilinear blend of the four corner colours.
      for (int j = 0; j < height2; j++) {
        // Row fraction from 0 at the top to 1 at the bottom; for height2 = 5, row 2 gives 0.5. A
        // single-row bitmap uses 0 so the division never becomes 0/0.
        float yFract = height2 == 1 ? 0.0f : ((float)j / (float)(height2 - 1));
        for (int i = 0; i < width2; i++) {
          float xFract = width2 == 1 ? 0.0f : ((float)i / (float)(width2 - 1));
          // The inner calls combine corners 0 and 1, and corners 2 and 3, at xFract; the outer
          // call combines those two results at yFract. In a 3×3 bitmap the centre pixel gets
          // xFract = yFract = 0.5.
          pixels[(j * width2) + i] = io.bidmachine.util.n_2.G(hasTransparency
                  , io.bidmachine.util.n_2.G(hasTransparency, cornerColors[0], xFract, cornerColors[1]), yFract
                  , io.bidmachine.util.n_2.G(hasTransparency, cornerColors[2], xFract, cornerColors[3]));
        }
      }
      // width and width2 come from the same rect, so the stride matches the row length of the
      // pixel array.
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
    catch (Throwable ignored) {
      // Catching Throwable also covers errors such as running out of memory for a very large rect.
      bitmap = null;
    }

    if (bitmap == null) {
      // Guarantees that d never holds a null bitmap.
      bitmap = Bitmap.createBitmap(1, 1, config);
    }

    Shader.TileMode tileX = Shader.TileMode.CLAMP;
    Shader.TileMode tileY = Shader.TileMode.CLAMP;
    d = new io.bidmachine.util.gradient.a_2(bitmap, tileX, tileY);
    e = c && Build.VERSION.SDK_INT >= 33 ? new io.bidmachine.util.gradient.b_2(rectF, cornerColors) : null;
  }

  // Uses the native gradient shader when available and requested, else the bitmap shader.
  @Override
  public Shader a(boolean hasAlpha) {
    // The second shader is used only when c is true and the caller passes true; in every other
    // case the bitmap shader in d is returned.
    io.bidmachine.util.gradient.b_2 nativeShader = c ? (io.bidmachine.util.gradient.b_2) e : null;
    if (nativeShader != null && hasAlpha) {
      return nativeShader;
    }
    return (io.bidmachine.util.gradient.a_2) d;
  }


  /**
   * Must run before f: it stores the timestamp adjuster in d and the output track in e, both of
   * which f casts and uses.
   */
  @Override
  public void b(com.mbridge.msdk.internal.d7.h_2 timestampAdjuster, r_2 output, g0 trackIdGenerator) {
    d = timestampAdjuster;
    trackIdGenerator.a();
    trackIdGenerator.b();
    c0 track = output.l(trackIdGenerator.e);
    e = track;
    trackIdGenerator.b();
    track.b(Format.d(trackIdGenerator.f, "application/x-scte35"));
  }

  /**
   * Sets the tracking flag for every stored key.
   * @param isGranted to grant tracking or not
   */
  public void c(boolean isGranted) {
    // After this call e() returns isGranted, because every key, including any non-boolean one, is
    // rewritten as that boolean.
    SharedPreferences sp = j();
    ArrayList<String> keys = new ArrayList<>();
    Set<String> set;
    Map<String, ?> entries = sp.getAll();
    if (!ci.a(entries)) {
      set = entries.keySet();
      keys.addAll(set);
    }
    // Ensures the master key app_track is written even when the file holds no keys at all.
    if (ce.a(keys) || !keys.contains("app_track")) {
      keys.add("app_track");
    }
    SharedPreferences.Editor editor = sp.edit();
    for (String str : keys) {
      editor.putBoolean(str, isGranted);
    }
    // apply() writes asynchronously, while the in-memory values change at once, so e() sees the
    // new values straight away.
    editor.apply();
  }

  /**
   * Returns true only if app_track is true and every other boolean entry is true, skipping empty
   * keys and the key UNKNOWN; non-boolean entries are ignored. {app_track:true, x:false} gives
   * false, while {app_track:true, UNKNOWN:false} gives true.
   */
  public boolean e() {
    SharedPreferences sp = j();
    Map<String, ?> entries = sp.getAll();
    // A missing app_track counts as false.
    boolean isTrackingAllowed = sp.getBoolean("app_track", false);
    if (!isTrackingAllowed) {
      return false;
    }
    for (Map.Entry<String, ?> entry : entries.entrySet()) {
      if (entry != null && (entry.getValue() instanceof Boolean)) {
        String isValueAllowed = entry.getKey();
        if (!TextUtils.isEmpty(isValueAllowed) && !TextUtils.equals(isValueAllowed, "app_track")) {
          boolean isValueAllowed2 = (boolean) entry.getValue();
          if (!TextUtils.equals(isValueAllowed, "UNKNOWN") && !isValueAllowed2) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Casts d to a Context, so it only works for tag 13; it opens the same pps_ats file that the
   * constructor seeds.
   */
  public SharedPreferences j() {
    return ((Context)d).getSharedPreferences("pps_ats", Context.MODE_MULTI_PROCESS);
  }

  /**
   * Writes each SCTE-35 section as one sample. Until a first timestamp is known, samples are
   * dropped and the format is not sent.
   */
  @Override
  public void f(com.bumptech.glide.util.a_2 data) {
    long timeUs = -9223372036854775807L;
    if (!c) { // Emit the track format once a first timestamp is known.
      com.mbridge.msdk.internal.d7.h_2 timestampAdjuster = (com.mbridge.msdk.internal.d7.h_2) d;
      // An adjuster field a of Long.MAX_VALUE gives 0; otherwise an unset c gives the unset
      // sentinel, and a set c gives b.
      long firstSampleTimestampUs = timestampAdjuster.a == Long.MAX_VALUE ? 0L
              : timestampAdjuster.c == -9223372036854775807L ? -9223372036854775807L : timestampAdjuster.b;
      if (firstSampleTimestampUs == -9223372036854775807L) {
        // We don't have a first sample timestamp. There's not much we can do.
        return;
      }
      Format format = Format.c(firstSampleTimestampUs, "application/x-scte35");
      ((c0) e).b(format);
      // c is set only after the format has been sent, so a dropped sample leads to a retry on the
      // next one.
      c = true;
    }
    // The whole remaining data becomes one sample of that size.
    int sampleSize = data.a();
    c0 track = (c0) e;
    track.c(sampleSize, data);
    com.mbridge.msdk.internal.d7.h_2 timestampAdjuster = (com.mbridge.msdk.internal.d7.h_2) d;
    // With an offset known, the time is c + b (c = 1000, b = 500 gives 1500); otherwise it is a
    // when that is set, and otherwise the unset sentinel.
    if (timestampAdjuster.c != -9223372036854775807L) {
      timeUs = timestampAdjuster.c + timestampAdjuster.b;
    } else if (timestampAdjuster.a != Long.MAX_VALUE) {
      timeUs = timestampAdjuster.a;
    }
    track.d(timeUs, 1, sampleSize, 0, null);
  }

  /**
   * Registers the network callback once. It is skipped while the set in e is empty or c is already
   * true; registerDefaultNetworkCallback needs API 24.
   */
  public void q() {
    if (c || ((HashSet)e).isEmpty()) {
      return;
    }
    b1 callback = (b1) d;
    com.bumptech.glide.load.engine.l_2 connectivityMonitor = (com.bumptech.glide.load.engine.l_2) callback.d;
    Network activeNetwork = ((ConnectivityManager) connectivityMonitor.get()).getActiveNetwork();
    // Records the current connectivity before the callback starts reporting changes.
    callback.b = activeNetwork != null;
    boolean isConnected;
    try {
      ((ConnectivityManager) connectivityMonitor.get()).registerDefaultNetworkCallback((coil.network.e_2) callback.e);
      isConnected = true;
    }
    catch (RuntimeException e) {
      if (Log.isLoggable("ConnectivityMonitor", 5)) {
        Log.w("ConnectivityMonitor", "Failed to register callback", e);
      }
      isConnected = false;
    }
    c = isConnected;
  }

  /**
   * Both branches do the same: the receiver is unregistered only while c is true, and c is then
   * cleared, so repeat calls are no-ops.
   */
  public void r() {
    switch (b) {
      case 2:
        androidx.media3.exoplayer.a_2 receiver = (androidx.media3.exoplayer.a_2) e;
        Context context = (Context) d;
        if (c) {
          context.unregisterReceiver(receiver);
          c = false;
        }
        return;

      default:
        androidx.media3.exoplayer.a_2 receiver2 = (androidx.media3.exoplayer.a_2) e;
        Context context2 = (Context) d;
        if (c) {
          context2.unregisterReceiver(receiver2);
          c = false;
        }
    }
  }

  /**
   * Double-checked lazy singleton built with the context constructor (tag 0), holding only the
   * application context.
   */
  public static o_2 m(Context context) {
    if (f == null) {
      synchronized (o_2.class) {
        if (f == null) {
          f = new o_2(context.getApplicationContext(), (byte)0);
        }
      }
    }
    return f;
  }

  // Stops tracking the request and clears it if it was tracked.
  public boolean k(com.bumptech.glide.request.c request) {
    // A null request counts as handled: it returns true and clears nothing.
    if (request == null) {
      return true;
    }
    boolean isTracked = ((Set)d).remove(request);
    // remove() is called first in each step, so the request always leaves both sets. For example,
    // a request only in the weak set gives true, then false, which yields true.
    isTracked = ((HashSet)e).remove(request) || isTracked;
    if (isTracked) {
      // Only requests that were tracked get cleared.
      request.clear();
    }
    return isTracked;
  }

  // Whether the pointer change with the given id is marked in this event.
  public boolean h(long pointerId) {
    // Returns the h flag of the first change for which l_2.d accepts the id; returns false when no
    // change matches.
    ArrayList changes = (ArrayList) ((com.mbridge.msdk.internal.n0.b_2) e).c_3;
    int size = changes.size();
    androidx.compose.ui.input.pointer.o_2 match = null;
    for (int i = 0; i < size; i++) {
      androidx.compose.ui.input.pointer.o_2 change = (androidx.compose.ui.input.pointer.o_2) changes.get(i);
      if (androidx.compose.ui.input.pointer.l_2.d(change.a, pointerId)) {
        match = change;
        break;
      }
    }
    return match != null && match.h;
  }

  @Override
  public void onAdRequestDone(boolean success) {
    // Clears the activity's pending task only if it is this one, so a newer request stays pending.
    if (((BannerRequestTask) e).activity.pendingBannerTask == (BannerRequestTask) e) {
      ((BannerRequestTask) e).activity.pendingBannerTask = null;
    }
    ActivityRoot activity = ((BannerRequestTask) e).activity;
    // Acts only when banners are enabled, no other request is pending, and this listener has not
    // run before.
    if (!activity.bannerDisabled && activity.pendingBannerTask == null && !c) {
      c = true;
      if (success) {
        ((BannerRequestTask) e).activity.showBanner((AppBrainBanner) d);
        // delaySeconds[0] is in seconds; 30 schedules the next banner after 30000 ms, while zero
        // or less shows the next one at once.
        int i = ((BannerRequestTask) e).delaySeconds[0];
        if (i > 0) {
          ((BannerRequestTask) e).activity.scheduleBanner(i * 1000L, false);
        } else {
          ((BannerRequestTask) e).activity.showNextBanner();
        }
      } else {
        // Logs an ad_error analytics event. An exception from logging is reported but does not
        // prevent onFailure from running.
        try {
          Bundle bundle = new Bundle();
          bundle.putString("ad_platform", "AppBrain");
          bundle.putString("ad_format", "banner");
          bundle.putString("ad_error_message", "AppBrain banner error: Not available");
          FirebaseAnalytics.getInstance(((BannerRequestTask) e).activity).a(bundle, "ad_error");
        }
        catch (Exception e) {
          e.printStackTrace();
          App.logException(null, e);
        }
        ((BannerRequestTask) e).onFailure.run();
      }
    }
  }

  @Override
  public void onClick() {
  }

  @Override
  public void zza(Throwable th) {
    // Does nothing unless entry.zzb() is true; otherwise it stores the throwable, marks the entry
    // false, records it, and calls h() when c is set.
    qs0 entry = (qs0) e;
    if (entry.zzb()) {
      ts0 collector = (ts0) d;
      entry.d(th);
      entry.zzd(false);
      collector.a(entry);
      if (c) {
        collector.h();
      }
    }
  }

  @Override
  public void zzb_3(Object obj) {
    // Success is always recorded, with the entry marked true.
    qs0 entry = (qs0) e;
    entry.zzd(true);
    ts0 collector = (ts0) d;
    collector.a(entry);
    if (c) {
      collector.h();
    }
  }

  /**
   * Builds the Glide registry, refusing recursive initialization.
   */
  @Override
  public Object get() {
    // A re-entrant call logs the message and returns null instead of building again.
    if (c) {
      io.ktor.http.m_2.z("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, "
              + "Make sure you're using the provided Registry rather calling glide.getRegistry()!");
      return null;
    }
    Trace.beginSection("Glide registry");
    c = true;
    try {
      // The finally block clears c and ends the trace section even when building throws, so a
      // later get() can run.
      return org.chromium.support_lib_boundary.util.b_2.t((com.bumptech.glide.b_2) d, (ArrayList) e);
    } finally {
      c = false;
      Trace.endSection();
    }
  }


  @Override
  public String toString() {
    switch (b) {
      case 4:
        // Tag 4 reports the size of the set in d and c as the paused state.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.x(new StringBuilder().append(super.toString()).append("{numRequests=").append(((Set)d).size()).append(", isPaused="), c, "}");

      default:
        return super.toString();
    }
  }

  // Whether the value has the "[!hex]" marked form.
  public static boolean d(String message) {
    // matches() requires the whole string to have this form: "[!0aF3]" and "[!]" give true, while
    // "[!0aF3]x" and "[!xyz]" give false.
    if (TextUtils.isEmpty(message)) {
      return false;
    }
    Pattern pattern = Pattern.compile("^\\[!([A-Fa-f0-9]*)]");
    return pattern.matcher(message).matches();
  }

  // Extracts the hex part of a marked value.
  public static String i(String message) {
    // find() tolerates trailing text and returns the hex part, or "" when no marker is found.
    try {
      Pattern pattern = Pattern.compile("^\\[!([A-Fa-f0-9]*)]");
      Matcher match = pattern.matcher(message);
      if (match.find()) {
        return match.group(1);
      } else {
        return "";
      }
    } catch (IllegalStateException | IndexOutOfBoundsException exception) {
      Log.e("AGC_Mark", "getRawString exception");
      return "";
    }
  }

  // Reports an ad load failure once.
  public synchronized void t(int error) {
    // Synchronized together with the guard, so only the first error is ever reported and later
    // calls return at once.
    if (c) {
      return;
    }
    c = true;
    String message = ll0.c(error, ((mj0) d).a);
    u(new zze(error, message, "undefined", null, null));
  }

  public synchronized void u(zze adError) {
    jk flag = ok.M6;
    // The reason code comes from flag ok.M6: 3 when it reads true, otherwise 1.
    int reason = ((Boolean) zzba.zzc().a(flag)).booleanValue() ? 3 : 1;
    nj0 result = new nj0(reason, adError);
    ((ty)e).zzd(result);
  }

  /**
   * Lazy singleton with tag 17. Reuse only replaces the context, and c stays true, the value that
   * later requests receive as their error-dialog setting.
   */
  public static o_2 n(Context context) {
    com.samsung.android.sdk.iap.lib.util.d_2.b("o", "IAP Helper version : " + com.samsung.android.sdk.iap.lib.constants.a_2.a);

    o_2 current = g;
    if (current == null) {
      o_2 helper = new o_2((byte)17, false);
      helper.d = null;
      helper.e = null;
      helper.c = true;
      helper.d = context.getApplicationContext();
      if (helper.e != null) {
        k0.d = null;
        helper.e = null;
      }
      // s() later stores its callback in this object's c_3.
      helper.e = k0.v();
      g = helper;
      com.samsung.android.sdk.iap.lib.util.d_2.i();
    } else {
      current.d = context.getApplicationContext();
    }
    return g;
  }

  /**
   * The request is queued before the two calls that can throw the busy exception, so in that case
   * it stays queued and runs later.
   */
  public void p(String _itemId, com.google.firebase.remoteconfig.internal.h_2 _successCallback) {
    try {
      if (!com.samsung.android.sdk.iap.lib.util.d_2.f((Context) d)) {
        throw new Exception("Galaxy Store is not valid on the device.");
      }

      com.samsung.android.sdk.iap.lib.service.c temp = new com.samsung.android.sdk.iap.lib.service.c((Context) d, c, (byte)1);
      temp.e = "";
      temp.f = new ArrayList<>();
      temp.g = _successCallback;
      temp.e = _itemId;
      com.samsung.android.sdk.iap.lib.service.e_2.a.add(temp);
      com.samsung.android.sdk.iap.lib.util.d_2.j();
      com.samsung.android.sdk.iap.lib.service.e_2.b();
    } catch (com.samsung.android.sdk.iap.lib.util.c e) {
      com.samsung.android.sdk.iap.lib.util.d_2.b("o", "getProductsDetails queued: will execute after current operation completes.");
    } catch (Exception e) {
      // If the store check fails, the request is never queued and only this log remains.
      com.samsung.android.sdk.iap.lib.util.d_2.a("o", "getProductsDetails error: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Returns false only on a general failure; a request left queued because the store is busy still
   * returns true.
   */
  public boolean o(h5 _successCallback) {
    com.samsung.android.sdk.iap.lib.util.d_2.b("o", "getOwnedList");
    try {
      if (!com.samsung.android.sdk.iap.lib.util.d_2.f((Context) d)) {
        throw new Exception("Galaxy Store is not valid on the device.");
      }
      com.samsung.android.sdk.iap.lib.service.c temp = new com.samsung.android.sdk.iap.lib.service.c((Context) d, c, (byte)0);
      temp.e = "";
      temp.f = new ArrayList<>();
      temp.g = _successCallback;
      temp.e = "all";
      com.samsung.android.sdk.iap.lib.service.e_2.a.add(temp);
      com.samsung.android.sdk.iap.lib.util.d_2.j();
      com.samsung.android.sdk.iap.lib.service.e_2.b();
    } catch (com.samsung.android.sdk.iap.lib.util.c e) {
      com.samsung.android.sdk.iap.lib.util.d_2.b("o", "getOwnedList queued: will execute after current operation completes.");
    } catch (Exception e) {
      com.samsung.android.sdk.iap.lib.util.d_2.a("o", "getOwnedList error: " + e.getMessage());
      e.printStackTrace();
      return false;
    }
    return true;
  }

  public boolean s(String _itemId, com.google.firebase.crashlytics.internal.network.a_2 _successCallback) {
    try {
      // Called first so that a busy state throws before the callback or the activity is touched.
      com.samsung.android.sdk.iap.lib.util.d_2.j();
      if (TextUtils.isEmpty(_itemId)) {
        throw new Exception("_itemId is null or empty");
      }

      ((k0) e).c_3 = _successCallback;

      Intent intent = new Intent((Context) d, PaymentActivity.class);
      intent.putExtra("ITEM_ID", _itemId);

      // The token is the current time in milliseconds as a decimal string.
      String sdkToken = String.valueOf(System.currentTimeMillis());
      intent.putExtra("PASSTHROUGH_ID", "");
      intent.putExtra("SHOW_ERROR_DIALOG", c);
      intent.putExtra("OPERATION_MODE", 0);
      intent.putExtra("SDK_TOKEN", sdkToken);
      intent.putExtra("obfuscatedAccountId", "");
      intent.putExtra("obfuscatedProfileId", "");

      com.samsung.android.sdk.iap.lib.util.d_2.b("o", "startPayment: 0");
      intent.setFlags(268435456);
      ((Context) d).startActivity(intent);
      // Returns true only after the activity has been started.
      return true;
    } catch (com.samsung.android.sdk.iap.lib.util.c e) {
      Log.w("[IAP 6.5.2] ".concat("o"), "startPayment canceled: Another operation in progress. Payment skipped.");
    } catch (Exception e) {
      com.samsung.android.sdk.iap.lib.util.d_2.a("o", "startPayment error: " + e.getMessage());
      e.printStackTrace();
      // On a general failure, clears e_2.b and then calls e_2.b().
      com.samsung.android.sdk.iap.lib.service.e_2.b = null;
      com.samsung.android.sdk.iap.lib.service.e_2.b();
    }
    return false;
  }

  public void g(String _purchaseIds, com.samsung.android.sdk.iap.lib.listener.a_2 _successCallback) {
    try {
      // This version check returns silently; empty ids and an invalid store throw and are logged
      // below.
      if (!com.samsung.android.sdk.iap.lib.util.d_2.c((Context) d)) {
        com.samsung.android.sdk.iap.lib.util.d_2.a("o", "Galaxy Store must be updated to version 4.5.90 or higher.");
        return;
      }
      if (TextUtils.isEmpty(_purchaseIds)) {
        throw new Exception("_purchaseIds is null or empty");
      }
      if (!com.samsung.android.sdk.iap.lib.util.d_2.f((Context) d)) {
        throw new Exception("Galaxy Store is not valid on the device.");
      }
      com.samsung.android.sdk.iap.lib.service.a_2 temp = new com.samsung.android.sdk.iap.lib.service.a_2((Context) d, c);
      temp.e = "";
      temp.d = _successCallback;
      temp.e = _purchaseIds;
      com.samsung.android.sdk.iap.lib.service.e_2.a.add(temp);
      com.samsung.android.sdk.iap.lib.util.d_2.j();
      com.samsung.android.sdk.iap.lib.service.e_2.b();
    } catch (com.samsung.android.sdk.iap.lib.util.c e) {
      com.samsung.android.sdk.iap.lib.util.d_2.b("o", "acknowledgePurchases queued: will execute after current operation completes.");
    } catch (Exception e) {
      com.samsung.android.sdk.iap.lib.util.d_2.a("o", "acknowledgePurchases error: " + e.getMessage());
      e.printStackTrace();
    }
  }

  // Decrypts a configuration value, deriving the key lazily on first use.
  public String l(String rawInfo) {
    // Returns null whenever no key is available, the input is rejected, or decryption fails.
    String value = null;
    switch (b) {
      case 11:
        // The key is derived once from four config strings using PBKDF2WithHmacSHA1 with 10000
        // iterations. c is set even on failure, so a failed derivation is not retried and every
        // later call returns null.
        if (!c) {
          com.huawei.agconnect.config.c global = (com.huawei.agconnect.config.c) d;
          try {
            String key1 = global.getString("/code/code1", null);
            String key2 = global.getString("/code/code2", null);
            String key3 = global.getString("/code/code3", null);
            String key4 = global.getString("/code/code4", null);
            e = com.huawei.agconnect.config.impl.a_2.c(new bj0(key1, key2, key3, key4, "PBKDF2WithHmacSHA1", 10000));
          } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException exception) {
            Log.e("AGC_Mark", "Exception when reading the 'K&I' for 'Config'.");
            e = null;
          }
          c = true;
        }
        if (e == null) {
          Log.e("AGC_Mark", "mKey is null, return default value");
          return value;
        }
        // Only values in the "[!hex]" form are decrypted; any other value gives null.
        if (!d(rawInfo)) {
          return value;
        }
        try {
          // The hex part from i() is turned into bytes by a_2.g, decrypted with the key by a_2.e,
          // and read as UTF-8.
          byte[] cipherData = com.huawei.agconnect.config.impl.a_2.g(i(rawInfo));
          byte[] result = com.huawei.agconnect.config.impl.a_2.e((SecretKeySpec) e, cipherData);
          return new String(result, "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException exception) {
          Log.e("AGC_Mark", "UnsupportedEncodingException||GeneralSecurityException||IllegalArgumentException");
        }
        return value;

      default:
        // Tag 12 reverses the slots of tag 11: the material comes from e and the derived key is
        // kept in d.
        if (!c) {
          try {
            d = com.huawei.agconnect.config.impl.a_2.c((bj0) e);
          } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException exception) {
            Log.e("AGC_LocalResource", "Exception when reading the 'K&I' for 'Config'. error is " + exception.getMessage());
            d = null;
          }
          c = true;
        }
        if (d == null || TextUtils.isEmpty(rawInfo)) {
          Log.e("AGC_LocalResource", "decrypt exception: secretKey = " + d + "raw = " + rawInfo);
          return value;
        }
        try {
          // The whole value is used as ciphertext with no marker; null or empty input is rejected
          // above.
          byte[] cipherData = com.huawei.agconnect.config.impl.a_2.g(rawInfo);
          byte[] valueByte = com.huawei.agconnect.config.impl.a_2.e((SecretKeySpec) d, cipherData);
          return new String(valueByte, "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException exception) {
          Log.e("AGC_LocalResource", "decrypt exception:" + exception.getMessage());
        }
        return value;
    }
  }
}
