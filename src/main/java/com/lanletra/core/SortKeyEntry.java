/*
 * Holds a title, a description and an enabled flag, ordered by sortKey alone; the other object
 * must be a SortKeyEntry.
 */
package com.lanletra.core;

public final class SortKeyEntry implements Comparable<Object> {
    public String sortKey;
    public String description;
    public String title;
    public boolean enabled;

    @Override
    public final int compareTo(Object another) {
        return sortKey.compareTo(((SortKeyEntry)another).sortKey);
    }

}
