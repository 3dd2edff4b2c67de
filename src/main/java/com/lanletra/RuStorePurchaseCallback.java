/*
 * Chains RuStore Pay calls that decide whether a purchase is owned, writing the result into an
 * OwnershipState and then running it. type picks the role. On success, type 0 handles a user
 * authorization status and, when the user is authorized, queries purchases with new instances of
 * type 2 for success and type 3 for failure. On success, every other type scans the purchase list.
 * updateAvailable ends true with a purchase id, false when nothing qualifies, or null when a
 * purchase is still in progress or a failure occurs with a type other than 1 or 3.
 */
package com.lanletra;

import java.util.List;

import ru.rustore.sdk.core.exception.RuStoreException;
import ru.rustore.sdk.core.tasks.OnFailureListener;
import ru.rustore.sdk.core.tasks.OnSuccessListener;
import ru.rustore.sdk.pay.RuStorePayClient;
import ru.rustore.sdk.pay.model.ProductPurchase;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.SubscriptionPurchase;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public final class RuStorePurchaseCallback implements OnSuccessListener, OnFailureListener {
    /**
     * Its updateAvailable is set to true, false or null here.
     */
    public final OwnershipState callback;
    public final byte type;

    public RuStorePurchaseCallback(OwnershipState callback, byte type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 0: {
                // Statuses other than AUTHORIZED and UNAUTHORIZED neither query purchases nor run
                // the callback.
                switch ((UserAuthorizationStatus) result) {
                    case AUTHORIZED: {
                        RuStorePayClient.Companion.getInstance().getPurchaseInteractor().getPurchases(null, null, null).addOnSuccessListener(new RuStorePurchaseCallback(callback, (byte) 2)).addOnFailureListener(new RuStorePurchaseCallback(callback, (byte) 3));
                        break;
                    }
                    case UNAUTHORIZED: {
                        // An unauthorized user gets the callback with updateAvailable unchanged.
                        callback.run();
                        break;
                    }
                    default:
                        break;
                }
                break;
            } // case 0
            default: {
                final List<Purchase> purchases = (List<Purchase>) result;
                callback.updateAvailable = false;
                // The first confirmed product or active subscription wins and stops the scan, even
                // after an in-progress item has set null.
                for (final Purchase purchase : purchases) {
                    if (purchase instanceof ProductPurchase && ((ProductPurchase) purchase).getStatus() == ProductPurchaseStatus.CONFIRMED) {
                        callback.updateAvailable = true;
                        callback.updateInfo = ((ProductPurchase) purchase).getPurchaseId().getValue();
                        callback.run();
                        return;
                    } else if (purchase instanceof ProductPurchase && ((ProductPurchase) purchase).getStatus() == ProductPurchaseStatus.PAID) {
                        // A paid but unconfirmed product is confirmed, and the scan stops here.
                        // Running the callback is left to the listeners added here; type 4 handles
                        // a failure through the default branch of onFailure, which sets null.
                        RuStorePayClient.Companion.getInstance().getPurchaseInteractor().confirmTwoStepPurchase(((ProductPurchase) purchase).getPurchaseId(), null).addOnSuccessListener(new androidx.transition.i_2(callback, (ProductPurchase) purchase, (byte) 25)).addOnFailureListener(new RuStorePurchaseCallback(callback, (byte) 4));
                        return;
                    } else if (purchase instanceof SubscriptionPurchase && ((SubscriptionPurchase) purchase).getStatus() == SubscriptionPurchaseStatus.ACTIVE) {
                        callback.updateAvailable = true;
                        callback.updateInfo = ((SubscriptionPurchase) purchase).getPurchaseId().getValue();
                        callback.run();
                        return;
                    } else if (purchase instanceof ProductPurchase && (((ProductPurchase) purchase).getStatus() == ProductPurchaseStatus.INVOICE_CREATED || ((ProductPurchase) purchase).getStatus() == ProductPurchaseStatus.EXECUTING || ((ProductPurchase) purchase).getStatus() == ProductPurchaseStatus.PROCESSING) || purchase instanceof SubscriptionPurchase && (((SubscriptionPurchase) purchase).getStatus() == SubscriptionPurchaseStatus.INVOICE_CREATED || ((SubscriptionPurchase) purchase).getStatus() == SubscriptionPurchaseStatus.PROCESSING)) {
                        // In-progress items mark ownership as unknown, but scanning continues.
                        callback.updateAvailable = null;
                    }
                }
                // Ends with false if nothing matched, or with null if an in-progress item was
                // seen.
                callback.run();
                break;
            } // default
        }
    } // onSuccess

    @Override
    public final void onFailure(Throwable throwable) {
        switch (type) {
            case 1:
            case 3: {
                try {
                    // RuStore exceptions are wrapped with a billing error message, and any other
                    // throwable is rethrown as it is; in both cases the error is only reported.
                    if (throwable instanceof RuStoreException || throwable instanceof RuStorePaymentException)
                        throw new Exception("Billing error " + throwable.getMessage(), throwable);
                    else
                        throw throwable;
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                // Types 1 and 3 run the callback with updateAvailable unchanged.
                callback.run();
                break;
            } // case 1 , case 3
            default: {
                try {
                    if (throwable instanceof RuStoreException || throwable instanceof RuStorePaymentException)
                        throw new Exception("Billing error " + throwable.getMessage(), throwable);
                    else
                        throw throwable;
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                // Every other type, including a failed confirmation of type 4, marks ownership as
                // unknown.
                callback.updateAvailable = null;
                callback.run();
            } // default
        }
    } // onFailure
}
