/*
 * Wraps one holder object that each callback casts to the type it needs: CountdownController for
 * onFinished, DashMediaSource for b, and o0 for attach. The byte constructor fills holder itself.
 * The no-argument constructor leaves holder null, so every callback fails until holder is
 * assigned.
 */
package io.bidmachine.media3.exoplayer.dash;

import com.google.android.play.core.hsdp.service.x;

import io.bidmachine.media3.exoplayer.upstream.LoaderErrorThrower;
import io.bidmachine.rendering.internal.adform.countdown.CountdownController;
import io.bidmachine.rendering.internal.view.ProgressListener;
import io.bidmachine.rendering.model.EventType;
import io.ktor.http.o0;
import io.ktor.util.p_2;

import java.util.concurrent.Executors;

public final class CallbackHolder implements LoaderErrorThrower, ProgressListener {

    public Object holder;

    public CallbackHolder(Object holder) {
        this.holder = holder;
    }

    public CallbackHolder(byte type) {
        // Type 5 builds androidx.media3.common.util.f with argument 3; every other value gets a
        // new single-thread executor.
        switch (type) {
            case 5:
                holder = new androidx.media3.common.util.f(3);
                break;
            default:
                holder = Executors.newSingleThreadExecutor();
                break;
        }
    }

    public CallbackHolder() {}

    @Override
    public void onFinished() {
        ((CountdownController) holder).listener.onEvent(EventType.OnComplete, null, null);
    }

    @Override
    public void b() {
        try {
            DashMediaSource mediaSource = (DashMediaSource) holder;
            // Calls A.b() first, then throws the stored C error if one is set. Anything thrown,
            // checked or not, leaves through sneakyThrow unwrapped.
            mediaSource.A.b();
            androidx.datastore.preferences.protobuf.k_2 fatalError = mediaSource.C;
            if (fatalError != null) {
                throw fatalError;
            }
        } catch (Throwable thrown) {
            // sneakyThrow is declared to return RuntimeException only so this throw statement
            // compiles; the call itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    public final void attach(p_2 pipeline) {
        x.I((o0) holder, pipeline);
    }

    // Rethrows a checked exception that the method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
