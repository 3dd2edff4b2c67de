/*
 * A ConcurrentHashMap that holds the values of listed keys through a WeakReference, so the map
 * does not keep those objects alive. Every read unwraps references and treats a cleared one as
 * absent: get returns null, containsKey returns false, and size, isEmpty, entrySet and values skip
 * it. Writes go through storeValue, which wraps values for weak keys and turns a null value into a
 * removal.
 */
package com.mbridge.msdk.internal.cache;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class WeakValueMap extends ConcurrentHashMap {
    // Values stored under these keys are held through a WeakReference
    public static final LinkedHashSet weakKeys = new LinkedHashSet<>();

    static {
        weakKeys.add("rootView");
    }

    public static Object unwrapReference(Object object) {
        if (object instanceof WeakReference) {
            return ((WeakReference) object).get();
        }
        return object;
    }

    @Override
    public final boolean containsKey(Object object) {
        // For weak keys a mapping counts only while its referent is alive. A cleared reference
        // reports false even though its entry is still stored.
        boolean weakKey = object instanceof String
                && (weakKeys.contains(object) || d_2.x("rootView").equals(object));
        if (weakKey) {
            return unwrapReference(super.get(object)) != null;
        }
        return super.containsKey(object);
    }

    @Override
    public final Set entrySet() {
        // Returns a fresh snapshot, so changes to it do not reach the map. Keys are cast to
        // String, so a non-String key throws ClassCastException.
        Set set = new LinkedHashSet<>();
        for (Map.Entry entry : (Set<Map.Entry>) super.entrySet()) {
            Object value = unwrapReference(entry.getValue());
            if (value != null) {
                set.add(new AbstractMap.SimpleEntry<>((String) entry.getKey(), value));
            }
        }
        return set;
    }

    @Override
    public final Object get(Object object) {
        return unwrapReference(super.get(object));
    }

    @Override
    public final Object getOrDefault(Object object, Object defaultValue) {
        Object value = unwrapReference(super.get(object));
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    @Override
    public final boolean isEmpty() {
        for (Object value : super.values()) {
            if (unwrapReference(value) != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object put(Object object, Object value) {
        return this.storeValue(value, (String) object);
    }

    @Override
    public final void putAll(Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            this.storeValue(entry.getValue(), key);
        }
    }

    @Override
    public final Object remove(Object object) {
        return unwrapReference(super.remove(object));
    }

    public final Object storeValue(Object object, String key) {
        // A null value removes the key, because ConcurrentHashMap rejects null values. The
        // previous value is returned unwrapped.
        if (object == null) {
            return unwrapReference(super.remove(key));
        }
        boolean weakKey = key != null
                && (weakKeys.contains(key) || d_2.x("rootView").equals(key));
        // A value that is already a WeakReference is stored as given, so it is never wrapped
        // twice.
        if (weakKey && !(object instanceof WeakReference)) {
            return unwrapReference(super.put(key, new WeakReference<>(object)));
        }
        // Other keys keep a strong reference. A null key reaches ConcurrentHashMap, which throws
        // NullPointerException.
        return super.put(key, object);
    }

    @Override
    public final int size() {
        // Counts live values by scanning every entry, so this takes time in proportion to the
        // number of entries, not constant time.
        int count = 0;
        for (Object value : super.values()) {
            if (unwrapReference(value) != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final Collection values() {
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }
}
