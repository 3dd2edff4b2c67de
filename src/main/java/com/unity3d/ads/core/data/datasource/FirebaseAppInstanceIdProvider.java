/*
 * Looks up the Firebase app instance id through reflection and returns it as a String, or null at
 * any step where it is unavailable. The constructor builds a FidReflectionTarget once, set up for
 * a getInstance method taking a Context. invoke calls that method with the application context,
 * wraps the result in FirebaseAppInstance and calls getAppInstanceId on it. It then passes the
 * resulting Task to BuildersKt.e.
 */
package com.unity3d.ads.core.data.datasource;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.unity3d.services.core.fid.FidReflectionTarget;
import com.unity3d.services.core.fid.FirebaseAppInstance;
import com.unity3d.services.core.properties.ApplicationContextHolder;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.reflection.ReflectionInvoker;

import java.util.Collections;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;

/**
 * Reads the Firebase app instance id through reflection and returns null whenever it is not available.
 */
public final class FirebaseAppInstanceIdProvider implements StringSupplier {
    public final SdkProperties properties;
    public final FidReflectionTarget reflection;

    public FirebaseAppInstanceIdProvider(SdkProperties sdkProperties) {
        sdkProperties.getClass();
        this.properties = sdkProperties;
        this.reflection = new FidReflectionTarget(Objects.requireNonNull(Collections.singletonMap("getInstance", new Class[]{Context.class})), false);
    }

    @Override
    public final String invoke() {
        // Any Throwable makes invoke return null, such as a reflection failure or a
        // ClassCastException from the Task or String cast.
        try {
            ReflectionInvoker reflectionInvoker = this.reflection;
            SdkProperties sdkProperties = this.properties;
            sdkProperties.getClass();
            Context context = ApplicationContextHolder.applicationContext;
            // Without an application context in ApplicationContextHolder, no reflective call is
            // attempted.
            if (context == null) {
                return null;
            }
            Object instance = reflectionInvoker.invokeMethod(null, "getInstance", context);
            FirebaseAppInstance firebaseAppInstance = instance != null ? new FirebaseAppInstance(instance, (byte) 0) : null;
            if (firebaseAppInstance == null) {
                return null;
            }
            Task task = (Task) firebaseAppInstance.invokeMethod(firebaseAppInstance.target, "getAppInstanceId");
            if (task == null) {
                // A null Task is replaced by one already completed with a null result, so the step
                // below always receives a Task.
                task = Tasks.forResult(null);
                task.getClass();
            }
            return (String) BuildersKt.e(kotlin.coroutines.k_2.b, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0(task, null, (byte) 18));
        } catch (Throwable unused) {
            return null;
        }
    }
}
