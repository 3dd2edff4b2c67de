/*
 * Loads the extra payment data for a purchase as one reactive single built from chained stages.
 * The chain wraps the session's router in a LocationProvider, runs it on a scheduler, builds a
 * request from the session, purchase and theme, turns it into a PaymentApi call, executes it, maps
 * the response, and ends with a stage bound to this repository. Each stage wraps the previous one,
 * so the order of construction is the order of the pipeline.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.SdkTheme;

public final class PaymentExtrasRepository {
    public final PaymentExtrasDeps extrasSource;
    public final SheetEventHandler gateway;
    public final PeriodsHolder responseMapper;
    public final PaymentEventHolder cacheStore;
    public final PaymentLogger logger;
    public final ThemeProvider themeProvider;

    public PaymentExtrasRepository(
            PaymentExtrasDeps extrasSource,
            SheetEventHandler gateway,
            PeriodsHolder responseMapper,
            PaymentEventHolder cacheStore,
            PaymentLogger logger,
            ThemeProvider themeProvider
    ) {
        // Every collaborator is mandatory. A null one fails construction at once with a
        // NullPointerException, not later inside the chain.
        if (extrasSource == null) throw null;
        if (gateway == null) throw null;
        if (responseMapper == null) throw null;
        if (cacheStore == null) throw null;
        if (logger == null) throw null;
        if (themeProvider == null) throw null;
        this.extrasSource = extrasSource;
        this.gateway = gateway;
        this.responseMapper = responseMapper;
        this.cacheStore = cacheStore;
        this.logger = logger;
        this.themeProvider = themeProvider;
    }

    public ru.rustore.sdk.reactive.single.g_2 loadPaymentExtras(PurchaseId purchaseId) {
        if (purchaseId == null) throw null;
        // The theme is read once, when the chain is assembled, and captured for the request step.
        // A later theme change does not affect this chain.
        SdkTheme theme = this.themeProvider.getTheme();

        PaymentExtrasDeps deps = this.extrasSource;
        if (deps == null) throw null;
        io.bidmachine.media3.exoplayer.source.chunk.c dataSource = deps.dataSource;
        SessionContext session = (SessionContext) dataSource.b;
        LastKnownLocationProvider router = session.router;
        // A session without a router fails here, before any stage is built.
        if (router == null) throw null;
        LocationProvider location = new LocationProvider(router, (byte) 1);
        ru.rustore.sdk.reactive.single.c providerSingle = new ru.rustore.sdk.reactive.single.c(location);
        kotlin.q_2 schedulers = ru.rustore.sdk.reactive.core.d_2.a;
        ru.rustore.sdk.reactive.core.a_2 scheduler = ru.rustore.sdk.reactive.core.d_2.a();
        ru.rustore.sdk.reactive.single.i_2 zipped = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(
                scheduler, providerSingle, scheduler);
        ru.rustore.sdk.reactive.single.g_2 env = new ru.rustore.sdk.reactive.single.g_2(
                zipped,
                new io.bidmachine.util.cache.l_2(router, (byte) 28),
                (byte) 1
        );
        // Applies ResponseMapper.nullOnThrowable to the location stage's result; the request step
        // that follows takes whatever this stage yields.
        ru.rustore.sdk.reactive.single.g_2 nullable = new ru.rustore.sdk.reactive.single.g_2(
                env,
                ResponseMapper.nullOnThrowable,
                (byte) 4
        );
        // The request description combines the session, the purchase id and the theme captured
        // above.
        ru.rustore.sdk.reactive.single.g_2 call = new ru.rustore.sdk.reactive.single.g_2(
                nullable,
                new androidx.compose.animation.w(session, purchaseId, theme, (byte) 15),
                (byte) 1
        );
        // Turns that description into a call through PaymentApi.createRequest on session.session,
        // as the method signature given here shows.
        ru.rustore.sdk.reactive.single.g_2 create = new ru.rustore.sdk.reactive.single.g_2(
                call,
                new PhoneItemListener(1, session.session,
                        PaymentApi.class, "createRequest",
                        "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;",
                        0, (byte) 18),
                (byte) 1
        );
        // The execution stage receives the same data source the session was taken from.
        ru.rustore.sdk.reactive.single.g_2 execute = new ru.rustore.sdk.reactive.single.g_2(
                create,
                new io.bidmachine.util.cache.l_2(dataSource, (byte) 20)
        );
        // Maps the PaymentExtrasResponseDto to the PaymentExtras domain model with
        // extrasMapper.mapToModel.
        ru.rustore.sdk.reactive.single.g_2 mapped = new ru.rustore.sdk.reactive.single.g_2(
                execute,
                new PhoneItemListener(1, deps.extrasMapper,
                        PaymentExtrasMapper.class, "mapToModel",
                        "mapToModel(Lru/rustore/sdk/pay/internal/payment/extras/data/PaymentExtrasResponseDto;)Lru/rustore/sdk/pay/internal/payment/extras/domain/PaymentExtras;",
                        0, (byte) 20)
        );
        // The last stage receives this repository itself, and its result is the single returned to
        // callers.
        return new ru.rustore.sdk.reactive.single.g_2(
                mapped,
                new io.bidmachine.util.cache.l_2(this, (byte) 14)
        );
    }
}
