/*
 * Runnable that lazily creates the shared AdCache and requests the in-stream list placement with
 * no callback.
 */
package com.appbrain.ads;

import com.appbrain.promo.AdPlacement;

public final class InStreamListViewTask implements Runnable {

  @Override
  public void run() {
    AdCache cache = AdCache.instance;
    if (cache == null) {
    	cache = new AdCache();
      AdCache.instance = cache;
    }
    cache.request(AdPlacement.IN_STREAM_AD_LISTVIEW, null, null, null);
  }
}
