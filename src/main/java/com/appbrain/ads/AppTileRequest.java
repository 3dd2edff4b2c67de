package com.appbrain.ads;

/**
 * Contains the item and image url passed to a banner view factory.
 */
public final class AppTileRequest extends RenderRequest {

  public final ListItem item;

  /**
   * Image url for the tile, kept separate from the item's icon.
   */
  public final String url;

  public AppTileRequest(ListItem item, String url,
      AdTheme theme, int width, int height) {
    super(width, height, theme);
    this.item = item;
    this.url = url;
  }
}
