/*
 * Bundles four collaborators, each rejected if null, into immutable fields. It also keeps one
 * string, computed once for the class, built from every BonusType value.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaymentDependencies {

    @NotNull public final PaymentApi session;

    @NotNull public final PaymentCacheHolder config;

    @NotNull public final PaymentPlaceholder2 analytics;

    @NotNull public final LastKnownLocationProvider router;

    public PaymentDependencies(
            @NotNull PaymentApi session,
            @NotNull PaymentCacheHolder config,
            @NotNull PaymentPlaceholder2 analytics,
            @NotNull LastKnownLocationProvider router
    ) {
        // All four arguments are checked before any field is set, so a failed check throws before
        // any assignment happens.
        Intrinsics.checkNotNullParameter(session, "");
        Intrinsics.checkNotNullParameter(config, "");
        Intrinsics.checkNotNullParameter(analytics, "");
        Intrinsics.checkNotNullParameter(router, "");

        this.session = session;
        this.config = config;
        this.analytics = analytics;
        this.router = router;
    }

    /**
     * Computed once, when the class loads, by passing 30 and every BonusType value in declaration
     * order to m_2.j0.
     */
    public static final String bonusTypes = kotlin.collections.m_2.j0(30, BonusType.values());
}
