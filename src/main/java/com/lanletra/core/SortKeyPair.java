/*
 * Ordered by sortKey alone, case-sensitively; comparing with anything but a SortKeyPair throws
 * ClassCastException.
 */
package com.lanletra.core;

public final class SortKeyPair implements Comparable<Object> {

    public String sortKey;
    public String value;
    public String title;

    @Override
    public final int compareTo(Object another) {
        return sortKey.compareTo(((SortKeyPair)another).sortKey);
    }

}
