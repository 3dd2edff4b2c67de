/*
 * Serves as one callback type over a single untyped target whose meaning is fixed by the
 * constructor used. The AdView constructor stores a WeakReference that the ad-load methods
 * dereference, while getChannel expects the target to be a ParcelFileDescriptor. Calling a method
 * whose cast does not match the stored target throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.dash;

import android.os.ParcelFileDescriptor;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.ad.view.AdViewErrorTask;
import io.bidmachine.rendering.ad.view.AdViewTask;
import io.bidmachine.rendering.internal.controller.AdController;
import io.bidmachine.util.AdError;
import io.bidmachine.util.TaskRunner;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;

import ru.rustore.sdk.pay.internal.u9;
import ru.rustore.sdk.pay.internal.w6;

public final class AdViewLoadCallback implements org.chromium.net.c {
    public final Object target;

    public final void onAdLoaded(AdController controller) {
        // The weak reference lets the AdView be collected, after which load results are dropped;
        // logging and scheduling happen only when host.loadState.complete returns true.
        AdView host = (AdView) ((WeakReference) target).get();
        if (host != null && host.loadState.complete(true)) {
            i0.m(host.tag, "notifyAdLoaded", false);
            TaskRunner.run(new AdViewTask(host, (byte) 4));
        }
    }

    public final void onAdFailedToLoad(AdController controller, AdError error) {
        AdView host = (AdView) ((WeakReference) target).get();
        if (host != null && host.loadState.complete(false)) {
            i0.m(host.tag, "notifyAdFailToLoad - %s", true, error);
            TaskRunner.run(new AdViewErrorTask(host, error, (byte) 0));
        }
    }

    @Override
    public final FileChannel getChannel() throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) target;
        long declaredLength = descriptor.getStatSize();
        // getStatSize returns -1 for a descriptor with no known size, such as a pipe or socket. A
        // sized descriptor is wrapped in AutoCloseInputStream, which closes it when the stream
        // closes.
        if (declaredLength != -1) {
            return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
        }
        // The descriptor is closed before m_2.t is called with the message prefix, and null is
        // returned afterwards.
        descriptor.close();
        io.ktor.http.m_2.t(descriptor, "Not a file: ");
        return null;
    }

    public AdViewLoadCallback(AdView adView) {
        this.target = new WeakReference(adView);
    }

    public AdViewLoadCallback(Object target) {
        this.target = target;
    }

    public AdViewLoadCallback(u9 tracerHolder) {
        this.target = tracerHolder;
    }

    public AdViewLoadCallback(w6 paymentApi) {
        this.target = paymentApi;
    }
}
