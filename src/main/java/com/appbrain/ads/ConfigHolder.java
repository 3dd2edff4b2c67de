package com.appbrain.ads;

/**
 * Holds a reference to the current config.
 */
public final class ConfigHolder {
  /**
   * Volatile so a config swapped on one thread is seen by readers on other threads without
   * locking.
   */
  public volatile ServerConfig config;
}
