/*
 * Collects tracking URLs from one XML node. getTrackingUrls finds the TrackingEvents child, picks
 * each Tracking child whose event attribute matches the given type, and keeps its text.
 * getTrackers wraps those URLs in TaggedValue objects in the same order.
 */
package com.tappx.core;

import java.util.ArrayList;
import java.util.Collections;

import org.w3c.dom.Node;

public final class TrackingParser {
    public final Node node;

    public TrackingParser(Node node) { this.node = node; }

    public final ArrayList getTrackingUrls(String type) {
        ArrayList result = new ArrayList();
        Node trackingEvents =
            AndroidUtils.findChild(node, "TrackingEvents", null, null);
        // Without a TrackingEvents child, the result is an empty list, not null.
        if (trackingEvents != null) {
            ArrayList trackers =
                AndroidUtils.findChildren(trackingEvents, "Tracking", "event", Collections.singletonList(type));
            for (Object entry : trackers) {
                Node entry2 = (Node) entry;
                String url = AndroidUtils.getText(entry2);
                // Tracking elements whose text is null are skipped; for example, three matches
                // with one null text give two URLs.
                if (url != null) {
                    result.add(url);
                }
            }
        }

        return result;
    }

    public final ArrayList getTrackers(String type) {
        ArrayList results = getTrackingUrls(type);
        // The list is sized up front to the URL count.
        ArrayList trackers = new ArrayList(results.size());
        for (Object entry : results) {
            String url = (String) entry;
            trackers.add(new TaggedValue(url));
        }
        return trackers;
    }
}
