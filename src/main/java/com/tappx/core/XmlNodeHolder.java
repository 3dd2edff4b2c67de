/*
 * Wraps a single org.w3c.dom Node in a final public field.
 */
package com.tappx.core;

import org.w3c.dom.Node;

public final class XmlNodeHolder {
    public final Node node;

    public XmlNodeHolder(Node node) {
        this.node = node;
    }
}
