/*
 * Passes change and invalidation events from the observed data set on to the BaseListAdapter, so
 * that the adapter's own observers refresh.
 */
package com.appbrain.ads;

import android.database.DataSetObserver;

/** Forwards data set events to the wrapping adapter. */
public final class AdapterObserver extends DataSetObserver {

  public final BaseListAdapter adapter;

  public AdapterObserver(BaseListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public final void onInvalidated() {
    adapter.notifyDataSetInvalidated();
  }
}
