/*
 * Wraps OkHttp's global Internal.instance in a DnsOverrides object, but only after reflection
 * shows that InternalProxy2 declares a matching method for every public abstract method of
 * Internal. Its many interface methods do nothing, two of them always throw
 * NoSuchElementException, and next always returns false.
 */
package com.mbridge.msdk.video.bt.module;

import com.android.okhttp.internal.Internal;
import com.android.okhttp.internal.InternalProxy2;
import com.lanletra.App;
import com.lanletra.DnsOverrides;
import com.smaato.sdk.ng.vpaid.CloseButtonListener;

import java.lang.reflect.Method;
import java.util.NoSuchElementException;

public class OkHttpProxyInstaller implements CloseButtonListener, io.bidmachine.media3.exoplayer.source.chunk.l_2,
        io.bidmachine.nativead.tasks.g_2, io.bidmachine.utils.log.a_2 {
    @Override
    public final void w(String message) {
    }

    public OkHttpProxyInstaller() throws ClassNotFoundException {
        // the wrapper is installed only if InternalProxy2 declares every abstract method of Internal
        try {
            for (Method method : Internal.class.getDeclaredMethods()) {
                // Method.toString starts with the modifiers, so this prefix picks the public
                // abstract methods; a match needs the same name and parameter types, and the
                // return type is not compared.
                if (method.toString().startsWith("public abstract")) {
                    InternalProxy2.class.getDeclaredMethod(method.getName(), method.getParameterTypes());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            App.reportError(null, th);
            return;
        }
        // Initializing OkHttpClient runs its static initializer, which in OkHttp assigns
        // Internal.instance, so the wrapper is built around that instance; a missing class throws
        // ClassNotFoundException to the caller.
        Class.forName("com.android.okhttp.OkHttpClient");
        // Each successful construction wraps the current instance again, so two constructions nest
        // two wrappers.
        Internal.instance = new DnsOverrides(Internal.instance);
    }

    @Override
    public final long a() {
        throw new NoSuchElementException();
    }

    @Override
    public final void b(Object obj, String message) {
    }

    @Override
    public final void c(Throwable th) {
    }

    @Override
    public final void d(String message) {
    }

    @Override
    public final void e(String message) {
    }

    @Override
    public final long f() {
        throw new NoSuchElementException();
    }

    @Override
    public final void g(Object obj, Throwable th) {
    }

    @Override
    public final void i(Object obj, io.bidmachine.utils.lazy.b_2 lazyValue) {
    }

    @Override
    public final void k(Throwable th) {
    }

    @Override
    public final void l(io.bidmachine.utils.lazy.b_2 lazyValue) {
    }

    @Override
    public final void m(io.bidmachine.utils.lazy.b_2 lazyValue) {
    }

    @Override
    public final void n(Object obj, io.bidmachine.utils.lazy.b_2 lazyValue) {
    }

    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final void o(Object obj, io.bidmachine.utils.lazy.b_2 lazyValue) {
    }

    @Override
    public final void onCloseButtonVisible() {
    }

    public void reserved() {
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public final void w() {
    }

    /**
     * Performs no reflection check and installs nothing.
     */
    public OkHttpProxyInstaller(int i) {
    }
}
