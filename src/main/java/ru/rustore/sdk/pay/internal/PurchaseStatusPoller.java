/*
 * Polls the backend for a purchase's status on the calling thread and pushes each result into an
 * observable emitter. Polling stops when the status counts as final, when a deadline on the
 * elapsedRealtime clock passes, or when the subscriber goes away. isFinalStatus decides completion
 * from the status and from the request type held in the polling config's shared flow store. Each
 * round blocks on a request, parse and mapping pipeline, then sleeps for up to 1.5 seconds.
 */
package ru.rustore.sdk.pay.internal;

import android.os.SystemClock;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.ApplicationPurchaseStatus;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseStatus;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import ru.rustore.sdk.reactive.core.Dispatchers;
import ru.rustore.sdk.reactive.observable.ObservableEmitter;
import ru.rustore.sdk.reactive.single.Single;
import ru.rustore.sdk.reactive.single.SingleBlockingGetKt;
import ru.rustore.sdk.reactive.single.SingleFlatMapKt;
import ru.rustore.sdk.reactive.single.SingleMapKt;
import ru.rustore.sdk.reactive.single.SingleSubscribeOnKt;

public final class PurchaseStatusPoller {
    @NotNull
    public final PurchaseClient client;
    @NotNull
    public final PurchaseRepository repository;
    @NotNull
    public final PollingConfig pollingConfig;

    public PurchaseStatusPoller(@NotNull PurchaseClient client, @NotNull PurchaseRepository repository, @NotNull PollingConfig pollingConfig) {
        this.client = client;
        this.repository = repository;
        this.pollingConfig = pollingConfig;
    }

    /**
     * When a purchase is in progress, its request is kept for the type checks below. For Idle,
     * Finished or a null state the request stays null. Any other state type returns false, so
     * polling goes on.
     */
    public final boolean isFinalStatus(PurchaseStatus status) {
        PurchaseFlowState intStat = this.pollingConfig.flowStore.state;
        PurchaseRequest purchaseStatus = null;
        if (intStat instanceof PurchaseFlowState.InProgress) {
            purchaseStatus = ((PurchaseFlowState.InProgress) intStat).request;
        } else if (!(intStat instanceof PurchaseFlowState.Idle) && !(intStat instanceof PurchaseFlowState.Finished) && intStat != null) {
            io.bidmachine.ads.networks.adaptiverendering.e_2.e();
            return false;
        }

        // For these request types a paid purchase needs no further polling
        if (purchaseStatus instanceof PurchaseRequest.Product.TwoStep && status == ProductPurchaseStatus.PAID) return true;
        if (purchaseStatus instanceof TwoStepPurchaseRequest && status == ProductPurchaseStatus.PAID) return true;

        // PAID, CONFIRMED, ACTIVE and the three REJECTED values all end polling; any other status,
        // including null, keeps the loop running.
        return status == ApplicationPurchaseStatus.CONFIRMED ||
               status == ProductPurchaseStatus.CONFIRMED ||
               status == ProductPurchaseStatus.PAID ||
               status == SubscriptionPurchaseStatus.ACTIVE ||
               status == ProductPurchaseStatus.REJECTED ||
               status == ApplicationPurchaseStatus.REJECTED ||
               status == SubscriptionPurchaseStatus.REJECTED;
    }

    // Emits the purchase status until it is final, the deadline passes or the emitter is disposed
    public static final void pollStatus(PurchaseStatusPoller poller, ObservableEmitter observableEmitter, PurchaseId purchaseId, long deadline) throws InterruptedException {
        // Both stop conditions are checked before each request, so a deadline that has already
        // passed or a disposed emitter means no request is sent in that round.
        while (true) {
            poller.client.getClass();

            if (SystemClock.elapsedRealtime() >= deadline || observableEmitter.isDisposed()) {
                return;
            }

            PurchaseRepository repository = poller.repository;
            PurchaseStatusDataSource dataSource = repository.dataSource;
            PurchaseApi api = dataSource.api;
            // The calling thread waits here for the whole chain: the id request is subscribed on
            // the IO dispatcher, executed over the API's HTTP client, parsed by the data source
            // and mapped by the repository.
            Object response = SingleBlockingGetKt.blockingGet(
                SingleMapKt.map(
                    SingleMapKt.map(
                        SingleFlatMapKt.flatMap(
                            SingleSubscribeOnKt.subscribeOn(Single.Companion.from(new PurchaseIdRequest(purchaseId)), Dispatchers.INSTANCE.getIo()),
                            new PurchaseStatusRequestExecutor(api.httpClient)
                        ),
                        new PurchaseStatusResponseParser(dataSource)
                    ),
                    new PurchaseStatusMapper(repository)
                )
            );
            kotlin.a_2.f(response);
            PurchaseStatus status = (PurchaseStatus) response;

            // Disposal is checked again after the blocking call, because the subscriber may have
            // left while the request was running; onNext is then skipped.
            if (observableEmitter.isDisposed()) {
                return;
            }

            observableEmitter.onNext(status);

            // A final status is emitted before completion, so subscribers receive it ahead of
            // onComplete.
            if (poller.isFinalStatus(status)) {
                observableEmitter.onComplete();
                return;
            }

            poller.client.getClass();
            // The sleep is limited to the time left. With 900 ms remaining the thread sleeps 900
            // ms instead of 1500, and the next round's deadline check then returns. If nothing
            // remains, the sleep is skipped.
            long remaining = deadline - SystemClock.elapsedRealtime();
            // Waits at most 1.5 s between requests
            long delay = 1500;
            if (remaining <= delay) {
                delay = remaining;
            }

            if (delay > 0) {
                Object result;
                try {
                    Thread.sleep(delay);
                    result = kotlin.c0.a;
                } catch (Throwable e) {
                    result = new kotlin.n_2(e);
                }
                // When sleep was interrupted, the interrupt flag that Thread.sleep cleared is set
                // again, but the loop does not exit; each later sleep then throws at once, so the
                // remaining rounds run without pauses.
                if (kotlin.o_2.p(result) != null) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
