/*
 * Reads tracking URLs from a VAST node using DataUtils lookups and wraps each URL's text in a
 * TrackingUrl. Both methods build a new list, which is empty when nothing matches. The NodeHelper
 * created in the constructor is not used by either method.
 */
package com.tappx.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.w3c.dom.Node;

/** Extracts VAST tracking URLs from a given VAST node. */
public final class VastTrackingExtractor {

  public final Node node;
  public final NodeHelper nodeHelper;

  public VastTrackingExtractor(Node node) {
    this.node = node;
    this.nodeHelper = new NodeHelper(node);
  }

  /** Gets the companion click tracking URLs from the VAST XML. */
  public final ArrayList<TrackingUrl> getCompanionClickTrackings() {
    final ArrayList<TrackingUrl> result = new ArrayList<>();
    final ArrayList<Node> trackings = DataUtils.findNodes(node, "CompanionClickTracking", null, null);
    if (trackings != null) {
      for (Node trackingNode : trackings) {
        String url = DataUtils.getNodeText(trackingNode);
        // Empty companion click URLs are dropped, whereas getTrackingEvents keeps every matching
        // entry, including empty ones.
        if (!TextUtils.isEmpty(url)) {
          result.add(new TrackingUrl(url));
        }
      }
    }
    return result;
  }

  /** Gets the creativeView tracking events from the VAST XML. */
  public final ArrayList<TrackingUrl> getTrackingEvents() {
    final ArrayList<TrackingUrl> result = new ArrayList<>();
    Node node = DataUtils.findNode(this.node, "TrackingEvents", null, null);
    if (node != null) {
      // Returns only the Tracking children under TrackingEvents whose event attribute equals
      // creativeView.
      ArrayList<Node> trackings = DataUtils.findNodes(node, "Tracking", "event", Collections.singletonList("creativeView"));
      for (Node trackingNode : trackings) {
        String url = DataUtils.getNodeText(trackingNode);
        result.add(new TrackingUrl(url));
      }
    }
    return result;
  }
}
