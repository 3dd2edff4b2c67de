package com.appbrain.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that drops its eldest entry once the owner holds more than 8 entries.
 */
public final class EntryCache extends LinkedHashMap {
  public final RecentEntries owner;

  public EntryCache(RecentEntries abstractEntryCache) {
    owner = abstractEntryCache;
  }

  @Override
  public final boolean removeEldestEntry(Map.Entry eldest) {
    // The check uses owner.entries, not this map's size. The eldest entry goes once that holds
    // more than 8.
    return owner.entries.size() > 8;
  }
}
