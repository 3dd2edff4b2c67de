/*
 * Reports a direct click tagged "menu" for each menu item click, then defers to the wrapped
 * listener.
 */
package com.appbrain.ads;

import android.content.Context;
import android.view.MenuItem;

public final class MenuClickListener implements
    MenuItem.OnMenuItemClickListener {
  public final Context context;
  public final MenuItem.OnMenuItemClickListener listener;

  public MenuClickListener(Context ctx, MenuItem.OnMenuItemClickListener l) {
    context = ctx;
    listener = l;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    AdServiceImpl.sendDirectClick(context, "menu", true);
    // With no wrapped listener the click counts as handled and true is returned; otherwise the
    // wrapped listener's result is returned.
    return listener == null || listener.onMenuItemClick(item);
  }
}
