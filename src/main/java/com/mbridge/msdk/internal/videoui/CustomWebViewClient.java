/*
 * WebViewClient whose behaviour is chosen by a kind byte. Kind 0 ignores page-finished and error
 * callbacks, and other kinds pass them to the base class. When the render process dies, both
 * branches detach and destroy the web view and return true; they differ only in which subclass
 * they handle specially. Only kind 1 intercepts requests: for image URLs it answers with a bitmap
 * obtained for the URL, and it leaves every other request to the default handling.
 */
package com.mbridge.msdk.internal.videoui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mbridge.msdk.dycreator.baseview.webview.MBWebView;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.unity3d.services.core.device.p_2;

public final class CustomWebViewClient extends WebViewClient {

    public final byte kind;

    public CustomWebViewClient(byte kind) {
        this.kind = kind;
    }

    private void handlePageEvent(WebView webView, String url) {}

    private void handleResourceError(WebView view, WebResourceRequest request, WebResourceError error) {}

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (kind) {
            // For kind 0 the page-finished callback has no effect.
            case 0:
                break;
            default:
                super.onPageFinished(webView, url);
                break;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        switch (kind) {
            case 0:
                break;
            default:
                super.onReceivedError(webView, request, error);
                break;
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        // Returning true tells WebView the app has handled the render-process loss, so the app is
        // not terminated. The web view cannot be used again, so both branches remove and destroy
        // it.
        switch (kind) {
            case 0: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                if (webView != null) {
                    try {
                        // The dead view is detached from its parent before it is destroyed. Any
                        // failure is swallowed, so the method still returns true.
                        ViewGroup parent = (ViewGroup) webView.getParent();
                        if (parent != null) {
                            parent.removeView(webView);
                        }

                        // A WindVaneWebView is released through its own release method instead of
                        // destroy.
                        if (webView instanceof WindVaneWebView) {
                            ((WindVaneWebView) webView).release();
                        } else {
                            webView.destroy();
                        }
                    } catch (Throwable ignored) {
                        ignored.getMessage();
                        int fallbackValue = Defaults.DEFAULT_VALUE;
                    }
                }
                return true;
            }
            default: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                if (webView != null) {
                    try {
                        ViewGroup parent = (ViewGroup) webView.getParent();
                        if (parent != null) {
                            parent.removeView(webView);
                        }

                        if (webView instanceof MBWebView) {
                            MBWebView mbWebView = (MBWebView) webView;
                            // The destroyed flag stops an MBWebView from being destroyed a second
                            // time.
                            if (!mbWebView.destroyed) {
                                mbWebView.destroy();
                            }
                        } else {
                            webView.destroy();
                        }
                    } catch (Throwable ignored) {
                        ignored.getMessage();
                        int fallbackValue = Defaults.DEFAULT_VALUE;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        switch (kind) {
            case 1: {
                // Serves cached images for known image extensions.
                try {
                    // Example: for a URL whose path is /img/logo.webp followed by a query string,
                    // Uri.getPath drops the query, the extension is webp and the type is
                    // image/webp. Matching is case-sensitive, so an extension such as PNG gets no
                    // type.
                    if (!TextUtils.isEmpty(url)) {
                        String mimeType = "";
                        if (!TextUtils.isEmpty(url)) {
                            String path = Uri.parse(url).getPath();
                            String ext = "";
                            if (path != null) {
                                int dotIndex = path.lastIndexOf(".");
                                // A path with no dot gives an empty extension and so no MIME type.
                                if (dotIndex != -1) {
                                    ext = path.substring(dotIndex + 1);
                                } else {
                                    ext = "";
                                }
                            }
                            switch (ext) {
                                case "png": mimeType = "image/png"; break;
                                case "webp": mimeType = "image/webp"; break;
                                case "gif": mimeType = "image/gif"; break;
                                case "jpeg": case "jpg": mimeType = "image/jpeg"; break;
                            }
                        }

                        // The bitmap is looked up only after a MIME type is found. A null or
                        // recycled bitmap, or any error thrown, falls through to the default
                        // handling below.
                        if (!TextUtils.isEmpty(mimeType)) {
                            Context context = SdkController.getInstance().context;
                            p_2.i().getClass();
                            Bitmap bitmap = p_2.a(url);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // The response uses the MIME type found above and the stream
                                // produced from the bitmap.
                                return new WebResourceResponse(mimeType, "utf-8", com.bytedance.gmm.gmm.es.a_2.d(bitmap));
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.getMessage();
                    int defaultValue = Defaults.DEFAULT_VALUE;
                }
                return super.shouldInterceptRequest(webView, url);
            }
            default:
                return super.shouldInterceptRequest(webView, url);
        }
    }
}
