/*
 * Drives a DialogState's load outcome from WebView events. A finished page marks the dialog loaded
 * and runs its onLoaded hook, while errors, an empty URL or a finishing activity remove it from
 * DialogHolder.dialogs. Link navigation is handed to the dialog.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client for the DialogState.
 */
public final class DialogWebViewClient extends WebViewClient {

  public final DialogState dialog;
  public final Activity activity;

  public DialogWebViewClient(DialogState dialog, Activity activity) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    // failed is set by onReceivedError, so a page that errored and then finished is still removed
    // rather than marked loaded.
    if (dialog.failed || TextUtils.isEmpty(url)
        || com.appbrain.util.UiUtils.isFinishing(activity)) {
      DialogHolder.dialogs.remove(dialog);
    } else {
      dialog.loaded = true;
      if (dialog.onLoaded != null) {
        dialog.onLoaded.run();
      }
    }
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    dialog.failed = true;
    DialogHolder.dialogs.remove(dialog);
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning true stops the WebView from loading the URL itself.
    return dialog.handleUrl(url);
  }
}
