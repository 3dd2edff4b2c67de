/*
 * Immutable serializable ad settings: a size, a delay, an optional count, a source, a label and
 * two lists.
 */
package com.tappx.ads;

import java.io.Serializable;
import java.util.ArrayList;

public final class AdSettings implements Serializable {

    public final int width;

    public final int height;

    public final int delay;

    public final Integer count;

    public final AdSource source;

    public final ArrayList list;

    public final String label;

    public final ArrayList entries;

    public AdSettings(int width, int height, Integer delay, Integer count, AdSource source, ArrayList list, String label, ArrayList entries) {
        this.width = width;
        this.height = height;
        // A null delay is stored as 0, while a null count stays null.
        this.delay = delay == null ? 0 : delay.intValue();
        this.count = count;
        this.source = source;
        this.list = list;
        this.label = label;
        this.entries = entries;
    }
}
