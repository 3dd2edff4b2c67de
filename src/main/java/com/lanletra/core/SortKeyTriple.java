/*
 * Ordered by sortKey alone in String order; sortKey must be non-null on both sides.
 */
package com.lanletra.core;

public final class SortKeyTriple implements Comparable<Object> {

    public String sortKey;
    public String value;
    public String title;

    @Override
    public final int compareTo(Object another) {
        return sortKey.compareTo(((SortKeyTriple)another).sortKey);
    }

}
