/*
 * Serves as a static service locator. Each field wraps a factory picked by a byte code in a
 * holder, and the getters read that holder's value and cast it to the expected type. All holders
 * are created when the class loads, and createStateHelper builds a new object rather than reading
 * a holder.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.iap.d0;
import com.moloco.sdk.internal.CoreBridge;
import com.moloco.sdk.internal.services.SdkServiceRegistry;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.StateHelper;

import kotlin.q_2;

public abstract class CoreServices {

    public static final q_2 servicesLazy =
        new q_2(new ServiceFactory((byte) 16));

    public static final q_2 protoLazy =
        new q_2(new ServiceFactory((byte) 17));

    public static final q_2 contextServiceLazy =
        new q_2(new ServiceFactory((byte) 18));

    public static final q_2 trackerLazy =
        new q_2(new ServiceFactory((byte) 19));

    public static final q_2 coreBridgeLazy =
        new q_2(new ServiceFactory((byte) 20));

    public static final q_2 activityManagerLazy =
        new q_2(new ServiceFactory((byte) 21));

    public static SdkServiceRegistry getServices() {
        // Throws ClassCastException if the holder yields a value of any other type.
        return (SdkServiceRegistry) servicesLazy.getValue();
    }

    public static CoreBridge getCoreBridge() {
        return (CoreBridge) coreBridgeLazy.getValue();
    }

    public static StateHelper createStateHelper() {
        // Returns a new StateHelper on every call instead of one shared instance.
        return new StateHelper(d0.b(null));
    }

}
