/*
 * Keeps two maps, string to string and string to long, and stores them in a binary file at
 * "ab/<name>.dat" under the app's files directory. open fills the maps from that file, or from the
 * matching legacy SharedPreferences XML when the file does not exist yet. Getters and
 * importPreferences lock the instance. A change increments writeCount and posts at most one
 * delayed SaveRunnable while the scheduled flag is set. save snapshots both maps, encodes them,
 * and replaces the file through a temporary copy, skipping the work when nothing changed since the
 * last save.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.codec.CorruptDataException;
import com.appbrain.codec.DataReader;
import com.appbrain.codec.DataWriter;
import com.appbrain.codec.WriterSupport;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class KeyValueStore {
    /**
     * Marks the end of the string section and of the long section; open's loops and save's writer
     * must both use it.
     */
    private static final String DATA_SEPARATOR = "~~%%!!";
    /**
     * Registry of open stores keyed by name; PrefsHolder.load locks it so each name gets one
     * KeyValueStore and one file reader.
     */
    public static final HashMap instances = new HashMap();
    public final PrefsWriteScheduler writer;
    public final File file;
    public final HashMap strings = new HashMap();
    public final HashMap longs = new HashMap();
    /**
     * Flipped from false to true by compareAndSet before posting a SaveRunnable, so a burst of
     * changes posts only one save while the flag stays set.
     */
    public final AtomicBoolean scheduled = new AtomicBoolean();
    /**
     * Counts change batches; save captures it and skips the write when it is not above savedCount.
     */
    public final AtomicInteger writeCount = new AtomicInteger(0);
    /**
     * Holds the writeCount value of the last completed save and doubles as the save lock; starting
     * at -1 makes the first save run even when writeCount is still 0.
     */
    public final AtomicInteger savedCount = new AtomicInteger(-1);

    public static KeyValueStore open(String str, Context context) {
        // The mkdirs result is not checked; a failure shows up only when the file is later read or
        // written.
        File file = new File(context.getFilesDir(), "ab");
        file.mkdirs();
        file = new File(file, str + ".dat");
        KeyValueStore keyValueStore = new KeyValueStore(file);
        if (file.exists()) {
            InputStream bufferedInputStream = null;
            try {
                // The 32 KB buffer matches the initial capacity save uses for its output buffer.
                bufferedInputStream = new BufferedInputStream(new FileInputStream(keyValueStore.file), 32768);
                DataReader reader = DataReader.newInstance(bufferedInputStream);
                // Fills the maps under the same monitor the getters and save use.
                synchronized (keyValueStore) {
                    // String entries come first, then long entries, each section ends with the separator
                    while (true) {
                        String key = reader.readString();
                        if (DATA_SEPARATOR.equals(key)) {
                            break;
                        }
                        keyValueStore.strings.put(key, reader.readString());
                    }
                    while (true) {
                        String longKey = reader.readString();
                        if (!DATA_SEPARATOR.equals(longKey)) {
                            keyValueStore.longs.put(longKey, Long.valueOf(reader.readLong()));
                        } else {
                            break;
                        }
                    }
                }
                bufferedInputStream.close();
            } catch (Exception e) {
                Logger2.logWarning("Error reading from " + keyValueStore.file, e);
                if (e instanceof CorruptDataException) {
                    try {
                        keyValueStore.file.delete();
                    } catch (Exception e2) {
                    }
                }
            } finally {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e3) {
                    }
                }
            }
        } else {
            // Looks for the legacy XML in the shared_prefs directory next to the files directory;
            // when there is no XML either, the store starts empty and nothing is written until a
            // change occurs.
            File file2 = new File(new File(context.getFilesDir().getParent(), "shared_prefs"), androidx.core.provider.d_2.o(str, ".xml"));
            if (file2.exists()) {
                keyValueStore.importPreferences(context.getSharedPreferences(str, 0));
            }
        }
        return keyValueStore;
    }

    /**
     * Copies every entry of the given preferences into the maps, overwriting keys that already
     * exist. Integer values are widened to long, true and false become 1 and 0, and any other type
     * (such as float or a string set) is logged and dropped.
     */
    public final synchronized void importPreferences(SharedPreferences sharedPreferences) {
        for (Map.Entry entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                this.strings.put((String) entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                this.longs.put((String) entry.getKey(), Long.valueOf((long) ((Integer) value).intValue()));
            } else if (value instanceof Long) {
                this.longs.put((String) entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                HashMap hashMap = this.longs;
                String str = (String) entry.getKey();
                long j = 0;
                if (((Boolean) value).booleanValue()) {
                    j = 1;
                }
                hashMap.put(str, Long.valueOf(j));
            } else {
                String message = "Unhandled value type:  " + (String) entry.getKey() + " " + value + " "
                        + String.valueOf(value.getClass());
                Logger2.logWarning("", new IllegalStateException(message));
            }
        }
        // The whole import counts as one change and schedules a single save 100 ms later, unless
        // one is already scheduled.
        this.writeCount.incrementAndGet();
        if (this.scheduled.compareAndSet(false, true)) {
            MainHandler.handler.postDelayed(new SaveRunnable(this), 100L);
        }
    }

    public KeyValueStore(File file) {
        this.writer = new PrefsWriteScheduler(this);
        this.file = file;
    }

    public final synchronized long getLong(String str, long j) {
        Long l = (Long) this.longs.get(str);
        if (l != null) {
            j = l.longValue();
        }
        return j;
    }

    /**
     * Holds the lock only for the lookup; the default is returned for a missing key and also for a
     * key that only exists in the long map.
     */
    public final String getString(String str, String str2) {
        String str3;
        synchronized (this) {
            str3 = (String) this.strings.get(str);
        }
        return str3 != null ? str3 : str2;
    }

    /**
     * Narrows the stored long with intValue, so 4294967297 (2^32 + 1) comes back as 1.
     */
    public final synchronized int getInt(String str, int i) {
        Long l = (Long) this.longs.get(str);
        return l == null ? i : l.intValue();
    }

    public final void save(File file) throws IOException {
        // Locking savedCount instead of this serializes saves without blocking readers and
        // writers, which lock the store itself.
        synchronized (this.savedCount) {
            // Captured before the snapshot, so a change made during encoding raises writeCount
            // above i and the next save still runs.
            int i = this.writeCount.get();
            if (i <= this.savedCount.get()) {
                return;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(32768);
            boolean writerEnabled = WriterSupport.enabled;
            DataWriter dataWriter = new DataWriter(byteArrayOutputStream, 128);
            HashMap hashMap;
            HashMap hashMap2;
            // Copies the maps under the store lock so encoding and file I/O run without holding
            // it.
            synchronized (this) {
                hashMap = new HashMap(this.strings);
                hashMap2 = new HashMap(this.longs);
            }
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                dataWriter.writeString((String) entry.getKey());
                dataWriter.writeString((String) entry.getValue());
            }
            dataWriter.writeString(DATA_SEPARATOR);
            for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
                dataWriter.writeString((String) entry2.getKey());
                dataWriter.writeUInt32(10);
                dataWriter.writeUInt64(((Long) entry2.getValue()).longValue());
            }
            dataWriter.writeString(DATA_SEPARATOR);
            // Pushes out bytes still held in the DataWriter's 128-byte buffer before the output
            // array is read.
            if (dataWriter.position > 0) {
                dataWriter.flush();
            }
            byteArrayOutputStream.close();
            byte[] toByteArray = byteArrayOutputStream.toByteArray();
            File file2 = new File(file.getPath() + ".tmp");
            if (file2.exists() && !file2.canWrite()) {
                Logger2.logWarning("", new IllegalStateException("making file " + file2 + " writable."));
                file2.setWritable(true);
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file2);
                fileOutputStream.write(toByteArray);
            } finally {
                StreamUtil.close(fileOutputStream);
            }
            if (file.exists() && !file.canWrite()) {
                Logger2.logWarning("", new IllegalStateException("making file " + file + " writable."));
                file.setWritable(true);
            }
            // savedCount is updated only after the bytes reach the target, so a thrown IOException
            // leaves it unchanged and a later save retries.
            if (file2.renameTo(file)) {
                this.savedCount.set(i);
                return;
            }
            Logger2.logWarning("", new IllegalStateException("rename " + file2 + " to " + file + " failed."));
            // When the rename fails, this deletes the target and retries the rename, then falls
            // back to writing the bytes straight into the target.
            if (!file.delete()) {
                Logger2.logWarning("", new IllegalStateException("unable to delete file " + file));
            }
            boolean renamed = false;
            if (!file2.exists()) {
                Logger2.logWarning("", new IllegalStateException("temp file is gone after failed rename " + file2));
            } else if (file2.renameTo(file)) {
                Logger2.logWarning("", new IllegalStateException("rename succeeded after deleting target file"));
                renamed = true;
            }
            if (!renamed) {
                Logger2.logWarning("", new IllegalStateException("writing file directly"));
                if (file.exists() && !file.canWrite()) {
                    Logger2.logWarning("", new IllegalStateException("making file " + file + " writable."));
                    file.setWritable(true);
                }
                fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(toByteArray);
                } finally {
                    StreamUtil.close(fileOutputStream);
                }
            }
            // Also reached after a direct write; that path only reaches here when the write did
            // not throw.
            this.savedCount.set(i);
        }
    }
}
