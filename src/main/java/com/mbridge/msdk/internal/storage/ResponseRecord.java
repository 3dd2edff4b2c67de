/*
 * Mutable record whose strings start empty and whose times start at zero, while items stays null
 * until assigned.
 */
package com.mbridge.msdk.internal.storage;

import java.util.ArrayList;

public final class ResponseRecord {
    public String name = "";

    public String type = "";

    public String key = "";

    public long startTime = 0L;

    public long endTime = 0L;

    public ArrayList items;
}
