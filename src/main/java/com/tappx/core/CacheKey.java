/*
 * Names the files of one DiskCache key inside the cache directory. The dirty file for key "abc"
 * and index 0 is "abc.0.tmp". sizes has one slot when the cache tracks sizes and none otherwise.
 */
package com.tappx.core;

import androidx.compose.runtime.b1;
import androidx.media3.extractor.metadata.id3.a_2;

import java.io.File;

public final class CacheKey {
  public final DiskCache cache;
  public final String key;
  public final long[] sizes;
  public boolean dirty;
  public b1 editor;

  public CacheKey(final DiskCache paramDiskCache, final String key) {
    this.cache = paramDiskCache;
    this.key = key;
    this.sizes = new long[paramDiskCache.trackSizes ? 1 : 0];
  }

  public final File cleanFile(final int i) {
    final StringBuilder builder = new StringBuilder();
    return new File(this.cache.directory, a_2.h(i, this.key, ".", builder));
  }

  public final File dirtyFile(final int i) {
    return new File(this.cache.directory, this.key + "." + i + ".tmp");
  }
}
