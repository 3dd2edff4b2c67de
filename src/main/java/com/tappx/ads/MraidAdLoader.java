/*
 * Loads web ad markup into a view kept in session and converts the ad's size from dp to pixels.
 * The view type depends on whether the markup references mraid.js. destroy() releases that view
 * and drops the session, and load() always builds a new session.
 */
package com.tappx.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public final class MraidAdLoader extends BaseAdLoader2 {
    public androidx.compose.runtime.snapshots.j_2 session;

    public MraidAdLoader(AdContext container) {
        super(container);
    }

    @Override
    public final void destroy() {
        if (session != null && session.d != null) {
            ((AdWebView) session.d).destroy();
        }
        session = null;
    }

    @Override
    public final long resolveTimeout(BaseAd ad) {
        int timeoutMs = ((WebAdParams) ad).timeout;
        // A timeout of zero or less falls back to 10000 ms; for example 0 gives 10000 and 5000
        // stays 5000.
        return timeoutMs > 0 ? timeoutMs : 10000L;
    }

    @Override
    public final void load(Context context, TaggedHolder callback, BaseAd ad) {
        WebAdParams params = (WebAdParams) ad;
        WebAdValidator.validate(params.adContent);

        session = new androidx.compose.runtime.snapshots.j_2();
        session.e = callback;

        String html = params.markup;
        // Markup that references mraid.js needs the MRAID-capable view.
        boolean mraidEnabled = html.contains("mraid.js");
        session.d = mraidEnabled
                ? new androidx.compose.ui.text.android.d_2(context)
                : new com.lanletra.e6(context);
        ((AdWebView) session.d).setListener((WebAdController) session.f);
        ((AdWebView) session.d).loadContent(1, html, null);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = params.width;
        int height = params.height;
        // Width and height are in dp; applyDimension scales them by screen density, so 320 dp at
        // density 2.0 becomes 640 pixels, truncated to int.
        session.b = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, dm);
        session.c = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, dm);
    }
}
