/*
 * Handles clicks for MBridgeBTVideoView in three modes selected by type: 0 for mute, 1 for close
 * and any other value for the video itself. Each mode reports to the page in videoView.webView.
 * Mute and click build a Base64 JSON payload with code 0 and the instance id and fire a WindVane
 * event, while close delegates to BTBaseView.fireEvent. Clicks on the video record an OMID click
 * interaction first. If building or sending a payload fails, BTManager takes over: mute reports
 * the error, and click falls back to BTManager.sendEvent.
 */
package com.mbridge.msdk.video.bt.module;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.adsession.media.InteractionType;
import com.mbridge.msdk.internal.bt.BTManager;
import com.mbridge.msdk.internal.bt.ManagerHolder;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.encoding.StringEncoder;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class VideoViewClickListener implements View.OnClickListener {
    public final byte type;
    public final MBridgeBTVideoView videoView;

    public VideoViewClickListener(MBridgeBTVideoView mBridgeBTVideoView, byte b) {
        this.type = b;
        this.videoView = mBridgeBTVideoView;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                boolean isMuted = videoView.playerView.player.muted;
                if (videoView.webView != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        int callbackCode = BTBaseView.callbackCode;
                        // The payload is {"code":0,"id":instanceId,"data":{"mute":muteState}}, and
                        // the mute value comes from videoView.muteState.
                        jSONObject.put("code", 0);
                        jSONObject.put("id", videoView.instanceId);
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("mute", videoView.muteState);
                        jSONObject.put("data", jSONObject2);
                        WebView webView = videoView.webView;
                        // Flag 2 is Base64.NO_WRAP, keeping the encoded payload on one line inside
                        // the quoted JavaScript argument.
                        String base64 = Base64.encodeToString((jSONObject.toString()).getBytes(), 2);
                        String js;
                        if (TextUtils.isEmpty(base64)) {
                            js = "javascript:window.WindVane.fireEvent('onPlayerMuteBtnClicked', '');";
                        } else {
                            js = "javascript:window.WindVane.fireEvent('onPlayerMuteBtnClicked','" + StringEncoder.encode(base64) + "');";
                        }

                        // loadUrl failures are caught here, so the outer catch only sees failures
                        // from building or encoding the payload.
                        if (webView != null && (!(webView instanceof WindVaneWebView) || !((WindVaneWebView) webView).destroyed)) {
                            try {
                                webView.loadUrl(js);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    } catch (Exception e) {
                        ConcurrentHashMap instances = BTManager.instances;
                        BTManager manager = ManagerHolder.instance;
                        // The failure message goes to BTManager.reportError for the same web view;
                        // no mute event is fired in that case.
                        BTManager.reportError(videoView.webView, e.getMessage());
                    }
                }
                return;
            }
            case 1: {
                if (videoView.webView != null) {
                    // The event carries only the instance id. Without a web view the click has no
                    // effect.
                    BTBaseView.fireEvent(videoView.webView, "onPlayerCloseBtnClicked", videoView.instanceId);
                }
                return;

            }
            default: {
                // An OMID failure is swallowed so the page event below is still sent.
                if (videoView.mediaEvents != null) {
                    try {
                        videoView.mediaEvents.adUserInteraction(InteractionType.CLICK);
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    } catch (Exception e) {
                        e.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
                if (videoView.webView != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        int callbackCode = BTBaseView.callbackCode;
                        jSONObject.put("code", 0);
                        jSONObject.put("id", videoView.instanceId);
                        JSONObject jSONObject2 = new JSONObject();
                        // Coordinates are sent as strings from getX/getY, which are
                        // parent-relative positions; a view at x 120.5 sends "120.5".
                        jSONObject2.put("x", String.valueOf(view.getX()));
                        jSONObject2.put("y", String.valueOf(view.getY()));
                        jSONObject.put("data", jSONObject2);
                        WebView webView = videoView.webView;
                        String base64 = Base64.encodeToString((jSONObject.toString()).getBytes(), 2);
                        String js;
                        if (TextUtils.isEmpty(base64)) {
                            js = "javascript:window.WindVane.fireEvent('onClicked', '');";
                        } else {
                            js = "javascript:window.WindVane.fireEvent('onClicked','" + StringEncoder.encode(base64) + "');";
                        }
                        if (webView != null && (!(webView instanceof WindVaneWebView) || !((WindVaneWebView) webView).destroyed)) {
                            try {
                                webView.loadUrl(js);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // Returning here means the fallback below runs only when building the
                        // payload threw.
                        return;
                    } catch (Exception e) {
                        ConcurrentHashMap instances = BTManager.instances;
                        BTManager manager = ManagerHolder.instance;
                        // The fallback sends onClicked with just the instance id, so the page gets
                        // the click without coordinates.
                        BTManager.sendEvent(videoView.webView, "onClicked", videoView.instanceId);
                        return;
                    }
                }
            }
        }
    }
}
