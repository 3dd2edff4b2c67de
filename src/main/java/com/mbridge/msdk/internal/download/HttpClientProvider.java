/*
 * Lazily creates one HttpClientProvider and, on the first getClient call, one shared u client for
 * downloads, both with double-checked locking. The client offers only HTTP/1.1, uses 20-second
 * timeouts and runs on its own dispatcher thread pool. engine is a plain field that this class
 * never sets.
 */
package com.mbridge.msdk.internal.download;

import com.google.android.exoplayer2.text.ttml.c;
import com.mbridge.msdk.internal.util.NamedThreadFactory;
import com.mbridge.msdk.internal.util.Util;
import com.mbridge.msdk.thrid.okhttp.f;
import com.mbridge.msdk.thrid.okhttp.i_2;
import com.mbridge.msdk.thrid.okhttp.s;
import com.mbridge.msdk.thrid.okhttp.u;
import com.mbridge.msdk.thrid.okhttp.v;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HttpClientProvider {
    public static volatile HttpClientProvider instance;
    public volatile Object client;
    public Object engine;
    public volatile Object config;

    public static HttpClientProvider getInstance() {
        // instance is volatile, so the double-checked lock publishes a fully built object to other
        // threads.
        if (instance == null) {
            synchronized (HttpClientProvider.class) {
                if (instance == null) {
                    instance = new HttpClientProvider();
                }
            }
        }

        return instance;
    }

    public final u getClient() {
        // client is volatile and the check is repeated inside synchronized(this), so concurrent
        // first callers build only one client.
        if ((u) this.client == null) {
            synchronized (this) {
                if ((u) this.client == null) {
                    // config is filled from a default c only when it is still empty, before the
                    // client is built.
                    if ((c) this.config == null) {
                        c defaults = new c();
                        this.config = new c(defaults);
                    }

                    List<v> protocols = new ArrayList<>();
                    protocols.add(v.HTTP_1_1);
                    long keepAlive = 60L;
                    // A core size of 0, an unbounded maximum and a SynchronousQueue mean calls are
                    // never queued in the pool: each runs on an idle thread or a new one, and idle
                    // threads end after 60 seconds.
                    ThreadPoolExecutor dispatcherPool = new ThreadPoolExecutor(0,
                            Integer.MAX_VALUE,
                            keepAlive,
                            TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            new NamedThreadFactory("OkHttp Dispatcher", false));
                    i_2 dispatcher = new i_2(dispatcherPool);
                    dispatcher.d(64);
                    dispatcher.e(20);
                    s builder = new s();
                    TimeUnit millis = TimeUnit.MILLISECONDS;
                    // 20000 ms is used for each of the three timeouts set through a, c and d.
                    builder.a(20000L, millis);
                    builder.c(20000L, millis);
                    builder.d(20000L, millis);
                    builder.a = dispatcher;
                    builder.y = Util.checkDuration("interval",
                            10L,
                            millis);
                    builder.t = true;
                    builder.p = new f(32);
                    builder.b(protocols);
                    this.client = new u(builder);
                }
            }
        }

        return (u) this.client;
    }
}
