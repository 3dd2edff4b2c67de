/*
 * Reads tracking URLs from one XML node and wraps each in a TaggedValue. Creative-view URLs come
 * from Tracking children, with event attribute creativeView, of a TrackingEvents child. Companion
 * click URLs come from CompanionClickTracking children. Both methods return an empty list rather
 * than null when nothing matches.
 */
package com.tappx.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.w3c.dom.Node;

public final class VastTrackingParser {
    public final CipherHelper helper;
    public final Node node;

    public VastTrackingParser(Node node) {
        this.node = node;
        this.helper = new CipherHelper(node);
    }

    public final ArrayList getCreativeViewTrackings() {
        ArrayList tagged = new ArrayList();
        Node eventsNode = AndroidUtils.findChild(this.node, "TrackingEvents", null, null);
        if (eventsNode != null) {
            // Unlike the companion method, empty texts are kept here, so blank creative-view
            // entries still appear in the result.
            ArrayList trackingNodes = AndroidUtils.findChildren(eventsNode, "Tracking", "event", Collections.singletonList("creativeView"));
            int i = 0;
            int size = trackingNodes.size();
            while (i < size) {
                Object obj = trackingNodes.get(i);
                i++;
                String text = AndroidUtils.getNodeText((Node) obj);
                tagged.add(new TaggedValue(text));
            }
        }
        return tagged;
    }

    public final ArrayList getCompanionClickTrackings() {
        ArrayList tagged = new ArrayList();
        ArrayList trackingNodes = AndroidUtils.findChildren(this.node, "CompanionClickTracking", null, null);
        // Handles a null result from findChildren; empty node texts are skipped below.
        if (trackingNodes != null) {
            int i = 0;
            int size = trackingNodes.size();
            while (i < size) {
                Object obj = trackingNodes.get(i);
                i++;
                String text = AndroidUtils.getNodeText((Node) obj);
                if (!TextUtils.isEmpty(text)) {
                    tagged.add(new TaggedValue(text));
                }
            }
        }
        return tagged;
    }
}
