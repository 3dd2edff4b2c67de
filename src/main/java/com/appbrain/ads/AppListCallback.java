/*
 * Turns a fetched ad response into list rows and pushes them into the screen's list adapter.
 * accept casts its argument to AdResponse2, builds the rows, replaces the adapter's items and then
 * calls notifyDataSetChanged so the list redraws.
 */
package com.appbrain.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback which fills the app list with the fetched apps.
 */

public final class AppListCallback implements com.appbrain.util.Callback {
  public final Activity activity;
  public final AppListScreen adapter;

  public AppListCallback(Activity context, AppListScreen adapter) {
    this.activity = context;
    this.adapter = adapter;
  }

  @Override
  public final void accept(Object obj) {
    // An argument that is neither an AdResponse2 nor null throws ClassCastException here.
    AdResponse2 adResponse = (AdResponse2) obj;
    ArrayList listItems =
        fillAdapterDataInBackground(activity, adapter, adResponse);
    AppListAdapter listAdapter = adapter.listAdapter;
    listAdapter.items = listItems;
    listAdapter.notifyDataSetChanged();
  }

  private static ArrayList fillAdapterDataInBackground(final Activity activity,
      AppListScreen adapter, AdResponse2 adResponse) {
    ArrayList listItems = new ArrayList();
    // A null response yields exactly one error row, whose click listener is given the activity and
    // the screen.
    if (adResponse == null) {
      listItems.add(new ListItem("Network error",
          "There was a problem fetching apps, please try again later", "",
          new AdListClickListener(activity, adapter)));
    } else {
      List<AppOffer> offers = new ArrayList<>();
      for (int i = 0; i < adResponse.ads.getAppCount(); i++) {
        String packageName = adResponse.ads.getPackageName(i);
        // Only apps for which PackageUtils.getPackageInfo returns null become rows, kept in
        // response order. For example, three apps where the second has package info give two rows.
        if (com.appbrain.util.PackageUtils.getPackageInfo(packageName) == null) {
          offers.add(new AppOffer(adResponse.ads, i));
        }
      }
      for (AppOffer app : offers) {
        ListItem listItem;
        OfferClickListener clickListener = new OfferClickListener(activity, app);
        listItem = new ListItem(app.title, app.description,
            app.iconUrl, clickListener);
        listItems.add(listItem);
      }
    }
    return listItems;
  }
}
