/*
 * An Android ViewModel for checkout. It gets the pay component from a_2.f(), reads the payment
 * screen dependencies through it, and builds a reactive binding over a b_2 source wrapped around
 * CheckoutScope.INSTANCE. When cleared, it reads and null-checks the same dependencies again,
 * passes CheckoutScope.INSTANCE to l on a new f(2), disposes each entry of its local list, and
 * then defers to ViewModel.onCleared. Both reads cast the value of paymentScreenDependencies to
 * PaymentScreenDependencies, so any other type throws.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CheckoutViewModel extends ViewModel {

    /**
     * The component taken in the constructor; both the constructor and onCleared read the
     * dependencies through it.
     */
    @NotNull public final PayComponent store;

    /**
     * Built once in the constructor and kept for the lifetime of the model.
     */
    @NotNull public final io.bidmachine.rendering.internal.adform.video.c reactiveBinding;

    /**
     * A no-argument constructor, so the default ViewModelProvider factory can create this class by
     * reflection.
     */
    public CheckoutViewModel() {
        // Reads the component's companion before the instance is obtained.
        PayComponentCompanion companion = PayComponent.Companion;
        // The component must be stored before the next line runs, because the dependency read goes
        // through this.store.
        PayComponent component = com.mbridge.msdk.internal.i4.a_2.f();
        this.store = component;

        // Throws ClassCastException if getValue yields anything other than
        // PaymentScreenDependencies.
        PaymentScreenDependencies dependencies = (PaymentScreenDependencies) this.store.paymentScreenDependencies.getValue();
        ConfigHolder2 router = dependencies.router;
        SessionHolder resources = dependencies.resources;
        PaymentStateHolder cache = dependencies.cache;
        ActivePurchaseSource activePurchaseSource = dependencies.activePurchaseSource;
        DependencyHolder appState = dependencies.appState;
        CouponRepository purchaseRepository = dependencies.purchaseRepository;
        ProductStore productStore = dependencies.productStore;
        PaymentScheduler scheduler = dependencies.scheduler;
        TracerHolder tracer = dependencies.tracer;

        // A missing dependency throws here, so the model is never built with a null collaborator.
        Intrinsics.checkNotNullParameter(router, "");
        Intrinsics.checkNotNullParameter(resources, "");
        Intrinsics.checkNotNullParameter(cache, "");
        Intrinsics.checkNotNullParameter(activePurchaseSource, "");
        Intrinsics.checkNotNullParameter(appState, "");
        Intrinsics.checkNotNullParameter(purchaseRepository, "");
        Intrinsics.checkNotNullParameter(productStore, "");
        Intrinsics.checkNotNullParameter(scheduler, "");
        Intrinsics.checkNotNullParameter(tracer, "");

        // The constructor and onCleared both use this same CheckoutScope.INSTANCE.
        CheckoutScope instance = CheckoutScope.INSTANCE;
        com.mbridge.msdk.internal.x0.b_2 source = new com.mbridge.msdk.internal.x0.b_2(instance);
        this.reactiveBinding = new io.bidmachine.rendering.internal.adform.video.c(source);
    }

    /**
     * The framework calls this once when the owning store is cleared. It repeats the constructor's
     * reads and checks, so a missing dependency throws before any teardown starts.
     */
    public final void onCleared() {
        PaymentScreenDependencies dependencies = (PaymentScreenDependencies) this.store.paymentScreenDependencies.getValue();
        ConfigHolder2 router = dependencies.router;
        SessionHolder resources = dependencies.resources;
        PaymentStateHolder cache = dependencies.cache;
        ActivePurchaseSource activePurchaseSource = dependencies.activePurchaseSource;
        DependencyHolder appState = dependencies.appState;
        CouponRepository purchaseRepository = dependencies.purchaseRepository;
        ProductStore productStore = dependencies.productStore;
        PaymentScheduler scheduler = dependencies.scheduler;
        TracerHolder tracer = dependencies.tracer;

        Intrinsics.checkNotNullParameter(router, "");
        Intrinsics.checkNotNullParameter(resources, "");
        Intrinsics.checkNotNullParameter(cache, "");
        Intrinsics.checkNotNullParameter(activePurchaseSource, "");
        Intrinsics.checkNotNullParameter(appState, "");
        Intrinsics.checkNotNullParameter(purchaseRepository, "");
        Intrinsics.checkNotNullParameter(productStore, "");
        Intrinsics.checkNotNullParameter(scheduler, "");
        Intrinsics.checkNotNullParameter(tracer, "");

        ArrayList disposables = new ArrayList<>();
        CheckoutScope instance = CheckoutScope.INSTANCE;
        // Passes CheckoutScope.INSTANCE to l on a new f built with 2; the result is not kept.
        new androidx.media3.common.util.f(2).l(instance);

        int size = disposables.size();
        int i = 0;
        // Walks the list by index, with its size read once before the loop, and casts each entry
        // to f before calling dispose.
        while (i < size) {
            Object disposable = disposables.get(i);
            i++;
            ((ru.rustore.sdk.reactive.core.f) disposable).dispose();
        }

        // The superclass cleanup runs last, after this class's own teardown.
        super.onCleared();
    }
}
