/*
 * XmlNodeWrapper subtype for a DOM node that adds no behavior of its own.
 */
package com.tappx.core;

import org.w3c.dom.Node;

public final class TrackingGroup extends XmlNodeWrapper {

    public TrackingGroup(Node node) {
        super(node);
    }

}
