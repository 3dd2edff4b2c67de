/*
 * k0 variant that turns on JavaScript and a transparent background and, when not scrollable, turns
 * off scroll bars and zoom. It installs a d_2 web client, a c2 touch listener and a p2 whose b is
 * an r2 callback, and it keeps a second r2 in k.
 */
package com.tappx.a;

import android.content.Context;

public final class k7 extends k0 {

    public boolean h;
    public final p2 i;

    public b4 j;

    public final r2 k;

    public k7(final Context context, final boolean scrollable) {
        super(context);

        final r2 adCallback = new r2(this, (byte) 0);
        k = new r2(this, (byte) 1);

        if (!scrollable) {
            setHorizontalScrollBarEnabled(false);
            setHorizontalScrollbarOverlay(false);
            setVerticalScrollBarEnabled(false);
            setVerticalScrollbarOverlay(false);
            getSettings().setSupportZoom(false);
        }

        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(0);

        i = new p2();
        i.b = adCallback;

        setWebViewClient(new com.iap.common.web.d_2(this));
        setOnTouchListener(new c2(this, (byte) 0));
    }

    public void setListener(final b4 listener) { this.j = listener; }
}
