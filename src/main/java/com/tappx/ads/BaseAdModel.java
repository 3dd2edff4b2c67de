/*
 * A Serializable base class holding the timing, position, type, URL and tracking fields that ad
 * models share.
 */
package com.tappx.ads;

import java.io.Serializable;

public abstract class BaseAdModel implements Serializable {
  public boolean required;
  public int duration;
  public int startDelay;
  public byte position;
  public byte type;
  public String url;
  public ResultHolder tracking;
}
