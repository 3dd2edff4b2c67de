/*
 * Decides which page navigations stay in a WebView: http and https load in place, and other
 * schemes are handed to outside apps through ACTION_VIEW intents. Both shouldOverrideUrlLoading
 * variants reduce the request to a URL string for handleUrl, and a true result stops the WebView
 * from loading it. The static helpers launch with NEW_TASK, since the context need not be an
 * activity, and swallow launch failures.
 */
package com.iap.common.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.List;

public final class UrlInterceptWebViewClient extends WebViewClient {
    public final Context context;
    public final List schemes = Arrays.asList("http", "https");

    public UrlInterceptWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String specUrl) {
        if (this.handleUrl(view, specUrl)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, specUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request or URL leaves the string empty, which handleUrl rejects, so the default
        // behaviour applies.
        String specUrl = "";
        if (request != null && request.getUrl() != null) {
            specUrl = request.getUrl().toString();
        }
        if (this.handleUrl(view, specUrl)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    public final boolean handleUrl(WebView view, String specUrl) {
        if (!TextUtils.isEmpty(specUrl)) {
            Uri uri = Uri.parse(specUrl);
            if (uri != null) {
                if ("intent".equals(uri.getScheme())) {
                    try {
                        Intent parsedIntent = Intent.parseUri(uri.toString(), 1);
                        if (parsedIntent != null) {
                            // The first parse only checks that some activity can take the intent
                            // and supplies the fallback extra; a fresh parse is the one launched.
                            if (this.context.getPackageManager().resolveActivity(parsedIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                Intent launchIntent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                                // BROWSABLE limits the launch to activities that declare it, and
                                // clearing component and selector makes the system match on
                                // action, data and categories instead of a class named in the URL.
                                launchIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                launchIntent.setComponent(null);
                                launchIntent.setSelector(null);
                                this.context.startActivity(launchIntent);
                                return true;
                            }
                            String fallbackUrl = parsedIntent.getStringExtra("browser_fallback_url");
                            // With no matching activity, a non-empty fallback decides: market
                            // links go to the store helper, http or https load in this view, other
                            // schemes are dropped, and true is returned in each case.
                            if (!TextUtils.isEmpty(fallbackUrl)) {
                                if (fallbackUrl.startsWith("market://")) {
                                    openUrlPreferringStore(this.context, fallbackUrl);
                                } else if (schemes.contains(Uri.parse(fallbackUrl).getScheme())) {
                                    view.loadUrl(fallbackUrl);
                                }
                                return true;
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }
                if (!schemes.contains(uri.getScheme())) {
                    openUrlExternally(this.context, specUrl);
                    return true;
                }
            }
        }
        return false;
    }

    public static void openUrlPreferringStore(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : list) {
                // When a handler from that package exists the intent is pinned to it; a failed
                // launch retries once without the pin through openUrlExternally.
                if (info.activityInfo.packageName.equals("com.android.vending")) {
                    intent.setPackage("com.android.vending");
                    break;
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
            openUrlExternally(context, url);
        }
    }

    public static void openUrlExternally(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ignore) {
            }
        }
    }
}
