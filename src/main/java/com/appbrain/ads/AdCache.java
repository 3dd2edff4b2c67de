/*
 * Serves ads per source, screen and analytics string from an in-memory map with expiry times, and
 * merges concurrent misses. The first miss for a key starts one AdFetchTask, and later callers for
 * the same key only queue their callbacks in pendingCallbacks.
 */
package com.appbrain.ads;

import android.os.SystemClock;

import com.appbrain.promo.AdSource;
import com.appbrain.util.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdCache {
  public static AdCache instance;

  public final HashMap<AdCacheKey, TimedAdHolder> memoryCache =
      new HashMap<AdCacheKey, TimedAdHolder>();
  public final HashMap<AdCacheKey, List<Callback>> pendingCallbacks =
      new HashMap<AdCacheKey, List<Callback>>();
  public String scope;

  public void request(AdSource type, Integer screenId, String utmData,
      Callback cb) {
    AdCacheKey p = new AdCacheKey(type, screenId, utmData);
    TimedAdHolder ah = memoryCache.get(p);
    // An entry whose expiry time is at or before now counts as missing, so this method never hands
    // out a stale ad.
    if (ah == null || ah.expiryTime <= SystemClock.elapsedRealtime()) {
      ah = null;
    }
    if (ah != null) {
      if (cb != null) {
        cb.accept(ah.ad);
      }
      return;
    }
    // The ad is not available, so it has to be fetched.
    boolean requestAlreadyInProgress = pendingCallbacks.containsKey(p);
    List<Callback> list =
        pendingCallbacks.get(p);
    if (list == null) {
      list = new ArrayList<Callback>();
      pendingCallbacks.put(p, list);
    }
    if (cb != null) {
      list.add(cb);
    }
    // Only the first miss starts a fetch; a null callback still registers the key, so the ad is
    // fetched even with no one to notify.
    if (!requestAlreadyInProgress) {
      long timeMs = SystemClock.elapsedRealtime();
      new AdFetchTask(this, p, timeMs)
          .start();
    }
  }
}
