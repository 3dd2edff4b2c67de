/*
 * Serves several unrelated roles, chosen by constructor: a byte-array pool capped at 4096 bytes,
 * per-core caches of CPU frequency limits read from sysfs, a lookup from list items to selections,
 * and a retry listener that reposts a failed request with a growing delay. The generic fields
 * change meaning with the role. count is the pooled byte total or the retry attempt number, while
 * buffers and sortedBuffers hold the pool's two lists, the max and min frequency maps, or the
 * request and its context. Each method casts the fields to its own role's types, so it must only
 * be called on an instance built for that role.
 */
package com.tappx.core;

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
import java.util.Iterator;
import java.util.logging.Logger;

public final class ByteArrayPool implements ResultListener {
    public int count;
    public final Object buffers;
    public Object sortedBuffers;

    public static final androidx.constraintlayout.solver.h_2 COMPARATOR = new androidx.constraintlayout.solver.h_2((byte) 15);

    public static volatile ByteArrayPool instance;

    /**
     * Type 1 builds the pool. Type 3 puts only a map in buffers and leaves sortedBuffers null. Any
     * other value builds both frequency caches.
     */
    public ByteArrayPool(byte type) {
        switch (type) {
            case 1:
                buffers = new ArrayList();
                sortedBuffers = new ArrayList(64);
                count = 0;
                break;
            case 3:
                buffers = new HashMap();
                break;
            default:
                count = 0;
                buffers = new HashMap();
                sortedBuffers = new HashMap();
                break;
        }
    }

    public ByteArrayPool(int i, Rect rect, ArrayList arrayList) {
        this.count = i;
        this.buffers = rect;
        this.sortedBuffers = arrayList;
    }

    /**
     * Retry role: the context supplies the queue manager, the request is what gets reposted, and
     * count starts at zero attempts.
     */
    public ByteArrayPool(AdContext adContext, RequestTask requestTask) {
        this.sortedBuffers = adContext;
        this.count = 0;
        this.buffers = requestTask;
    }

    /**
     * Returns the first line parsed as a float, or 0 if the file can't be opened, is empty or
     * doesn't parse. Every path closes the streams, and closeQuietly skips any that are still
     * null.
     */
    public static float readFloatFromFile(String str) {
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(str);
        } catch (Throwable unused) {
            closeQuietly(fileInputStream);
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
            return 0.0f;
        }
        float parseFloat;
        try {
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader, 1024);
            String readLine = bufferedReader.readLine();
            parseFloat = TextUtils.isEmpty(readLine) ? 0.0f : Float.parseFloat(readLine);
        } catch (Throwable unused) {
            // unreadable or malformed values count as 0
            parseFloat = 0.0f;
        }
        closeQuietly(fileInputStream);
        closeQuietly(inputStreamReader);
        closeQuietly(bufferedReader);
        return parseFloat;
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

    /**
     * A read result is cached per core, even a failed 0. For example, core 2's cpuinfo_max_freq
     * file is read only on the first call.
     */
    public final float getMaxCpuFreq(int i) {
        HashMap map = (HashMap) this.buffers;
        if (map.containsKey(Integer.valueOf(i))) {
            Float f = (Float) map.get(Integer.valueOf(i));
            return f != null ? f.floatValue() : 0.0f;
        }
        float readFloatFromFile = readFloatFromFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
        map.put(Integer.valueOf(i), Float.valueOf(readFloatFromFile));
        return readFloatFromFile;
    }

    public final AdSelection getCoreInfo(int i) {
        SlotConfig slotConfig = getItem(i);
        if (slotConfig != null) {
            return (AdSelection) ((HashMap) this.buffers).get(slotConfig);
        }
        return null;
    }

    /**
     * Null and arrays over 4096 bytes are not pooled. A kept array is appended to buffers and
     * inserted into sortedBuffers at its COMPARATOR position.
     */
    public final void release(byte[] bArr) {
        synchronized (this) {
            if (bArr != null) {
                if (bArr.length <= 4096) {
                    ((ArrayList) this.buffers).add(bArr);
                    int binarySearch = Collections.binarySearch((ArrayList) this.sortedBuffers, bArr, COMPARATOR);
                    if (binarySearch < 0) {
                        // When no equal element is found, binarySearch returns -(insertion point)
                        // - 1, so -3 becomes index 2.
                        binarySearch = (-binarySearch) - 1;
                    }
                    ((ArrayList) this.sortedBuffers).add(binarySearch, bArr);
                    this.count = bArr.length + this.count;
                    synchronized (this) {
                        // Evicts oldest first. With 3000 bytes pooled, adding 2000 gives 5000, so
                        // arrays leave the front of buffers until the total is at most 4096.
                        while (this.count > 4096) {
                            byte[] bArr2 = (byte[]) ((ArrayList) this.buffers).remove(0);
                            ((ArrayList) this.sortedBuffers).remove(bArr2);
                            this.count -= bArr2.length;
                        }
                    }
                }
            }
        }
    }

    /**
     * True only for a non-empty list in which no item can end.
     */
    public final boolean hasReadyItems() {
        if (((ItemList) this.sortedBuffers).items.isEmpty()) {
            return false;
        }
        Iterator it = ((ItemList) this.sortedBuffers).items.iterator();
        while (it.hasNext()) {
            if (((SlotConfig) it.next()).canEnd()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the first array in sortedBuffers that is at least i long, which may be longer than i,
     * and removes it from both lists and from the total. With no fit, a new i-byte array is made
     * and the pool is untouched.
     */
    public final synchronized byte[] acquire(int i) {
        for (int i2 = 0; i2 < ((ArrayList) this.sortedBuffers).size(); i2++) {
            byte[] bArr = (byte[]) ((ArrayList) this.sortedBuffers).get(i2);
            if (bArr.length >= i) {
                this.count -= bArr.length;
                ((ArrayList) this.sortedBuffers).remove(i2);
                ((ArrayList) this.buffers).remove(bArr);
                return bArr;
            }
        }
        return new byte[i];
    }

    @Override
    public final void onResult(ErrorException error) {
        // Here count is the attempt number. Failures 1 to 4 are retried, and from the fifth on
        // nothing is posted.
        int i = this.count + 1;
        this.count = i;
        if (i > 4) {
            Logger logger = TappxLog.logger;
            return;
        }
        // exponential backoff delay in milliseconds
        int pow = (int) (Math.pow(2.0d, i * 1.5f) * 1000.0d);
        String.valueOf(pow);
        Logger logger = TappxLog.logger;
        RequestQueueManager requestQueueManager = ((AdContext) this.sortedBuffers).queueManager;
        RequestTask requestTask = (RequestTask) this.buffers;
        com.moloco.sdk.internal.error.crash.data.network.b_2 taskDispatcher = requestQueueManager.queue;
        com.google.android.play.core.hsdp.service.t retryTask = new com.google.android.play.core.hsdp.service.t(taskDispatcher, requestTask, false, (byte) 14);
        ((HashMap) taskDispatcher.c_3).put(requestTask, retryTask);
        ((Handler) taskDispatcher.d).postDelayed(retryTask, pow);
    }

    /**
     * Same per-core caching as getMaxCpuFreq, but kept in sortedBuffers and read from
     * cpuinfo_min_freq.
     */
    public final float getMinCpuFreq(int i) {
        HashMap map = (HashMap) this.sortedBuffers;
        if (map.containsKey(Integer.valueOf(i))) {
            Float f = (Float) map.get(Integer.valueOf(i));
            return f != null ? f.floatValue() : 0.0f;
        }
        float readFloatFromFile = readFloatFromFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_min_freq");
        map.put(Integer.valueOf(i), Float.valueOf(readFloatFromFile));
        return readFloatFromFile;
    }

    /**
     * An empty list, a negative index or an index past the end gives null instead of an exception.
     */
    public final SlotConfig getItem(int i) {
        ArrayList list = ((ItemList) this.sortedBuffers).items;
        if (!list.isEmpty() && i >= 0 && list.size() > i) {
            return (SlotConfig) list.get(i);
        }
        return null;
    }
}
