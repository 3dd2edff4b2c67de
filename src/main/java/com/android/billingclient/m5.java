/*
 * Keeps a disk cache of byte entries in a "volley" folder under the app cache directory. Each key
 * maps to a file named from the hashes of its two halves, and the file holds a header written by
 * o2 followed by the body. The map b holds each key's header, and a holds the summed file sizes.
 * c() rebuilds both by scanning the folder, and f writes an entry and then calls j, which evicts
 * once the total reaches 5,242,880 bytes. b reads an entry back and checks the stored key, and k
 * removes one. The static helpers read and write little-endian ints and longs and read an exact
 * byte count.
 */
package com.android.billingclient;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.q3;
import com.lanletra.CacheDirSupplier;
import com.tappx.core.o2;
import com.tappx.core.o9;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class m5 {
    /**
     * Running total of bytes across the cached files, summed from each header's a and compared
     * against the 5,242,880-byte limit.
     */
    public long a;
    /**
     * Map from cache key to its o2 header, cast to LinkedHashMap by every method; its iteration
     * order sets the order in which j evicts.
     */
    public Serializable b;
    /**
     * Holds the Context in second and the cache folder in first; each method fills first on first
     * use, so later calls reuse the same File.
     */
    public Object c;

    /**
     * Reads four bytes as a little-endian int, low byte first; e.g. bytes 0x01, 0x02, 0x00, 0x00
     * give 513. If the stream ends early it calls okio.g_2.a() and, should that return, yields 0.
     */
    public static int a(InputStream inputStream) throws IOException {
        int read = inputStream.read();
        if (read != -1) {
            int read2 = inputStream.read();
            if (read2 != -1) {
                int value = read | (read2 << 8);
                int read3 = inputStream.read();
                if (read3 != -1) {
                    value |= read3 << 16;
                    int read4 = inputStream.read();
                    if (read4 != -1) {
                        return (read4 << 24) | value;
                    }
                    okio.g_2.a();
                    return 0;
                }
                okio.g_2.a();
                return 0;
            }
            okio.g_2.a();
            return 0;
        }
        okio.g_2.a();
        return 0;
    }

    /**
     * Writes the int low byte first, the inverse of a(), so d then a round-trips any value,
     * negatives included.
     */
    public static void d(BufferedOutputStream bufferedOutputStream, int value) throws IOException {
        bufferedOutputStream.write((value >> 0) & 255);
        bufferedOutputStream.write((value >> 8) & 255);
        bufferedOutputStream.write((value >> 16) & 255);
        bufferedOutputStream.write((value >> 24) & 255);
    }

    /**
     * Writes the long as eight little-endian bytes, the inverse of h().
     */
    public static void e(BufferedOutputStream bufferedOutputStream, long value) throws IOException {
        bufferedOutputStream.write((byte) (value >>> 0));
        bufferedOutputStream.write((byte) (value >>> 8));
        bufferedOutputStream.write((byte) (value >>> 16));
        bufferedOutputStream.write((byte) (value >>> 24));
        bufferedOutputStream.write((byte) (value >>> 32));
        bufferedOutputStream.write((byte) (value >>> 40));
        bufferedOutputStream.write((byte) (value >>> 48));
        bufferedOutputStream.write((byte) (value >>> 56));
    }

    public static byte[] g(q3 stream, long length) throws IOException {
        // The bound is the q3's c minus d; a length outside 0..bound fails with an IOException
        // whose message names both numbers.
        long maxLength = stream.c - stream.d;
        if (length >= 0 && length <= maxLength) {
            int intLength = (int) length;
            // Guards the int cast: a length above Integer.MAX_VALUE would wrap and no longer equal
            // the long.
            if (intLength == length) {
                byte[] bytes = new byte[intLength];
                // readFully either fills every byte or throws, so a short file reaches the caller
                // as an IOException.
                new DataInputStream(stream).readFully(bytes);
                return bytes;
            }
        }
        throw new IOException(androidx.compose.runtime.tooling.a_2.t(length, "streamToBytes length=", ", maxLength=")
                .append(maxLength).toString());
    }

    public static long h(InputStream inputStream) throws IOException {
        int read = inputStream.read();
        if (read != -1) {
            // Masking with 255L widens each byte to long before the shift; an int shifted by 32 or
            // more would use the shift count modulo 32 and corrupt the high bytes.
            long value = read & 255L;
            int read2 = inputStream.read();
            if (read2 != -1) {
                value |= (read2 & 255L) << 8;
                int read3 = inputStream.read();
                if (read3 != -1) {
                    value |= (read3 & 255L) << 16;
                    int read4 = inputStream.read();
                    if (read4 != -1) {
                        value |= (read4 & 255L) << 24;
                        int read5 = inputStream.read();
                        if (read5 != -1) {
                            value |= (read5 & 255L) << 32;
                            int read6 = inputStream.read();
                            if (read6 != -1) {
                                value |= (read6 & 255L) << 40;
                                int read7 = inputStream.read();
                                if (read7 != -1) {
                                    value |= (read7 & 255L) << 48;
                                    int read8 = inputStream.read();
                                    if (read8 != -1) {
                                        return value | (read8 & 255L) << 56;
                                    }
                                    okio.g_2.a();
                                    return 0L;
                                }
                                okio.g_2.a();
                                return 0L;
                            }
                            okio.g_2.a();
                            return 0L;
                        }
                        okio.g_2.a();
                        return 0L;
                    }
                    okio.g_2.a();
                    return 0L;
                }
                okio.g_2.a();
                return 0L;
            }
            okio.g_2.a();
            return 0L;
        }
        okio.g_2.a();
        return 0L;
    }

    // Builds the file name from the hash codes of both halves of the key.
    public static String i(String key) {
        // An odd length gives the extra character to the second half. E.g. "ab".hashCode() is 3105
        // and "cd".hashCode() is 3169, so "abcd" maps to "31053169". Distinct keys can share a
        // name, which b detects by comparing the stored key.
        int half = key.length() / 2;
        StringBuilder builder = androidx.core.view.m_2.r(String.valueOf(key.substring(0, half).hashCode()));
        builder.append(String.valueOf(key.substring(half).hashCode()));
        return builder.toString();
    }

    // Evicts entries in insertion order until the total size drops below 90% of the limit.
    public final void j() {
        // Nothing is evicted below 5,242,880 bytes; the loop below stops once the total falls
        // under 4,718,592, which is 90% of that.
        if (this.a < 5242880) {
            return;
        }
        boolean debug = com.tappx.a.y4.a;
        SystemClock.elapsedRealtime();
        Iterator it = ((LinkedHashMap) this.b).entrySet().iterator();
        while (it.hasNext()) {
            o2 header = (o2) ((Map.Entry) it.next()).getValue();
            String key = header.b;
            CacheDirSupplier supplier = (CacheDirSupplier) this.c;
            File dir = (File) supplier.first;
            if (dir == null) {
                File cacheDir = ((Context) supplier.second).getCacheDir();
                dir = new File(cacheDir, "volley");
                supplier.first = dir;
            }
            String filename = i(key);
            File file = new File(dir, filename);
            // The size is subtracted only when the file was really deleted, but the map entry is
            // dropped either way.
            if (file.delete()) {
                this.a -= header.a;
            } else {
                i(header.b);
            }
            // Removing through the iterator keeps the walk valid; removing from the map directly
            // would make the next step throw ConcurrentModificationException.
            it.remove();
            if (((float) this.a) < 4718592) {
                break;
            }
        }
        if (com.tappx.a.y4.a) {
            SystemClock.elapsedRealtime();
        }
    }

    /**
     * Returns null when the key is unknown, when the file holds another key, or when reading
     * fails; otherwise it rebuilds an o9 from the header and the remaining body bytes.
     */
    public final synchronized o9 b(String key) {
        File dir;
        o2 header = (o2) ((LinkedHashMap) this.b).get(key);
        if (header == null) {
            return null;
        }
        CacheDirSupplier supplier = (CacheDirSupplier) this.c;
        File cachedDir = (File) supplier.first;
        if (cachedDir == null) {
            File cacheDir = ((Context) supplier.second).getCacheDir();
            File volleyDir = new File(cacheDir, "volley");
            supplier.first = volleyDir;
            dir = volleyDir;
        } else {
            dir = cachedDir;
        }
        String filename = i(key);
        File file = new File(dir, filename);
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            // The q3 is given the file length so that g can bound the body read by what is left
            // after the header.
            q3 stream = new q3(bufferedInputStream, file.length(), (byte) 2);
            try {
                // A different stored key means another key hashed to the same file name; the entry
                // is forgotten but the file is kept.
                if (!TextUtils.equals(key, o2.a(stream).b)) {
                    file.getAbsolutePath();
                    o2 removed = (o2) ((LinkedHashMap) this.b).remove(key);
                    if (removed != null) {
                        this.a -= removed.a;
                    }
                    return null;
                }
                // The body length is whatever remains after o2.a has consumed the header.
                return header.b(g(stream, stream.c - stream.d));
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            file.getAbsolutePath();
            e.toString();
            // Any read failure, such as a missing or truncated file, removes both the file and the
            // entry through k.
            k(key);
            return null;
        }
    }

    /**
     * Rebuilds the map and the total by reading the header of every file in the folder; a missing
     * folder is created and leaves the index empty.
     */
    public final synchronized void c() {
        CacheDirSupplier supplier = (CacheDirSupplier) this.c;
        File dir = (File) supplier.first;
        if (dir == null) {
            File cacheDir = ((Context) supplier.second).getCacheDir();
            dir = new File(cacheDir, "volley");
            supplier.first = dir;
        }
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return;
            }
            dir.getAbsolutePath();
            return;
        }
        File[] listFiles = dir.listFiles();
        if (listFiles == null) {
            return;
        }
        for (File file : listFiles) {
            try {
                long length = file.length();
                q3 stream = new q3(new BufferedInputStream(new FileInputStream(file)), length, (byte) 2);
                try {
                    o2 header = o2.a(stream);
                    // The size counted is the whole file length, header included, which matches
                    // what f records after a write.
                    header.a = length;
                    String key = header.b;
                    if (((LinkedHashMap) this.b).containsKey(key)) {
                        // If two files carry the same key, the total is adjusted by the size
                        // difference so only the last one read counts; e.g. 100 bytes and then 150
                        // bytes adds 50.
                        this.a = (header.a - ((o2) ((LinkedHashMap) this.b).get(key)).a) + this.a;
                    } else {
                        this.a += header.a;
                    }
                    ((LinkedHashMap) this.b).put(key, header);
                } finally {
                    stream.close();
                }
            } catch (IOException unused) {
                // A file that cannot be read is deleted and left out of the index.
                file.delete();
            }
        }
    }

    /**
     * Writes the header and then the body to the key's file, records the file's size, and lets j
     * evict.
     */
    public final synchronized void f(String key, o9 entry) {
        long total = this.a;
        int length = entry.a.length;
        // The write is skipped only when it would pass the limit and the body alone exceeds about
        // 4,718,592 bytes. E.g. a total of 1,000,000 plus a 5,000,000-byte body is skipped, while
        // a 4,000,000-byte body is written.
        if (total + length <= 5242880 || length <= ((float) 5242880) * 0.9f) {
            CacheDirSupplier supplier = (CacheDirSupplier) this.c;
            File dir = (File) supplier.first;
            if (dir == null) {
                File cacheDir = ((Context) supplier.second).getCacheDir();
                dir = new File(cacheDir, "volley");
                supplier.first = dir;
            }
            String filename = i(key);
            File file = new File(dir, filename);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                o2 header = new o2(key, entry);
                // header.c returning false counts as a failure: the stream is closed and the
                // IOException below sends control to the cleanup.
                if (header.c(bufferedOutputStream)) {
                    bufferedOutputStream.write(entry.a);
                    bufferedOutputStream.close();
                    // The size is read after close, so it covers both header and body.
                    header.a = file.length();
                    if (((LinkedHashMap) this.b).containsKey(key)) {
                        this.a = (header.a - ((o2) ((LinkedHashMap) this.b).get(key)).a) + this.a;
                    } else {
                        this.a += header.a;
                    }
                    ((LinkedHashMap) this.b).put(key, header);
                    // j runs after the new entry is counted, so the new file's size takes part in
                    // the limit check.
                    j();
                    return;
                }
                bufferedOutputStream.close();
                file.getAbsolutePath();
                throw new IOException();
            } catch (IOException unused) {
                if (!file.delete()) {
                    file.getAbsolutePath();
                }
                CacheDirSupplier supplier2 = (CacheDirSupplier) this.c;
                File dir2 = (File) supplier2.first;
                if (dir2 == null) {
                    File cacheDir2 = ((Context) supplier2.second).getCacheDir();
                    dir2 = new File(cacheDir2, "volley");
                    supplier2.first = dir2;
                }
                // If the folder itself is gone, the index no longer matches the disk, so it is
                // cleared and c() recreates the folder and rescans.
                if (dir2.exists()) {
                    return;
                }
                ((LinkedHashMap) this.b).clear();
                this.a = 0L;
                c();
            }
        }
    }

    /**
     * Deletes the key's file and drops its entry, subtracting the recorded size even when the file
     * could not be deleted.
     */
    public final synchronized void k(String key) {
        File dir;
        CacheDirSupplier supplier = (CacheDirSupplier) this.c;
        File cachedDir = (File) supplier.first;
        if (cachedDir == null) {
            File cacheDir = ((Context) supplier.second).getCacheDir();
            File volleyDir = new File(cacheDir, "volley");
            supplier.first = volleyDir;
            dir = volleyDir;
        } else {
            dir = cachedDir;
        }
        String filename = i(key);
        boolean delete = new File(dir, filename).delete();
        o2 header = (o2) ((LinkedHashMap) this.b).remove(key);
        if (header != null) {
            this.a -= header.a;
        }
        if (!delete) {
            i(key);
        }
    }
}
