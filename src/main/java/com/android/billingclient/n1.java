/*
 * Read-only view of the elements found in both b and c, worked out on every call instead of
 * stored. Membership tests check both sets, size counts the elements of b that c also contains,
 * and iteration goes through b0. Every mutator throws UnsupportedOperationException. equals uses
 * c() as an upper bound on this view's size, so nested views can be compared without a full count.
 */
package com.android.billingclient;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class n1 extends AbstractSet {
    public final b6 b;
    public final Set c;

    public n1(b6 first, Set second) {
        this.b = first;
        this.c = second;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    // Upper bound of the intersection's size.
    public final int c() {
        int size = this.b.size();
        Set set = this.c;
        // When c is itself an n1, its own bound is used instead of a full count; e.g. b of size 5
        // and c of size 3 gives 3.
        return Math.min(size, set instanceof n1 ? ((n1) set).c() : set.size());
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.b.contains(obj) && this.c.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.b.containsAll(collection) && this.c.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            boolean isIntersection = set instanceof n1;
            int size = isIntersection ? ((n1) set).c() : set.size();
            if (size >= 0) {
                // For a plain Set, minSize is its exact size; for an n1 only the bound is known,
                // so minSize is 0. A bound below minSize rules out equality.
                int minSize = isIntersection ? 0 : set.size();
                if (c() >= minSize) {
                    b0 iterator = new b0(this);
                    int count = 0;
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        try {
                            if (!set.contains(element)) {
                                return false;
                            }
                        } catch (NullPointerException | ClassCastException unused) {
                            return false;
                        }
                        count++;
                    }
                    // Every element was found in the other set and the counts match, so the sets
                    // are equal.
                    if (count == size) {
                        return true;
                    }
                    if (count < minSize) {
                        return false;
                    }
                    // Here the other set is an n1 whose bound exceeded count, so it is walked and
                    // fails once it yields more elements than this view. E.g. this view {1,2}
                    // against an n1 with bound 3 that holds {1,2} gives count 2, and the walk
                    // stops at 2, so the result is true.
                    int seen = 0;
                    for (Object element : set) {
                        seen++;
                        if (seen > count) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Empty exactly when b and c share no element.
        return Collections.disjoint(this.c, this.b);
    }

    @Override
    public final Iterator iterator() {
        return new b0(this);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        // Each call runs one contains on c for every element of b; nothing is cached.
        Iterator it = this.b.iterator();
        int count = 0;
        while (it.hasNext()) {
            if (this.c.contains(it.next())) {
                count++;
            }
        }
        return count;
    }
}
