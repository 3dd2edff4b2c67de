package com.appbrain.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** Creates the layout for a banner request. */
public interface LayoutFactory2 {
  /**
   * The returned layout is built in the given context for this request.
   */
  RelativeLayout createLayout(Context context, BannerRequest request);
}
