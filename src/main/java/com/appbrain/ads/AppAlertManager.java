/*
 * Shows an alert dialog for an activity unless one is already active there. A DialogState is
 * recorded in alertWebViews before its AlertViewController is built, and later calls check that
 * set to refuse a second alert on the same activity.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Rect;

import com.appbrain.promo.AlertDialogConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public abstract class AppAlertManager {
  public static Integer activeAlertId;
  public static final HashMap alertServices = new HashMap();
  public static final HashSet alertWebViews = new HashSet();

  public static void showAlert(Activity activity, AlertDialogConfig config, AppAlertService service) {
    // The service is stored under one fixed key before any early return, so each call replaces the
    // previous service even when no dialog is shown.
    alertServices.put("AppAlertService", service);
    boolean contained = false;
    Iterator iter = alertWebViews.iterator();
    while (iter.hasNext()) {
      DialogState webView = (DialogState) iter.next();
      if (webView.getOwnerActivity() == activity) {
        contained = true;
        break;
      }
    }
    if (contained) {
      // There is currently an active alert in this activity.
      return;
    }
    Fragment fragment =
        activity.getFragmentManager().findFragmentByTag("appbrain.internal.AppAlertWebViewManager");
    if (fragment != null) {
      return;
    }

    DialogState dialogState = new DialogState(activity, config);
    alertWebViews.add(dialogState);
    dialogState.controller = new AlertViewController(activity, config, service, dialogState);

    if (dialogState.contentView != null) {
      // Size the content view to the visible display frame.
      Rect rect = new Rect();
      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
      dialogState.contentView.layout(0, 0, rect.width(), rect.height());
    }
    dialogState.present();
  }
}
