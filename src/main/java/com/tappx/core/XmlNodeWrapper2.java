/*
 * Holds one DOM Node in a final field set at construction.
 */
package com.tappx.core;

import org.w3c.dom.Node;

public final class XmlNodeWrapper2 {
    public final Node node;

    public XmlNodeWrapper2(Node node) {
        this.node = node;
    }

}
