/*
 * A banner request that holds the image URL, the link URL and a click listener; the type,
 * dimension and theme go to BaseBannerRequest.
 */
package com.appbrain.ads;

public final class BannerRequest extends BaseBannerRequest {

  public final String imageUrl;
  public final String linkUrl;
  public final BannerClickListener adData;

  public BannerRequest(String imageUrl, String linkUrl, AdTheme theme, int type, int dimension,
      BannerClickListener adData) {
    super(type, dimension, theme);
    this.imageUrl = imageUrl;
    this.linkUrl = linkUrl;
    this.adData = adData;
  }
}
