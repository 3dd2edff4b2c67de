/*
 * Click handling for the three buttons of the purchase result screen, chosen by actionType. 0
 * restarts the purchase, 1 opens receipt sending for a paid purchase, and any other value opens
 * authorisation after a failure. Each branch reads the current result from field e of the view
 * model's purchaseResultHolder and records an analytics event through the InteractionTracker. It
 * then either navigates through the NavigatorHolder's navigator or replaces the result state. All
 * collaborators are fetched from the view model's appComponent at click time.
 */
package ru.rustore.sdk.pay.internal;

import android.view.View;

import kotlin.Pair;
import kotlin.collections.builders.MapBuilder;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

public final class PayButtonClickListener implements View.OnClickListener {
    public final byte actionType;
    public final PurchaseResultFragment owner;

    public PayButtonClickListener(PurchaseResultFragment owner, byte actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                PurchaseResultViewModel viewModel = (PurchaseResultViewModel) this.owner.viewModel.getValue();
                com.mbridge.msdk.internal.x0.b_2 source = viewModel.purchaseResultHolder;
                // The cast requires e to be a ResultState or null. Null matches neither check
                // below, so no retry is tracked, but the restart still happens.
                ResultState currentResult = (ResultState) source.e;

                // An empty result reports product code 3 with no ids. A failure reports the code
                // of the stored payment params' product type, or 0 when params or type is missing,
                // together with the failure's own invoice and purchase ids.
                if (currentResult instanceof EmptyResultState) {
                    InteractionTracker tracker = (InteractionTracker) viewModel.appComponent.interactionTracker.getValue();
                    tracker.trackRetryClick(3, null, null);
                } else if (currentResult instanceof FailureResultState) {
                    CouponRepository paymentState = (CouponRepository) viewModel.appComponent.couponRepository.getValue();
                    PaymentParams params = paymentState.storage.state.params;

                    InteractionTracker tracker = (InteractionTracker) viewModel.appComponent.interactionTracker.getValue();
                    int productType = 0;
                    if (params != null) {
                        ProductType type = params.productType;
                        if (type != null) {
                            productType = CouponType.codeOf(type);
                        }
                    }

                    Failure2 failure = ((FailureResultState) currentResult).result;
                    tracker.trackRetryClick(productType, failure.invoiceId, failure.purchaseId);
                }

                // Reset and navigation run for every state, tracked or not. The payment state
                // returns to PaymentState.INITIAL before a fresh PurchaseCreationFragment is shown
                // with a FragmentCallback in mode 2.
                PaymentStateHolder stateHolder = (PaymentStateHolder) viewModel.appComponent.paymentStateHolder.getValue();
                PaymentState emptyState = PaymentState.INITIAL;
                stateHolder.state = emptyState;

                NavigatorHolder navigatorHolder = (NavigatorHolder) viewModel.appComponent.navigatorHolder.getValue();
                PaySheetNavigator navigator = navigatorHolder.navigator;
                PurchaseCreationFragment creationFragment = new PurchaseCreationFragment();
                FragmentCallback tracer = new FragmentCallback(creationFragment, (byte) 2);
                navigator.showFragment(creationFragment, tracer);
                return;
            }
            case 1: {
                PurchaseResultViewModel viewModel = (PurchaseResultViewModel) this.owner.viewModel.getValue();
                com.mbridge.msdk.internal.x0.b_2 source = viewModel.purchaseResultHolder;
                Object currentResult = source.e;

                // Only a paid result opens receipt sending, and any other state makes the click a
                // no-op. params, its productType and its purchaseId are used here without null
                // checks, so a PaidResultState must carry all of them.
                if (currentResult instanceof PaidResultState) {
                    PaidResultState paidState = (PaidResultState) currentResult;
                    PaymentParams params = paidState.params;

                    InteractionTracker tracker = (InteractionTracker) viewModel.appComponent.interactionTracker.getValue();
                    ProductType type = params.productType;
                    int productType = CouponType.codeOf(type);
                    InvoiceId invoiceId = params.invoiceId;
                    PurchaseId purchaseId = params.purchaseId;

                    // The event map starts as a copy of the tracker's common params. p_2.g
                    // receives the map, the product code converted by j0.b and the invoice id. The
                    // purchase id is then added under purchaseId, s() is called, and the result is
                    // logged as PaySheetGetReceipt.clicked.
                    MapBuilder analyticsParams = new MapBuilder();
                    analyticsParams.putAll(tracker.commonParams.get());
                    com.mbridge.msdk.out.p_2.g(analyticsParams, io.bidmachine.rendering.model.j0.b(productType), invoiceId);
                    analyticsParams.put("purchaseId", purchaseId.getValue());
                    MapBuilder sealedParams = analyticsParams.s();
                    tracker.analytics.logEvent("PaySheetGetReceipt.clicked", sealedParams);

                    NavigatorHolder navigatorHolder = (NavigatorHolder) viewModel.appComponent.navigatorHolder.getValue();
                    PurchaseId purchaseId2 = params.purchaseId;
                    PaySheetNavigator navigator = navigatorHolder.navigator;

                    // The receipt screen gets the purchase id under the purchaseId argument key.
                    // It is shown with a TaggedLambda in mode 27 that references both the
                    // navigator and the fragment.
                    ReceiptSendingFragment receiptFragment = new ReceiptSendingFragment();
                    Pair[] args = new Pair[1];
                    args[0] = new Pair("purchaseId", purchaseId2);
                    receiptFragment.setArguments(com.lanletra.bjnp.BundleUtils.bundleOf(args));

                    TaggedLambda tagged = new TaggedLambda(navigator, receiptFragment, (byte) 27);
                    navigator.showFragment(receiptFragment, tagged);
                }
                return;
            }
            default: {
                PurchaseResultViewModel viewModel = (PurchaseResultViewModel) this.owner.viewModel.getValue();
                com.mbridge.msdk.internal.x0.b_2 source = viewModel.purchaseResultHolder;
                ResultState currentResult = (ResultState) source.e;

                // Error and failure states go through the same steps, reading differently named
                // fields. Every other state, including null, does nothing.
                if (!(currentResult instanceof FailureResultState)) {
                    if (currentResult instanceof ErrorResultState) {
                        ErrorResultState error = (ErrorResultState) currentResult;

                        InteractionTracker tracker = (InteractionTracker) viewModel.appComponent.interactionTracker.getValue();
                        ProductType productType = error.failureResult.productType;
                        int productTypeCode = productType != null ? CouponType.codeOf(productType) : 0;
                        Failure2 failure = error.failureResult;
                        tracker.trackAuthClick(productTypeCode, failure.invoiceId, failure.purchaseId);

                        AuthUrlHolder authUrlHolder = (AuthUrlHolder) viewModel.appComponent.authUrlHolder.getValue();
                        // With a URL the web view opens and the state is left as it is. Without
                        // one, the failure is copied with a new common exception stating that the
                        // auth url is null, and the screen switches to a FailureResultState
                        // carrying it. A repeated click then takes the failure path and looks up
                        // the URL again.
                        Url authUrl = authUrlHolder.getAuthUrl();

                        if (authUrl != null) {
                            NavigatorHolder navigatorHolder = (NavigatorHolder) viewModel.appComponent.navigatorHolder.getValue();
                            navigatorHolder.navigator.showAuthWebView(authUrl);
                        } else {
                            Failure2 failureCopy = error.failureResult;
                            RuStorePaymentException.RuStorePaymentCommonException authException =
                                new RuStorePaymentException.RuStorePaymentCommonException("Auth url is null on purchase result screen", null, 2, null);
                            Failure2 copiedFailure = Failure2.copy(failureCopy, null, authException, 255);
                            com.mbridge.msdk.internal.x0.b_2 targetHolder = viewModel.purchaseResultHolder;
                            // When converting from the error state, the second flag is fixed to
                            // false and the next two come from sandboxEnabled and
                            // whiteLabelEnabled, in that order, with the same user.
                            FailureResultState newState = new FailureResultState(copiedFailure, false, error.sandboxEnabled, error.whiteLabelEnabled, error.user);
                            targetHolder.q(newState);
                        }
                    }
                    return;
                }

                FailureResultState paidError = (FailureResultState) currentResult;

                InteractionTracker tracker = (InteractionTracker) viewModel.appComponent.interactionTracker.getValue();
                ProductType productType = paidError.result.productType;
                // As in the error path, a missing product type is reported as code 0.
                int productTypeCode = productType != null ? CouponType.codeOf(productType) : 0;
                Failure2 failure = paidError.result;
                tracker.trackAuthClick(productTypeCode, failure.invoiceId, failure.purchaseId);

                AuthUrlHolder authUrlHolder = (AuthUrlHolder) viewModel.appComponent.authUrlHolder.getValue();
                Url authUrl = authUrlHolder.getAuthUrl();

                if (authUrl != null) {
                    NavigatorHolder navigatorHolder = (NavigatorHolder) viewModel.appComponent.navigatorHolder.getValue();
                    navigatorHolder.navigator.showAuthWebView(authUrl);
                    return;
                }

                Failure2 failureCopy = paidError.result;
                RuStorePaymentException.RuStorePaymentCommonException authException =
                    new RuStorePaymentException.RuStorePaymentCommonException("Auth url is null on purchase result screen", null, 2, null);
                Failure2 copiedFailure = Failure2.copy(failureCopy, null, authException, 255);

                com.mbridge.msdk.internal.x0.b_2 targetHolder = viewModel.purchaseResultHolder;
                // The failure path keeps all three flags and the user from the current state, so
                // only the failure's exception changes.
                boolean debugMode = paidError.debugMode;
                boolean promoEnabled = paidError.promoEnabled;
                boolean privacyAccepted = paidError.privacyAccepted;
                User user = paidError.user;
                FailureResultState newState = new FailureResultState(copiedFailure, debugMode, promoEnabled, privacyAccepted, user);
                targetHolder.q(newState);
                return;
            }
        }
    }
}
