/*
 * Routes Loader callbacks by the type byte. Type 0 treats owner as a DashMediaSource and the
 * loadable as a ParsingLoadable. Every other type treats owner as an e9.a_2 whose c field holds
 * the DashMediaSource. Both branches end in that DashMediaSource, either continuing through
 * x(true) or F, or passing an error to w.
 */
package io.bidmachine.media3.exoplayer.dash;

import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.upstream.Loader;
import io.bidmachine.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public final class LoaderCallback implements Loader.Callback {

    public final byte type;

    public final Object owner;

    public LoaderCallback(Object owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onLoadCompleted(Loader.Loadable loadable,
            long elapsedRealtimeMs, long loadDurationMs) {
        switch (type) {
            case 0:
                ParsingLoadable chunk = (ParsingLoadable) loadable;
                DashMediaSource host = (DashMediaSource) owner;
                host.q.d(new LoadEventInfo(loadDurationMs),
                        chunk.d,
                        -1,
                        null,
                        0,
                        null,
                        -9223372036854775807L,
                        -9223372036854775807L);
                // chunk.g must be a non-null Long. Example: g of 90,000 with elapsedRealtimeMs
                // 40,000 stores 50,000 in L before x(true) runs.
                host.L = (Long) chunk.g - elapsedRealtimeMs;
                host.x(true);
                break;
            default:
                com.mbridge.msdk.internal.e9.a_2 scriptLoaderCallback = (com.mbridge.msdk.internal.e9.a_2) owner;
                boolean initialized;
                // util.a_2.c is read while holding util.a_2.b, so the read is ordered with writers
                // that lock the same object. When it is false, w receives an IOException wrapping
                // ConcurrentModificationException and F is not called.
                synchronized (io.bidmachine.media3.exoplayer.util.a_2.b) {
                    initialized = io.bidmachine.media3.exoplayer.util.a_2.c;
                }
                if (!initialized) {
                    ((DashMediaSource) scriptLoaderCallback.c).w(new IOException(new ConcurrentModificationException()));
                    break;
                } else {
                    scriptLoaderCallback.F();
                    break;
                }
        }
    }

    @Override
    public final void onLoadCanceled(Loader.Loadable loadable,
            long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        switch (type) {
            case 0:
                // Type 0 hands the cancelled loadable and its duration to DashMediaSource.v; other
                // types ignore cancellation.
                ParsingLoadable chunk = (ParsingLoadable) loadable;
                ((DashMediaSource) owner).v(chunk, loadDurationMs);
                break;
            default:
                break;
        }
    }

    @Override
    public final androidx.media3.exoplayer.upstream.h_2 onLoadError(Loader.Loadable loadable,
            long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        switch (type) {
            case 0:
                ParsingLoadable chunk = (ParsingLoadable) loadable;
                DashMediaSource host = (DashMediaSource) owner;
                host.q.f(new LoadEventInfo(loadDurationMs),
                        chunk.d, error, true);
                // getClass() on host.m throws NullPointerException when m is null, before w is
                // reached.
                host.m.getClass();
                host.w(error);
                break;
            default:
                ((DashMediaSource) ((com.mbridge.msdk.internal.e9.a_2) owner).c).w(error);
                break;
        }
        // Loader.f is returned for every type and error count; errorCount is never consulted.
        return Loader.f;
    }
}
