/*
 * WebView subclass for ad content that enables JavaScript and a transparent background, points a
 * tracker at a finish listener, and installs its own web-view and touch clients.
 */
package com.tappx.core;

import android.content.Context;

public final class AdWebView extends ClickHandler {
   public final Tracker tracker;
   public final TouchHandler touchHandler;
   public WebViewListener listener;
   public boolean ready;

   public AdWebView(Context context, boolean useSdkLoader) {
      super(context);
      OnFinishedListener serviceInitHandler = new OnFinishedListener(this);
      touchHandler = new TouchHandler(this);
      // Scroll bars and zoom are turned off only when the SDK loader is not used. JavaScript is
      // enabled either way.
      if (!useSdkLoader) {
         setHorizontalScrollBarEnabled(false);
         setHorizontalScrollbarOverlay(false);
         setVerticalScrollBarEnabled(false);
         setVerticalScrollbarOverlay(false);
         getSettings().setSupportZoom(false);
      }

      getSettings().setJavaScriptEnabled(true);
      configure(true);
      setBackgroundColor(0);
      tracker = new Tracker();
      tracker.target = serviceInitHandler;
      setWebViewClient(new AdWebViewClient(this));
      setOnTouchListener(new TouchListenerImpl(this));
   }

   public void setListener(WebViewListener listener) {
      this.listener = listener;
   }

}
