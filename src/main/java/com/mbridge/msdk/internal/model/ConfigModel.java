/*
 * Cacheable data holder with public, mutable fields (raw lists and maps, strings, sizes, a
 * timestamp and a status) and no logic; callers fill and read the fields directly.
 */
package com.mbridge.msdk.internal.model;

import com.mbridge.msdk.internal.request.Cacheable;

import java.util.List;
import java.util.Map;

public final class ConfigModel implements Cacheable {
    public List items;
    public List itemIds;
    public String title;
    public Map metadata;
    public Map extras;
    public int width;
    public int height;
    public Map params;
    public String message;
    public long timestamp;
    public int status;
    public String description;
}
