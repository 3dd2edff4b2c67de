/*
 * Entry-set view over the o4 map e, holding g entries in the array f. contains is true only for an
 * entry whose non-null value equals the map's value for that key. Iteration and array copying
 * delegate to the list returned by A().
 */
package com.android.billingclient;

import java.util.Iterator;
import java.util.Map;

public final class n3 extends b6 {
    public final transient o4 e;
    public final transient Object[] f;
    public final transient int g;

    public n3(o4 map, Object[] entries, int count) {
        this.e = map;
        this.f = entries;
        this.g = count;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.e.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return A().listIterator(0);
    }

    @Override
    public final u4 l0() {
        return new g3(this);
    }

    @Override
    public final int size() {
        return this.g;
    }

    @Override
    public final int u(Object[] target) {
        return A().u(target);
    }
}
