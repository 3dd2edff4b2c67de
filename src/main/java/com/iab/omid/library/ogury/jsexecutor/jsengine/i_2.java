/*
 * Runnable that carries one fetch request for c and calls back into it on the pool thread. Both
 * constructors take the same values, and only the parameter order sets the tag. (c, String,
 * Consumer, Consumer) gives tag 0, a ping, and (c, Consumer, String, Consumer) gives tag 1, a
 * content load.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class i_2 implements Runnable {
    public final byte b;
    public final c c_3;
    public final Consumer d;
    public final String e;
    public final Consumer f;

    public i_2(c urlFetcher, String str, Consumer consumer, Consumer consumer2) {
        this.b = 0;
        c_3 = urlFetcher;
        e = str;
        d = consumer;
        f = consumer2;
    }

    public i_2(c urlFetcher, Consumer consumer,  String str, Consumer consumer2){
        this.b = 1;
        c_3 = urlFetcher;
        d = consumer;
        e = str;
        f = consumer2;
    }

    // Tag 0 pings the url, any other tag loads its content
    @Override
    public final void run() {
        byte tag = b;
        Consumer errorCb = this.f;
        String url = this.e;
        Consumer successCb = this.d;
        c owner = this.c_3;
        // On both paths d is the success callback and f is the failure callback.
        switch (tag) {
            case 0:
                c.e(owner, successCb, url, errorCb);
                return;
            default:
                c.d(owner, successCb, url, errorCb);
                return;
        }
    }
}
