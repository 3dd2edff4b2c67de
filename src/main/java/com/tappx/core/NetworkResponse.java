/*
 * Holds an HTTP response and keeps its headers in two forms: a case-insensitive name-to-value map
 * and the ordered header list. Each shorter constructor derives whichever form it lacks from the
 * other, then delegates to the full constructor, which wraps the list read-only.
 */
package com.tappx.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class NetworkResponse {
    public final boolean fromCache;
    public final List headerList;
    public final Map headers;
    public final byte[] data;
    public final int statusCode;
    public final long timestamp;

    public NetworkResponse(int statusCode, byte[] data, boolean fromCache, long timestamp, List headerList) {
        this(statusCode, data, toHeaderMap(headerList), headerList, fromCache, timestamp);
    }

    /**
     * A null list stays null, and an empty one maps to an immutable empty map. Lookups ignore
     * case, and when a name repeats only the last value survives: two Set-Cookie headers leave
     * just the second in the map, while the list keeps both.
     */
    private static Map toHeaderMap(List list) {
        if (list == null) {
            return null;
        }
        if (list.isEmpty()) {
            return Collections.emptyMap();
        }
        TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            HttpHeader next = (HttpHeader) it.next();
            treeMap.put(next.name, next.value);
        }
        return treeMap;
    }

    /**
     * Builds one HttpHeader per entry, in the map's iteration order. Null gives null and empty
     * gives an immutable empty list.
     */
    private static List toHeaderList(Map map) {
        if (map == null) {
            return null;
        }
        if (map.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            arrayList.add(new HttpHeader((String) entry.getKey(), (String) entry.getValue()));
        }
        return arrayList;
    }

    /**
     * Shortcut for a freshly fetched response: status 200, not from cache, timestamp 0.
     */
    public NetworkResponse(byte[] data, Map headers) {
        this(200, data, headers, toHeaderList(headers), false, 0L);
    }

    public NetworkResponse(int statusCode, byte[] data, Map headers, List headerList, boolean fromCache, long timestamp) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        if (headerList == null) {
            this.headerList = null;
        } else {
            // unmodifiableList is a read-only view, so later changes to the caller's list still
            // show through it.
            this.headerList = Collections.unmodifiableList(headerList);
        }
        this.fromCache = fromCache;
        this.timestamp = timestamp;
    }
}
