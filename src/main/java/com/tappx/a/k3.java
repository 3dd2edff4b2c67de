/*
 * Extends a1 to load h4 data through a j_2 loader. c stores the bridge, passes the data's b to b
 * and starts the load with listener j attached. f removes the loader's id from a7.a and unhooks j,
 * and g calls j(null). Until c has run, f and g do nothing.
 */
package com.tappx.a;

import android.content.Context;

public final class k3 extends a1 {

    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c i;
    public final i0 j = new i0(this, (byte) 2);

    public androidx.compose.ui.focus.j_2 h;

    public k3(final aa adapter, final u1 state) {
        super(adapter, state);
    }

    @Override
    public final void c(final Context context,
            final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge,
            final z5 data) {
        // Get data
        final h4 adData = (h4) data;
        this.i = bridge;

        b.a(adData.b);

        h = new androidx.compose.ui.focus.j_2(context, new x4(),
                (aa) f0.a(context).c.b());
        h.h = j;
        h.i(adData);
    }

    @Override
    public final void f() {
        if (h != null) {
            final Integer id = (Integer) h.g;
            // The id is removed only when it is set, but h is dropped either way.
            if (id != null) {
                final int idValue = id;
                a7.a.remove(idValue);
                h.h = null;
            }
            h = null;
        }
    }

    @Override
    public final void g() {
        if (h != null) {
            h.j(null);
        }
    }

}
