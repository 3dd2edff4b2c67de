/*
 * Groups unrelated helpers. One builds a message with fixed numeric settings through nested
 * builders. One creates a data store whose scope comes from a given dispatcher. One looks up
 * device storage and returns null when the application context or storage is unavailable. The
 * class also implements two interfaces whose methods return fixed objects.
 */
package com.moloco.sdk.internal.bidtoken;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import androidx.datastore.core.i0;
import androidx.datastore.core.k_2;

import com.google.protobuf.f0;
import com.inmobi.media.cg;
import com.mbridge.msdk.out.f;
import com.unity3d.services.core.device.n_2;
import com.unity3d.services.core.device.o_2;

import quasavel.v1.a4;
import quasavel.v1.b4;
import quasavel.v1.c4;
import quasavel.v1.d4;
import quasavel.v1.y3;
import quasavel.v1.z3;

import io.ktor.http.m_2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class BidTokenFactory implements io.bidmachine.rendering.model.animation.easing.a_2, org.slf4j.a_2 {

    /**
     * Each nested message is completed before it is set on the outer builder. Because build
     * returns f0, every result is cast back. The values are fixed, so each call yields an equal
     * message.
     */
    public static z3 buildConfig() {
        y3 configBuilder = z3.h();
        a4 timeoutConfigBuilder = b4.l();
        timeoutConfigBuilder.g(120000);
        timeoutConfigBuilder.k(500);
        timeoutConfigBuilder.h(0.1F);
        timeoutConfigBuilder.l();
        timeoutConfigBuilder.i(2500);
        timeoutConfigBuilder.j(2.0F);
        f0 timeoutConfig = timeoutConfigBuilder.build();
        configBuilder.d((b4) timeoutConfig);

        c4 defaultTimeoutConfigBuilder = d4.j();
        defaultTimeoutConfigBuilder.f(30000);
        defaultTimeoutConfigBuilder.h(30000);
        defaultTimeoutConfigBuilder.i(30000);
        defaultTimeoutConfigBuilder.g(30000);
        f0 defaultTimeoutConfig = defaultTimeoutConfigBuilder.build();
        configBuilder.e((d4) defaultTimeoutConfig);

        f0 config = configBuilder.build();
        return (z3) config;
    }

    public static i0 createDataStore(com.unity3d.services.core.properties.a_2 properties, CoroutineDispatcher coroutineDispatcher, String str) {
        // SupervisorKt.b() is evaluated on every call and combined with the given dispatcher, so
        // each store gets its own new scope rather than a shared one.
        return k_2.a(new f((byte) 25), null, null, CoroutineScopeKt.a(coroutineDispatcher.plus(SupervisorKt.b())), new cg(properties, str), 4);
    }

    /**
     * This method returns null in two cases, so callers must check for null. Each null path first
     * passes a message to m_2.z.
     */
    public static com.unity3d.services.core.device.k_2 getDeviceStorage(n_2 storageType, com.unity3d.services.core.properties.a_2 properties) {
        Context context = com.unity3d.services.core.properties.b_2.b;
        // The context is checked before o_2.c, so o_2.c is never called with null.
        if (context != null) {
            if (o_2.c(context)) {
                return o_2.a(storageType);
            }
            m_2.z("StorageManager failed to initialize");
            return null;
        }
        m_2.z("JsonStorage: ApplicationContext not initialized");
        return null;
    }

    @Override // org.slf4j.a_2
    public org.slf4j.b_2 a(String str) {
        return org.slf4j.helpers.c.b;
    }

    @Override // io.bidmachine.rendering.model.animation.easing.a_2
    public TimeInterpolator c() {
        // A new DecelerateInterpolator is created on every call, so callers never share an
        // instance.
        return new DecelerateInterpolator();
    }
}
