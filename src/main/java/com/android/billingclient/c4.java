package com.android.billingclient;

import com.inmobi.media.mq0;

import java.util.ListIterator;

/**
 * Read-only {@link ListIterator} across the elements of a {@link u4}, which
 * are retrieved by position. {@link #set(Object)} and {@link #add(Object)}
 * are not supported.
 */
public final class c4 extends q3 implements ListIterator {
  public final int b;

  public int c;

  public final u4 d;

  /**
   * Constructs an iterator across the given list whose initial cursor
   * position is at the specified position.
   *
   * Fails if the position is negative or is greater than the size of the list.
   */
  public c4(u4 list, int index) {
    int size = list.size();
    if (index < 0 || index > size) {
      mq0.q(p5.q(index, size, "index"));
      throw null;
    }
    this.b = size;
    this.c = index;
    this.d = list;
  }

  @Override
  public final boolean hasNext() {
    return this.c < b;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      com.amazon.b.a.a.f.w();
      return null;
    }
    return this.d.get(this.c++);
  }

  @Override
  public final int nextIndex() {
    return this.c;
  }

  @Override
  public final boolean hasPrevious() {
    return this.c > 0;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      com.amazon.b.a.a.f.w();
      return null;
    }
    return this.d.get(--this.c);
  }

  @Override
  public final int previousIndex() {
    return this.c - 1;
  }

  @Override
  public final void set(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void add(Object o) {
    throw new UnsupportedOperationException();
  }
}
