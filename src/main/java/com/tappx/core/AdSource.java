/*
 * Decides whether it serves an AdEntry and creates a matching provider.
 */
package com.tappx.core;

public interface AdSource {
  boolean accepts(AdEntry adEntry);

  BaseAdProvider create();
}
