/*
 * Looks up an app instance id by reflection. It calls a static getInstance(Context) with the
 * application context and wraps the result in an AnalyticsInstance. It then calls getAppInstanceId
 * on that object to get a Task and blocks until the r0 block produces the string. A missing
 * context, a null instance and any thrown error all lead to null.
 */
package com.unity3d.ads.core.data.datasource;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.unity3d.services.core.fid.AnalyticsInstance;
import com.unity3d.services.core.fid.InstanceIdReflection;
import com.unity3d.services.core.properties.AppContextHolder;
import com.unity3d.services.core.properties.PropertiesProvider;
import com.unity3d.services.core.reflection.ReflectionHelper;

import java.util.Collections;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

public final class InstanceIdProvider implements StringSupplier {
    public final PropertiesProvider properties;
    public final InstanceIdReflection reflection;

    public InstanceIdProvider(PropertiesProvider properties) {
        this.properties = properties;
        // Registers getInstance with a single Context parameter so invokeMethod can find it by
        // that name.
        this.reflection = new InstanceIdReflection(Objects.requireNonNull(Collections.singletonMap("getInstance", new Class[]{Context.class})), false);
    }

    @Override
    public final String invoke() {
        try {
            ReflectionHelper reflector = this.reflection;
            this.properties.getClass();
            Context context = AppContextHolder.applicationContext;
            if (context != null) {
                // The receiver is null, so getInstance is invoked as a static method.
                Object instance = reflector.invokeMethod(null, "getInstance", context);
                AnalyticsInstance holder = instance != null ? new AnalyticsInstance(instance, (byte) 0) : null;
                if (holder != null) {
                    Task t = (Task) holder.invokeMethod(holder.instance, "getAppInstanceId");
                    if (t == null) {
                        // A null task is replaced by an already completed Task whose result is
                        // null, so the wait below ends with null instead of failing.
                        t = Tasks.forResult(null);
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0 awaitTask = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0(t,
                            null, (byte) 18);
                    // runBlocking holds the calling thread until the block finishes, so invoke
                    // blocks for as long as the task takes.
                    return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, awaitTask);
                }
            }
            return null;
        } catch (Throwable th) {
            // any reflection or task failure means no id is available
            return null;
        }
    }
}
