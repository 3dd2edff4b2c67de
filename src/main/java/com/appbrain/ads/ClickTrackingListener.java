/*
 * Reports a direct click for the stored context, then passes the click to the wrapped listener if
 * one was given.
 */
package com.appbrain.ads;

import android.content.Context;
import android.view.View;

public final class ClickTrackingListener implements View.OnClickListener {
  public final Context context;
  public final View.OnClickListener listener;

  public ClickTrackingListener(Context ctx, View.OnClickListener l) {
    context = ctx;
    listener = l;
  }

  @Override
  public final void onClick(View v) {
    // Passes null as the second argument, where the menu listener passes "menu".
    AdServiceImpl.sendDirectClick(context, null, true);

    if (listener != null) {
      listener.onClick(v);
    }
  }
}
