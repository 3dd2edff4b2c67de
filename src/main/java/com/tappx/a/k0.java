/*
 * Configures a view that turns off file and content access, keeps URL loads on the main thread and
 * forwards visibility and window-attach events. The constructor builds a t0 presenter around
 * itself and records the starting visibility. The events listener set through
 * setWebviewEventsListener is cast to t0 and gets z codes 4, 3 and 2 on visibility change, detach
 * and attach. The x3 listener hears only real flips between visible and hidden.
 */
package com.tappx.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

public abstract class k0 extends l2 {

    /**
     * Set by the first instance constructed, so the first-run branch runs only while this is still
     * false.
     */
    public static boolean g;

    public final t0 e;
    /**
     * Last seen visibility, seeded in the constructor, so the x3 listener is told only when
     * visibility actually flips.
     */
    public boolean d;
    public @Nullable x3 b;

    public m3 f;

    /**
     * Main-looper handler that destroy uses to delay the b0 task.
     */
    public final Handler c;

    public k0(Context context) {
        super(context.getApplicationContext());
        setWebChromeClient(new com.iap.common.floating.m_2((byte) 4));
        c = new Handler(Looper.getMainLooper());
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        setWebChromeClient(new com.iap.common.floating.m_2((byte) 3));

        if (!g) {
            // First execution
            getContext();
            g = true;
        }

        d = getVisibility() == View.VISIBLE;

        g9 renderer = (g9) f0.a(context).g.b();

        e = new t0(this, new k2(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2.j(renderer.a), this));
    }

    // Calls WebView.loadUrl directly, skipping the main-thread dispatch of this class.
    public static void a(final k0 webView, final String url) {
        webView.superLoadUrl(url);
    }

    /**
     * Header-carrying counterpart of a, which also skips the thread check in loadUrl.
     */
    public static void b(final k0 webView, final String url, final Map extraHeaders) {
        webView.superLoadUrl(url, extraHeaders);
    }

    /**
     * Reaches the inherited destroy directly, skipping the presenter teardown in the overridden
     * destroy.
     */
    public final void c() {
        super.destroy();
    }

    @Override
    public final void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        final boolean isVisible = visibility == View.VISIBLE;
        if (isVisible != d) {
            d = isVisible;
            if (b != null) {
                final g_2 listener = ((j9) b).a.d;
                if (listener != null) {
                    listener.b(isVisible);
                }
            }
        }

        // Runs on every call, even when visibility did not change, updating the presenter's k flag
        // before it sends code 4.
        if (f != null) {
            t0 s = (t0) f;
            s.k = visibility == View.VISIBLE;
            s.z(4);
        }
    }

    @Override
    public final void destroy() {
        t5.j(this);
        removeAllViews();

        final t0 presenter = this.e;

        if (presenter != null) {
            // With a presenter, the inherited destroy is not called here; b0 is posted to run
            // after 1000 ms, and the presenter's view reference is unhooked and cleared at once.
            c.postDelayed(new b0(this, (byte) 2), 1000L);
            k0 webview = presenter.h;
            if (webview != null) {
                webview.setWebviewEventsListener(null);
            }
            presenter.h = null;
        } else {
            super.destroy();
        }
    }

    @Override
    public final void loadUrl(final String url) {
        // On the main thread the load happens at once; from any other thread it is queued on u3.a
        // and this method returns before the load starts.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.loadUrl(url);
            return;
        }
        u3.a.post(new com.google.android.play.core.hsdp.service.s(this, url, false, (byte) 18));
    }

    @Override
    public final void loadUrl(final String url, final Map<String, String> extraHeaders) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.loadUrl(url, extraHeaders);
            return;
        }
        u3.a.post(new com.lanletra.DispatchTask(this, url, extraHeaders, (byte) 2));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Signals detach with code 3 before the inherited handler runs.
        if (f != null) {
            ((t0) f).z(3);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (f != null) {
            t0 s = (t0) f;
            // Code 2 is sent on attach only while the presenter's j flag is set.
            if (s.j) {
                s.z(2);
            }
        }
    }

    public void setVisibilityChangedListener(@Nullable final x3 listener) {
        b = listener;
    }

    /**
     * Must be a t0, because the visibility and attach handlers cast it.
     */
    public void setWebviewEventsListener(final m3 listener) {
        f = listener;
    }

    private void superLoadUrl(final String url) {
        super.loadUrl(url);
    }

    @SuppressWarnings("unchecked")
    private void superLoadUrl(final String url, final Map extraHeaders) {
        super.loadUrl(url, extraHeaders);
    }
}
