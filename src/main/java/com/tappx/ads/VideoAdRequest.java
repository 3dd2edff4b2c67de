/*
 * A video ad request identified by its URL. selectedIndex starts at -1, and width and height stay
 * null until they are set.
 */
package com.tappx.ads;

public final class VideoAdRequest extends BaseAd {

  public AdList creative;

  public int selectedIndex = -1;

  public Integer width;
  public Integer height;

  public final String url;

  public VideoAdRequest(String url) {
    this.url = url;
  }
}
