/*
 * toString returns the placeholder text, so a constant can be used directly wherever the macro
 * name is needed in a string.
 */
package com.tappx.ads;

/** VAST URL macros and their placeholder names. */
public enum MacroType {
  ERROR_CODE("ERRORCODE"),
  CONTENT_PLAYHEAD("CONTENTPLAYHEAD"),
  CACHE_BUSTING("CACHEBUSTING"),
  ASSET_URI("ASSETURI");

  public final String macro;

  MacroType(String macro) {
    this.macro = macro;
  }

  @Override
  public final String toString() {
    return macro;
  }
}
