/*
 * Turns typed values in an a_2 buffer into Java objects: Double, Boolean, String, maps, lists and
 * Date. readValue switches on the type code it is given and recurses into container entries,
 * taking each nested type from buffer.s(). readEcmaArray reads a counted run of named entries the
 * same way. Strings are built with the platform default charset.
 */
package com.mbridge.msdk.internal.flv;

import com.google.android.gms.internal.measurement.c2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Decoder extends c2 {
    public long timeOffset;

    /**
     * Reads count key/value pairs. Each key's bytes start at the offset saved before n(keyLength),
     * and each value is decoded by readValue using the type from s().
     */
    public static HashMap<String, Object> readEcmaArray(com.bumptech.glide.util.a_2 buffer) {
        int count = buffer.v();
        // Capacity is clamped to the bytes left, so count 1000 with a.length 64 and b 10 reserves
        // 54 slots; a negative count gives 0 and the loop is skipped.
        HashMap<String, Object> hashMap = new HashMap<>(Math.max(0, Math.min(count, buffer.a.length - buffer.b)));
        for (int i = 0; i < count; i++) {
            int keyLength = buffer.x();
            int keyOffset = buffer.b;
            buffer.n(keyLength);
            hashMap.put(new String(buffer.a, keyOffset, keyLength), readValue(buffer.s(), buffer));
        }
        return hashMap;
    }

    public static Serializable readValue(int type, com.bumptech.glide.util.a_2 buffer) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 8) {
                            if (type != 10) {
                                if (type != 11) {
                                    // Unknown type codes return null without calling the buffer at
                                    // all.
                                    return null;
                                }
                                // The double is truncated to a long for Date, so 1.5 becomes 1
                                // millisecond.
                                Date date = new Date((long) Double.longBitsToDouble(buffer.p()));
                                buffer.n(2);
                                return date;
                            }
                            int count = buffer.v();
                            ArrayList arrayList = new ArrayList(Math.max(0, Math.min(count, buffer.a.length - buffer.b)));
                            for (int i = 0; i < count; i++) {
                                arrayList.add(readValue(buffer.s(), buffer));
                            }
                            return arrayList;
                        }
                        return readEcmaArray(buffer);
                    }
                    HashMap hashMap = new HashMap();
                    // Object properties continue until a type byte of 9
                    while (true) {
                        int keyLength = buffer.x();
                        int keyOffset = buffer.b;
                        buffer.n(keyLength);
                        String key = new String(buffer.a, keyOffset, keyLength);
                        int valueType = buffer.s();
                        if (valueType == 9) {
                            return hashMap;
                        }
                        hashMap.put(key, readValue(valueType, buffer));
                    }
                } else {
                    int length = buffer.x();
                    int offset = buffer.b;
                    buffer.n(length);
                    return new String(buffer.a, offset, length);
                }
            }
            boolean value = true;
            // Only a value of exactly 1 from s() gives true; 0 or 2 give false.
            if (buffer.s() != 1) {
                value = false;
            }
            return Boolean.valueOf(value);
        }
        return Double.valueOf(Double.longBitsToDouble(buffer.p()));
    }

    public Amf0Decoder(Object obj) {
        super(obj);
    }
}
