/*
 * Turns page-load callbacks of the bound MBridgeBTWebView into WindVane JavaScript events. On an
 * SSL error, a load error or a finished page, it builds a JSON payload and loads it as a
 * javascript: URL into the view held in y. The payload carries the view's e value as id, a code of
 * 0, and a data object whose result is 1 for success or 2 for failure. After a finished page it
 * also sends an api_version payload to the view held in q. i answers a WindVane call with the
 * output of the p signal object's init.
 */
package com.mbridge.msdk.video.bt.module;

import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

public final class BTWebViewClient extends com.mbridge.msdk.internal.k5.a_2 {
    /**
     * Shared by every callback: supplies the target views y and q, the id e and the signal object
     * p.
     */
    public final MBridgeBTWebView webView;

    public BTWebViewClient(MBridgeBTWebView webView) {
        this.webView = webView;
    }

    /**
     * Reports an SSL error as a failed load: result 2, with the SslError's string form as the
     * error text.
     */
    @Override
    public final void b(SslError sslError) {
        MBridgeBTWebView webView = this.webView;
        // Without a y view nothing is built or sent, so every callback here checks y before
        // touching JSON.
        if (webView.y != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", webView.e);
                int code = BTBaseView.o;
                // The top-level code is always 0 here, and the id appears both at top level and
                // inside data.
                jSONObject.put("code", 0);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("id", webView.e);
                jSONObject2.put("result", 2);
                jSONObject2.put("error", sslError.toString());
                jSONObject.put("data", jSONObject2);
                WebView webView2 = webView.y;
                // Base64 flag 2 is NO_WRAP, so the encoded text has no line breaks and can sit
                // inside the single-quoted JS string argument.
                String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                // An empty encoding fires onWebviewLoad with an empty argument; otherwise the
                // encoded payload is passed through n5.c.a before being quoted.
                String script = TextUtils.isEmpty(encodeToString) ? "javascript:window.WindVane.fireEvent('onWebviewLoad', '');" : "javascript:window.WindVane.fireEvent('onWebviewLoad','" + com.mbridge.msdk.internal.n5.c.a(encodeToString) + "');";
                // Scripts are only injected into views that are not marked by their r flag
                if (webView2 != null && (!(webView2 instanceof WindVaneWebView) || !((WindVaneWebView) webView2).r)) {
                    try {
                        // Load failures are printed and swallowed, so a failing view cannot break
                        // the callback chain.
                        webView2.loadUrl(script);
                    } catch (Exception loadError) {
                        loadError.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // A JSON failure is handed with its message, together with the y view, to d_2.r
                // instead of firing the event.
                com.mbridge.msdk.internal.w8.d_2.r(webView.y, e.getMessage());
                e.getMessage();
            }
        }
    }

    /**
     * On a finished page, sends result 1 with no error field; the api_version step below runs even
     * when y is null.
     */
    @Override
    public final void d(WebView view, String url) {
        MBridgeBTWebView webView2 = this.webView;
        if (webView2.y != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", webView2.e);
                int code = BTBaseView.o;
                jSONObject.put("code", 0);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("id", webView2.e);
                jSONObject2.put("result", 1);
                jSONObject.put("data", jSONObject2);
                WebView webView3 = webView2.y;
                String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                String script = TextUtils.isEmpty(encodeToString) ? "javascript:window.WindVane.fireEvent('onWebviewLoad', '');" : "javascript:window.WindVane.fireEvent('onWebviewLoad','" + com.mbridge.msdk.internal.n5.c.a(encodeToString) + "');";
                if (webView3 != null && (!(webView3 instanceof WindVaneWebView) || !((WindVaneWebView) webView3).r)) {
                    try {
                        webView3.loadUrl(script);
                    } catch (Exception loadError) {
                        loadError.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (Exception e) {
                com.mbridge.msdk.internal.w8.d_2.r(webView2.y, e.getMessage());
                e.getMessage();
            }
        }
        // Tell the inner WindVane view which API version is available
        WindVaneWebView windVaneWebView = webView2.q;
        try {
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("api_version", "1.0.0");
            com.mbridge.msdk.foundation.tools.d_2.h(windVaneWebView, com.mbridge.msdk.internal.h5.b_2.g, Base64.encodeToString(jSONObject3.toString().getBytes(), 2));
        } catch (Exception e) {
            // Any failure still calls h with an empty string, so h is called exactly once each
            // time this method runs.
            com.mbridge.msdk.foundation.tools.d_2.h(windVaneWebView, com.mbridge.msdk.internal.h5.b_2.g, "");
        } catch (Throwable t) {
            com.mbridge.msdk.foundation.tools.d_2.h(windVaneWebView, com.mbridge.msdk.internal.h5.b_2.g, "");
        }
    }

    /**
     * Reports a load error as result 2 with the description as error text; errorCode and
     * failingUrl are not included in the payload.
     */
    @Override
    public final void e(int errorCode, String description, String failingUrl) {
        MBridgeBTWebView webView = this.webView;
        if (webView.y != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", webView.e);
                int code = BTBaseView.o;
                jSONObject.put("code", 0);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("id", webView.e);
                jSONObject2.put("result", 2);
                jSONObject2.put("error", description);
                jSONObject.put("data", jSONObject2);
                WebView webView2 = webView.y;
                String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                String script = TextUtils.isEmpty(encodeToString) ? "javascript:window.WindVane.fireEvent('onWebviewLoad', '');" : "javascript:window.WindVane.fireEvent('onWebviewLoad','" + com.mbridge.msdk.internal.n5.c.a(encodeToString) + "');";
                if (webView2 != null && (!(webView2 instanceof WindVaneWebView) || !((WindVaneWebView) webView2).r)) {
                    try {
                        webView2.loadUrl(script);
                    } catch (Exception loadError) {
                        loadError.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (Exception e) {
                com.mbridge.msdk.internal.w8.d_2.r(webView.y, e.getMessage());
                e.getMessage();
            }
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public final void f(int progress) {
    }

    /**
     * The result goes to the calling a_2 object's own b view, not to y, with its g value as the
     * onSuccess callback id. Example: a null p or an empty init() result gives onSuccess(g,'').
     * Objects of any other type are ignored, and every Throwable is caught.
     */
    @Override
    public final void i(Object obj) {
        try {
            com.mbridge.msdk.video.signal.impl.c signal = this.webView.p;
            String encodeToString = "";
            String initResult = signal != null ? signal.init() : "";
            if (!TextUtils.isEmpty(initResult)) {
                encodeToString = Base64.encodeToString(initResult.getBytes(), 2);
            }
            if (obj instanceof com.mbridge.msdk.mbsignalcommon.windvane.a_2) {
                com.mbridge.msdk.mbsignalcommon.windvane.a_2 windVaneParams = (com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj;
                String script = TextUtils.isEmpty(encodeToString) ? "javascript:window.WindVane.onSuccess(" + windVaneParams.g + ",'');" : "javascript:window.WindVane.onSuccess(" + windVaneParams.g + ",'" + com.mbridge.msdk.internal.n5.c.a(encodeToString) + "');";
                WindVaneWebView windVaneWebView = windVaneParams.b;
                if (windVaneWebView != null && !windVaneWebView.r) {
                    try {
                        windVaneWebView.loadUrl(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
