/*
 * Reacts to page, renderer and navigation events for the WebView held by a CollapsibleWebView,
 * with behaviour picked by the mode byte fixed at construction. Mode 0 shows the progress bar when
 * a page starts and tears down a WebView whose renderer died. Mode 1 updates the toolbar's back
 * and forward buttons on each navigation and lets the page load. Mode 2 routes non-web URLs:
 * intent: URIs are launched if their package has a launch intent, then browser_fallback_url is
 * tried, then a deep link. Every other mode, and every callback a mode does not handle, defers to
 * WebViewClient.
 */
package com.mbridge.msdk.internal.webclient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mbridge.msdk.internal.click.IntentUtils;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CollapsibleWebView;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CommonWebView;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

public final class CommonWebViewClient extends WebViewClient {
    /**
     * Chooses which branch each callback takes; the same value means different things in each
     * override.
     */
    public final byte mode;
    public final CollapsibleWebView webView;

    public CommonWebViewClient(CollapsibleWebView collapsibleWebView, byte mode) {
        this.mode = mode;
        this.webView = collapsibleWebView;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                int defaultValue = Defaults.DEFAULT_VALUE;
                CollapsibleWebView collapsibleWebView = this.webView;
                collapsibleWebView.progressBar.setVisible(true);
                // The progress state value is passed through as is; the progress bar decides what
                // it means.
                collapsibleWebView.progressBar.setProgressState(5);
                return;
            default:
                super.onPageStarted(view, url, bitmap);
                return;
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Only mode 0 handles a dead renderer; other modes get the superclass result.
        switch (this.mode) {
            case 0:
                if (view != null) {
                    try {
                        ViewGroup viewGroup = (ViewGroup) view.getParent();
                        if (viewGroup != null) {
                            // The view is detached before it is released or destroyed, so its
                            // parent no longer holds a dead WebView.
                            viewGroup.removeView(view);
                        }
                        if (view instanceof WindVaneWebView) {
                            ((WindVaneWebView) view).release();
                        } else {
                            view.destroy();
                        }
                    } catch (Throwable t) {
                        t.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
                // Returning true tells the platform the app has dealt with the lost renderer, so
                // the app process is not ended; this holds even if teardown threw.
                return true;
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        CollapsibleWebView collapsibleWebView = this.webView;
        boolean handled = false;
        switch (this.mode) {
            case 1:
                // A new navigation adds a history entry, so back becomes possible and forward
                // history is no longer reachable.
                collapsibleWebView.toolbarView.findViewWithTag("backward").setEnabled(true);
                collapsibleWebView.toolbarView.findViewWithTag("forward").setEnabled(false);
                return false;
            case 2:
                // This check and call run before routing and do not change the value returned
                // below.
                if (com.unity3d.ads.core.domain.capability.c.j(url)) {
                    Context context = collapsibleWebView.getContext();
                    com.unity3d.ads.core.domain.capability.c.i(context, url, null);
                }
                int commonDefault = CommonWebView.DEFAULT_VALUE;
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        // A URL without a scheme makes getScheme return null and this call throw;
                        // the outer catch then returns handled, still false, so the WebView loads
                        // it. Plain http and https URLs skip this block and also return false.
                        if (!uri.getScheme().equals("http") && !uri.getScheme().equals("https")) {
                            if (uri.getScheme().equals("intent")) {
                                // Flag 1 is Intent.URI_INTENT_SCHEME, so the intent: URI is read
                                // with its extras and package.
                                Intent intent = Intent.parseUri(url, 1);
                                boolean launchable = false;
                                try {
                                    String packageName = intent.getPackage();
                                    if (!TextUtils.isEmpty(packageName)) {
                                        PackageManager packageManager = collapsibleWebView.getContext().getPackageManager();
                                        // A package with no launch intent counts as not installed,
                                        // so launching is skipped.
                                        if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                                            launchable = true;
                                        }
                                    }
                                    if (launchable) {
                                        // Clearing the component and selector leaves only the
                                        // parsed package and action to resolve the activity.
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        // setFlags replaces any flags read from the URI; NEW_TASK
                                        // is needed because the context may not be an Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        collapsibleWebView.getContext().startActivity(intent);
                                        handled = true;
                                    }
                                } catch (Throwable t) {
                                    t.getMessage();
                                    int defaultValue = Defaults.DEFAULT_VALUE;
                                }
                                if (!handled) {
                                    try {
                                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                        if (!TextUtils.isEmpty(fallbackUrl)) {
                                            Uri parsedUrl = Uri.parse(fallbackUrl);
                                            if (parsedUrl.getScheme().equals("http") || parsedUrl.getScheme().equals("https")) {
                                                view.loadUrl(fallbackUrl);
                                                return true;
                                            }
                                            // url now holds the fallback, so the deep-link step
                                            // below tries that URL instead of the intent: URI.
                                            url = fallbackUrl;
                                        }
                                    } catch (Throwable t) {
                                        t.getMessage();
                                        int defaultValue = Defaults.DEFAULT_VALUE;
                                    }
                                }
                            }
                            if (!handled) {
                                if (IntentUtils.openDeepLink(collapsibleWebView.getContext(), url)) {
                                    int defaultValue = Defaults.DEFAULT_VALUE;
                                    handled = true;
                                } else if (!TextUtils.isEmpty(url)) {
                                    // Non-web URLs that could not be opened are swallowed; web URLs load in place.
                                    handled = !(url.startsWith("http") || url.startsWith("https"));
                                }
                            }
                        }
                    }
                    // True tells the WebView not to load the URL itself.
                    return handled;
                } catch (Throwable t) {
                    t.getMessage();
                    int defaultValue = Defaults.DEFAULT_VALUE;
                    return handled;
                }
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
