/*
 * Shared state whose fields change meaning depending on which constructor was used. The byte
 * constructor with 1 builds a byte-array pool: items holds the arrays in insertion order, buffers
 * holds the same arrays in comparator order, and the total is capped at 4096 bytes. With 3, it
 * builds a cache of per-core maximum CPU frequencies read from sysfs, and with any other value it
 * builds caches for both maximum and minimum frequencies. The AdContext constructor supports
 * retries with exponential backoff, and getItem and isComplete read an AdList from buffers. Fields
 * are cast without checks, so callers must only use the methods that match the constructor.
 */
package com.tappx.ads;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Multi-purpose holder: a size-bounded pool of byte arrays, per-core CPU frequency lookups, ad
 * list queries and request retry scheduling, depending on the constructor used.
 */
public final class CpuInfo implements Sizeable {

  public static volatile CpuInfo instance;

  /**
   * The comparator used by binarySearch over buffers. buffers stays ordered only as long as every
   * insert uses this comparator.
   */
  public static final androidx.constraintlayout.solver.h_2 sizeComparator =
      new androidx.constraintlayout.solver.h_2((byte) 20);

  /**
   * Holds the pool's total bytes, the retry attempt count for the AdContext constructor, or the
   * maxCores value for the Rect constructor.
   */
  public int cachedSize;

  public final Object items;

  public Object buffers;

  public CpuInfo(int maxCores, Rect score, ArrayList frequencies) {
    this.cachedSize = maxCores;
    this.items = score;
    this.buffers = frequencies;
  }

  public CpuInfo(AdContext context, NetworkRequest2 request) {
    this.buffers = context;
    cachedSize = 0;
    this.items = request;
  }

  public CpuInfo(byte type) {
    switch (type) {
      case 1: {
        ArrayList<byte[]> list = new ArrayList<>();
        this.items = list;

        ArrayList<byte[]> sortedBuffers = new ArrayList<>(64);
        this.buffers = sortedBuffers;

        cachedSize = 0;
        break;
      }
      case 3: {
        HashMap<Integer, Float> map = new HashMap<>();
        this.items = map;
        break;
      }
      default: {
        cachedSize = 0;

        this.items = new HashMap<>();
        this.buffers = new HashMap<>();

        break;
      }
    }
  }

  /**
   * Parses the first line of a file as a float. A missing file, an empty first line or unparsable
   * text all yield 0. For example, a first line of 1800000 gives 1800000.0.
   */
  public static float readFrequencyFile(String filePath) {
    FileInputStream fis = null;
    InputStreamReader reader = null;
    BufferedReader buffer = null;
    try {
      fis = new FileInputStream(filePath);
      reader = new InputStreamReader(fis);
      buffer = new BufferedReader(reader, 1024);
      String line = buffer.readLine();
      if (!TextUtils.isEmpty(line)) {
        return Float.parseFloat(line);
      }
    } catch (Throwable t) {
      // Unreadable or malformed file: fall back to 0.
    } finally {
      // Each object is closed separately, so if building one of them fails, whatever was already
      // opened still gets closed.
      closeQuietly(fis);
      closeQuietly(reader);
      closeQuietly(buffer);
    }
    return 0.0f;
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public final float getMaxFrequency(int cpuIndex) {
    HashMap<Integer, Float> frequencies = (HashMap<Integer, Float>) this.items;
    // A cached 0 from a failed read is returned as it is, so each core's file is read at most
    // once.
    if (frequencies.containsKey(cpuIndex)) {
      Float freq = frequencies.get(cpuIndex);
      return freq != null ? freq : 0.0f;
    }

    float freq = readFrequencyFile("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_max_freq");
    frequencies.put(cpuIndex, freq);
    return freq;
  }

  public final CoreInfo getCoreInfo(int index) {
    CoreInfo coreInfo = null;

    AdItem dto = this.getItem(index);
    if (dto != null) {
      // This needs items to be a map keyed by AdItem and buffers to be an AdList. An index out of
      // range gives null.
      coreInfo = (CoreInfo) ((HashMap) items).get(dto);
    }

    return coreInfo;
  }

  public final void addBuffer(byte[] data) {
    synchronized (this) {
      // Null arrays and arrays over 4096 bytes are never pooled, since any single oversized array
      // would exceed the whole cap by itself.
      if (data == null || data.length > 4096) {
        return;
      }
      ((ArrayList<byte[]>) items).add(data);

      // When no equal element exists, binarySearch returns -(insertion point)-1. For example, -3
      // becomes index 2, which keeps buffers in order.
      int idx = Collections.binarySearch((ArrayList<byte[]>) buffers, data, sizeComparator);
      if (idx < 0) {
        idx = -idx - 1;
      }
      ((ArrayList<byte[]>) buffers).add(idx, data);
      cachedSize += data.length;

      // Evict the oldest entries (items keeps insertion order; buffers is sorted by size).
      synchronized (this) {
        // Arrays are evicted oldest first. For example, a pool holding 3000 bytes that receives
        // 2000 more drops its oldest arrays until the total is 4096 or below.
        while (cachedSize > 4096) {
          byte[] oldest = ((ArrayList<byte[]>) items).remove(0);
          ((ArrayList<byte[]>) buffers).remove(oldest);
          cachedSize -= oldest.length;
        }
      }
    }
  }

  public final boolean isComplete() {
    // Returns true only when the AdList is non-empty and every AdItem in it is ready. An empty
    // list counts as incomplete.
    if (!((AdList) this.buffers).ads.isEmpty()) {
      ArrayList ads = ((AdList) this.buffers).ads;
      int size = ads.size();
      for (int i = 0; i < size; i++) {
        AdItem dto = (AdItem) ads.get(i);
        if (!dto.isReady()) {
          return false;
        }
      }
      return true;
    }

    return false;
  }

  @Override
  public final void scheduleRetry(RetryEvent event) {
    // The attempt count is incremented before the check, so calls 1 to 4 schedule a retry and the
    // fifth call gives up.
    int retryCount = cachedSize;
    cachedSize = retryCount + 1;
    retryCount = cachedSize;
    boolean shouldRetry = retryCount <= 4;

    if (shouldRetry) {
      // Exponential backoff: 2^(1.5 * attempt) seconds.
      double delay = Math.pow(2.0, cachedSize * 1.5F);
      // The delay is truncated to whole ms: attempt 1 waits 2828, attempt 2 waits 8000, attempt 3
      // waits 22627, and attempt 4 waits 64000.
      int delayMs = (int) (delay * 1000.0);
      String.valueOf(delayMs);
      Logger logger = TappxLog.logger;
      AdContext context = (AdContext) this.buffers;
      RequestQueue queue = context.queue;
      NetworkRequest2 request = (NetworkRequest2) this.items;
      com.google.firebase.remoteconfig.internal.h_2 scheduler = queue.scheduler;
      // The retry task is stored in the scheduler's map under its request before it is posted, so
      // a pending retry can be looked up by request.
      com.mbridge.msdk.internal.v7.g_2 retryTask =
          new com.mbridge.msdk.internal.v7.g_2(scheduler, request, (byte) 18);
      ((HashMap) scheduler.c_3).put(request, retryTask);
      ((Handler) scheduler.d).postDelayed(retryTask, delayMs);
    } else {
      Logger logger = TappxLog.logger;
    }
  }

  /**
   * Scans buffers in comparator order and takes the first array at least requiredLength long,
   * removing it from both lists and from the byte total. If none fits, a new array is allocated
   * and the pool is left unchanged. A reused array can be longer than requested.
   */
  public final synchronized byte[] takeBuffer(int requiredLength) {
    byte[] buffer = null;
    int i = 0;

    do {
      if (i >= ((ArrayList<byte[]>) this.buffers).size()) {
        buffer = new byte[requiredLength];
        break;
      }

      byte[] element = ((ArrayList<byte[]>) this.buffers).get(i);
      if (element.length >= requiredLength) {
        cachedSize -= element.length;
        ((ArrayList<byte[]>) buffers).remove(i);
        ((ArrayList<byte[]>) items).remove(element);
        buffer = element;
        break;
      }

      ++i;
    }
    while (true);

    return buffer;
  }

  public final float getMinFrequency(int cpuIndex) {
    HashMap<Integer, Float> frequencies = (HashMap<Integer, Float>) this.buffers;
    if (frequencies.containsKey(cpuIndex)) {
      Float freq = frequencies.get(cpuIndex);
      return freq != null ? freq : 0.0f;
    }

    // Uses the same caching as getMaxFrequency but keeps it in buffers, which only the default
    // byte constructor creates as a map.
    float freq = readFrequencyFile("/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_min_freq");
    frequencies.put(cpuIndex, freq);
    return freq;
  }

  public final AdItem getItem(int index) {
    AdItem dto = null;
    ArrayList ads = ((AdList) this.buffers).ads;
    // Negative or too-large indexes, or an empty list, return null instead of throwing.
    if (!ads.isEmpty() && index >= 0 && ads.size() > index) {
      dto = (AdItem) ads.get(index);
    }

    return dto;
  }
}
