/*
 * Intercepts every navigation in an ad WebView and reports the candidate's click trackers each
 * time. It then opens at most one URL through a LaunchTask run by ThreadUtils.
 */
package com.tappx.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AdWebViewClient extends WebViewClient {
  public final AdCandidate candidate;
  public final AdSession2 session;
  public final Context context;

  public AdWebViewClient(final AdSession2 session, final AdCandidate candidate, final Context context) {
    this.session = session;
    this.candidate = candidate;
    this.context = context;
  }

  /**
   * Format index 0 opens the candidate's stored url in mode 2, the requested URL in mode 3, and
   * nothing in other modes. Indexes 1 and 2 keep the requested URL, and any other index opens
   * nothing. Returning true in every case stops the WebView from loading the link itself.
   */
  @Override
  public final boolean shouldOverrideUrlLoading(final WebView webView, final String landingUrl) {
    String candidateUrl = landingUrl;
    final AdCandidate data = candidate;
    CipherHelper.reportErrors(context, null, 0, data.clickTrackers, session.sessionId);
    final AdFormat2 adFormat2 = data.format;
    final String url = data.url;
    switch (AdUtils2.toZeroBased(adFormat2.type)) {
      case 0:
        if (2 == adFormat2.mode) {
          candidateUrl = url;
        } else if (3 != adFormat2.mode) {
          candidateUrl = null;
        }
        break;
      case 1:
      case 2:
        break;
      default:
        candidateUrl = null;
        break;
    }
    if (TextUtils.isEmpty(candidateUrl)) {
      return true;
    }
    ThreadUtils.executeTask(new LaunchTask(context, (byte) 1), new String[] { candidateUrl });
    return true;
  }
}
