/*
 * Each call to a() builds a new network stack from the providers held in c2. A u0 client is built
 * from the context and the d4 from components.i. A pc is built from a t (backoff from components.d
 * and a fresh a0), a new gd and the y4 from components.c. Both the u0 and the pc are returned
 * inside an ng.
 */
package com.tappx.core;

import android.content.Context;

import com.tappx.core.a0;
import com.tappx.core.c2;
import com.tappx.core.d4;
import com.tappx.core.gd;
import com.tappx.core.hf;
import com.tappx.core.ng;
import com.tappx.core.pc;
import com.tappx.core.t;
import com.tappx.core.u0;
import com.tappx.core.vf;
import com.tappx.core.y4;

/**
 * Factory that assembles the network stack from the injected components.
 */
public final class NetworkStackFactory implements hf {
    public final c2 components;

    public NetworkStackFactory(c2 components) {
        this.components = components;
    }

    @Override
    public final Object a() {
        components.a.getApplicationContext();

        // Build the low-level client
        Context context = components.a;
        d4 executor = (d4) components.i.a();
        u0 client = new u0(context, executor);

        // Wrap the retrying layer
        vf backOff = (vf) components.d.a();
        a0 retryOptions = new a0();
        t retryClient = new t(backOff, retryOptions);
        gd handler = new gd();
        y4 retryPolicy = (y4) components.c.a();
        pc pipeline = new pc(retryClient, handler, retryPolicy);

        return new ng(client, pipeline);
    }
}
