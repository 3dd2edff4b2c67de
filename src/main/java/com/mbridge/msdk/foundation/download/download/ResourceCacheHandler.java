/*
 * Combines several unrelated jobs in one class, and the constructor that builds an instance sets
 * the mode that selects the job. The jobs are: a file-backed cache index that is loaded,
 * checksummed and rewritten; a downloader for HTML and zip resources that skips duplicates and
 * checks its cache first; a builder of reward-video request parameters; builders that turn a flag
 * snapshot, merged with overrides, into a map; a factory for graphics layers; a pointer-event
 * dispatcher; and a one-shot interstitial ad listener. The slots source, pending, target, store
 * and enabled hold different objects in each mode. Each method casts the slots to the types its
 * own mode's constructor stored, so an instance can only serve the methods of its own mode. For
 * the index, e() must run while enabled is false, the entry callbacks set enabled, and d()
 * rewrites the file only while enabled is set.
 */
package com.mbridge.msdk.foundation.download.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.widget.x;
import androidx.compose.runtime.i1;
import androidx.compose.ui.graphics.layer.view.DrawChildContainer;
import androidx.compose.ui.graphics.layer.view.ViewLayerContainer;
import androidx.compose.ui.graphics.s;
import androidx.compose.ui.node.g0;
import androidx.compose.ui.node.q_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.datastore.preferences.protobuf.m1;
import androidx.media3.common.util.z;
import androidx.media3.exoplayer.audio.u;

import com.appbrain.d.y2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.internal.a0;
import com.google.android.exoplayer2.upstream.cache.n_2;
import com.google.android.exoplayer2.upstream.cache.o_2;
import com.google.android.exoplayer2.upstream.cache.p_2;
import com.google.android.exoplayer2.util.v;
import com.google.android.gms.internal.ads.jo1;
import com.google.android.gms.internal.measurement.bf;
import com.google.android.gms.internal.measurement.cd;
import com.google.android.gms.internal.measurement.gd;
import com.google.android.gms.internal.measurement.id;
import com.google.android.gms.internal.measurement.jd;
import com.google.android.gms.internal.measurement.ld;
import com.google.android.gms.internal.measurement.xe;
import com.google.android.gms.internal.measurement.ze;
import com.google.common.collect.d0;
import com.google.common.collect.e3;
import com.google.common.collect.k0;
import com.google.common.collect.n0;
import com.google.common.collect.o0;
import com.google.common.collect.o2;
import com.google.common.collect.v2;
import com.google.common.collect.w2;
import com.google.common.collect.x2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanletra.ActivityRoot;
import com.lanletra.App;
import com.lanletra.R;
import com.lanletra.InterstitialAdLoader;
import com.lanletra.ActivityUtils;
import com.tappx.ads.m0;

import io.bidmachine.AdProcessCallback;
import io.ktor.http.m_2;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ResourceCacheHandler implements s, androidx.media3.datasource.cache.l_2, n_2, MaxAdListener {
   /**
    * Created lazily by getInstance under a class-level lock; volatile so that a thread skipping
    * the lock sees a fully built instance.
    */
   public static volatile ResourceCacheHandler instance;

   /**
    * Static and shared by every instance: once creating a render-node layer throws, every later
    * g() call in the process goes straight to view-based layers.
    */
   public static boolean graphicsLayerEnabled = true;

   // Selects which of the combined behaviours this instance carries out
   public final byte mode;

   /**
    * Meaning varies by mode, for example the index's Cipher, the downloader's HTML cache, a
    * request's placement id, or the compose view.
    */
   public Object source;
   public Object pending;
   public Object target;
   public Object store;

   /**
    * Per mode this is the index dirty flag, the downloader switch, a re-entrancy guard, a one-shot
    * guard, the interstitial-video flag or a callbacks-registered flag.
    */
   public boolean enabled;

   /**
    * Mode 3 leaves every slot null and enabled false; any other mode sets up the downloader used
    * by downloadHtml, downloadZip and getCachedPath.
    */
   public ResourceCacheHandler(byte mode) {
      this.mode = mode;
      switch (mode) {
         case 3:
            return;
         default:
            // Set before the try so that a failed settings lookup still leaves the downloader on
            // its enabled-false path.
            this.enabled = false;
            try {
               // store is the zip cache that downloadZip and getCachedPath read, and source is the
               // HTML cache that getCachedPath reads.
               this.store = k_2.a;
               this.source = h_2.a;
               // pending lists HTML URLs already handed off on the enabled-false path, and target
               // maps zip URLs to their running downloads.
               this.pending = new CopyOnWriteArrayList<>();
               this.target = new ConcurrentHashMap<>();
               com.mbridge.msdk.internal.o7.e_2 setting = com.mbridge.msdk.internal.o7.g_2.i()
                     .n(com.mbridge.msdk.foundation.controller.a_2.g().b());
               if (setting != null) {
                  // The downloader is enabled only when the setting for the current app id lists
                  // the value 1 in i0_2; a missing setting keeps it disabled.
                  this.enabled = setting.i0_2.contains(1);
               }
            } catch (Throwable e) {
               // The exception is dropped, so construction never fails here.
               e.getMessage();
               int level = com.mbridge.msdk.internal.k4.e_2.a;
            }
            return;
      }
   }

   /**
    * Mode 8 keeps the inputs that buildRequestParams reads back: placement id in source, unit id
    * in pending, setting in target and local request id in store.
    */
   public ResourceCacheHandler(String placementId, String unitId, boolean interstitialVideo,
         com.mbridge.msdk.videocommon.setting.a_2 setting, String localRequestId) {
      this.mode = 8;
      this.source = placementId;
      this.pending = unitId;
      this.enabled = interstitialVideo;
      this.target = setting;
      this.store = localRequestId;
   }

   /**
    * Mode 7 flattens a flag snapshot into a key-to-value map in target and keeps the availability
    * object in store.
    */
   public ResourceCacheHandler(ze snapshot, xe availability) {
      this.mode = 7;
      this.enabled = false;
      ze as = ze.B();
      as.equals(snapshot);
      this.source = snapshot.t();
      this.pending = snapshot.u();
      int emptySize = n0.d;
      Object[] emptyArray = w2.j;
      // Sized for every flag plus the three token entries added after the loop.
      int expectedSize = snapshot.y() + 3;
      com.google.common.collect.n_2.v(expectedSize, "expectedSize");
      x builder = new x(expectedSize, (byte) 15);

      for (bf flag : (Iterable<bf>) snapshot.x()) {
         // Type codes start at 1, so index is 0 to 4 for known types; a code of 0 throws a
         // NullPointerException, and codes above 5 fall through the switch, so that flag is left
         // out.
         int type = flag.G();
         int index = type - 1;
         if (type == 0)
            throw null;

         switch (index) {
            case 0:
               builder.I(flag.t(), flag.u());
               break;
            case 1:
               builder.I(flag.t(), flag.v());
               break;
            case 2:
               builder.I(flag.t(), flag.w());
               break;
            case 3:
               builder.I(flag.t(), flag.x());
               break;
            case 4:
               // Byte-array values go through l0() before being stored.
               builder.I(flag.t(), flag.y().l0());
               break;
         }
      }

      // These three token entries always follow the flags, so the map always has them.
      builder.I("__phenotype_server_token", snapshot.v());
      builder.I("__phenotype_snapshot_token", snapshot.t());
      builder.I("__phenotype_configuration_version", snapshot.w());
      // Frozen into the map that later readers of target see.
      this.target = builder.C(false);
      this.store = availability;
   }

   /**
    * Double-checked locking: the second null test inside the lock stops two racing callers from
    * each building a downloader.
    */
   public static ResourceCacheHandler getInstance() {
      if (instance == null) {
         synchronized (ResourceCacheHandler.class) {
            if (instance == null) {
               instance = new ResourceCacheHandler((byte) 0);
            }
         }
      }

      return instance;
   }

   /**
    * Mode 5 must come with an m0 file pair and mode 6 with a u3.c pair. c(), b(), e() and f()
    * treat mode 5 as m0 and every other mode as u3.c, so any other mode here would not match.
    */
   public ResourceCacheHandler(File cacheDir, byte mode) {
      this.mode = mode;
      switch (mode) {
         case 6:
            // With no Cipher in source and no key in pending, e() discards any index file whose
            // header marks it encrypted.
            this.source = null;
            this.pending = null;
            this.target = new com.mbridge.msdk.internal.u3.c(cacheDir);
            return;
         default:
            this.source = null;
            this.pending = null;
            this.target = new m0(cacheDir);
            return;
      }
   }

   /**
    * Mode 11 keeps the context in source and the audio object n_2.a in target.
    */
   public ResourceCacheHandler(Context context) {
      this.mode = 11;
      this.source = context;
      io.bidmachine.media3.exoplayer.audio.b_2 defaultCapabilities = io.bidmachine.media3.exoplayer.audio.b_2.c;
      this.target = io.bidmachine.media3.exoplayer.audio.n_2.a;
   }

   /**
    * Mode 10 holds a logger tag, a false AtomicBoolean, the request, a network request built from
    * the same arguments, and the info flag in enabled.
    */
   public ResourceCacheHandler(Context context, io.bidmachine.ads.networks.gam.versions.v21_0_0.b_2 bidMachineRequest,
         HashMap customParams, String builder, long value, boolean info) {
      this.mode = 10;
      this.source = new io.bidmachine.utils.i_2("GAMNetwork");
      this.pending = new AtomicBoolean(false);
      this.target = bidMachineRequest;
      this.store = new io.bidmachine.ads.networks.gam.i_2(context, bidMachineRequest, customParams, builder, value);
      this.enabled = info;
   }

   /**
    * Mode 1: enabled holds evictOnlyOnUpdate, source the scope controller, pending a value
    * starting at 0.0, and target an empty list.
    */
   public ResourceCacheHandler(boolean evictOnlyOnUpdate, i1 scopeController) {
      this.mode = 1;
      this.enabled = evictOnlyOnUpdate;
      this.source = scopeController;
      this.pending = androidx.compose.animation.core.e_2.a(0.0F);
      this.target = new ArrayList<>();
   }

   /**
    * Mode 4 feeds processPointerEvent: pending is a hit-path tracker built from the owner's F.h
    * node, target converts raw events, and store is a hit result reused for each pointer.
    */
   public ResourceCacheHandler(g0 owner) {
      this.mode = 4;
      this.source = owner;
      this.pending = new androidx.compose.ui.input.pointer.c((androidx.compose.ui.node.s) owner.F.h);
      this.target = new com.mbridge.msdk.internal.l9.b_2((byte) 2);
      this.store = new q_2();
   }

   /**
    * Mode 2 serves g(), h() and getOrCreateLayerContainer; pending is only a lock object, and
    * target stays null until the first view-layer container is needed.
    */
   public ResourceCacheHandler(AndroidComposeView ownerView) {
      this.mode = 2;
      this.source = ownerView;
      this.pending = new Object();
      androidx.compose.ui.graphics.d_2 callbacks = new androidx.compose.ui.graphics.d_2();
      this.store = callbacks;
      if (ownerView.isAttachedToWindow()) {
         Context context = ownerView.getContext();
         // enabled records that the callbacks are registered, so a view that is already attached
         // registers them exactly once.
         if (!this.enabled) {
            context.getApplicationContext().registerComponentCallbacks(callbacks);
            this.enabled = true;
         }
      }
      // The listener gets this instance, so attach and detach events can reach the callbacks and
      // the enabled flag.
      ownerView.addOnAttachStateChangeListener(new androidx.appcompat.view.menu.e_2(this, (byte) 2));
   }

   /**
    * Mode 9 is the interstitial listener: source gets the success result, pending is the ad,
    * target is the activity used for analytics, and store is the fallback run on failure.
    */
   public ResourceCacheHandler(com.google.android.material.carousel.InterstitialResultSink listener, MaxInterstitialAd interstitialAd,
         ActivityRoot activity, InterstitialAdLoader onFailure) {
      this.mode = 9;
      this.source = listener;
      this.pending = interstitialAd;
      this.target = activity;
      this.store = onFailure;
   }

   /**
    * Mode 7 with overrides: merges the validator's flag set with the config's override entries,
    * then flattens the result into target the same way as the snapshot constructor.
    */
   public ResourceCacheHandler(ld validator, xe proxyFactory) {
      this.mode = 7;
      this.enabled = true;
      jd overrides = validator.a;
      gd config = validator.b;
      overrides.getClass();
      if (overrides.a.isEmpty()) {
         gd.A().equals(config);
      }

      // source and pending take the config's first two values, as the snapshot constructor does
      // for its own input.
      this.source = config.t();
      this.pending = config.u();
      config.getClass();
      config.getClass();
      Map map;
      // A config with no override entries yields a null map.
      if (config.x() == 0) {
         map = null;
      } else {
         map = config.y();
      }

      if (map != null) {
         n0.l0(map.keySet());
      } else {
         int emptySize = n0.d;
         Object[] emptyArray = w2.j;
      }

      jd flags = validator.a;
      // The merge and flatten below run only for a non-null flag set; that path returns at the
      // end.
      if (flags != null) {
         // Overrides are applied only when the config holds at least one entry; otherwise the
         // validator's flags are flattened unchanged.
         if (config.x() > 0) {
            Iterable iterable = config.y().values();
            k0 overrideMap;
            // A null value collection becomes an empty map, so no merge happens.
            if (iterable == null) {
               overrideMap = v2.h;
            } else {
               x builder = k0.p();

               // Each override is turned into a plain Java value by its type code from 1 to 5,
               // matching the snapshot constructor's cases.
               for (cd flag : (Iterable<cd>) iterable) {
                  int type = flag.H();
                  switch (type) {
                     // Type code 0 and unknown codes both throw, so one bad override entry stops
                     // the whole construction.
                     case 0:
                        throw null;
                     case 1:
                        builder.I(flag.t(), flag.u());
                        break;
                     case 2:
                        builder.I(flag.t(), flag.v());
                        break;
                     case 3:
                        builder.I(flag.t(), flag.w());
                        break;
                     case 4:
                        builder.I(flag.t(), flag.x());
                        break;
                     case 5:
                        builder.I(flag.t(), flag.y().l0());
                        break;
                     default:
                        String name = String.valueOf(flag.t());
                        m_2.z("Could not serialize Flag for override: "
                           .concat(name));
                        throw null;
                  }
               }

               overrideMap = builder.C(false);
            }

            // Only a non-empty override map replaces the flag set; with an empty one the original
            // flags are used.
            if (!overrideMap.isEmpty()) {
               // A mutable copy: each key matched against an existing flag is removed, so what is
               // left afterwards is only the overrides that add new flags.
               HashMap remaining = new HashMap<>(overrideMap);
               // Existing flags are walked in stored order, and the rebuilt set is collected into
               // an ordered builder.
               x2 entries = flags.a;
               o2 ordering = o2.b;
               o0 merged = new o0(ordering);
               e3 iterator = entries.a0_3();

               while (true) {
                  d0 cursor = (d0) iterator;
                  if (!cursor.hasNext()) {
                     break;
                  }

                  id existing = (id) cursor.next();
                  // Flags without a name are matched by their number as a decimal string, so an
                  // override keyed "42" replaces the unnamed flag numbered 42.
                  String key = existing.c;
                  long number = existing.b;
                  if (key == null) {
                     key = Long.toString(number);
                  }

                  // remove both finds the override and marks it as used.
                  Object value = remaining.remove(key);
                  // An existing flag with no override is kept as it is.
                  if (value == null) {
                     merged.a(existing);
                  } else if (value instanceof String) {
                     long flagNumber = existing.b;
                     String flagName = existing.c;
                     merged.a(new id(flagNumber, flagName, 4, 0L, value));
                  } else if (value instanceof byte[]) {
                     long flagNumber = existing.b;
                     String flagName = existing.c;
                     merged.a(new id(flagNumber, flagName, 5, 0L, value));
                  } else if (value instanceof Boolean) {
                     // A Boolean carries no value: its type code is 1 for true and 0 for false,
                     // and both number slots are empty.
                     Boolean boolValue = (Boolean) value;
                     long flagNumber = existing.b;
                     String flagName = existing.c;
                     // So an override of true gives id(number, name, 1, 0, null).
                     int booleanValue = boolValue.booleanValue() ? 1 : 0;
                     merged.a(new id(flagNumber, flagName, booleanValue, 0L, null));
                  } else if (value instanceof Long) {
                     long flagNumber = existing.b;
                     String flagName = existing.c;
                     long longValue = (Long) value;
                     merged.a(new id(flagNumber, flagName, 2, longValue, null));
                  } else {
                     // Any override type other than String, byte[], Boolean, Long or Double stops
                     // the constructor with an IllegalStateException that names the flag.
                     if (!(value instanceof Double)) {
                        String flagName = existing.c;
                        if (flagName == null) {
                           flagName = Long.toString(number);
                        }

                        String text = value.toString();
                        // 46 is the length of the two fixed text pieces, "Cannot serialize
                        // override for existing flag " (44) and ": " (2), plus the name and the
                        // value text.
                        int capacity = String.valueOf(flagName).length() + 46 + text.length();
                        String message = u.p(new StringBuilder(capacity),
                              "Cannot serialize override for existing flag ",
                              flagName,
                              ": ",
                              text);
                        throw new IllegalStateException(message);
                     }

                     // Doubles use type code 3 and are stored as their raw IEEE bits in the long
                     // slot; Longs use type code 2 and store the number directly.
                     Double doubleValue = (Double) value;
                     long flagNumber = existing.b;
                     String flagName = existing.c;
                     long doubleToRawLongBits = Double.doubleToRawLongBits(doubleValue);
                     merged.a(new id(flagNumber, flagName, 3, doubleToRawLongBits, null));
                  }
               }

               // Each leftover override becomes a new flag. Its key becomes a number when it
               // parses as one, and stays a name otherwise.
               for (String key : (Set<String>) remaining.keySet()) {
                  Object value = remaining.get(key);
                  int length = key.length();
                  long number;
                  // Keys that are positive decimal numbers are stored by number, all others by name
                  parsed: {
                     notNumeric: {
                        // At 19 digits an overflow can wrap at most once, and a wrapped value is
                        // negative, so the range test below rejects it.
                        if (length <= 19) {
                           if (length == 0) {
                              number = 0L;
                              break parsed;
                           }

                           // A character below '0' gives a negative value here and one above '9'
                           // gives more than 9; a leading '0' gives 0. All three end up stored by
                           // name.
                           number = key.charAt(0) - 48;
                           if (number >= 1L) {
                              if (number > 9L) {
                                 number = 0L;
                                 break parsed;
                              }

                              // For "123" the loop goes 1, 12, 123; for "12a" it hits 'a' and
                              // leaves through notNumeric.
                              for (int position = 1; position < length; position++) {
                                 int digit = key.charAt(position) - 48;
                                 if (((digit < 0 ? 1 : 0) | (digit > 9 ? 1 : 0)) != 0) {
                                    break notNumeric;
                                 }

                                 number = number * 10L + digit;
                              }

                              // Values in range keep their number; larger ones drop to 0 and are
                              // stored by name.
                              if (number >= 0L && number <= 2305843009213693951L) {
                                 break parsed;
                              }
                           }
                        }
                     }

                     number = 0L;
                  }

                  String name;
                  // A number of 0 marks a named flag, so the key is used as the name; a numbered
                  // flag has a null name.
                  if (number == 0L) {
                     name = key;
                  } else {
                     name = null;
                  }

                  // Same type-code mapping as for existing flags: string 4, bytes 5, boolean 0 or
                  // 1, long 2, double 3 with raw bits.
                  if (value instanceof String) {
                     merged.a(new id(number, name, 4, 0L, value));
                  } else if (value instanceof byte[]) {
                     merged.a(new id(number, name, 5, 0L, value));
                  } else if (value instanceof Boolean) {
                     int booleanValue = ((Boolean) value).booleanValue() ? 1 : 0;
                     merged.a(new id(number, name, booleanValue, 0L, null));
                  } else if (value instanceof Long) {
                     long longValue = (Long) value;
                     merged.a(new id(number, name, 2, longValue, null));
                  } else {
                     if (!(value instanceof Double)) {
                        String text = String.valueOf(value);
                        // 28 is the length of "Cannot serialize override " (26) plus ": " (2); any
                        // other value type throws.
                        int capacity = key.length() + 28 + text.length();
                        m_2.z(u.p(new StringBuilder(capacity), "Cannot serialize override ", key, ": ", text));
                        throw null;
                     }

                     long doubleToRawLongBits = Double.doubleToRawLongBits((Double) value);
                     merged.a(new id(number, name, 3, doubleToRawLongBits, null));
                  }
               }

               // The merged and ordered set replaces the validator's flags for the flattening
               // below.
               flags = new jd(merged.j());
            }
         }

         // Flattening always runs on the final flag set, whether or not overrides changed it.
         x2 entries = flags.a;
         // Room for every flag plus the three tokens.
         int expectedSize = entries.h.size() + 3;
         com.google.common.collect.n_2.v(expectedSize, "expectedSize");
         x builder = new x(expectedSize, (byte) 15);
         e3 iterator = entries.a0_3();

         while (true) {
            d0 cursor = (d0) iterator;
            if (!cursor.hasNext()) {
               break;
            }

            // Each flag is keyed by its name, or by its number as a decimal string when it has
            // none; entry.a() supplies the plain value.
            id entry = (id) cursor.next();
            String key = entry.c;
            if (key == null) {
               key = Long.toString(entry.b);
            }

            builder.I(key, entry.a());
         }

         // Token keys are written last, as in the snapshot constructor.
         builder.I("__phenotype_server_token", config.v());
         builder.I("__phenotype_snapshot_token", config.t());
         builder.I("__phenotype_configuration_version", config.w());
         // Only on this path are target and store set, and the constructor returns here.
         this.target = builder.C(false);
         this.store = proxyFactory;
         return;
      }

      try {
         if (false) {
            throw (IOException) null;
         }
         Inflater inflater = new Inflater(true);
         try {
            throw null;
         } catch (Throwable e) {
            try {
               inflater.end();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }
            throw e;
         }
      } catch (IOException e) {
         y2.l("Failed to inflate raw flags", e);
         throw null;
      }
   }

   /**
    * Reads one record in the field order that b() writes: int id, UTF key, then metadata.
    */
   public static com.google.android.exoplayer2.upstream.cache.l_2 readCacheEntry(int version, DataInputStream stream) throws IOException {
      int entryId = stream.readInt();
      String key = stream.readUTF();
      p_2 metadata;
      // Files below version 2 store only a length, so it is wrapped into metadata under "exo_len";
      // version 2 files store full metadata.
      if (version < 2) {
         long length = stream.readLong();
         com.google.android.exoplayer2.upstream.cache.h_2 mutations = new com.google.android.exoplayer2.upstream.cache.h_2();
         mutations.a(length, "exo_len");
         metadata = p_2.c.b(mutations);
      } else {
         metadata = com.mbridge.msdk.internal.z2.e_2.u(stream);
      }

      return new com.google.android.exoplayer2.upstream.cache.l_2(entryId, key, metadata);
   }

   /**
    * Same record format as readCacheEntry, for the media3 entry and metadata types used in mode 5.
    */
   public static androidx.media3.datasource.cache.j_2 readMediaCacheEntry(int version, DataInputStream stream) throws IOException {
      int entryId = stream.readInt();
      String key = stream.readUTF();
      androidx.media3.datasource.cache.n_2 metadata;
      if (version < 2) {
         long length = stream.readLong();
         androidx.media3.datasource.cache.g_2 mutations = new androidx.media3.datasource.cache.g_2();
         mutations.a(length, "exo_len");
         metadata = androidx.media3.datasource.cache.n_2.c.b(mutations);
      } else {
         metadata = com.mbridge.msdk.internal.z2.e_2.t(stream);
      }

      return new androidx.media3.datasource.cache.j_2(entryId, key, metadata);
   }

   /**
    * Per-entry checksum term that e() sums and compares to the stored total. It must match what
    * b() wrote, which always uses version 2.
    */
   public static int computeSpanHash(androidx.media3.datasource.cache.j_2 entry, int version) {
      // Example: id 1 and a key hashing to 10 give 31 + 10 = 41.
      int idPart = entry.a * 31;
      int hash = entry.b.hashCode() + idPart;
      androidx.media3.datasource.cache.n_2 metadata = entry.e;
      // Version 0 and 1 files fold the 64-bit length into an int, high half XOR low half, after
      // multiplying the running hash by 31.
      if (version < 2) {
         long length = androidx.media3.datasource.cache.m_2.a(metadata);
         return hash * 31 + (int) (length ^ length >>> 32);
      }
      // For version 2, 41 becomes 41 * 31 + metadata hash, that is 1271 plus the metadata hash.
      return metadata.hashCode() + hash * 31;
   }

   /**
    * Same hash as computeSpanHash, for the entry type used when the mode is not 5.
    */
   public static int computeExoSpanHash(com.google.android.exoplayer2.upstream.cache.l_2 entry, int version) {
      int idPart = entry.a * 31;
      int hash = entry.b.hashCode() + idPart;
      p_2 metadata = entry.e;
      if (version < 2) {
         long length = o_2.a(metadata);
         return hash * 31 + (int) (length ^ length >>> 32);
      }
      return metadata.hashCode() + hash * 31;
   }

   private final void discardLength(long length) {}

   private final void discardPosition(long position) {}

   /**
    * Static helper: ends the loader, then reports the error to the processing callback held in the
    * callback's jo1 wrapper.
    */
   public static void notifyLoadFailed(io.bidmachine.ads.networks.gam.c callback, io.bidmachine.ads.networks.gam.l_2 loader,
         io.bidmachine.utils.a_2 error) {
      // A null loader is skipped, and any failure while ending it is ignored so that the error is
      // still reported.
      if (loader != null) {
         try {
            int state = loader.f_3;
            // Passes true only when the loader's state is nonzero and f.e maps it to 4 or more.
            loader.a(state != 0 && androidx.compose.animation.core.f.e(state) >= 4);
         } catch (Throwable e) {}
      }
      // The jo1 cast throws if callback.a holds anything else, and getClass() throws on null
      // before processLoadFail is reached.
      jo1 listener = (jo1) callback.a;
      listener.getClass();
      ((AdProcessCallback) listener.b).processLoadFail(error);
   }

   /**
    * Nothing is done here in any mode.
    */
   @Override
   public final void a(long eviction) {
      byte currentMode = this.mode;
   }

   /**
    * The index exists if either the main file or the backup file is present.
    */
   @Override
   public final boolean c() {
      byte currentMode = this.mode;
      boolean exists = true;
      switch (currentMode) {
         case 5: {
            m0 files = (m0) this.target;
            // Returns true when at least one of the two files exists.
            return !((File) files.c_3).exists() && !((File) files.d).exists() ? false : exists;
         }
         default: {
            com.mbridge.msdk.internal.u3.c files = (com.mbridge.msdk.internal.u3.c) this.target;
            return !((File) files.c_3).exists() && !((File) files.d).exists() ? false : exists;
         }
      }
   }

   /**
    * Writes the whole index, in any state, and then clears the dirty flag. d() calls it only when
    * the index has changed.
    */
   @Override
   public final void b(HashMap map) throws IOException {
      byte currentMode = this.mode;
      DataOutputStream stream = null;
      switch (currentMode) {
         case 5: {
            m0 files = (m0) this.target;
            try {
               // The stream comes from the file pair; the buffered wrapper is created on the first
               // write and pointed at the new stream on later writes.
               androidx.media3.common.util.a_2 output = files.I();
               androidx.media3.datasource.cache.q_2 buffered = (androidx.media3.datasource.cache.q_2) this.store;
               if (buffered == null) {
                  this.store = new androidx.media3.datasource.cache.q_2(output, (byte) 0);
               } else {
                  buffered.a(output);
               }
               androidx.media3.datasource.cache.q_2 bufferedOutput = (androidx.media3.datasource.cache.q_2) this.store;
               stream = new DataOutputStream(bufferedOutput);
               // Always writes version 2, the newest one that e() accepts.
               stream.writeInt(2);
               // Flags are always 0, so bit 0 is clear and written files are never encrypted.
               stream.writeInt(0);
               // The entry count comes first, so the reader knows how many records follow.
               stream.writeInt(map.size());
               Iterator iterator = map.values().iterator();
               int hashSum = 0;
               while (iterator.hasNext()) {
                  androidx.media3.datasource.cache.j_2 entry = (androidx.media3.datasource.cache.j_2) iterator.next();
                  stream.writeInt(entry.a);
                  stream.writeUTF(entry.b);
                  com.mbridge.msdk.internal.z2.e_2.x(entry.e, stream);
                  // Hashed with version 2 to match the header; int overflow wraps the same way in
                  // e(), so the sums still agree.
                  hashSum += computeSpanHash(entry, 2);
               }
               // The sum goes after the last entry, and e() also requires that nothing follows it.
               stream.writeInt(hashSum);
               // The backup is deleted only after a successful close, so a failed write leaves any
               // backup in place, and e() reads the backup in preference to the main file.
               stream.close();
               ((File) files.d).delete();
            } catch (Throwable e) {
               // On failure the stream is closed quietly and the error is rethrown; enabled stays
               // set so that a later d() tries again.
               z.g(stream);
               throw e;
            }
            int sdkInt = z.a;
            // Marks the index clean until an entry callback sets the flag again.
            this.enabled = false;
            return;
         }
         default: {
            com.mbridge.msdk.internal.u3.c files = (com.mbridge.msdk.internal.u3.c) this.target;
            try {
               androidx.media3.common.util.a_2 output = files.I();
               androidx.media3.datasource.cache.q_2 buffered = (androidx.media3.datasource.cache.q_2) this.store;
               if (buffered == null) {
                  this.store = new androidx.media3.datasource.cache.q_2(output, (byte) 1);
               } else {
                  buffered.a(output);
               }
               androidx.media3.datasource.cache.q_2 bufferedOutput = (androidx.media3.datasource.cache.q_2) this.store;
               stream = new DataOutputStream(bufferedOutput);
               stream.writeInt(2);
               stream.writeInt(0);
               stream.writeInt(map.size());
               Iterator iterator = map.values().iterator();
               int hashSum = 0;
               while (iterator.hasNext()) {
                  com.google.android.exoplayer2.upstream.cache.l_2 entry = (com.google.android.exoplayer2.upstream.cache.l_2) iterator.next();
                  stream.writeInt(entry.a);
                  stream.writeUTF(entry.b);
                  com.mbridge.msdk.internal.z2.e_2.y(entry.e, stream);
                  hashSum += computeExoSpanHash(entry, 2);
               }
               stream.writeInt(hashSum);
               stream.close();
               ((File) files.d).delete();
            } catch (Throwable e) {
               v.h(stream);
               throw e;
            }
            int sdkInt = v.a;
            this.enabled = false;
            return;
         }
      }
   }

   /**
    * Writes the index only when an entry callback has marked it dirty since the last write.
    */
   @Override
   public final void d(HashMap map) throws IOException {
      switch (this.mode) {
         case 5:
            if (this.enabled) {
               this.b(map);
            }
            return;
         default:
            if (this.enabled) {
               this.b(map);
            }
            return;
      }
   }

   /**
    * Loads the index into map (key to entry) and array (id to key). If the data cannot be read or
    * the checksum fails, both are cleared and both files are deleted. Must run before the index is
    * marked dirty.
    */
   @Override
   public final void e(HashMap map, SparseArray array) {
      byte currentMode = this.mode;
      DataInputStream stream = null;
      int i = 0;
      switch (currentMode) {
         case 5: {
            // Checks that the index is not dirty, because a load would overwrite the entries
            // changed since the last write.
            androidx.media3.common.util.b_2.j(!this.enabled);
            Cipher cipher = (Cipher) this.source;
            m0 files = (m0) this.target;
            File baseFile = (File) files.c_3;
            File readFile = (File) files.c_3;
            File backupFile = (File) files.d;
            // Both files are missing on first use, and the maps are then left as the caller passed
            // them.
            if (baseFile.exists() || backupFile.exists()) {
               invalid: {
                  closeAndInvalidate: {
                     int hashSum;
                     int storedHash;
                     int atEnd;
                     try {
                        // A leftover backup means the last write did not finish, so it replaces
                        // the main file before reading.
                        if (backupFile.exists()) {
                           readFile.delete();
                           backupFile.renameTo(readFile);
                        }
                        FileInputStream fileStream = new FileInputStream(readFile);
                        BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
                        stream = new DataInputStream(bufferedStream);
                        // Only versions 0 to 2 are read; any other version goes through
                        // closeAndInvalidate, which closes the stream and then discards the index.
                        int version = stream.readInt();
                        if (version < 0 || version > 2) {
                           break closeAndInvalidate;
                        }
                        // Bit 0 of the flags marks an encrypted index
                        if ((stream.readInt() & 1) != 0) {
                           if (cipher == null) {
                              break closeAndInvalidate;
                           }
                           // The 16-byte IV follows the flags word directly and is read before
                           // decryption starts.
                           byte[] iv = new byte[16];
                           stream.readFully(iv);
                           IvParameterSpec spec = new IvParameterSpec(iv);
                           try {
                              SecretKeySpec key = (SecretKeySpec) this.pending;
                              int sdkInt = z.a;
                              // Mode 2 is Cipher.DECRYPT_MODE; a bad key or IV is turned into an
                              // IllegalStateException, which discards nothing.
                              cipher.init(2, key, spec);
                           } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                              throw new IllegalStateException(e);
                           }
                           // Wraps the buffered stream so that the version, flags and IV already
                           // read stay outside decryption and the rest is decrypted.
                           CipherInputStream cipherStream = new CipherInputStream(bufferedStream, cipher);
                           stream = new DataInputStream(cipherStream);
                        }
                        // Each entry is stored under its key and its id as it is read, so a later
                        // checksum failure has to clear both maps.
                        int count = stream.readInt();
                        hashSum = 0;
                        for (int index = 0; index < count; index++) {
                           androidx.media3.datasource.cache.j_2 entry = readMediaCacheEntry(version, stream);
                           String key = entry.b;
                           map.put(key, entry);
                           array.put(entry.a, key);
                           hashSum += computeSpanHash(entry, version);
                        }
                        // Valid only if the stored sum equals the computed one and the next read
                        // is end of stream. Example: entries hashing to 5 and 7 need a stored 12
                        // and no trailing bytes.
                        storedHash = stream.readInt();
                        atEnd = stream.read() == -1 ? 1 : i;
                     } catch (IOException e) {
                        if (stream != null) {
                           z.g(stream);
                        }
                        break invalid;
                     } catch (Throwable e) {
                        if (stream != null) {
                           z.g(stream);
                        }
                        throw e;
                     }
                     // Success keeps the loaded entries and only closes the stream.
                     if (storedHash == hashSum && atEnd != 0) {
                        z.g(stream);
                        return;
                     }
                     z.g(stream);
                     break invalid;
                  }
                  // Version and missing-cipher failures arrive here, close the stream, then fall
                  // into the cleanup below.
                  z.g(stream);
               }
               // Discarding means partly loaded entries are removed and both files are deleted, so
               // the next write starts fresh.
               map.clear();
               array.clear();
               readFile.delete();
               backupFile.delete();
            }
            return;
         }
         default: {
            // Same steps as the mode 5 branch, using the u3.c file pair, readCacheEntry and
            // computeExoSpanHash.
            com.google.android.exoplayer2.util.a_2.j(!this.enabled);
            Cipher cipher = (Cipher) this.source;
            com.mbridge.msdk.internal.u3.c files = (com.mbridge.msdk.internal.u3.c) this.target;
            File baseFile = (File) files.c_3;
            File readFile = (File) files.c_3;
            File backupFile = (File) files.d;
            if (baseFile.exists() || backupFile.exists()) {
               invalid: {
                  closeAndInvalidate: {
                     int hashSum;
                     int storedHash;
                     int atEnd;
                     try {
                        if (backupFile.exists()) {
                           readFile.delete();
                           backupFile.renameTo(readFile);
                        }
                        FileInputStream fileStream = new FileInputStream(readFile);
                        BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
                        stream = new DataInputStream(bufferedStream);
                        int version = stream.readInt();
                        if (version < 0 || version > 2) {
                           break closeAndInvalidate;
                        }
                        // Bit 0 of the flags marks an encrypted index
                        if ((stream.readInt() & 1) != 0) {
                           if (cipher == null) {
                              break closeAndInvalidate;
                           }
                           byte[] iv = new byte[16];
                           stream.readFully(iv);
                           IvParameterSpec spec = new IvParameterSpec(iv);
                           try {
                              SecretKeySpec key = (SecretKeySpec) this.pending;
                              int sdkInt = v.a;
                              cipher.init(2, key, spec);
                           } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                              throw new IllegalStateException(e);
                           }
                           CipherInputStream cipherStream = new CipherInputStream(bufferedStream, cipher);
                           stream = new DataInputStream(cipherStream);
                        }
                        int count = stream.readInt();
                        hashSum = 0;
                        for (int index = 0; index < count; index++) {
                           com.google.android.exoplayer2.upstream.cache.l_2 entry = readCacheEntry(version, stream);
                           String key = entry.b;
                           map.put(key, entry);
                           array.put(entry.a, key);
                           hashSum += computeExoSpanHash(entry, version);
                        }
                        storedHash = stream.readInt();
                        atEnd = stream.read() == -1 ? 1 : i;
                     } catch (IOException e) {
                        if (stream != null) {
                           v.h(stream);
                        }
                        break invalid;
                     } catch (Throwable e) {
                        if (stream != null) {
                           v.h(stream);
                        }
                        throw e;
                     }
                     if (storedHash == hashSum && atEnd != 0) {
                        v.h(stream);
                        return;
                     }
                     v.h(stream);
                     break invalid;
                  }
                  v.h(stream);
               }
               map.clear();
               array.clear();
               readFile.delete();
               backupFile.delete();
            }
            return;
         }
      }
   }

   @Override
   public final void f() {
      switch (this.mode) {
         case 5: {
            m0 files = (m0) this.target;
            ((File) files.c_3).delete();
            ((File) files.d).delete();
            return;
         }
         default: {
            com.mbridge.msdk.internal.u3.c files = (com.mbridge.msdk.internal.u3.c) this.target;
            ((File) files.c_3).delete();
            ((File) files.d).delete();
            return;
         }
      }
   }

   @Override
   public final androidx.compose.ui.graphics.layer.b_2 g() {
      androidx.compose.ui.graphics.layer.b_2 layer;
      synchronized (this.pending) {
         View ownerView = (AndroidComposeView) this.source;
         androidx.compose.ui.graphics.layer.d_2 layerImpl;
         // API 29 and above always use the g_2 layer; older releases try e_2 first.
         if (Build.VERSION.SDK_INT >= 29) {
            ownerView.getUniqueDrawingId();
            layerImpl = new androidx.compose.ui.graphics.layer.g_2();
         } else if (graphicsLayerEnabled) {
            try {
               layerImpl = new androidx.compose.ui.graphics.layer.e_2((AndroidComposeView) this.source,
                     new androidx.compose.ui.graphics.p_2(), new androidx.compose.ui.graphics.drawscope.b_2());
            } catch (Throwable e) {
               // Fall back to view-based layers once the render node layer cannot be created
               graphicsLayerEnabled = false;
               layerImpl = new androidx.compose.ui.graphics.layer.i_2(getOrCreateLayerContainer((AndroidComposeView) this.source));
            }
         } else {
            layerImpl = new androidx.compose.ui.graphics.layer.i_2(getOrCreateLayerContainer((AndroidComposeView) this.source));
         }
         // All three kinds are wrapped in the same b_2 layer type returned to callers.
         layer = new androidx.compose.ui.graphics.layer.b_2(layerImpl);
      }
      return layer;
   }

   @Override
   public final void h(androidx.compose.ui.graphics.layer.b_2 layer) {
      synchronized (this.pending) {
         if (!layer.s) {
            layer.s = true;
            layer.b();
         }
      }
   }

   @Override
   public final void i(androidx.media3.datasource.cache.j_2 entry) {
      this.enabled = true;
   }

   @Override
   public final void j(com.google.android.exoplayer2.upstream.cache.l_2 entry, boolean removed) {
      this.enabled = true;
   }

   @Override
   public final void k(androidx.media3.datasource.cache.j_2 entry, boolean removed) {
      this.enabled = true;
   }

   @Override
   public final void l(com.google.android.exoplayer2.upstream.cache.l_2 entry) {
      this.enabled = true;
   }

   public final m0 buildRequestParams(boolean primaryRequest, String eValue, int offset, String aValue, String ttcIds,
         String token) {
      String placementId = (String) this.source;
      boolean interstitialVideo = this.enabled;
      String unitId = (String) this.pending;
      com.mbridge.msdk.videocommon.setting.a_2 setting = (com.mbridge.msdk.videocommon.setting.a_2) this.target;
      String appId = com.mbridge.msdk.foundation.controller.a_2.g().b();
      // sign is a0.A applied to the app id followed by the controller's d() value.
      String sign = a0.A(com.mbridge.msdk.foundation.controller.a_2.g().b()
            + com.mbridge.msdk.foundation.controller.a_2.g().d());
      int reqType = primaryRequest ? 2 : 3;
      int adNum;
      int tnum;
      // Without a setting, ad_num and tnum are both 0.
      if (setting != null) {
         adNum = setting.i;
         tnum = setting.j;
      } else {
         adNum = 0;
         tnum = 0;
      }
      String rewardValue = com.mbridge.msdk.internal.t3.b_2.a(unitId, "reward");
      // Interstitial video uses ad_type 287 and otherwise 94; it also forces tnum to 1 below.
      int adType = interstitialVideo ? 287 : 94;
      m0 params = new m0((byte) 17);
      com.iap.common.util.b_2.h(params, "app_id", appId);
      com.iap.common.util.b_2.h(params, "unit_id", unitId);
      if (!TextUtils.isEmpty(placementId)) {
         com.iap.common.util.b_2.h(params, com.mbridge.msdk.b_2.j, placementId);
      }
      // ttc_ids, with an empty install_ids, are added only when this check returns true; a null
      // ttcIds is sent as an empty string.
      boolean includeTtcIds = com.facebook.appevents.cloudbridge.b_2.h();
      String empty = "";
      if (includeTtcIds) {
         com.iap.common.util.b_2.h(params, "ttc_ids", ttcIds == null ? "" : ttcIds);
         com.iap.common.util.b_2.h(params, "install_ids", "");
      }
      com.iap.common.util.b_2.h(params, "sign", sign);
      com.iap.common.util.b_2.h(params, "req_type", String.valueOf(reqType));
      com.iap.common.util.b_2.h(params, "ad_num", String.valueOf(adNum));
      com.iap.common.util.b_2.h(params, "tnum", String.valueOf(interstitialVideo ? 1 : tnum));
      com.iap.common.util.b_2.h(params, "only_impression", "1");
      com.iap.common.util.b_2.h(params, "ping_mode", "1");
      com.iap.common.util.b_2.h(params, "d", rewardValue);
      com.iap.common.util.b_2.h(params, "e", eValue == null ? "" : eValue);
      com.iap.common.util.b_2.h(params, "ad_source_id", String.valueOf(1));
      com.iap.common.util.b_2.h(params, "a", aValue == null ? "" : aValue);
      com.iap.common.util.b_2.h(params, "ad_type", String.valueOf(adType));
      com.iap.common.util.b_2.h(params, "offset", String.valueOf(offset));
      if (!TextUtils.isEmpty(token)) {
         com.iap.common.util.b_2.h(params, "token", token);
      }
      if (interstitialVideo) {
         // For interstitial video, ivrwd is "0" only when both s3.a_2.x and s3.a_2.w are nonzero,
         // and "1" otherwise.
         if (com.mbridge.msdk.internal.s3.a_2.x != 0 && com.mbridge.msdk.internal.s3.a_2.w != 0) {
            com.iap.common.util.b_2.h(params, "ivrwd", "0");
         } else {
            com.iap.common.util.b_2.h(params, "ivrwd", "1");
         }
      }
      if (setting != null && !TextUtils.isEmpty(setting.O)) {
         com.iap.common.util.b_2.h(params, "u_stid", setting.O);
      }
      com.mbridge.msdk.internal.ca.a_2 rewardSetting = com.mbridge.msdk.internal.ca.c.g().h();
      if (rewardSetting != null && !TextUtils.isEmpty(rewardSetting.j)) {
         com.iap.common.util.b_2.h(params, "r_stid", rewardSetting.j);
      }
      com.iap.common.util.b_2.h(params, "rw_plus", "0");
      String unitExtra = com.mbridge.msdk.internal.k4.o_2.r0(unitId);
      if (!TextUtils.isEmpty(unitExtra)) {
         com.iap.common.util.b_2.h(params, "j", unitExtra);
      }
      // A null local request id is sent as an empty value rather than being left out.
      String localRequestId = (String) this.store;
      com.iap.common.util.b_2.h(params, "local_rid", localRequestId != null ? localRequestId : empty);
      return params;
   }

   /**
    * When enabled, downloads the URL to an .html file in the w(7) directory. Otherwise it records
    * the URL and hands the work to an l_2 task, unless that URL is already recorded.
    */
   public final void downloadHtml(com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics, String url, d_2 callback) {
      CopyOnWriteArrayList pendingUrls = (CopyOnWriteArrayList) this.pending;
      // An invalid URL reports "zip url is unlawful" and an empty one reports "zip url is null",
      // each only if a callback is given.
      if (this.enabled) {
         if (!TextUtils.isEmpty(url)) {
            try {
               new URL(url);
            } catch (Exception e) {
               if (callback != null) {
                  callback.a(url, "zip url is unlawful");
               }
               return;
            }
            // The file is named after a0.A of the transformed URL, so the same URL always maps to
            // the same .html file.
            String directory = com.mbridge.msdk.internal.u3.c.w(7) + "/";
            String fileKey = a0.A(org.chromium.support_lib_boundary.util.b_2.i(url));
            Object tag = new Object();
            String fileName = androidx.core.provider.d_2.o(fileKey, ".html");
            com.mbridge.msdk.foundation.download.a_2 request = new com.mbridge.msdk.foundation.download.a_2(url, 4, fileName,
                  tag);
            com.mbridge.msdk.foundation.download.core.d_2 task = com.mbridge.msdk.foundation.download.e_2.a.g(request);
            task.j = '\uea60';
            // Timeouts of 30000 and 20000 ms, 3 retries, and the target directory, the same values
            // that downloadZip uses.
            task.h = 30000L;
            task.a = 20000L;
            task.d = 3;
            task.i = 1;
            task.b = directory;
            // The callback is wrapped with the URL so the download result can be delivered to it.
            task.e = new com.mbridge.msdk.internal.u3.c(callback, url, (byte) 17);
            new com.mbridge.msdk.foundation.download.core.c(task).c();
            return;
         }
         if (callback != null) {
            callback.a(url, "zip url is null");
            return;
         }
      } else {
         // The report carries scenes "1", the URL and, when metrics are given, the resource type.
         try {
            int level = com.mbridge.msdk.internal.k4.e_2.a;
            com.mbridge.msdk.foundation.same.report.metrics.b_2 report = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
            report.c("1", "scenes");
            report.c(url, "url");
            if (metrics != null) {
               report.c(metrics.t, "resource_type");
            }
            // A URL already in pending is not started again and its callback is never called, so
            // duplicate requests are dropped.
            if (!pendingUrls.contains(url)) {
               pendingUrls.add(url);
               // The l_2 task gets this instance, the URL, the report, the callback and the
               // metrics, and runs through c.a.
               c.a.R(new l_2(this, url, report, callback, metrics));
               return;
            }
         } catch (Throwable e) {
            if (com.mbridge.msdk.b_2.a) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Sends zip URLs to downloadZip and all other URLs to downloadHtml, each with a clone of the
    * metrics.
    */
   public final void download(com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics, String url, d_2 callback) {
      com.mbridge.msdk.internal.f4.a_2.p();
      com.mbridge.msdk.foundation.same.report.metrics.a_2 metricsCopy;
      try {
         // A clone that is not supported becomes null metrics, which both targets accept.
         metricsCopy = (com.mbridge.msdk.foundation.same.report.metrics.a_2) metrics.clone();
      } catch (CloneNotSupportedException e) {
         if (com.mbridge.msdk.b_2.a) {
            e.printStackTrace();
         }
         metricsCopy = null;
      }
      try {
         // Accepted if either Android check passes; the path is then lower-cased, so a path like
         // /res/pack.ZIP still counts as a zip.
         if (Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
            String path = Uri.parse(url).getPath();
            if (!TextUtils.isEmpty(path)) {
               if (path.toLowerCase().endsWith(".zip")) {
                  downloadZip(metricsCopy, url, (f) callback);
                  return;
               }
               downloadHtml(metricsCopy, url, callback);
               return;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Reached when the URL fails both checks, has no path, or routing threw; the callback then
      // gets this message.
      if (callback != null) {
         callback.a(url, "The URL does not contain a path ");
      }
   }

   @Override
   public final void onAdClicked(MaxAd ad) {}

   @Override
   public final void onAdDisplayFailed(MaxAd ad, MaxError error) {}

   @Override
   public final void onAdDisplayed(MaxAd ad) {}

   @Override
   public final void onAdHidden(MaxAd ad) {}

   /**
    * Acts only once: the first of load-failed and loaded sets enabled, and every later call
    * returns at once.
    */
   @Override
   public final void onAdLoadFailed(String adUnitId, MaxError error) {
      if (this.enabled) {
         return;
      }
      this.enabled = true;
      try {
         Bundle bundle = new Bundle();
         bundle.putString("ad_platform", "AppLovin");
         bundle.putString("ad_format", "interstitial");
         bundle.putString("ad_error_message", "AppLovin interstitial error " + error.getCode() + ": " + error.getMessage());
         // Logs an ad_error event with the platform, the format and the error code and message.
         FirebaseAnalytics.getInstance((ActivityRoot) this.target).a(bundle, "ad_error");
      } catch (Exception e) {
         e.printStackTrace();
         App.reportException(null, e);
      }
      // Destroying the ad and logging each report their own errors, so the fallback in store
      // always runs.
      try {
         ((MaxInterstitialAd) this.pending).destroy();
      } catch (Exception e) {
         e.printStackTrace();
         App.reportException(null, e);
      }
      ((InterstitialAdLoader) this.store).run();
   }

   /**
    * Wraps the loaded ad in a result and passes it to the listener, unless a load result has
    * already been handled.
    */
   @Override
   public final void onAdLoaded(MaxAd ad) {
      if (this.enabled) {
         return;
      }
      this.enabled = true;
      com.google.android.material.carousel.InterstitialResultSink listener = (com.google.android.material.carousel.InterstitialResultSink) this.source;
      MaxInterstitialAd interstitialAd = (MaxInterstitialAd) this.pending;
      ActivityUtils result = new ActivityUtils();
      result.interstitialAd = interstitialAd;
      listener.deliver(result);
   }

   /**
    * When enabled, downloads the zip into the w(5) directory and unpacks it into a folder named
    * after the URL. Otherwise it answers from the zip cache, joins a running download, or starts a
    * new one.
    */
   public final void downloadZip(com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics, String url, f callback) {
      com.mbridge.msdk.internal.l9.b_2 zipCache = (com.mbridge.msdk.internal.l9.b_2) this.store;
      ConcurrentHashMap downloads = (ConcurrentHashMap) this.target;
      if (this.enabled) {
         if (!TextUtils.isEmpty(url)) {
            try {
               new URL(url);
            } catch (Exception e) {
               if (callback != null) {
                  callback.a(url, "zip url is unlawful");
               }
               return;
            }
            com.mbridge.msdk.foundation.same.report.metrics.b_2 report = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
            report.c("1", "scenes");
            report.c(url, "url");
            if (metrics != null) {
               report.c(metrics.t, "resource_type");
            }
            // For key K the zip is saved as baseDir/K.zip and unpacked into baseDir/K.
            String baseDir = com.mbridge.msdk.internal.u3.c.w(5);
            String fileKey = a0.A(org.chromium.support_lib_boundary.util.b_2.i(url));
            String directory = androidx.core.provider.d_2.o(baseDir, "/");
            String unzipDir = u.n(baseDir, "/", fileKey);
            com.mbridge.msdk.foundation.download.a_2 request = new com.mbridge.msdk.foundation.download.a_2(url, 2,
                  androidx.core.provider.d_2.o(fileKey, ".zip"), metrics);
            if (metrics != null) {
               request.c(metrics.u);
            }
            com.mbridge.msdk.foundation.download.core.d_2 task = com.mbridge.msdk.foundation.download.e_2.a.g(request);
            task.h = 30000L;
            task.a = 20000L;
            task.d = 3;
            task.i = 1;
            task.b = directory;
            task.j = '\uea60';
            // The u8 listener gets the report, the metrics, the unpack folder and the callback,
            // which it needs after the download ends.
            com.mbridge.msdk.internal.u8.b_2 listener = new com.mbridge.msdk.internal.u8.b_2();
            listener.b = report;
            listener.c_3 = metrics;
            listener.e = unzipDir;
            listener.d = callback;
            task.e = listener;
            new com.mbridge.msdk.foundation.download.core.c(task).c();
            return;
         }
         if (callback != null) {
            callback.a(url, "zip url is null");
            return;
         }
      } else {
         com.mbridge.msdk.foundation.same.report.metrics.b_2 report = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
         report.c("1", "scenes");
         report.c(url, "url");
         if (metrics != null) {
            report.c(metrics.t, "resource_type");
         }
         try {
            // An empty cache lookup means the zip is not stored yet and is recorded as cache 2; a
            // cached zip is recorded as cache 1.
            if (TextUtils.isEmpty(zipCache.g(url))) {
               report.c(2, "cache");
               // Only one download runs per URL; a later caller's callback is appended to the
               // running download, and a null entry drops it.
               if (downloads.containsKey(url)) {
                  a_2 running = (a_2) downloads.get(url);
                  if (running != null) {
                     running.b.add(callback);
                  }
                  if (metrics != null && !metrics.b) {
                     metrics.s("m_download_start", report);
                     com.mbridge.msdk.internal.f4.a_2.p().k("m_download_start", metrics);
                     return;
                  }
                  return;
               }
               // The new download is registered in the map before it starts, so concurrent callers
               // for the same URL find it.
               a_2 started = new a_2(downloads, zipCache, callback, url);
               downloads.put(url, started);
               m1.r(url, started);
            } else {
               report.c(1, "cache");
               // A cached zip succeeds at once with an empty message and true, and no download is
               // made.
               if (callback != null) {
                  callback.b(url, "", true);
               }
            }
            // The start event is recorded once per metrics object: only when it is given and its b
            // flag is not yet set.
            if (metrics != null && !metrics.b) {
               metrics.s("m_download_start", report);
               com.mbridge.msdk.internal.f4.a_2.p().k("m_download_start", metrics);
               return;
            }
         } catch (Exception e) {
            // Any exception in this path is reported to the callback as a failed zip download.
            if (callback != null) {
               callback.a(url, "downloadzip failed");
            }
            if (com.mbridge.msdk.b_2.a) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Returns the local copy of a resource URL, or the URL itself when it cannot be looked up.
    */
   public final String getCachedPath(String url) {
      try {
         if (Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            // A URL with a non-empty urlDebug query value is always returned unchanged.
            if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(uri.getQueryParameter("urlDebug"))) {
               // Zip URLs are looked up in the zip cache; with no zip cache the result is null
               // rather than the URL.
               if (path.toLowerCase().endsWith(".zip")) {
                  com.mbridge.msdk.internal.l9.b_2 zipCache = (com.mbridge.msdk.internal.l9.b_2) this.store;
                  if (zipCache != null) {
                     return zipCache.g(url);
                  }
                  return null;
               }
               // Other URLs are looked up in the HTML cache and its answer is returned as it is;
               // with no cache the URL is returned.
               androidx.media3.extractor.p_2 htmlCache = (androidx.media3.extractor.p_2) this.source;
               if (htmlCache != null) {
                  return htmlCache.b(url);
               }
            }
         }
         return url;
      } catch (Exception e) {
         e.printStackTrace();
         return url;
      }
   }

   /**
    * Creates the container for view-based layers on first use and keeps it in target, so every i_2
    * layer shares one child of the view.
    */
   public final DrawChildContainer getOrCreateLayerContainer(AndroidComposeView view) {
      ViewLayerContainer existing = (ViewLayerContainer) this.target;
      if (existing == null) {
         Context context = view.getContext();
         ViewLayerContainer container = new ViewLayerContainer(context);
         // Clipping is turned off so layers drawn outside the container's bounds stay visible.
         container.setClipChildren(false);
         container.setClipToPadding(false);
         // The tag hide_graphics_layer_in_inspector_tag is set to TRUE on the container.
         container.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
         // Index -1 adds the container after the view's existing children.
         view.addView(container, -1);
         this.target = container;
         return container;
      }
      return existing;
   }

   /**
    * Dispatches one pointer event and returns bit flags: bit 0 when the tracker dispatched it, bit
    * 1 when a pointer that moved was consumed, and bit 2 when any change was consumed.
    */
   public final int processPointerEvent(com.mbridge.msdk.internal.n0.b_2 pointerInputEvent, AndroidComposeView view,
         boolean isInBounds) {
      androidx.compose.ui.input.pointer.c hitPathTracker = (androidx.compose.ui.input.pointer.c) this.pending;
      q_2 hitResult = (q_2) this.store;
      // Re-entrant calls are ignored while an event is being processed
      if (this.enabled) {
         return 0;
      }
      int dispatched;
      int movementConsumed;
      int anyConsumed;
      processing: {
         try {
            // The guard is set before the conversion, so a call made during dispatch returns 0.
            this.enabled = true;
            // Turns the platform event into per-pointer changes relative to the view.
            com.bumptech.glide.manager.o_2 internalEvent = ((com.mbridge.msdk.internal.l9.b_2) this.target).x(pointerInputEvent, view);
            androidx.collection.s changes = (androidx.collection.s) internalEvent.d;
            int size = changes.g();
            int index = 0;
            // hover becomes 1 only when no change has d or h set; the first change with either
            // flag stops the scan with hover 0.
            while (true) {
               int hover;
               if (index < size) {
                  androidx.compose.ui.input.pointer.m_2 change = (androidx.compose.ui.input.pointer.m_2) changes.h(index);
                  if (!change.d && !change.h) {
                     index++;
                     continue;
                  }
                  hover = 0;
               } else {
                  hover = 1;
               }
               int count = changes.g();
               for (int position = 0; position < count; position++) {
                  androidx.compose.ui.input.pointer.m_2 change = (androidx.compose.ui.input.pointer.m_2) changes.h(position);
                  // Hit testing covers every change when hover is 1, and otherwise only changes
                  // that pass l_2.a, each tested at its position c.
                  if (hover != 0 || androidx.compose.ui.input.pointer.l_2.a(change)) {
                     ((g0) this.source).v(change.c, hitResult, change.i, true);
                     // A non-empty hit result is handed to the tracker under the pointer's id,
                     // then cleared so that the next pointer reuses it.
                     if (!hitResult.b.g()) {
                        long pointerId = change.a;
                        hitPathTracker.a(hitResult, androidx.compose.ui.input.pointer.l_2.a(change), pointerId);
                        hitResult.clear();
                     }
                  }
               }
               // The tracker dispatches the converted event and reports whether it did.
               dispatched = hitPathTracker.b(internalEvent, isInBounds) ? 1 : 0;
               movementCheck: {
                  // Movement is checked only when the event's c flag is false; a change counts
                  // when its position differs from g and b() reports it consumed.
                  if (!internalEvent.c) {
                     int total = changes.g();
                     for (int position = 0; position < total; position++) {
                        androidx.compose.ui.input.pointer.m_2 change = (androidx.compose.ui.input.pointer.m_2) changes.h(position);
                        long previousPosition = change.g;
                        if (!androidx.compose.ui.geometry.b_2.a(androidx.compose.ui.geometry.b_2.d(change.c, previousPosition),
                              0L) && change.b()) {
                           movementConsumed = 1;
                           break movementCheck;
                        }
                     }
                  }
                  movementConsumed = 0;
               }
               // Checks whether any change at all reports consumption, whether it moved or not.
               int total = changes.g();
               int position = 0;
               while (true) {
                  if (position >= total) {
                     anyConsumed = 0;
                     break;
                  }
                  if (((androidx.compose.ui.input.pointer.m_2) changes.h(position)).b()) {
                     anyConsumed = 1;
                     break;
                  }
                  position++;
               }
               break processing;
            }
         } catch (Throwable e) {
            // The guard is cleared before any exception is rethrown, so a failed event does not
            // block later events.
            this.enabled = false;
            throw e;
         }
      }
      // Example: dispatched, no moved pointer consumed, and some change consumed gives 1 | 0 << 1
      // | 1 << 2 = 5.
      int result = dispatched | movementConsumed << 1 | anyConsumed << 2;
      this.enabled = false;
      return result;
   }

}
