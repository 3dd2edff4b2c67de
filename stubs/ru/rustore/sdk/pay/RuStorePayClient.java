// Stand-in for RuStore pay (ru.rustore.sdk.pay.RuStorePayClient): the user is signed in, every
// requested product exists, nothing is owned, and a purchase ends cancelled. Only tests may put
// purchases in PURCHASES.
package ru.rustore.sdk.pay;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.core.tasks.Task;
import ru.rustore.sdk.pay.model.PreferredPurchaseType;
import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductPurchaseParams;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.SdkTheme;
import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public final class RuStorePayClient {
    public static final Companion Companion = new Companion();
    /** Purchases the user owns; empty unless a test fills it. */
    public static final List<Purchase> PURCHASES = new ArrayList<>();
    private static final RuStorePayClient INSTANCE = new RuStorePayClient();

    public static final class Companion {
        public RuStorePayClient getInstance() { return INSTANCE; }
    }

    public UserInteractor getUserInteractor() { return new UserInteractor(); }

    public ProductInteractor getProductInteractor() { return new ProductInteractor(); }

    public PurchaseInteractor getPurchaseInteractor() { return new PurchaseInteractor(); }

    public static final class UserInteractor {
        public Task<UserAuthorizationStatus> getUserAuthorizationStatus() {
            return Task.success(UserAuthorizationStatus.AUTHORIZED);
        }
    }

    public static final class ProductInteractor {
        public Task<List<Product>> getProducts(List<ProductId> ids) {
            List<Product> list = new ArrayList<>();
            for (ProductId id : ids)
                list.add(new Product(id));
            return Task.success(list);
        }
    }

    public static final class PurchaseInteractor {
        public Task<List<Purchase>> getPurchases(Object productType, Object purchaseStatus, Object purchaseType) {
            standin.Recorder.record("billing", "rustore getPurchases");
            return Task.success(new ArrayList<>(PURCHASES));
        }

        public Task<Object> purchase(ProductPurchaseParams params, PreferredPurchaseType type, SdkTheme theme, Object listener) {
            standin.Recorder.record("billing", "rustore purchase " + params.productId.getValue() + ": cancelled, not paid");
            return Task.failure(new RuStorePaymentException("purchase cancelled"));
        }

        public Task<Object> confirmTwoStepPurchase(PurchaseId id, Object developerPayload) {
            return Task.success(null);
        }
    }
}
