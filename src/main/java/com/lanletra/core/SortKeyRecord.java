/*
 * A record with a title, subtitle and description, ordered by sortKey alone; the other object must
 * be a SortKeyRecord.
 */
package com.lanletra.core;

public final class SortKeyRecord implements Comparable<Object> {

    public String sortKey;
    public String description;
    public String title;
    public String subtitle;
    public boolean enabled;

    @Override
    public final int compareTo(Object another) {
        return sortKey.compareTo(((SortKeyRecord)another).sortKey);
    }

}
