/*
 * Holds one ConfigSync instance in a static final field for shared use.
 */
package com.appbrain.ads;

public abstract class SharedConfig {
  public static final ConfigSync config = new ConfigSync();
}
