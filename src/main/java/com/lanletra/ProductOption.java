/*
 * Wraps one store product for purchase through the RuStore pay SDK, copying its id and amount
 * label, plus a price and currency when a price exists. checkAuthorization asks the SDK for the
 * user's authorization status and passes the outcome to listeners. purchase2 starts a one-step
 * purchase in the light theme and closes the dialog task at once.
 */
package com.lanletra;

import com.ironsource.nj;

import ru.rustore.sdk.pay.RuStorePayClient;
import ru.rustore.sdk.pay.model.PreferredPurchaseType;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductPurchaseParams;
import ru.rustore.sdk.pay.model.SdkTheme;

public final class ProductOption extends BasePurchase {
	
	public final RuStoreSource owner;
	
	public ProductOption(RuStoreSource owner, Product product) {
		super(owner);
		this.owner = owner;
		this.productId = product.getProductId().getValue();
		this.amountLabel = product.getAmountLabel().getValue();
		Price p = product.getPrice();
		if (p != null) {
	    	// The price is divided by 100, so a value of 14900 becomes 149.0.
	    	this.price = p.getValue() / 100.0;
	    	// Currency is read only when a price exists; without one, neither price nor currency
	    	// is set here.
	    	this.currency = product.getCurrency().getValue();
		}
	}
	
	@Override
	public final void checkAuthorization(UiDialogTask dialogTask, final PurchaseSuccessHandler success) {
		RuStorePayClient.Companion.getInstance().getUserInteractor().getUserAuthorizationStatus()
			.addOnSuccessListener(new PurchaseFlowListener(this, dialogTask, success, (byte) 0))
			.addOnFailureListener(new nj(dialogTask, (byte) 8));
	}
			
	public final void purchase2(final UiDialogTask dialogTask, final PurchaseSuccessHandler success) {
		// Only the product id is supplied, and the five other parameters are null.
		ProductPurchaseParams pp = new ProductPurchaseParams(new ProductId(productId), null, null, null, null, null);
		RuStorePayClient.Companion.getInstance().getPurchaseInteractor().purchase(pp, PreferredPurchaseType.ONE_STEP, SdkTheme.LIGHT, new com.google.firebase.crashlytics.internal.analytics.c((byte) 16))
			.addOnSuccessListener(new androidx.media3.exoplayer.analytics.e_2(this, success, (byte) 26))
			.addOnFailureListener(new nj(success, (byte) 9));
		// The dialog task is marked successful and run as soon as the purchase call is issued,
		// without waiting for the SDK's listeners.
		dialogTask.result = Boolean.TRUE;
		dialogTask.run();
	}

}
