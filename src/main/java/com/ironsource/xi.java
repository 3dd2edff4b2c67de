package com.ironsource;

import com.lanletra.App;
import com.lanletra.PurchaseSuccessTask;

import ru.rustore.sdk.core.exception.RuStoreException;
import ru.rustore.sdk.core.tasks.OnFailureListener;
import ru.rustore.sdk.pay.model.RuStorePaymentException;

/**
 * RuStore failure listener: the error is logged (RuStore errors with the "Billing error" prefix)
 * and the waiting task still runs. Kind 9: a product query, kind 10: the authorization check
 * before buying, kind 11: the purchase itself, which then counts as not paid.
 */
public final class xi implements OnFailureListener {
    public final byte kind;
    public final Runnable target;

    public xi(Runnable target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        try {
            if (throwable instanceof RuStoreException || throwable instanceof RuStorePaymentException)
                throw new Exception("Billing error " + throwable.getMessage(), throwable);
            throw throwable;
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        if (kind == 11)
            ((PurchaseSuccessTask) target).updateAvailable = Boolean.FALSE;
        target.run();
    }
}
