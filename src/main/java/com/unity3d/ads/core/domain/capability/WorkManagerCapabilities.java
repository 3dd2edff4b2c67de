/*
 * Builds a list of up to three capabilities. There is one each for the two WorkManager class names
 * that classChecker accepts, and one when the package manager resolves a provider component named
 * androidx.startup.InitializationProvider in the app's own package.
 */
package com.unity3d.ads.core.domain.capability;

import android.content.ComponentName;
import android.content.Context;

import com.unity3d.services.core.properties.AppContextHolder;
import com.unity3d.services.core.properties.SdkProperties;

import quasavel.v1.Capability;

import java.util.List;

import kotlin.jvm.functions.l_2;

/**
 * Provides the WorkManager-related capabilities whose classes are resolvable, plus whether
 * the androidx.startup InitializationProvider is registered for the app.
 */
public final class WorkManagerCapabilities implements CapabilityProvider {

    public final SdkProperties properties;
    public final l_2 classChecker;

    public WorkManagerCapabilities(SdkProperties properties) {
        this.properties = properties;
        this.classChecker = IsClassResolvableFunctionRef.INSTANCE;
    }

    @Override
    public final List invoke() {
        kotlin.collections.builders.b_2 l = android.support.v4.media.b_2.m();
        if ((Boolean) this.classChecker.invoke("androidx.work.WorkManager")) { l.add(Capability.CAPABILITY_WORK_MANAGER);  }
        if ((Boolean) this.classChecker.invoke("androidx.work.impl.WorkDatabase_Impl")) { l.add(Capability.CAPABILITY_WORK_MANAGER_DATABASE_IMPL);  }

        boolean hasInitProvider = false;
        // With no application context held, the provider check is skipped and that capability is
        // left out.
        Context applicationContext = AppContextHolder.applicationContext;
        if (applicationContext != null) {
            try {
                // The lookup throws when no such component is declared. Any Throwable leaves
                // hasInitProvider false, so it turns true only if the call returns.
                applicationContext.getPackageManager().getProviderInfo(
                        new ComponentName(applicationContext.getPackageName(), "androidx.startup.InitializationProvider"),
                        0
                );
                hasInitProvider = true;
            } catch (Throwable ignored) { }
        }
        if (hasInitProvider) { l.add(Capability.CAPABILITY_ANDROIDX_STARTUP_PROVIDER);  }

        return android.support.v4.media.b_2.h(l);
    }
}
