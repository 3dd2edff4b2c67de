/*
 * Bundles the collaborators for the payment screen: the router, resources, payment state cache,
 * active purchase source, coupon and product repositories, main-thread scheduler and tracer
 * holder. Nine of the eleven constructor arguments are null-checked with getClass(), so a null for
 * any of them throws NullPointerException before any field is set.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentScreenDependencies {
    public final PaymentStateHolder cache;
    public final ProductRepository productStore;
    public final ConfigHolder2 router;
    public final DependencyHolder appState;
    public final MainThreadScheduler scheduler;
    public final SessionHolder resources;
    public final TracerHolder tracer;
    public final ActivePurchaseSource activePurchaseSource;
    public final CouponRepository purchaseRepository;
    /**
     * measurer and videoPlayer are the only fields whose arguments are not null-checked, so these
     * two may be null.
     */
    public final io.bidmachine.rendering.measurer.c measurer;
    public final io.bidmachine.media3.exoplayer.video.r_2 videoPlayer;

    /**
     * The argument order differs from the field order. For example, the fourth argument becomes
     * activePurchaseSource and the fifth becomes appState, so callers must follow this parameter
     * list rather than the field list.
     */
    public PaymentScreenDependencies(
            ConfigHolder2 screenRouter, SessionHolder resourceRegistry, PaymentStateHolder cache,
            ActivePurchaseSource activePurchaseSourceProvider, DependencyHolder appMetricaMetricsProvider,
            CouponRepository purchaseRepository, ProductRepository productRepository,
            io.bidmachine.rendering.measurer.c paymentTracer, io.bidmachine.media3.exoplayer.video.r_2 paymentConfigProvider,
            MainThreadScheduler mainThreadChipsScheduler, TracerHolder paymentFlowConfig
    ) {
        screenRouter.getClass();
        resourceRegistry.getClass();
        cache.getClass();
        activePurchaseSourceProvider.getClass();
        appMetricaMetricsProvider.getClass();
        purchaseRepository.getClass();
        productRepository.getClass();
        mainThreadChipsScheduler.getClass();
        paymentFlowConfig.getClass();
        this.router = screenRouter;
        this.resources = resourceRegistry;
        this.cache = cache;
        this.activePurchaseSource = activePurchaseSourceProvider;
        this.appState = appMetricaMetricsProvider;
        this.purchaseRepository = purchaseRepository;
        this.productStore = productRepository;
        this.measurer = paymentTracer;
        this.videoPlayer = paymentConfigProvider;
        this.scheduler = mainThreadChipsScheduler;
        this.tracer = paymentFlowConfig;
    }
}
