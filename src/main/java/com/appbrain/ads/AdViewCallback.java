/*
 * Stores a loaded view handler in its ViewLoader, applies it and then notifies listeners; a null
 * result is replaced by a BannerViewFactory when the options are not ready.
 */
package com.appbrain.ads;

import com.appbrain.BannerHost;
import com.appbrain.util.ResultCallback;

/** Receives the view handler loaded for a {@link ViewLoader}. */
public final class AdViewCallback implements ResultCallback<ViewHandler> {

  public final ViewLoader owner;

  public AdViewCallback(ViewLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(ViewHandler result) {
    if (result == null && !owner.options.isReady()) {
      // The cast requires the owner's host to be a BannerHost here.
      result = new BannerViewFactory(((BannerHost) owner.host).view.getContext(), owner.options);
    }
    owner.result = result;
    owner.applyResult();
    owner.notifyListeners();
  }
}
