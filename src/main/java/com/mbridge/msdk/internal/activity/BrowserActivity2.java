/*
 * Activity that shows a BrowserView for the URL in the "url" intent extra. If BrowserViewCache
 * already holds a view under that URL it is reused; otherwise a new view is built and the URL is
 * loaded into it. Either way, this activity's DatabaseHelper becomes the view's listener before
 * the view is prepared by WindowUtils and set as content. With an empty or missing URL, only an
 * error toast is shown.
 */
package com.mbridge.msdk.internal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.webview.BrowserView;
import com.mbridge.msdk.internal.browser.BrowserViewCache;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.WindowUtils;

import java.util.HashMap;

public class BrowserActivity2 extends Activity {
    public BrowserView browserView;
    /**
     * Constructed with this activity and attached as the listener of whichever BrowserView ends up
     * displayed.
     */
    public final DatabaseHelper listener = new DatabaseHelper(this);
    public String url = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The window-feature request must come before setContentView; a failure is swallowed
            // so creation continues.
            requestWindowFeature(1);
        } catch (Throwable th) {
            th.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
        // Gives the SDK singleton the application context if nothing has set one yet, then
        // registers this activity with it.
        if (SdkController.getInstance().context == null) {
            SdkController.getInstance().context = getApplicationContext();
        }
        SdkController.getInstance().registerActivity(this);
        String stringExtra = getIntent().getStringExtra("url");
        this.url = stringExtra;
        if (!TextUtils.isEmpty(stringExtra)) {
            CampaignEntity campaignEntity = (CampaignEntity) getIntent().getSerializableExtra("mvcommon");
            HashMap hashMap = BrowserViewCache.views;
            DatabaseHelper databaseHelper = this.listener;
            if (hashMap.containsKey(this.url)) {
                // A cached view is not reloaded. If the cache maps this URL to null, browserView
                // stays null and no content view is set.
                this.browserView = (BrowserView) hashMap.get(this.url);
                BrowserView cachedView = this.browserView;
                if (cachedView != null) {
                    cachedView.setListener(databaseHelper);
                }
            } else {
                this.browserView = new BrowserView(this);
                this.browserView.setListener(databaseHelper);
                WebView webView = this.browserView.webView;
                if (webView != null) {
                    webView.loadUrl(this.url);
                }
            }
            BrowserView contentView = this.browserView;
            if (contentView != null) {
                WindowUtils.prepareView(contentView);
                setContentView(this.browserView);
                return;
            }
            return;
        }
        Toast.makeText(this, "Error: no data", 0).show();
    }
}
