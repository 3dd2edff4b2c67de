/*
 * BaseEntry subtype that passes its name and list straight to the base.
 */
package com.tappx.core;

import java.util.ArrayList;

public final class ListEntry extends BaseEntry {
  public ListEntry(String name, ArrayList list) {
    super(name, list);
  }
}
