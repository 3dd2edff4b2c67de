/*
 * Forwards a click on a rendered template ad to the click listener held by the tile's item.
 */
package com.appbrain.ads;

import android.view.View;

public final class AdClickListener implements View.OnClickListener {
  public final AppTileRequest item;
  public final TemplateAdView owner;

  public AdClickListener(TemplateAdView owner, AppTileRequest appTile) {
    item = appTile;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Throws NullPointerException if the owner has no renderer, before the click is forwarded.
    owner.renderer.getClass();
    item.item.clickListener.onClick(v);
  }
}
