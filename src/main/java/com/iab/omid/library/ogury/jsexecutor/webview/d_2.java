/*
 * Deferred call holding a tag, a target and one argument. When run, it casts both to the types the
 * tag expects and passes them to a method or listener. One class serves many unrelated call sites,
 * each picking its own tag. Each tag fixes both types, so a mismatched pairing fails with
 * ClassCastException only when run executes.
 */
package com.iab.omid.library.ogury.jsexecutor.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.webkit.WebView;

import androidx.webkit.internal.l_2;

import com.iap.common.model.f;
import com.iap.common.model.h_2;
import com.iap.common.ui.ClientExtraWebActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.cp0;
import com.inmobi.media.d7;
import com.inmobi.media.d9;
import com.inmobi.media.fm0;
import com.inmobi.media.h4;
import com.inmobi.media.hi0;
import com.inmobi.media.k00;
import com.inmobi.media.kn0;
import com.inmobi.media.m6;
import com.inmobi.media.na;
import com.inmobi.media.qk;
import com.inmobi.media.ro0;
import com.inmobi.media.w9;
import com.inmobi.media.y6;
import com.inmobi.media.ye0;
import com.inmobi.media.zi0;
import com.xiaomi.billingclient.api.BillingResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class d_2 implements Runnable {
    public final byte b;
    public final Object d;
    public final Object c_3;

    /**
     * The fields cross over: obj goes to d, the target, and obj2 goes to c_3, the argument, and
     * run reads them back as object2 and object.
     */
    public d_2(Object obj, Object obj2, byte tag0) {
        b = tag0;
        d = obj;
        c_3 = obj2;
    }

    // Runs the action selected by the tag on the target with the argument
    @Override
    public final void run() {
        byte tag = b;
        Object object = c_3;
        Object object2 = d;
        switch (tag) {
            // Tags 0 to 3 hand a String or wrapper to the static d, l and u methods of this
            // package and of a parallel jsexecutor package.
            case 0:
                c.d((c) object2, (String) object);
                return;
            case 1:
                com.iab.omid.library.tappx.jsexecutor.jsengine.b_2.l(
                        (com.iab.omid.library.tappx.jsexecutor.jsengine.b_2) object2, (String) object);
                return;
            case 2:
                com.iab.omid.library.tappx.jsexecutor.jsengine.b_2.u(
                        (com.iab.omid.library.tappx.jsexecutor.jsengine.b_2) object2,
                        (com.iab.omid.library.tappx.jsexecutor.jsengine.wrapper.c) object);
                return;
            case 3:
                com.iab.omid.library.tappx.jsexecutor.webview.c.d(
                        (com.iab.omid.library.tappx.jsexecutor.webview.c) object2, (String) object);
                return;
            // Passes the billing result to the acknowledge-purchase listener held in the target's
            // field w.
            case 4:
                BillingResult billingResult = (BillingResult) object;
                ((f) object2).w.onAcknowledgePurchaseResponse(billingResult);
                return;
            // Tags 5 and 6 turn a JSON string into a JavaScript call on a WebView reached through
            // the target's c_3 field and its field a.
            case 5:
                String str = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Adds result true before quoting, so {"id":1} becomes {"id":1,"result":true};
                    // quote then escapes the inner quotes and wraps the text in double quotes, so
                    // the page function receives a string, not an object.
                    jsonObject.put("result", true);
                    WebView webView = ((com.iap.common.web.b_2) ((l_2) object2).c_3).a;
                    StringBuilder sb = new StringBuilder();
                    sb.append("javascript:window.loginResult(");
                    String quote = JSONObject.quote(jsonObject.toString());
                    sb.append(quote);
                    sb.append(")");
                    // Loading a javascript: url runs the call in the current page instead of
                    // navigating away.
                    webView.loadUrl(sb.toString());
                } catch (JSONException e) {
                    // Input that is not a JSON object ends here after a stack trace, and the page
                    // callback is never called.
                    e.printStackTrace();
                }
                return;
            case 6:
                String str2 = (String) object;
                try {
                    JSONObject jsonObject2 = new JSONObject(str2);
                    jsonObject2.put("result", true);
                    WebView webView2 = ((com.iap.common.web.b_2)
                            ((com.google.firebase.platforminfo.c) object2).c_3).a;
                    StringBuilder sb2 = new StringBuilder();
                    // Same steps as tag 5, but the page function called is userInfoCallback.
                    sb2.append("javascript:window.userInfoCallback(");
                    String quote2 = JSONObject.quote(jsonObject2.toString());
                    sb2.append(quote2);
                    sb2.append(")");
                    webView2.loadUrl(sb2.toString());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                return;
            case 7:
                String str3 = (String) object;
                Intent intent = new Intent();
                intent.putExtra("bindInfo", str3);
                ClientExtraWebActivity clientExtraWebActivity = (ClientExtraWebActivity) object2;
                // Returns the string under the bindInfo extra to the caller with result code 200,
                // then closes the activity.
                clientExtraWebActivity.setResult(200, intent);
                clientExtraWebActivity.finish();
                return;
            case 8:
                String str4 = (String) object;
                com.iap.common.web.b_2 host = (com.iap.common.web.b_2) object2;
                com.iap.common.listener.a_2 resultCallback = host.a.b;
                // With no callback set on the target, the string is dropped without error.
                if (resultCallback != null) {
                    try {
                        h_2.d(resultCallback, str4);
                        return;
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Tags 9 to 28 forward the target and the argument to static methods of other classes,
            // casting each per tag; tags 19 to 24 pass media player listeners of different kinds.
            case 9:
                InMobiBanner.a((InMobiBanner) object2, (kotlin.jvm.functions.a_2) object);
                return;
            case 10:
                // Tag 10 passes null as the first argument, with the target cast to JSONObject and
                // the argument cast to Error.
                cp0.b(null, (JSONObject) object2, (Error) object);
                return;
            case 11:
                fm0.a((Intent) object2, (Context) object);
                return;
            case 12:
                h4.a((h4) object2, (kn0) object);
                return;
            case 13:
                h4.a((h4) object2, (ye0) object);
                return;
            case 14:
                hi0.a((zi0) object2, (Bitmap) object);
                return;
            case 15:
                k00.a((d9) object2, (k00) object);
                return;
            case 16:
                m6.a((Context) object2, (m6) object);
                return;
            case 17:
                na.a((w9) object2, (na) object);
                return;
            case 18:
                qk.a((SurfaceTexture) object2, (qk) object);
                return;
            case 19:
                qk.a((qk) object2, (MediaPlayer.OnErrorListener) object);
                return;
            case 20:
                qk.a((qk) object2, (MediaPlayer.OnBufferingUpdateListener) object);
                return;
            case 21:
                qk.a((qk) object2, (MediaPlayer.OnPreparedListener) object);
                return;
            case 22:
                qk.a((qk) object2, (MediaPlayer.OnVideoSizeChangedListener) object);
                return;
            case 23:
                qk.a((qk) object2, (y6) object);
                return;
            case 24:
                qk.a((qk) object2, (MediaPlayer.OnCompletionListener) object);
                return;
            case 25:
                ro0.a((ro0) object2, (String) object);
                return;
            case 26:
                ro0.a((ro0) object2, (AdMetaInfo) object);
                return;
            case 27:
                ro0.a((ro0) object2, (d7) object);
                return;
            case 28:
                ro0.a((ro0) object2, (InMobiAdRequestStatus) object);
                return;
            // Tag 29 and every unlisted tag land here and cast the argument to kn0, so an unknown
            // tag fails only on that cast or inside the call.
            default:
                ro0.a((ro0) object2, (kn0) object);
                return;
        }
    }
}
