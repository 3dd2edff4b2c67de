/*
 * Accumulates non-null strings in first-seen order, drops repeats, and exposes read-only views.
 */
package com.bytedance.sdk.openadsdk.adsource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ordered list that preserves insertion order while skipping duplicates.
 */
public final class UniqueStringList {
    private final List<String> keys = new ArrayList<>();
    private final List<String> items = new ArrayList<>();

    /**
     * The returned view is read-only but reflects later additions.
     */
    public List<String> getItems() {
        return Collections.unmodifiableList(this.items);
    }

    public List<String> getKeys() {
        return Collections.unmodifiableList(this.keys);
    }

    public void addUnique(String value) {
        // contains scans the whole list, so each add takes linear time. Adding "a", "b", "a"
        // leaves [a, b].
        if (value != null && !this.items.contains(value)) {
            this.items.add(value);
        }
    }
}
