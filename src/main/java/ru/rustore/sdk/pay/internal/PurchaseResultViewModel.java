/*
 * Turns a finished purchase result into a screen outcome and runs all side effects once, inside
 * the constructor. The incoming SerializableBase is matched by type to a PurchaseOutcome, using
 * shared holders from appComponent for authorization, feature, settings and loyalty state; the
 * outcome is kept in purchaseResultHolder, which resultState wraps. The result, with its purchase
 * type possibly replaced from stored coupon params, is then written to the payment state holder.
 * Analytics are sent for the outcome, content data is cleared, and a non-anonymous success starts
 * a delayed subscription that onCleared disposes. findPrimaryOffer supplies coupon details to the
 * success analytics.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;

import java.util.Iterator;
import java.util.List;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class PurchaseResultViewModel extends ViewModel {
    /**
     * Network error codes tested in both failure branches to decide isGenericError; an error that
     * is not a network exception is always generic, whatever this list holds.
     */
    public static final List<String> retryableCodes = _COROUTINE.c.D(new String[]{"4000019", "4000020", "4000021", "4010004"});
    /**
     * Resolved once in the constructor and reused by findPrimaryOffer, so every read goes through
     * the same set of holders.
     */
    public final AppComponent appComponent;
    /**
     * Holds the chosen PurchaseOutcome in its e field; the constructor reads it back from there
     * for analytics and for the follow-up decision.
     */
    public final com.mbridge.msdk.internal.x0.b_2 purchaseResultHolder;
    /**
     * Constructed around purchaseResultHolder right after the outcome is chosen.
     */
    public final io.bidmachine.rendering.internal.adform.video.c resultState;
    /**
     * Set only for a non-anonymous SuccessOutcome and stays null otherwise; onCleared disposes it
     * when present.
     */
    public ru.rustore.sdk.reactive.observable.c resultSubscription;

    public PurchaseResultViewModel(SerializableBase purchaseResult) {
        appComponent = com.mbridge.msdk.internal.i4.a_2.f();
        SerializableBase updatedResult = purchaseResult;
        // Anonymous means the current authorization state is neither Authorized nor
        // WebPaymentParams; it is stored in SuccessOutcome and, when true, skips the delayed
        // follow-up.
        boolean anonymous = !(((AuthorizationHolder) appComponent.authorizationHolder.getValue()).repository.stateStore.current.get() instanceof Authorized)
                && !(((AuthorizationHolder) appComponent.authorizationHolder.getValue()).repository.stateStore.current.get() instanceof WebPaymentParams);
        boolean featureEnabled = ((FeatureAvailability) appComponent.featureAvailability.getValue()).config().enabled;
        // Computed once because it is needed twice: here to pick the outcome, and again when
        // rebuilding the result with a stored purchase type.
        boolean isBaseEnState = purchaseResult instanceof BaseEnState;
        PurchaseOutcome purchaseOutcome;
        if (isBaseEnState) {
            purchaseOutcome = new ApplicationPurchaseSuccess(null, featureEnabled);
        } else if (purchaseResult instanceof Success) {
            Success success = (Success) purchaseResult;
            io.bidmachine.ads.networks.mraid.b_2 redirectConfig = ((RedirectHolder) appComponent.redirectHolder.getValue()).state.config;
            PaymentParams params = success.params;
            boolean redirectEnabled = ((SettingsHolder) appComponent.settingsHolder.getValue()).store.settings.redirectEnabled;
            User user = ((AuthorizationHolder) appComponent.authorizationHolder.getValue()).currentUser();
            DefaultAmountState amountState = AmountStateHolder.DEFAULT;
            // The accrual is shown only when the loyalty feature is on; otherwise amountState
            // stays DEFAULT. The amount comes from an Accrual or PendingAccrual discount, while
            // Withdraw, LockedWithdraw, RetryPolicyContract or no discount at all give 0.
            if (((LoyaltyFeatureReader) appComponent.loyaltyFeatureReader.getValue()).read().enabled) {
                Discount discount = (Discount) ((com.mbridge.msdk.internal.x0.b_2) ((DiscountHolder) appComponent.discountHolder.getValue()).state.holder).e;
                PaymentAmountInfo amountInfo = discount != null ? discount.amountInfo : null;
                int accumulateAmount;
                if (amountInfo instanceof Accrual) {
                    accumulateAmount = ((Accrual) amountInfo).accumulateAmount;
                } else if (amountInfo instanceof PendingAccrual) {
                    accumulateAmount = ((PendingAccrual) amountInfo).accumulateAmount;
                } else {
                    if (!(amountInfo instanceof Withdraw || amountInfo instanceof LockedWithdraw || amountInfo instanceof RetryPolicyContract)
                            && amountInfo != null) {
                        io.bidmachine.core.k_2.f();
                        throw null;
                    }
                    accumulateAmount = 0;
                }
                // Only a positive amount replaces DEFAULT: an Accrual of 150 yields
                // VisibleAmount(150), while 0 or a negative value keeps the default state.
                if (accumulateAmount > 0) {
                    amountState = new VisibleAmount(accumulateAmount);
                }
            }
            purchaseOutcome = new SuccessOutcome(params, anonymous, featureEnabled, redirectEnabled, user, amountState);
        } else if (purchaseResult instanceof Failure) {
            Failure failure = (Failure) purchaseResult;
            Throwable error = failure.error;
            // An ApiErrorCode error keeps its code in ApplicationBankAppError; every other error
            // becomes an ErrorOutcome carrying a generic flag.
            if (error instanceof ApiErrorCode) {
                purchaseOutcome = new ApplicationBankAppError(((ApiErrorCode) error).code, featureEnabled);
            } else {
                // An error that is not a network exception short-circuits to true before any code
                // is read, which also keeps the cast to the network exception from running on
                // other error types.
                boolean isGenericError = !(error instanceof RuStorePaymentException.RuStorePaymentNetworkException)
                        || !kotlin.collections.p_2.a0(retryableCodes,
                        ((RuStorePaymentException.RuStorePaymentNetworkException) error).getCode());
                purchaseOutcome = new ErrorOutcome(failure, isGenericError, featureEnabled);
            }
        } else if (purchaseResult instanceof Failure2) {
            Failure2 failure2 = (Failure2) purchaseResult;
            Throwable error = failure2.error;
            if (error instanceof ApiErrorCode) {
                String code = ((ApiErrorCode) error).code;
                boolean redirectEnabled = ((SettingsHolder) appComponent.settingsHolder.getValue()).store.settings.redirectEnabled;
                User user = ((AuthorizationHolder) appComponent.authorizationHolder.getValue()).currentUser();
                purchaseOutcome = new ProductBankAppError(featureEnabled, failure2, code, redirectEnabled, user);
            } else {
                io.bidmachine.ads.networks.mraid.b_2 redirectConfig = ((RedirectHolder) appComponent.redirectHolder.getValue()).state.config;
                Throwable failureError = failure2.error;
                boolean isGenericError = !(failureError instanceof RuStorePaymentException.RuStorePaymentNetworkException)
                        || !kotlin.collections.p_2.a0(retryableCodes,
                        ((RuStorePaymentException.RuStorePaymentNetworkException) failureError).getCode());
                boolean redirectEnabled = ((SettingsHolder) appComponent.settingsHolder.getValue()).store.settings.redirectEnabled;
                User user = ((AuthorizationHolder) appComponent.authorizationHolder.getValue()).currentUser();
                purchaseOutcome = new FailureOutcome(failure2, isGenericError, featureEnabled, redirectEnabled, user);
            }
        } else if (purchaseResult instanceof Cancelled) {
            // A Cancelled result is not shown as a cancel: it is sent to the crash reporter and
            // turned into a Failure of the same purchase type, with isGenericError forced to true.
            IllegalStateException exception = new IllegalStateException("Incorrect or unhandled type of purchase result: " + purchaseResult);
            TracerHolder tracerHolder = (TracerHolder) appComponent.tracerHolder.getValue();
            ru.ok.tracer.lite.crash.report.a_2.a(tracerHolder.reporter, exception);
            PurchaseType cancelledType = ((Cancelled) purchaseResult).purchaseType;
            Failure failure = new Failure(cancelledType, exception);
            purchaseOutcome = new ErrorOutcome(failure, true, featureEnabled);
        } else {
            if (!(purchaseResult instanceof CancelledPurchase)) {
                io.bidmachine.core.k_2.f();
                throw null;
            }
            CancelledPurchase cancelledPurchase = (CancelledPurchase) purchaseResult;
            IllegalStateException exception = new IllegalStateException("Incorrect or unhandled type of purchase result: " + cancelledPurchase);
            TracerHolder tracerHolder = (TracerHolder) appComponent.tracerHolder.getValue();
            ru.ok.tracer.lite.crash.report.a_2.a(tracerHolder.reporter, exception);
            // The synthetic Failure2 keeps only the purchase id, purchase type and product type
            // from the cancelled purchase, with featureEnabled and the exception; its other slots
            // are passed as null.
            Failure2 failure2 = new Failure2(null, cancelledPurchase.purchaseId, null, null, null,
                    cancelledPurchase.purchaseType, featureEnabled, cancelledPurchase.productType, exception);
            boolean redirectEnabled = ((SettingsHolder) appComponent.settingsHolder.getValue()).store.settings.redirectEnabled;
            User user = ((AuthorizationHolder) appComponent.authorizationHolder.getValue()).currentUser();
            purchaseOutcome = new FailureOutcome(failure2, true, featureEnabled, redirectEnabled, user);
        }
        // Created only after every branch has assigned purchaseOutcome, so the holder never starts
        // without an outcome.
        purchaseResultHolder = new com.mbridge.msdk.internal.x0.b_2(purchaseOutcome);
        resultState = new io.bidmachine.rendering.internal.adform.video.c(purchaseResultHolder);
        PurchaseType purchaseType;
        // Only product results can take a purchase type from the coupon repository's stored
        // params; application results always leave purchaseType null, so updatedResult remains the
        // original object.
        if (purchaseResult instanceof ProductPurchaseResult) {
            PaymentParams storedParams = ((CouponRepository) appComponent.couponRepository.getValue()).store.state.params;
            purchaseType = storedParams != null ? storedParams.purchaseType : null;
        } else {
            if (!(purchaseResult instanceof ApplicationPurchaseResult)) {
                io.bidmachine.core.k_2.f();
                throw null;
            }
            ApiConfig apiConfig = ((DependencyHolder) appComponent.dependencyHolder.getValue()).config.api;
            purchaseType = null;
        }
        // With a stored purchase type the result is rebuilt to carry that type; Success and
        // Failure2 go through copyWith, the others are constructed anew with their remaining
        // fields copied over.
        if (purchaseType != null) {
            if (purchaseResult instanceof Success) {
                PaymentParams copiedParams = PaymentParams.copyWith(((Success) purchaseResult).params, purchaseType, null, 495);
                updatedResult = new Success(copiedParams);
            } else if (purchaseResult instanceof Failure2) {
                updatedResult = Failure2.copyWith((Failure2) purchaseResult, purchaseType, null, 479);
            } else if (purchaseResult instanceof CancelledPurchase) {
                CancelledPurchase cancelledPurchase = (CancelledPurchase) purchaseResult;
                updatedResult = new CancelledPurchase(cancelledPurchase.purchaseId, purchaseType, cancelledPurchase.productType);
            } else {
                if (isBaseEnState) {
                    throw null;
                }
                if (purchaseResult instanceof Failure) {
                    updatedResult = new Failure(purchaseType, ((Failure) purchaseResult).error);
                } else if (purchaseResult instanceof Cancelled) {
                    updatedResult = new Cancelled(purchaseType);
                }
            }
        }
        // The possibly rebuilt result, not the original, is what the payment state holder
        // receives, and it is set before any analytics call runs.
        PaymentStateHolder paymentStateHolder = (PaymentStateHolder) appComponent.paymentStateHolder.getValue();
        PaymentStateWrapper paymentStateWrapper = new PaymentStateWrapper(updatedResult);
        paymentStateHolder.state = paymentStateWrapper;
        PurchaseOutcome currentOutcome = (PurchaseOutcome) purchaseResultHolder.e;
        if (currentOutcome instanceof ApplicationPurchaseSuccess) {
            findPrimaryOffer();
            findPrimaryOffer();
            appComponent.analyticsTracker.getValue();
            throw null;
        }
        if (currentOutcome instanceof SuccessOutcome) {
            PaymentParams params = ((SuccessOutcome) currentOutcome).params;
            int productTypeCode = CouponType.productTypeCode(params.productType);
            // Each findPrimaryOffer call re-reads the discount state, so the coupon id and coupon
            // type come from two separate reads.
            Coupon coupon = findPrimaryOffer();
            String couponId = coupon != null ? coupon.id : null;
            Coupon selectedCoupon = findPrimaryOffer();
            // Without a coupon the type is 0, which the check below treats as absent, so
            // coupon_type is left out.
            int couponType = selectedCoupon != null ? selectedCoupon.type : 0;
            AnalyticsTracker tracker = (AnalyticsTracker) appComponent.analyticsTracker.getValue();
            InvoiceId invoiceId = params.invoiceId;
            PurchaseId purchaseId = params.purchaseId;
            OrderId orderId = params.orderId;
            Price price = params.prices.currentPrice();
            Price orderPrice = params.prices.orderPrice();
            kotlin.collections.builders.e_2 eventParams = new kotlin.collections.builders.e_2();
            AnalyticsParamsProvider paramsProvider = tracker.paramsProvider;
            // Provider params go in first so that the purchase fields put afterwards take
            // precedence if a key repeats.
            eventParams.putAll(paramsProvider.baseParams());
            eventParams.putAll(paramsProvider.sdkParams());
            eventParams.putAll(paramsProvider.userParams());
            com.mbridge.msdk.out.p_2.g(eventParams, io.bidmachine.rendering.model.j0.b(productTypeCode), invoiceId);
            eventParams.put("purchaseId", purchaseId.getValue());
            eventParams.put("invoice_amount_current", String.valueOf(price.getValue()));
            eventParams.put("invoice_order_amount", String.valueOf(orderPrice.getValue()));
            // Optional keys are added only when present; a null coupon id or order id leaves the
            // key out instead of sending an empty value.
            if (couponId != null) {
                eventParams.put("id_coupon", couponId);
            }
            if (couponType != 0) {
                eventParams.put("coupon_type", CouponType.couponTypeName(couponType));
            }
            if (orderId != null) {
                eventParams.put("orderId", orderId.getValue());
            }
            // The selected payment method maps to a fixed method_type label; with no selection no
            // method_type key is sent.
            PaySerializable paymentMethod = (PaySerializable) tracker.paymentMethodHolder.store.selected;
            String methodType;
            if (paymentMethod instanceof NewCardMethod) {
                methodType = "new_card";
            } else if (paymentMethod instanceof SbpMethod) {
                methodType = "sbp";
            } else if (paymentMethod instanceof SbpBindingMethod) {
                methodType = "sbp_binding";
            } else if (paymentMethod instanceof VkIdMethod) {
                methodType = "vk_id";
            } else if (paymentMethod instanceof SberPayMethod) {
                methodType = "sberpay";
            } else if (paymentMethod instanceof MobileMethod) {
                methodType = "mobile";
            } else if (paymentMethod instanceof EripMethod) {
                methodType = "erip";
            } else {
                if (paymentMethod != null) {
                    io.bidmachine.core.k_2.f();
                    throw null;
                }
                methodType = null;
            }
            if (methodType != null) {
                eventParams.put("method_type", methodType);
            }
            kotlin.collections.builders.e_2 builtParams = eventParams.s();
            // Sent once per view model instance, since all of this runs in the constructor.
            tracker.sender.send("paySheetPaymentSuccess", builtParams);
        } else if (currentOutcome instanceof ErrorOutcome) {
            // Application errors are tracked with a fixed product type code of 3 and no invoice or
            // purchase id; only the error message and its CouponType.errorType come from the
            // failure.
            AnalyticsTracker tracker = (AnalyticsTracker) appComponent.analyticsTracker.getValue();
            ErrorOutcome errorOutcome = (ErrorOutcome) currentOutcome;
            tracker.trackPaymentError(3, null, null, errorOutcome.failure.error.getMessage(),
                    CouponType.errorType(errorOutcome.failure.error));
        } else if (currentOutcome instanceof FailureOutcome) {
            PaymentParams storedParams = ((CouponRepository) appComponent.couponRepository.getValue()).store.state.params;
            AnalyticsTracker tracker = (AnalyticsTracker) appComponent.analyticsTracker.getValue();
            ProductType productType;
            int productTypeCode;
            // The product type code falls back to 0 when the coupon repository has no stored
            // params or the params carry no product type.
            if (storedParams != null && (productType = storedParams.productType) != null) {
                productTypeCode = CouponType.productTypeCode(productType);
            } else {
                productTypeCode = 0;
            }
            FailureOutcome failureOutcome = (FailureOutcome) currentOutcome;
            Failure2 failure = failureOutcome.failure;
            tracker.trackPaymentError(productTypeCode, failure.invoiceId, failure.purchaseId, failure.error.getMessage(),
                    CouponType.errorType(failureOutcome.failure.error));
        }
        ((ContentHolder) appComponent.contentHolder.getValue()).store.data.value = null;
        PurchaseOutcome finalOutcome = (PurchaseOutcome) purchaseResultHolder.e;
        if (finalOutcome instanceof ApplicationPurchaseSuccess) {
            throw null;
        }
        // Only a non-anonymous SuccessOutcome schedules the follow-up; failures, errors and
        // anonymous successes leave resultSubscription null.
        if (finalOutcome instanceof SuccessOutcome) {
            SuccessOutcome successOutcome = (SuccessOutcome) finalOutcome;
            if (!successOutcome.anonymous) {
                int productTypeCode = CouponType.productTypeCode(successOutcome.params.productType);
                PaymentParams params = successOutcome.params;
                InvoiceId invoiceId = params.invoiceId;
                PurchaseId purchaseId = params.purchaseId;
                // Schedules a delayed follow-up for the successful purchase.
                DelayedResultSupplier supplier = DelayedResultSupplier.INSTANCE;
                ru.rustore.sdk.reactive.single.g_2 delayed = ru.rustore.sdk.install.identifier.internal.di.a_2.n(
                        new ru.rustore.sdk.reactive.single.c(supplier), 3000L);
                ru.rustore.sdk.reactive.core.a_2 subscribeScheduler = ru.rustore.sdk.reactive.core.d_2.a();
                ru.rustore.sdk.reactive.single.i_2 subscribed = new ru.rustore.sdk.reactive.single.i_2(delayed, subscribeScheduler, (byte) 1);
                ru.rustore.sdk.reactive.core.a_2 observeScheduler = ru.rustore.sdk.reactive.core.d_2.b();
                // The callback receives this view model plus the product type code, invoice id and
                // purchase id captured above, so those values are fixed at construction. Keeping
                // the returned handle is what lets onCleared dispose it later.
                resultSubscription = _COROUTINE.c.K(new ru.rustore.sdk.reactive.single.i_2(subscribed, observeScheduler, (byte) 0),
                        new androidx.compose.foundation.layout.i0(this, productTypeCode, invoiceId, purchaseId));
            }
        }
    }

    /**
     * Picks the coupon to report: from a CouponsList, the first coupon whose status is
     * EmptyStateSingleton; from SelectableCoupons, the coupon whose id equals the selected
     * reference's couponId. A missing discount, a null reference, no match, or any other promo
     * state all return null.
     */
    public final Coupon findPrimaryOffer() {
        Discount discount = (Discount) ((com.mbridge.msdk.internal.x0.b_2) ((DiscountHolder) appComponent.discountHolder.getValue()).state.holder).e;
        if (discount != null) {
            PromoDiscountInfo promoDiscountInfo = discount.promoInfo;
            if (promoDiscountInfo instanceof CouponsList) {
                Iterator it = ((CouponsList) promoDiscountInfo).coupons.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // The first matching coupon wins; later coupons with the same status are never
                    // examined.
                    if (((Coupon) next).status instanceof EmptyStateSingleton) {
                        return (Coupon) next;
                    }
                }
                return null;
            }
            if (promoDiscountInfo instanceof SelectableCoupons) {
                SelectedCouponRef selectedRef = (SelectedCouponRef) kotlin.collections.p_2.k0(((SelectableCoupons) promoDiscountInfo).selected);
                // When the reference is null, no coupons are scanned and the method ends at the
                // final null return.
                if (selectedRef != null) {
                    Iterator it2 = ((SelectableCoupons) promoDiscountInfo).coupons.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            return null;
                        }
                        Object next2 = it2.next();
                        // Ids are compared with equals, so an equal id held in a different String
                        // instance still matches; the first such coupon is returned.
                        if (((Coupon) next2).id.equals(selectedRef.couponId)) {
                            return (Coupon) next2;
                        }
                    }
                }
            } else if (!(promoDiscountInfo instanceof SelectionAvailable ? true : promoDiscountInfo instanceof SelectionUnavailable ? true : promoDiscountInfo instanceof CancellationState)) {
                io.bidmachine.core.k_2.f();
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onCleared() {
        ru.rustore.sdk.reactive.observable.c subscription = this.resultSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onCleared();
    }
}
