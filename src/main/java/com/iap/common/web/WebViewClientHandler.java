/*
 * Implements a WebViewClient whose behaviour is picked by the type byte that each constructor
 * sets. Type 0 keeps http and https pages in the WebView and sends intent: URIs and other schemes
 * to activities. Type 1 reacts to a custom scheme and hands one link to a VIEW activity. Type 2
 * swallows every navigation and passes a URL chosen from settings to u3.a. Type 3 writes load
 * failures and render-process loss into the AtomicReference and fails the CompletableDeferred.
 * payload and target are cast per type in each callback, so they only hold meaning for the
 * constructor that set them.
 */
package com.iap.common.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tappx.core.b3;
import com.tappx.core.b4;
import com.tappx.core.h5;
import com.tappx.core.k7;
import com.tappx.core.r2;
import com.tappx.core.t5;
import com.tappx.core.u3;
import com.tappx.core.v1;
import com.tappx.core.x0;
import com.tappx.core.x2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CompletableDeferred;

public final class WebViewClientHandler extends WebViewClient {
    /**
     * Type-specific object: the k7 view (1), the b3 (2), the CompletableDeferred (3) or the list
     * of schemes kept in the WebView (0).
     */
    public final Object payload;
    /**
     * Type-specific partner of payload: an x2 (1), the v1 settings (2), the AtomicReference that
     * receives the error text (3) or the Context used to start activities (0).
     */
    public final Object target;
    // Selects which constructor's behaviour this client implements (0 to 3).
    public final byte type;

    public WebViewClientHandler(k7 scrollableWebView) {
        super();
        this.type = 1;
        this.payload = scrollableWebView;
        this.target = new x2((byte) 3);
    }

    public WebViewClientHandler(b3 adSession2, v1 adSettings) {
        super();
        this.type = 2;
        this.payload = adSession2;
        this.target = adSettings;
    }

    /**
     * Unlike the other constructors, the reference goes in target and the deferred in payload, and
     * the error callbacks cast them that way.
     */
    public WebViewClientHandler(AtomicReference atomicReference, CompletableDeferred completableDeferred) {
        super();
        this.type = 3;
        this.target = atomicReference;
        this.payload = completableDeferred;
    }

    /**
     * This older callback has no frame information, so type 3 records and fails on every error it
     * reports. The deferred is completed exceptionally each time, but only the first completion
     * takes effect, while the reference keeps the latest description.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        byte b = this.type;
        switch (b) {
            case 3:
                ((AtomicReference) this.target).set(description);
                ((CompletableDeferred) this.payload).completeExceptionally(new RuntimeException(description));
                return;
            case 2:
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Only type 0 intercepts here. For types 1 and 2 the platform's default delegates to the
     * String overload below, which is where their handling runs.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        byte b = this.type;
        switch (b) {
            case 0:
                // An absent request or URL leaves this empty, and handleUrlOverride returns false
                // for empty input, so the decision falls to super.
                String uri = "";
                if (request != null) {
                    Uri url = request.getUrl();
                    if (url != null) {
                        uri = url.toString();
                    }
                }
                if (!handleUrlOverride(view, uri)) {
                    if (super.shouldOverrideUrlLoading(view, request)) {
                        return true;
                    }
                    return false;
                }
                return true;
            case 1:
            case 2:
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public WebViewClientHandler(Context context) {
        super();
        this.type = 0;
        // Schemes whose pages stay inside the WebView; anything else is handed to an activity by
        // handleUrlOverride.
        this.payload = Arrays.asList(new String[]{"http", "https"});
        this.target = context;
    }

    /**
     * If the package checked below is among the activities that handle this VIEW intent, the
     * intent is pinned to it. If any step throws, a plain VIEW intent is tried, and errors from
     * that second try are dropped.
     */
    public static void openInBrowserOrStore(Context context, String str) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                if (resolveInfo.activityInfo.packageName.equals("com.android.vending")) {
                    intent.setPackage("com.android.vending");
                    break;
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception unused) {
            try {
                openViewIntent(context, str);
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Does nothing for a null context or an empty URL. NEW_TASK is needed because the context may
     * not be an Activity. Launch failures are ignored.
     */
    public static void openViewIntent(Context context, String str) {
        if (context != null && !TextUtils.isEmpty(str)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public final boolean handleUrlOverride(WebView webView, String str) {
        Context context = (Context) this.target;
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            Uri parse = Uri.parse(str);
            if (parse != null) {
                if ("intent".equals(parse.getScheme())) {
                    try {
                        // Flag 1 is Intent.URI_INTENT_SCHEME. This first parse is used only to
                        // check that something resolves and to read the fallback extra.
                        Intent parseUri = Intent.parseUri(parse.toString(), 1);
                        if (parseUri != null) {
                            if (context.getPackageManager().resolveActivity(parseUri, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                // A fresh copy is launched with the BROWSABLE category and with
                                // its component and selector cleared, so resolution relies on the
                                // category rather than on a target named in the URI.
                                Intent parseUri2 = Intent.parseUri(parse.toString(), 1);
                                parseUri2.addCategory("android.intent.category.BROWSABLE");
                                parseUri2.setComponent(null);
                                parseUri2.setSelector(null);
                                context.startActivity(parseUri2);
                                return true;
                            }
                            String stringExtra = parseUri.getStringExtra("browser_fallback_url");
                            if (!TextUtils.isEmpty(stringExtra)) {
                                if (stringExtra.startsWith("market://")) {
                                    openInBrowserOrStore(context, stringExtra);
                                    return true;
                                }
                                // A fallback is loaded in place only if its scheme is http or
                                // https. Otherwise control continues to the scheme check below,
                                // and for an intent URL that check opens the original URI with a
                                // VIEW intent and returns true.
                                if (((List) this.payload).contains(Uri.parse(stringExtra).getScheme())) {
                                    webView.loadUrl(stringExtra);
                                    return true;
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
                if (!((List) this.payload).contains(parse.getScheme())) {
                    openViewIntent(context, str);
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        byte b = this.type;
        switch (b) {
            case 3:
                // Errors for subresources such as images are ignored; only a failed main-frame
                // load fails the deferred.
                if (request.isForMainFrame()) {
                    String charSequence = error.getDescription().toString();
                    ((AtomicReference) this.target).set(charSequence);
                    ((CompletableDeferred) this.payload).completeExceptionally(new RuntimeException(charSequence));
                }
                return;
            case 2:
            default:
                super.onReceivedError(view, request, error);
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        byte b = this.type;
        switch (b) {
            case 3:
                ((AtomicReference) this.target).set("render_process_gone");
                ((CompletableDeferred) this.payload).completeExceptionally(new RuntimeException("render_process_gone"));
                // Returning true tells the platform the loss was handled, so it does not end the
                // app's process.
                return true;
            case 2:
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String str) {
        byte b = this.type;
        Object obj = this.target;
        Object obj2 = this.payload;
        boolean z = true;
        switch (b) {
            case 0:
                if (!handleUrlOverride(view, str)) {
                    if (super.shouldOverrideUrlLoading(view, str)) {
                        return true;
                    }
                    return false;
                }
                return true;
            case 1:
                x2 mediaUtils = (x2) obj;
                k7 scrollableWebView = (k7) obj2;
                r2 compositeCallback = scrollableWebView.k;
                mediaUtils.getClass();
                Uri parse = Uri.parse(str);
                // The scheme and host are compared without case. Any URL with this scheme is
                // consumed, even when its host matches neither case.
                if ("tappx".equalsIgnoreCase(parse.getScheme())) {
                    String host = parse.getHost();
                    if ("noFillAd".equalsIgnoreCase(host)) {
                        compositeCallback.b();
                    } else if ("loadFinished".equalsIgnoreCase(host)) {
                        compositeCallback.a();
                    }
                    return true;
                } else if (scrollableWebView.h) {
                    scrollableWebView.h = false;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        scrollableWebView.getContext().startActivity(intent);
                        b4 viewCallbacks = scrollableWebView.j;
                        if (viewCallbacks != null) {
                            viewCallbacks.c();
                            return true;
                        }
                        return true;
                    } catch (ActivityNotFoundException unused) {
                    }
                }
                return false;
            case 2:
                v1 adSettings = (v1) obj;
                Activity activity = ((b3) obj2).a;
                h5 adFormat2 = adSettings.f;
                String str3 = adSettings.h;
                // The clicked URL is replaced by a choice. Index 0 uses the settings URL h when d
                // is 2, keeps the clicked URL when d is 3 and drops it otherwise. Indexes 1 and 2
                // keep the clicked URL, and any other index drops it. Example: index 0 with d 2
                // sends h.
                int formatIndex = t5.a(adFormat2.c);
                if (formatIndex != 0) {
                    if (formatIndex != 1 && formatIndex != 2) {
                        str = null;
                    }
                } else {
                    byte b2 = adFormat2.d;
                    if (2 == b2) {
                        str = str3;
                    } else if (3 != b2) {
                        str = null;
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    u3.a(new x0(activity, (byte) 1), new String[]{str});
                }
                // Always true, so a type 2 WebView never navigates, even when no URL is passed on.
                return true;
            default:
                // The return value follows super's answer.
                if (!super.shouldOverrideUrlLoading(view, str)) {
                    z = false;
                }
                return z;
        }
    }
}
