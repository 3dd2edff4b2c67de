/*
 * An immutable value object holding one ad's descriptive fields, flags and token.
 */
package com.tappx.ads;

public final class AdInfo {

  public final String title;
  public final String label;
  public final String description;
  public final byte priority;
  public final boolean enabled;
  public final String category;
  public final boolean flag;
  public final String token;

  /**
   * The parameter order differs from the field order: category comes third and description fourth.
   */
  public AdInfo(String title, String label, String category, String description, int priority, boolean enabled, boolean flag, String token) {
    this.title = title;
    this.label = label;
    this.description = description;
    // The int priority is narrowed to a byte, so values outside -128..127 wrap. For example, 200
    // is stored as -56.
    this.priority = (byte) priority;
    this.enabled = enabled;
    this.category = category;
    this.flag = flag;
    this.token = token;
  }
}
