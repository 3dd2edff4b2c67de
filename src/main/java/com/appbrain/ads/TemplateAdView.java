/*
 * An ad view whose views come from the given renderer. Each tile's item is rendered with a click
 * listener that forwards clicks to that item.
 */
package com.appbrain.ads;

import android.content.Context;
import android.view.View;

import com.appbrain.promo.AdFormat;

public final class TemplateAdView extends AdViewBase {

  public final AdRenderer renderer;

  public TemplateAdView(AdRenderer renderer, AdFormat format) {
    super(format);
    this.renderer = renderer;
  }

  @Override
  public final View createView(Context ctx, AppTileRequest tile) {
    // A new listener per tile binds this view and the tile, so clicks reach that tile's own item.
    return renderer.render(ctx, tile.item, new AdClickListener(this, tile));
  }

}
