/*
 * One class plays many unrelated roles, chosen by the kind byte b that each constructor sets, with
 * the four Object slots and the flag c_3 reused differently for each role. For kind 1 it creates
 * and releases graphics layers for a view, choosing an implementation by API level. For kind 3 it
 * hit-tests pointer changes against a root node and returns a bit mask. The File constructor makes
 * it a cache index store that loads and saves a versioned, checksummed and optionally encrypted
 * index through a base file and a backup file. Kind 11 reports a loaded or failed interstitial ad
 * once, kind 14 closes a sink and editor once, and other kinds only capture arguments and forward
 * them in zza or zza_4.
 */
package androidx.compose.material.ripple;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.widget.w;
import androidx.compose.runtime.b1;
import androidx.compose.runtime.i1;
import androidx.compose.ui.node.g0;
import androidx.compose.ui.platform.v;
import androidx.media3.common.util.a0;
import androidx.media3.exoplayer.audio.m0;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.internal.ads.oh;
import com.google.android.gms.internal.ads.zzbiw$zzab;
import com.google.android.gms.internal.ads.zzbiw$zzaf$zzd;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zzekw;
import com.google.android.gms.internal.ads.zzekz;
import com.google.android.gms.internal.ads.zzfpv;
import com.google.android.gms.internal.ads.zznv;
import com.google.android.gms.internal.ads.zznx;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxp;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.internal.ads.zzyd;
import com.google.android.gms.internal.ads.zzye;
import com.google.android.gms.internal.ads.zzzx;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanletra.App;
import com.lanletra.R;
import com.lanletra.InterstitialAdTask;
import com.lanletra.AdResultHolder;
import com.lanletra.BaseAdActivity;

import io.bidmachine.AdProcessCallback;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.e0;

public final class r_2 implements androidx.compose.ui.graphics.s, androidx.media3.datasource.cache.l_2, com.google.android.exoplayer2.upstream.cache.n_2, zzfpv, zzeb, zzdu, MaxAdListener {

   /**
    * Shared by all instances: once building the e_2 layer throws, this becomes false and every
    * later g() call on an older API goes straight to the view-backed i_2 layer without retrying.
    */
   public static boolean h = true;
   /**
    * Fixed at construction; the switch methods branch on it, so a method called on an instance of
    * another kind casts the slots to the wrong types and fails.
    */
   public final byte b;
   /**
    * d, f_3, e and g are untyped slots whose contents depend on b, so each method casts them back
    * to what its kind's constructor stored.
    */
   public Object d;
   public Object f_3;
   public Object e;
   public Object g;
   /**
    * Meaning depends on kind: callbacks registered (kind 1), dispatch in progress (kind 3), index
    * changed since the last write (cache kinds), or already handled (ad listener and m).
    */
   public boolean c_3;

   public r_2() {
      this.b = (byte)2;
   }

   /**
    * Sets up t: d is the root node to hit-test, e the processor built over primary.E.h, f_3 the
    * converter whose G turns a platform event into changes, and g a hit result reused for every
    * pointer.
    */
   public r_2(g0 primary) {
      this.b = (byte)3;
      this.d = primary;
      this.e = new androidx.compose.ui.input.pointer.c((androidx.compose.ui.node.s)primary.E.h);
      this.f_3 = new com.google.firebase.platforminfo.c((byte)9);
      this.g = new androidx.compose.ui.node.q_2();
   }

   /**
    * Captures the arguments that zza_4 later serializes into the database.
    */
   public r_2(oh primary, boolean completed, ArrayList secondary, zzbiw$zzab auxiliary, zzbiw$zzaf$zzd tertiary) {
      this.b = (byte)7;
      this.d = primary;
      this.c_3 = completed;
      this.f_3 = secondary;
      this.e = auxiliary;
      this.g = tertiary;
   }

   /**
    * Stores the context in d and puts into f_3 a value from the bidmachine audio package when kind
    * is 13, or from androidx.media3 for any other kind.
    */
   public r_2(Context context, byte kind) {
      this.b = kind;
      switch(kind) {
      case 13: {
         this.d = context;
         io.bidmachine.media3.exoplayer.audio.b_2 sink = io.bidmachine.media3.exoplayer.audio.b_2.c_3;
         this.f_3 = io.bidmachine.media3.exoplayer.audio.n_2.a;
         break;
      }
      default: {
         this.d = context;
         androidx.media3.exoplayer.audio.e_2 sink = androidx.media3.exoplayer.audio.e_2.c_3;
         this.f_3 = m0.a;
      }
      }
   }

   /**
    * Captures the event arguments that zza later passes to a listener; kind 8 selects the zznx
    * path and any other kind the zzye path.
    */
   public r_2(Object object, zzxk auxiliary, zzxp secondary, IOException tertiary, boolean completed, byte kind) {
      this.b = kind;
      this.d = object;
      this.e = auxiliary;
      this.f_3 = secondary;
      this.g = tertiary;
      this.c_3 = completed;
   }

   /**
    * d gets a new i_2 built with the tag "GAMNetwork", e a flag that starts false, and g an i_2
    * built from all the given arguments.
    */
   public r_2(Context context, io.bidmachine.ads.networks.gam.versions.v21_0_0.b_2 secondary, HashMap map, String name, long time, boolean completed) {
      this.b = (byte)12;
      this.d = new io.bidmachine.utils.i_2("GAMNetwork");
      this.e = new AtomicBoolean(false);
      this.f_3 = secondary;
      this.g = new io.bidmachine.ads.networks.gam.i_2(context, secondary, map, name, time);
      this.c_3 = completed;
   }

   /**
    * e is a plain lock for g() and h(). Component callbacks are registered on the application
    * context here only if the view is already attached, and c_3 records that so it happens once;
    * the attach-state listener added below receives this instance.
    */
   public r_2(v primary) {
      this.b = (byte)1;
      this.d = primary;
      this.e = new Object();
      androidx.compose.ui.graphics.d_2 callbacks = new androidx.compose.ui.graphics.d_2();
      this.g = callbacks;
      if (primary.isAttachedToWindow()) {
         Context context = primary.getContext();
         if (!this.c_3) {
            context.getApplicationContext().registerComponentCallbacks(callbacks);
            this.c_3 = true;
         }
      }

      primary.addOnAttachStateChangeListener(new androidx.appcompat.view.menu.e_2(this, (byte)2));
   }

   /**
    * e holds the value built from 0.0F and f_3 an empty list; the flag and i1 are kept as given.
    */
   public r_2(boolean completed, i1 primary) {
      this.b = 0;
      this.c_3 = completed;
      this.d = primary;
      this.e = androidx.compose.animation.core.e_2.a(0.0F);
      this.f_3 = new ArrayList();
   }

   /**
    * Allocates two boolean arrays with one entry for each of the primary.zzb items, all false at
    * first.
    */
   public r_2(zzzx primary, boolean[] auxiliary) {
      this.b = (byte)10;
      this.d = primary;
      this.e = auxiliary;
      int count = primary.zzb;
      this.f_3 = new boolean[count];
      this.g = new boolean[count];
   }

   /**
    * d receives the loaded ad, e is the ad itself, f_3 the activity used for analytics, and g the
    * task run when loading fails.
    */
   public r_2(com.google.android.material.carousel.d_2 primary, MaxInterstitialAd auxiliary, BaseAdActivity secondary, InterstitialAdTask tertiary) {
      this.b = (byte)11;
      this.d = primary;
      this.e = auxiliary;
      this.f_3 = secondary;
      this.g = tertiary;
   }

   /**
    * g is also the object m() locks on; e is the sink taken from editor.l(1), and f_3 wraps cache,
    * this instance and that sink.
    */
   public r_2(okhttp3.f cache, b1 editor) {
      this.b = 14;
      this.g = cache;
      this.d = editor;
      e0 sink = editor.l(1);
      this.e = sink;
      this.f_3 = new okhttp3.e_2(cache, this, sink);
   }

   /**
    * d (the Cipher) and e (the key) start null, so e() treats an index flagged as encrypted as
    * unsupported unless they are set later. f_3 is the file pair with base b and backup c_3; kind
    * 6 passes 1 to its constructor, any other kind 0.
    */
   public r_2(File file, byte kind) {
      this.b = kind;
      switch(kind) {
      case 6:
         this.d = null;
         this.e = null;
         this.f_3 = new androidx.media3.common.util.b_2(file, (byte)1);
         break;
      default:
         this.d = null;
         this.e = null;
         this.f_3 = new androidx.media3.common.util.b_2(file, (byte)0);
      }

   }

   /**
    * Hashes one span for the index checksum; overflow wraps and is summed the same way on read and
    * write. Example: id 5 and key hash 100 give 100 + 155 = 255; at version 2 the result is the
    * metadata hash + 7905, while below version 2 a length of 10 gives 7905 + (10 ^ 0) = 7915.
    */
   public static int o(com.google.android.exoplayer2.upstream.cache.l_2 span, int version) {
      int value = span.b.hashCode() + span.a * 31;
      com.google.android.exoplayer2.upstream.cache.p_2 contentMetadata = span.e;
      int result;
      if (version < 2) {
         long length = com.google.android.exoplayer2.upstream.cache.o_2.a(contentMetadata);
         result = value * 31 + (int)(length ^ length >>> 32);
      } else {
         result = contentMetadata.hashCode() + value * 31;
      }

      return result;
   }

   /**
    * Same hash as o for the media3 span type; version must match the one the record was read or
    * written with, or the sums disagree.
    */
   public static int n(androidx.media3.datasource.cache.j_2 span, int version) {
      int value = span.a * 31 + span.b.hashCode();
      androidx.media3.datasource.cache.n_2 contentMetadata = span.e;
      int result;
      if (version < 2) {
         long length = androidx.media3.datasource.cache.m_2.a(contentMetadata);
         result = value * 31 + (int)(length ^ length >>> 32);
      } else {
         result = contentMetadata.hashCode() + value * 31;
      }

      return result;
   }

   /**
    * Reads one record: an int id, a UTF key, then metadata. Files below version 2 store only a
    * length, which is rebuilt as metadata through a single "exo_len" mutation applied to p_2.c;
    * version 2 reads full metadata with w.K.
    */
   public static com.google.android.exoplayer2.upstream.cache.l_2 v(int version, DataInputStream dataInputStream) throws IOException {
      int id = dataInputStream.readInt();
      String key = dataInputStream.readUTF();
      com.google.android.exoplayer2.upstream.cache.p_2 metadata;
      if (version < 2) {
         long length = dataInputStream.readLong();
         com.google.android.exoplayer2.upstream.cache.h_2 mutations = new com.google.android.exoplayer2.upstream.cache.h_2();
         mutations.a(length, "exo_len");
         metadata = com.google.android.exoplayer2.upstream.cache.p_2.c.b(mutations);
      } else {
         metadata = w.K(dataInputStream);
      }

      return new com.google.android.exoplayer2.upstream.cache.l_2(id, key, metadata);
   }

   /**
    * Media3 twin of v, using g_2 mutations on n_2.c and w.J for version 2 metadata.
    */
   public static androidx.media3.datasource.cache.j_2 u(int version, DataInputStream dataInputStream) throws IOException {
      int id = dataInputStream.readInt();
      String key = dataInputStream.readUTF();
      androidx.media3.datasource.cache.n_2 metadata;
      if (version < 2) {
         long length = dataInputStream.readLong();
         androidx.media3.datasource.cache.g_2 mutations = new androidx.media3.datasource.cache.g_2();
         mutations.a(length, "exo_len");
         metadata = androidx.media3.datasource.cache.n_2.c.b(mutations);
      } else {
         metadata = w.J(dataInputStream);
      }

      return new androidx.media3.datasource.cache.j_2(id, key, metadata);
   }

   /**
    * Releases the loader first, passing true when its state is nonzero and f.e(state) is at least
    * 4; anything thrown there is dropped so the failure always reaches processLoadFail on the
    * callback held in the m_2 at listener.a.
    */
   public static void s(io.bidmachine.ads.networks.gam.c listener, io.bidmachine.ads.networks.gam.l_2 loader, io.bidmachine.utils.a_2 error) {
      if (loader != null) {
         try {
            int state = loader.f_3;
            loader.a(state != 0 && androidx.compose.animation.core.f.e(state) >= 4);
         } catch (Throwable ignored) {
         }
      }

      m_2 wrapper = (m_2)listener.a;
      ((AdProcessCallback)wrapper.b).processLoadFail(error);
   }

   private final void p(long arg) {
   }

   private final void q(long arg) {
   }

   /**
    * Does nothing for any kind.
    */
   @Override
   public final void a(long time) {
      byte kind = this.b;
   }

   /**
    * For kind 7: when store.zzf() is false, the captured flag, list, payload and details are
    * turned into bytes by store.zzc and written through zzekz under store.zzd().zzb(); it always
    * returns null.
    */
   @Override
   public final Object zza_4(Object database) {
      zzekw store = ((oh)this.d).c;
      SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)database;
      if (!store.zzf()) {
         zzbiw$zzaf$zzd details = (zzbiw$zzaf$zzd)this.g;
         zzbiw$zzab payload = (zzbiw$zzab)this.e;
         ArrayList items = (ArrayList)this.f_3;
         boolean flag = this.c_3;
         byte[] data = store.zzc(flag, items, payload, details);
         zzekz.zzf(sqLiteDatabase, flag, true);
         zzekz.zze(sqLiteDatabase, store.zzd().zzb(), data);
      }

      return null;
   }

   /**
    * Each cache-listener callback only marks the index as changed, so the next d() rewrites it.
    */
   @Override
   public final void i(androidx.media3.datasource.cache.j_2 span) {
      this.c_3 = true;
   }

   @Override
   public final void j(com.google.android.exoplayer2.upstream.cache.l_2 span, boolean flag) {
      this.c_3 = true;
   }

   @Override
   public final void k(androidx.media3.datasource.cache.j_2 span, boolean flag) {
      this.c_3 = true;
   }

   @Override
   public final void l(com.google.android.exoplayer2.upstream.cache.l_2 span) {
      this.c_3 = true;
   }

   /**
    * Creates the container once and caches it in f_3, so every i_2 layer for this view shares one
    * child view. Clipping is turned off so layer content drawn outside the container's bounds
    * still shows, and the tag hides it from the inspector.
    */
   public final androidx.compose.ui.graphics.layer.view.a_2 r(v view) {
      androidx.compose.ui.graphics.layer.view.b_2 container = (androidx.compose.ui.graphics.layer.view.b_2)this.f_3;
      if (container == null) {
         Context context = view.getContext();
         androidx.compose.ui.graphics.layer.view.b_2 created = new androidx.compose.ui.graphics.layer.view.b_2(context);
         created.setClipChildren(false);
         created.setClipToPadding(false);
         created.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
         view.addView(created, -1);
         this.f_3 = created;
         return created;
      }

      return container;
   }

   /**
    * Both branches give the same answer: true when the base file or the backup file exists.
    */
   @Override
   public final boolean c() {
      byte kind = this.b;
      boolean exists = true;
      switch(kind) {
      case 4: {
         androidx.media3.common.util.b_2 atomicFile = (androidx.media3.common.util.b_2)this.f_3;
         if (!atomicFile.b.exists() && !atomicFile.c_3.exists()) {
            exists = false;
         }

         return exists;
      }
      default: {
         androidx.media3.common.util.b_2 atomicFile = (androidx.media3.common.util.b_2)this.f_3;
         if (!atomicFile.b.exists()) {
            exists = atomicFile.c_3.exists();
         }

         return exists;
      }
      }
   }

   /**
    * Layer creation happens under the e lock so the fallback choice and the lazy container in r
    * are not raced. API 29 and up always uses g_2; older APIs try e_2 while h is true and fall
    * back to i_2 if it throws.
    */
   @Override
   public final androidx.compose.ui.graphics.layer.b_2 g() {
      androidx.compose.ui.graphics.layer.b_2 layer;
      synchronized(this.e) {
         View view = (v)this.d;
         androidx.compose.ui.graphics.layer.d_2 impl;
         if (Build.VERSION.SDK_INT >= 29) {
            view.getUniqueDrawingId();
            impl = new androidx.compose.ui.graphics.layer.g_2();
         } else if (h) {
            try {
               impl = new androidx.compose.ui.graphics.layer.e_2((v)this.d, new androidx.compose.ui.graphics.p_2(), new androidx.compose.ui.graphics.drawscope.b_2());
            } catch (Throwable t) {
               h = false;
               impl = new androidx.compose.ui.graphics.layer.i_2(this.r((v)this.d));
            }
         } else {
            impl = new androidx.compose.ui.graphics.layer.i_2(this.r((v)this.d));
         }

         layer = new androidx.compose.ui.graphics.layer.b_2(impl);
      }

      return layer;
   }

   /**
    * s guards release so a layer passed twice is released by b() only once.
    */
   @Override
   public final void h(androidx.compose.ui.graphics.layer.b_2 layer) {
      synchronized(this.e) {
         if (!layer.s) {
            layer.s = true;
            layer.b();
         }
      }
   }

   /**
    * Returns 0 straight away when called again while a dispatch is running. Otherwise bit 0 is set
    * if the processor handled the event, bit 1 if a change both moved and has b() true, and bit 2
    * if any change has b() true; for example handled, unmoved and changed gives 1 | 0 | 4 = 5.
    */
   public final int t(androidx.appcompat.app.w event, v view, boolean arg) {
      androidx.compose.ui.input.pointer.c processor = (androidx.compose.ui.input.pointer.c)this.e;
      androidx.compose.ui.node.q_2 hitResult = (androidx.compose.ui.node.q_2)this.g;
      if (this.c_3) {
         return 0;
      }

      int dispatchedBit;
      int movedBit;
      int changedBit;
      try {
         // Set before any work and cleared both on success and in the catch, so a throw cannot
         // leave later dispatches blocked.
         this.c_3 = true;
         com.bumptech.glide.manager.o_2 internalEvent = ((com.google.firebase.platforminfo.c)this.f_3).G(event, view);
         androidx.collection.s changes = (androidx.collection.s)internalEvent.d;
         int size = changes.j();
         // Every pointer is hit-tested unless one of them has either of these flags set.
         boolean hitTestAll = true;
         for (int index = 0; index < size; ++index) {
            androidx.compose.ui.input.pointer.m_2 change = (androidx.compose.ui.input.pointer.m_2)changes.k(index);
            if (change.d || change.h) {
               hitTestAll = false;
               break;
            }
         }

         int count = changes.j();
         for (int index = 0; index < count; ++index) {
            androidx.compose.ui.input.pointer.m_2 change = (androidx.compose.ui.input.pointer.m_2)changes.k(index);
            // When some pointer carries one of the flags, only changes for which l_2.a is true are
            // hit-tested.
            if (hitTestAll || androidx.compose.ui.input.pointer.l_2.a(change)) {
               ((g0)this.d).v(change.c, hitResult, change.i, true);
               // Only a non-empty hit result reaches the processor, and it is cleared afterwards
               // because the same instance is reused for the next pointer.
               if (!hitResult.b.g()) {
                  long id = change.a;
                  processor.a(hitResult, androidx.compose.ui.input.pointer.l_2.a(change), id);
                  hitResult.clear();
               }
            }
         }

         dispatchedBit = processor.b(internalEvent, arg) ? 1 : 0;
         movedBit = 0;
         // Movement is checked only when internalEvent.c is false; otherwise bit 1 stays 0.
         if (!internalEvent.c) {
            int total = changes.j();
            for (int index = 0; index < total; ++index) {
               androidx.compose.ui.input.pointer.m_2 change = (androidx.compose.ui.input.pointer.m_2)changes.k(index);
               long previousPosition = change.g;
               // Moved means the difference between current position c and previous position g is
               // not equal to 0L.
               if (!androidx.compose.ui.geometry.b_2.a(androidx.compose.ui.geometry.b_2.d(change.c, previousPosition), 0L) && change.b()) {
                  movedBit = 1;
                  break;
               }
            }
         }

         int total = changes.j();
         changedBit = 0;
         for (int index = 0; index < total; ++index) {
            if (((androidx.compose.ui.input.pointer.m_2)changes.k(index)).b()) {
               changedBit = 1;
               break;
            }
         }
      } catch (Throwable t) {
         this.c_3 = false;
         throw t;
      }

      int result = dispatchedBit | movedBit << 1 | changedBit << 2;
      this.c_3 = false;
      return result;
   }

   /**
    * Deletes both the base and the backup file; the two branches do the same thing.
    */
   @Override
   public final void f() {
      switch(this.b) {
      case 4: {
         androidx.media3.common.util.b_2 atomicFile = (androidx.media3.common.util.b_2)this.f_3;
         atomicFile.b.delete();
         atomicFile.c_3.delete();
         break;
      }
      default: {
         androidx.media3.common.util.b_2 atomicFile = (androidx.media3.common.util.b_2)this.f_3;
         atomicFile.b.delete();
         atomicFile.c_3.delete();
      }
      }

   }

   /**
    * Kind 8 passes the captured values to zzh; any other kind first takes zzb from d and calls
    * zzal with 0 as its first argument.
    */
   @Override
   public final void zza(Object event) {
      switch(this.b) {
      case 8:
         ((zznx)event).zzh((zznv)this.d, (zzxk)this.e, (zzxp)this.f_3, (IOException)this.g, this.c_3);
         break;
      default:
         zzxt period = ((zzyd)this.d).zzb;
         ((zzye)event).zzal(0, period, (zzxk)this.e, (zzxp)this.f_3, (IOException)this.g, this.c_3);
      }

   }

   /**
    * Loads the index into infos (key to span) and cachedSpans (id to key). It must not run while
    * unsaved changes exist, which the check on c_3 enforces. Any read error, unsupported version,
    * missing cipher, wrong checksum or trailing data clears both maps and deletes both files, so
    * the cache starts empty instead of half-loaded.
    */
   @Override
   public final void e(HashMap infos, SparseArray cachedSpans) {
      byte kind = this.b;
      DataInputStream stream = null;
      switch(kind) {
      case 4: {
         androidx.media3.common.util.c.j(!this.c_3);
         Cipher cipher = (Cipher)this.d;
         androidx.media3.common.util.b_2 atomicFile = (androidx.media3.common.util.b_2)this.f_3;
         File baseFile = atomicFile.b;
         File indexFile = atomicFile.b;
         File backupFile = atomicFile.c_3;
         // With neither file present nothing is read and the maps are left as given.
         if (baseFile.exists() || backupFile.exists()) {
            invalid: {
               unsupported: {
                  int hashSum;
                  int storedHash;
                  boolean atEnd;
                  try {
                     // b() deletes the backup only after a full write, so a backup still present
                     // means the last write may have left the base partial; the backup replaces it
                     // before reading.
                     if (backupFile.exists()) {
                        indexFile.delete();
                        backupFile.renameTo(indexFile);
                     }

                     FileInputStream fileStream = new FileInputStream(indexFile);
                     BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
                     stream = new DataInputStream(bufferedStream);
                     int version = stream.readInt();
                     // Versions 0 to 2 are accepted; anything else goes through the unsupported
                     // path, which closes the stream and then resets everything.
                     if (version < 0 || version > 2) {
                        break unsupported;
                     }

                     // Bit 0 of the flags marks an encrypted index whose IV follows.
                     if ((stream.readInt() & 1) != 0) {
                        if (cipher == null) {
                           break unsupported;
                        }

                        byte[] iv = new byte[16];
                        stream.readFully(iv);
                        IvParameterSpec ivSpec = new IvParameterSpec(iv);

                        try {
                           SecretKeySpec key = (SecretKeySpec)this.e;
                           int ignored = a0.a;
                           // Mode 2 is Cipher.DECRYPT_MODE; a bad key or IV becomes an
                           // IllegalStateException, which is not an IOException, so it escapes
                           // after the stream is closed.
                           cipher.init(2, key, ivSpec);
                        } catch (InvalidKeyException | InvalidAlgorithmParameterException ex) {
                           throw new IllegalStateException(ex);
                        }

                        // The cipher wraps the buffered stream, not the old DataInputStream, and
                        // the 16 IV bytes are already consumed, so only the body after them is
                        // decrypted.
                        CipherInputStream cipherStream = new CipherInputStream(bufferedStream, cipher);
                        stream = new DataInputStream(cipherStream);
                     }

                     int count = stream.readInt();
                     hashSum = 0;
                     // A repeated key or id overwrites the earlier entry in the map, but both
                     // records still add to hashSum.
                     for (int index = 0; index < count; ++index) {
                        androidx.media3.datasource.cache.j_2 span = u(version, stream);
                        String key = span.b;
                        infos.put(key, span);
                        cachedSpans.put(span.a, key);
                        hashSum += n(span, version);
                     }

                     storedHash = stream.readInt();
                     // A valid file must end right after the checksum; any extra byte counts as
                     // corruption.
                     atEnd = stream.read() == -1;
                  } catch (IOException ex) {
                     if (stream != null) {
                        a0.g(stream);
                     }

                     break invalid;
                  } catch (Throwable t) {
                     if (stream != null) {
                        a0.g(stream);
                     }

                     throw t;
                  }

                  if (storedHash == hashSum && atEnd) {
                     a0.g(stream);
                     return;
                  }

                  a0.g(stream);
                  break invalid;
               }

               a0.g(stream);
            }

            // Reached from the invalid and unsupported paths only; the valid path has already
            // returned.
            infos.clear();
            cachedSpans.clear();
            indexFile.delete();
            backupFile.delete();
         }

         return;
      }
      // The same load procedure as kind 4 for the exoplayer2 span type, using v to read records
      // and o to hash them.
      default: {
         com.google.android.exoplayer2.util.a_2.i(!this.c_3);
         Cipher cipher = (Cipher)this.d;
         androidx.media3.common.util.b_2 atomicFile = (androidx.media3.common.util.b_2)this.f_3;
         File baseFile = atomicFile.b;
         File indexFile = atomicFile.b;
         File backupFile = atomicFile.c_3;
         if (baseFile.exists() || backupFile.exists()) {
            invalid: {
               unsupported: {
                  int hashSum;
                  int storedHash;
                  boolean atEnd;
                  try {
                     if (backupFile.exists()) {
                        indexFile.delete();
                        backupFile.renameTo(indexFile);
                     }

                     // The backup has already been moved onto the base path if present, so
                     // indexFile is the one file read.
                     FileInputStream fileStream = new FileInputStream(indexFile);
                     BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
                     stream = new DataInputStream(bufferedStream);
                     int version = stream.readInt();
                     if (version < 0 || version > 2) {
                        break unsupported;
                     }

                     // Bit 0 of the flags marks an encrypted index whose IV follows.
                     if ((stream.readInt() & 1) != 0) {
                        if (cipher == null) {
                           break unsupported;
                        }

                        byte[] iv = new byte[16];
                        stream.readFully(iv);
                        IvParameterSpec ivSpec = new IvParameterSpec(iv);

                        try {
                           SecretKeySpec key = (SecretKeySpec)this.e;
                           int ignored = com.google.android.exoplayer2.util.v.a;
                           cipher.init(2, key, ivSpec);
                        } catch (InvalidKeyException | InvalidAlgorithmParameterException ex) {
                           throw new IllegalStateException(ex);
                        }

                        CipherInputStream cipherStream = new CipherInputStream(bufferedStream, cipher);
                        stream = new DataInputStream(cipherStream);
                     }

                     int count = stream.readInt();
                     hashSum = 0;
                     // Each record fills both maps and adds its version-specific hash, to be
                     // matched against the stored sum below.
                     for (int index = 0; index < count; ++index) {
                        com.google.android.exoplayer2.upstream.cache.l_2 span = v(version, stream);
                        String key = span.b;
                        infos.put(key, span);
                        cachedSpans.put(span.a, key);
                        hashSum += o(span, version);
                     }

                     storedHash = stream.readInt();
                     atEnd = stream.read() == -1;
                  } catch (IOException ex) {
                     if (stream != null) {
                        com.google.android.exoplayer2.util.v.h(stream);
                     }

                     break invalid;
                  } catch (Throwable t) {
                     if (stream != null) {
                        com.google.android.exoplayer2.util.v.h(stream);
                     }

                     throw t;
                  }

                  // Success needs both a matching sum and end of file; otherwise the stream is
                  // closed and the reset below runs.
                  if (storedHash == hashSum && atEnd) {
                     com.google.android.exoplayer2.util.v.h(stream);
                     return;
                  }

                  com.google.android.exoplayer2.util.v.h(stream);
                  break invalid;
               }

               com.google.android.exoplayer2.util.v.h(stream);
            }

            // Leaves no partial state: both maps are emptied and both files deleted.
            infos.clear();
            cachedSpans.clear();
            indexFile.delete();
            backupFile.delete();
         }

         return;
      }
      }

   }

   @Override
   public final void onAdClicked(MaxAd ad) {
   }

   @Override
   public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
   }

   @Override
   public final void onAdDisplayed(MaxAd ad) {
   }

   @Override
   public final void onAdHidden(MaxAd ad) {
   }

   /**
    * c_3 is shared with onAdLoaded, so only the first of the two callbacks acts. The error is
    * logged as an "ad_error" event, for example code 204 with message "No fill" gives "AppLovin
    * interstitial error 204: No fill". Each step catches its own exception, so the ad is still
    * destroyed and the task in g still runs.
    */
   @Override
   public final void onAdLoadFailed(String adUnitId, MaxError error) {
      if (this.c_3) {
         return;
      }

      this.c_3 = true;

      try {
         Bundle bundle = new Bundle();
         bundle.putString("ad_platform", "AppLovin");
         bundle.putString("ad_format", "interstitial");
         bundle.putString("ad_error_message", "AppLovin interstitial error " + error.getCode() + ": " + error.getMessage());
         FirebaseAnalytics.getInstance((BaseAdActivity)this.f_3).a(bundle, "ad_error");
      } catch (Exception ex) {
         ex.printStackTrace();
         App.logToCrashlytics((String)null, ex);
      }

      try {
         ((MaxInterstitialAd)this.e).destroy();
      } catch (Exception ex) {
         ex.printStackTrace();
         App.logToCrashlytics((String)null, ex);
      }

      ((InterstitialAdTask)this.g).run();
   }

   /**
    * Hands the ad to the callback in d wrapped in a new holder, and only when no earlier load
    * result was handled.
    */
   @Override
   public final void onAdLoaded(MaxAd ad) {
      if (this.c_3) {
         return;
      }

      this.c_3 = true;
      com.google.android.material.carousel.d_2 callback = (com.google.android.material.carousel.d_2)this.d;
      MaxInterstitialAd interstitialAd = (MaxInterstitialAd)this.e;
      AdResultHolder holder = new AdResultHolder();
      holder.b = interstitialAd;
      callback.a(holder);
   }

   /**
    * The check-and-set runs under the lock on g, so two callers cannot both get past it; closing
    * happens outside the lock. The sink in e is passed to okhttp3.internal.f.b first, then the
    * editor's b() runs, and an IOException from it is dropped.
    */
   public final void m() {
      synchronized((okhttp3.f)this.g) {
         if (this.c_3) {
            return;
         }

         this.c_3 = true;
      }

      okhttp3.internal.f.b((e0)this.e);

      try {
         if (false) {
            throw (IOException)null;
         }

         ((b1)this.d).b();
      } catch (IOException ignored) {
      }
   }

   /**
    * Writes only when something changed since the last save; both branches behave the same.
    */
   @Override
   public final void d(HashMap index) throws IOException {
      switch(this.b) {
      case 4:
         if (this.c_3) {
            this.b(index);
         }
         break;
      default:
         if (this.c_3) {
            this.b(index);
         }
      }

   }

   /**
    * Saves the index. The q_2 in g is created on first use and retargeted with h on later saves,
    * so one buffer is reused. Records are written as id, UTF key and metadata, followed by the
    * wrapping sum of their version-2 hashes, matching what e() checks. The flag word is always 0,
    * so the written file is never encrypted. After close the backup is deleted, marking the write
    * complete; c_3 is cleared only on success, so a failed write keeps the index marked as changed
    * and d() retries it.
    */
   @Override
   public final void b(HashMap index) throws IOException {
      byte kind = this.b;
      DataOutputStream stream = null;
      switch(kind) {
      case 4: {
         androidx.media3.common.util.b_2 atomicFile = (androidx.media3.common.util.b_2)this.f_3;
         try {
            // Kind 4 opens the output with atomicFile.a() and builds q_2 with 0; the other branch
            // uses b() and 1.
            androidx.media3.common.util.a_2 output = atomicFile.a();
            androidx.media3.datasource.cache.q_2 buffered = (androidx.media3.datasource.cache.q_2)this.g;
            if (buffered == null) {
               this.g = new androidx.media3.datasource.cache.q_2(output, (byte)0);
            } else {
               buffered.h(output);
            }

            androidx.media3.datasource.cache.q_2 target = (androidx.media3.datasource.cache.q_2)this.g;
            stream = new DataOutputStream(target);
            // Version 2 with no flags set.
            stream.writeInt(2);
            stream.writeInt(0);
            stream.writeInt(index.size());
            Iterator iterator = index.values().iterator();
            int hashSum = 0;
            while(iterator.hasNext()) {
               androidx.media3.datasource.cache.j_2 span = (androidx.media3.datasource.cache.j_2)iterator.next();
               stream.writeInt(span.a);
               stream.writeUTF(span.b);
               w.T(span.e, stream);
               hashSum += n(span, 2);
            }

            stream.writeInt(hashSum);
            // Closing flushes the buffer before the backup is removed; if close throws, the backup
            // stays and the next load restores it.
            stream.close();
            atomicFile.c_3.delete();
         } catch (Throwable t) {
            a0.g(stream);
            throw t;
         }

         int ignored = a0.a;
         this.c_3 = false;
         return;
      }
      default: {
         androidx.media3.common.util.b_2 atomicFile = (androidx.media3.common.util.b_2)this.f_3;
         try {
            // Same save as kind 4 but for exoplayer2 spans, writing metadata with w.U and hashing
            // with o.
            androidx.media3.common.util.a_2 output = atomicFile.b();
            androidx.media3.datasource.cache.q_2 buffered = (androidx.media3.datasource.cache.q_2)this.g;
            if (buffered == null) {
               this.g = new androidx.media3.datasource.cache.q_2(output, (byte)1);
            } else {
               buffered.h(output);
            }

            androidx.media3.datasource.cache.q_2 target = (androidx.media3.datasource.cache.q_2)this.g;
            stream = new DataOutputStream(target);
            // Version 2 with no flags set.
            stream.writeInt(2);
            stream.writeInt(0);
            stream.writeInt(index.size());
            Iterator iterator = index.values().iterator();
            int hashSum = 0;
            while(iterator.hasNext()) {
               com.google.android.exoplayer2.upstream.cache.l_2 span = (com.google.android.exoplayer2.upstream.cache.l_2)iterator.next();
               stream.writeInt(span.a);
               stream.writeUTF(span.b);
               w.U(span.e, stream);
               hashSum += o(span, 2);
            }

            // The sum uses version 2 hashes, which is the version written above, so a later load
            // finds them equal.
            stream.writeInt(hashSum);
            stream.close();
            atomicFile.c_3.delete();
         } catch (Throwable t) {
            com.google.android.exoplayer2.util.v.h(stream);
            throw t;
         }

         int ignored = com.google.android.exoplayer2.util.v.a;
         // Cleared only after every write and the backup delete succeed.
         this.c_3 = false;
         return;
      }
      }

   }
}
