/*
 * Forwards host lifecycle callbacks into a WindVaneWebView by loading javascript: URLs that call
 * window.WindVane.fireEvent with an event name. Every callback skips the page when the WebView is
 * null or flagged destroyed, and prints and swallows any failure from loadUrl so nothing escapes
 * to the host. Only the orientation change sends a payload, a Base64-wrapped JSON object. A byte
 * field records the last pause, resume or visibility value, and getOrientation returns it.
 */
package com.mbridge.msdk.internal.btwrap;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Base64;

import com.mbridge.msdk.dycreator.wrapper.DyWrapperUtils;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.encoding.StringEncoder;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

public final class WindVaneLifecycleWrapper extends DyWrapperUtils {
    /**
     * 0 initially and after onPause, 1 after onResume, otherwise the low byte of the last
     * visibility value.
     */
    public byte state = 0;
    public final WindVaneWebView webView;

    public WindVaneLifecycleWrapper(WindVaneWebView windVaneWebView) {
        super((byte) 29);
        this.webView = windVaneWebView;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        int orientation = configuration.orientation;
        int defaultValue = Defaults.DEFAULT_VALUE;

        try {
            JSONObject jSONObject = new JSONObject();
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; every other value, including
            // undefined, is reported as portrait.
            if (configuration.orientation == 2) {
                jSONObject.put("orientation", "landscape");
            } else {
                jSONObject.put("orientation", "portrait");
            }
            // Flag 2 is Base64.NO_WRAP, so the encoded JSON has no line breaks that could split
            // the quoted script argument; the result is then passed through StringEncoder.encode
            // before being placed inside the quotes.
            String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
            WindVaneWebView windVaneWebView = this.webView;
            String str = TextUtils.isEmpty(encodeToString) ? "javascript:window.WindVane.fireEvent('orientation', '');"
                    : "javascript:window.WindVane.fireEvent('orientation','" + StringEncoder.encode(encodeToString) + "');";
            // A destroyed or absent WebView gets no script, but the JSON and URL are still built
            // first.
            if (windVaneWebView != null && !windVaneWebView.destroyed) {
                try {
                    windVaneWebView.loadUrl(str);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        int defaultValue = Defaults.DEFAULT_VALUE;

        // The state is updated even when the WebView is absent or destroyed, since the guard below
        // covers only the script.
        this.state = 0;
        WindVaneWebView windVaneWebView = this.webView;
        String str = "javascript:window.WindVane.fireEvent('onSystemPause', '');";
        if (windVaneWebView != null && !windVaneWebView.destroyed) {
            try {
                windVaneWebView.loadUrl(str);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        int defaultValue = Defaults.DEFAULT_VALUE;

        // Sets 1 before the guard, so the state changes whether or not the page receives the
        // event.
        this.state = 1;
        WindVaneWebView windVaneWebView = this.webView;
        String str = "javascript:window.WindVane.fireEvent('onSystemResume', '');";
        if (windVaneWebView != null && !windVaneWebView.destroyed) {
            try {
                windVaneWebView.loadUrl(str);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        int defaultValue = Defaults.DEFAULT_VALUE;

        WindVaneWebView windVaneWebView = this.webView;
        String str = "javascript:window.WindVane.fireEvent('onSystemBackPressed', '');";
        // Fired only into the page; the host's own back handling is left untouched here.
        if (windVaneWebView != null && !windVaneWebView.destroyed) {
            try {
                windVaneWebView.loadUrl(str);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        int defaultValue = Defaults.DEFAULT_VALUE;

        WindVaneWebView windVaneWebView = this.webView;
        String str = "javascript:window.WindVane.fireEvent('onSystemDestory', '');";
        if (windVaneWebView != null && !windVaneWebView.destroyed) {
            try {
                windVaneWebView.loadUrl(str);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onVisibilityChanged(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;

        // The cast keeps only the low 8 bits; e.g. 8 stays 8, while 256 becomes 0.
        this.state = (byte) i;
    }

    @Override
    public final int getOrientation() {
        // Returns the stored byte widened to int, so the result reflects whichever of onPause,
        // onResume or onVisibilityChanged ran last; onConfigurationChanged never changes it.
        return this.state;
    }
}
