/*
 * Handles close-button clicks for MBridgeBTNativeEC in two modes selected by type. Type 0 sets
 * click type 1 and passes the view position to handleClick, but only while clickEnabled. Any other
 * type fires a WindVane onCloseBtnClicked event into the EC's web view, carrying the instance id
 * and unit id as Base64 JSON.
 */
package com.mbridge.msdk.video.bt.module;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.encoding.StringEncoder;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloseButtonClickListener implements View.OnClickListener {
    public final byte type;
    public final MBridgeBTNativeEC nativeEC;

    public CloseButtonClickListener(MBridgeBTNativeEC nativeEC, byte b) {
        this.type = b;
        this.nativeEC = nativeEC;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // When clickEnabled is false the click is dropped silently. Click type 1 differs
                // from the 0 that NativeECClickListener sets.
                if (nativeEC.clickEnabled) {
                    view.getContext();
                    MBridgeBTNativeEC.setClickType(nativeEC, 1);
                    MBridgeBTNativeEC.handleClick(nativeEC, view.getX(), view.getY());
                    break;
                }
                break;
            }
            default: {
                if (nativeEC.webView != null) {
                    // The payload is {"id": instanceId, "data": {"unitId": unitId}}. On a
                    // JSONException the partly built object is still encoded and sent.
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("id", nativeEC.instanceId);
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("unitId", nativeEC.unitId);
                        jSONObject.put("data", jSONObject2);
                        jSONObject.toString();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    } catch (JSONException e) {
                        e.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                    WebView webView = nativeEC.webView;
                    // Flag 2 is Base64.NO_WRAP, so no line breaks get into the single-quoted
                    // JavaScript argument; the result then goes through StringEncoder.encode.
                    String base64 = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                    String js;
                    if (TextUtils.isEmpty(base64)) {
                        js = "javascript:window.WindVane.fireEvent('onCloseBtnClicked', '');";
                    } else {
                        js = "javascript:window.WindVane.fireEvent('onCloseBtnClicked','" + StringEncoder.encode(base64) + "');";
                    }
                    // skip web views that are already destroyed
                    if (webView != null && (!(webView instanceof WindVaneWebView) || !((WindVaneWebView) webView).destroyed)) {
                        // Both Exceptions and other Throwables from loadUrl are caught and
                        // printed, so a click never propagates an error out of onClick.
                        try {
                            webView.loadUrl(js);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
