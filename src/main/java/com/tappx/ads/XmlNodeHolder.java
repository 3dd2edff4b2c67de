/*
 * Wraps one DOM node in a final field for passing around.
 */
package com.tappx.ads;

import org.w3c.dom.Node;

/** Holds a parsed XML node. */
public final class XmlNodeHolder {

  public final Node node;

  public XmlNodeHolder(Node node) {
    this.node = node;
  }
}
