/*
 * Serializable base holding shared fields: type, enabled flag, size, extras, flags and title.
 */
package com.tappx.core;

import java.io.Serializable;

public abstract class ConfigBase implements Serializable {
   public byte type;
   public boolean enabled;
   public int width;
   public int height;
   public ExtraData extras;
   public byte flags;
   public String title;
}
