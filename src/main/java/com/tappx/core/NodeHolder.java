/*
 * Immutable wrapper around a single XML DOM node.
 */
package com.tappx.core;

import org.w3c.dom.Node;

public final class NodeHolder {
    public final Node node;

    public NodeHolder(Node node) {
        this.node = node;
    }
}
