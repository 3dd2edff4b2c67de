/*
 * Click handler whose behaviour is fixed by the action byte given at construction. Action 0 fires
 * an onClicked WindVane event into the web view's y view, carrying the clicked view's x and y
 * position. Any other value closes the web view.
 */
package com.mbridge.msdk.video.bt.module;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

public final class BTClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 reports the click, and every other byte closes the view.
     */
    public final byte action;
    public final MBridgeBTWebView webView;

    public BTClickListener(MBridgeBTWebView webView, byte action) {
        this.action = action;
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        MBridgeBTWebView mBridgeBTWebView = this.webView;
        switch (action) {
            case 0:
                // Report the click position to the JS side
                if (mBridgeBTWebView.y != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        int code = BTBaseView.o;
                        jSONObject.put("code", 0);
                        jSONObject.put("id", mBridgeBTWebView.e);
                        JSONObject jSONObject2 = new JSONObject();
                        // getX and getY give the clicked view's position in its parent, including
                        // translation, not the touch point; both are sent as strings.
                        jSONObject2.put("x", String.valueOf(view.getX()));
                        jSONObject2.put("y", String.valueOf(view.getY()));
                        jSONObject.put("data", jSONObject2);
                        WebView webView = mBridgeBTWebView.y;
                        // NO_WRAP keeps the encoded payload on one line so it fits inside the
                        // quoted JS argument.
                        String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                        String script;
                        if (TextUtils.isEmpty(encodeToString)) {
                            script = "javascript:window.WindVane.fireEvent('onClicked', '');";
                        } else {
                            script = "javascript:window.WindVane.fireEvent('onClicked','" + com.mbridge.msdk.internal.n5.c.a(encodeToString) + "');";
                        }
                        // Same rule as the other senders: a WindVaneWebView whose r flag is set
                        // gets no script.
                        if (webView != null && (!(webView instanceof WindVaneWebView) || !((WindVaneWebView) webView).r)) {
                            try {
                                webView.loadUrl(script);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // If building the payload fails, d_2.s receives the y view, the event name
                        // and the e id instead of firing the event.
                        com.mbridge.msdk.internal.w8.d_2.s(mBridgeBTWebView.y, "onClicked", mBridgeBTWebView.e);
                    }
                }
                return;
            default:
                // Any non-zero action closes the web view, whichever view was clicked.
                mBridgeBTWebView.close();
                return;
        }
    }
}
