/*
 * Holds a title, a description and an enabled flag, ordered by sortKey alone; the other object
 * must be a SortKeyItem.
 */
package com.lanletra.core;

public final class SortKeyItem implements Comparable<Object> {

    public String sortKey;
    public String description;
    public String title;
    public boolean enabled;

    @Override
    public final int compareTo(Object another) {
        return sortKey.compareTo(((SortKeyItem)another).sortKey);
    }

}
