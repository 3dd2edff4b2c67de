/*
 * Chains the RuStore payment calls that look for an existing purchase before falling back to
 * owner.purchase2, with id choosing the step. Step 0 handles the user authorization status, step 1
 * the list of the user's purchases, and steps 2 and 3 serve as failure handlers for the purchase
 * query and the two-step confirmation. A confirmed product purchase or an active subscription
 * marks the BillingCallback as launched, runs it, then runs the PurchaseSuccessTask with the
 * purchase id. Every failure, and a list with nothing usable, ends in owner.purchase2 with the
 * same callback and task.
 */
package com.lanletra;

import java.util.List;

import ru.rustore.sdk.core.exception.RuStoreException;
import ru.rustore.sdk.core.tasks.OnFailureListener;
import ru.rustore.sdk.core.tasks.OnSuccessListener;
import ru.rustore.sdk.core.util.RuStoreUtils;
import ru.rustore.sdk.pay.RuStorePayClient;
import ru.rustore.sdk.pay.model.ProductPurchase;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.SubscriptionPurchase;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public final class PurchaseCallback implements OnSuccessListener, OnFailureListener {
    
    public final BillingCallback callback;
    /**
     * 0 expects a UserAuthorizationStatus in onSuccess; any other value expects a list of
     * purchases.
     */
    public final byte id;
    public final RuStoreProduct owner;
    public final PurchaseSuccessTask successTask;
    
    public PurchaseCallback(RuStoreProduct owner, BillingCallback callback, PurchaseSuccessTask successTask, byte id) {
        this.id = id; this.owner = owner; this.callback = callback; this.successTask = successTask;
    }
    
    
    /**
     * Every failure ends the same way whatever the id: RuStore errors are wrapped with a "Billing
     * error" message, the failure is logged, then owner.purchase2 runs.
     */
    public void onFailure(Throwable failure) {
        try {
            if(failure instanceof RuStoreException || failure instanceof RuStorePaymentException) {
                throw new Exception("Billing error " + failure.getMessage(), failure);
            }
            // Rethrown only so that the shared catch below logs it.
            throw failure;
        }
        catch(Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
            owner.purchase2(callback, successTask);
            return;
        }
    }
    
    public void onSuccess(Object value) {
        final RuStoreProduct owner2 = owner;
        final PurchaseSuccessTask task = successTask;
        final BillingCallback callback2 = callback;
        
        switch(id) {
            
        case 0:
        
        switch((UserAuthorizationStatus) value) {
        case AUTHORIZED:
            // Success goes to a step 1 callback and failure to a step 2 one, both sharing this
            // callback and task.
            RuStorePayClient.Companion.getInstance().getPurchaseInteractor().getPurchases(null, null, null).addOnSuccessListener(new PurchaseCallback(owner2, callback2, task, (byte) 1)).addOnFailureListener(new PurchaseCallback(owner2, callback2, task, (byte) 2));
            break;
        case UNAUTHORIZED:
            // The callback runs without launched being set, and owner.purchase2 is not called on
            // this path.
            RuStoreUtils.INSTANCE.openRuStoreAuthorization(owner2.store.activity);
            callback2.run();
            break;
        // Any other status does nothing: neither the callback nor owner.purchase2 runs.
        default:
            break;
        }
        
        return;
        
        default:
        // Purchases are checked in list order and the first usable one ends the scan, so a PAID
        // product listed before a CONFIRMED one is confirmed instead of reported.
        for(Object purchase : (List<Purchase>) value) {
            
            if(purchase instanceof ProductPurchase) {
                final ProductPurchase productPurchase = (ProductPurchase) purchase;
                
                if(productPurchase.getStatus() == ProductPurchaseStatus.CONFIRMED) {
                    // The callback runs before the task, and the task receives the purchase id as
                    // its updateInfo string.
                    callback2.launched = Boolean.TRUE;
                    callback2.run();
                    
                    task.updateAvailable = Boolean.TRUE;
                    task.updateInfo = productPurchase.getPurchaseId().getValue();
                    task.run();
                    return;
                }
                
                if(productPurchase.getStatus() == ProductPurchaseStatus.PAID) {
                    // Paid but not yet confirmed, confirm it now
                    RuStorePayClient.Companion.getInstance().getPurchaseInteractor().confirmTwoStepPurchase(productPurchase.getPurchaseId(), null).addOnSuccessListener(new androidx.transition.i_2(callback2, task, productPurchase, (byte) 18)).addOnFailureListener(new PurchaseCallback(owner2, callback2, task, (byte) 3));
                    // The outcome is left to the confirmation's listeners; a failed confirmation
                    // reaches onFailure and then owner.purchase2.
                    return;
                }
                
            }
            
            if(purchase instanceof SubscriptionPurchase) {
                final SubscriptionPurchase subscriptionPurchase = (SubscriptionPurchase) purchase;
                
                // Subscriptions that are not ACTIVE are skipped, and product purchases in other
                // states fall through to the next item.
                if(subscriptionPurchase.getStatus() != SubscriptionPurchaseStatus.ACTIVE) continue;
                
                callback2.launched = Boolean.TRUE;
                callback2.run();
                
                task.updateAvailable = Boolean.TRUE;
                task.updateInfo = subscriptionPurchase.getPurchaseId().getValue();
                task.run();
                return;
            }
            
        }
        
        // No active purchase was found
        owner2.purchase2(callback2, task);
        return;
        
        }
    }
    
}
