/*
 * Wraps a WebView in a single WebViewMessageHandler made at construction and hands it out only
 * when both width and height are nonzero.
 */
package com.appbrain.ads;

import android.webkit.WebView;

/** A view handler backed by a WebView. */
public final class WebViewHandler extends ViewHandler {
  public final WebViewMessageHandler handler;

  public WebViewHandler(WebView webView, String url) {
    handler = new WebViewMessageHandler(webView, url, webView);
  }

  @Override
  public final MessageHandler getHandler(int width, int height) {
    return width != 0 && height != 0 ? handler : null;
  }
}
