/*
 * Purchase item built from the RuStore pay SDK's product data. deliver first asks for the user's
 * authorization status and hands the outcome to PurchaseCallback. purchase2 starts a one-step
 * purchase whose success and failure go to listener objects along with the continuation.
 */
package com.lanletra;

import com.ironsource.xi;

import ru.rustore.sdk.pay.RuStorePayClient;
import ru.rustore.sdk.pay.model.PreferredPurchaseType;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductPurchaseParams;
import ru.rustore.sdk.pay.model.SdkTheme;

public final class RuStoreProduct extends PurchaseItem {
    public final RuStoreStore store;

    public RuStoreProduct(RuStoreStore store, Product product) {
        super(store);
        this.store = store;
        contentId = product.getProductId().getValue();
        name = product.getAmountLabel().getValue();
        Price price = product.getPrice();
        // With no price, price and currency keep their defaults.
        if (price != null) {
            // The SDK price value is divided by 100, so for example 14900 becomes 149.0.
            this.price = (double)price.getValue() / 100;
            currency = product.getCurrency().getValue();
        }
    }

    public final void purchase2(BillingCallback callback, PurchaseSuccessTask continuation) {
        // Only the product id is set; the other purchase parameters are left null.
        ProductPurchaseParams params = new ProductPurchaseParams(new ProductId(contentId), null, null, null, null, null);
        RuStorePayClient.Companion.getInstance().getPurchaseInteractor().purchase(params, PreferredPurchaseType.ONE_STEP, SdkTheme.LIGHT, null)
                .addOnSuccessListener(new androidx.transition.i_2(this, continuation, (byte)26))
                .addOnFailureListener(new xi(continuation, (byte)11));
        // launched is set and the callback runs as soon as the purchase is requested, before the
        // SDK reports any result.
        callback.launched = true;
        callback.run();
    }

    @Override
    public final void deliver(BillingCallback callback, PurchaseSuccessTask continuation) {
        RuStorePayClient client = RuStorePayClient.Companion.getInstance();
        client.getUserInteractor().getUserAuthorizationStatus()
                .addOnSuccessListener(new PurchaseCallback(this, callback, continuation, (byte)0))
                .addOnFailureListener(new xi(callback, (byte)10));
    }
}
