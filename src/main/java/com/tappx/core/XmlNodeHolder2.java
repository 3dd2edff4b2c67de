/*
 * Keeps a DOM node together with a CipherHelper built from that same node when the holder is
 * created.
 */
package com.tappx.core;

import org.w3c.dom.Node;

public final class XmlNodeHolder2 {
   public final Node node;
   public final CipherHelper nodeParser;


   public XmlNodeHolder2(Node node) {
      this.node = node;
      CipherHelper parser = new CipherHelper(node);
      this.nodeParser = parser;
   }
}
