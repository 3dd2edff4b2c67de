/*
 * Static registry of SDK services. Each field wraps an InternalServiceFactory, chosen by a byte
 * tag, in q_2. The getters read a field through getValue() and cast the result to the expected
 * service type. Fields without a getter here are reachable only through the public field itself.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InternalServiceFactory;
import com.moloco.sdk.internal.bidsession.BidSessionService;
import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.services.ServicesProvider;

import kotlin.q_2;

public abstract class ServiceRegistry {
    /**
     * Tags 22 to 27 must stay distinct per field. A mismatched tag only shows up as a
     * ClassCastException when the matching getter casts.
     */
    public static final q_2 sessionLazy =
            new q_2(new InternalServiceFactory((byte) 22));
    public static final q_2 trackerLazy =
            new q_2(new InternalServiceFactory((byte) 23));
    public static final q_2 servicesLazy =
            new q_2(new InternalServiceFactory((byte) 24));
    public static final q_2 errorReporterLazy =
            new q_2(new InternalServiceFactory((byte) 25));
    public static final q_2 deliveryLazy =
            new q_2(new InternalServiceFactory((byte) 26));
    public static final q_2 bidSessionLazy =
            new q_2(new InternalServiceFactory((byte) 27));

    /**
     * Returns the lazily created `ServicesProvider` instance.
     */
    public static ServicesProvider getServices() {
        // Throws ClassCastException if the factory for tag 24 yields anything other than a
        // ServicesProvider.
        return (ServicesProvider)servicesLazy.getValue();
    }

    /**
     * Returns the lazily created bid session instance.
     */
    public static BidSessionService getBidSession() {
        return (BidSessionService)bidSessionLazy.getValue();
    }

    /**
     * Returns the lazily created error reporter instance.
     */
    public static ErrorReporter getErrorReporter() {
        return (ErrorReporter)errorReporterLazy.getValue();
    }
}
