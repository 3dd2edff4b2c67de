/*
 * Holds one ad slot's url, content, label and item list; position starts at -1 until assigned.
 */
package com.tappx.ads;

import java.util.ArrayList;

public final class AdSlotData {

    public String url;

    public AdSlotContent content;

    public String label;

    public int position;

    public final ArrayList items;

    {
        position = -1;
        items = new ArrayList<>();
    }
}
