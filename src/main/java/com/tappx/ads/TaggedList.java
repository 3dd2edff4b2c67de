/*
 * BaseRecord subtype that pairs a tag with a list of items and adds nothing else.
 */
package com.tappx.ads;

import java.util.ArrayList;

public final class TaggedList extends BaseRecord {
    public TaggedList(String tag, ArrayList items) {
        super(tag, items);
    }
}
