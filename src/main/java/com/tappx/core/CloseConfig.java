/*
 * Immutable, serializable close settings: an enabled flag, a delay and an optional bundled list,
 * built by AdConfigParser.parseConfigBase.
 */
package com.tappx.core;

import java.io.Serializable;

public final class CloseConfig implements Serializable {
  public final boolean enabled;
  public final int delay;
  public final BundledList items;

  public CloseConfig(final boolean enabled, final int delay, final BundledList items) {
    this.enabled = enabled;
    this.delay = delay;
    this.items = items;
  }
}
