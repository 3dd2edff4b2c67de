package androidx.transition;

import com.lanletra.App;
import com.lanletra.BillingCallback;
import com.lanletra.OwnershipState;
import com.lanletra.ProductRequest;
import com.lanletra.PurchaseItem;
import com.lanletra.PurchaseSuccessTask;
import com.lanletra.RuStoreProduct;
import com.lanletra.RuStoreStore;
import com.lanletra.StoreProvider;

import java.util.List;

import ru.rustore.sdk.core.tasks.OnSuccessListener;
import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductPurchase;
import ru.rustore.sdk.pay.model.ProductPurchaseResult;

/**
 * RuStore success listeners. Kind 17: the product list; each product goes to the slot of its id in
 * the request, in request order. Kind 18: a paid purchase found while buying was confirmed, so the
 * flow counts as launched and the purchase as made. Kind 25: a paid purchase found by the licence
 * check was confirmed, so it is owned. Kind 26: the purchase screen ended with a paid product.
 */
public final class i_2 implements OnSuccessListener {
    public final byte kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public i_2(Object owner, Object target, Object extra, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    public i_2(Object owner, Object target, byte kind) {
        this(owner, target, null, kind);
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 17: {
                ProductRequest request = (ProductRequest) target;
                String[] skus = (String[]) extra;
                try {
                    request.payload = new PurchaseItem[skus.length];
                    for (Product product : (List<Product>) result) {
                        PurchaseItem item = new RuStoreProduct((RuStoreStore) owner, product);
                        for (int i = 0; i < skus.length; i++)
                            if (item.contentId.equals(skus[i])) {
                                ((PurchaseItem[]) request.payload)[i] = item;
                                break;
                            }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                request.run();
                return;
            }
            case 18: {
                BillingCallback callback = (BillingCallback) owner;
                PurchaseSuccessTask task = (PurchaseSuccessTask) target;
                callback.launched = Boolean.TRUE;
                callback.run();
                task.updateAvailable = Boolean.TRUE;
                task.updateInfo = ((ProductPurchase) extra).getPurchaseId().getValue();
                task.run();
                return;
            }
            case 25: {
                OwnershipState state = (OwnershipState) owner;
                state.updateAvailable = Boolean.TRUE;
                state.updateInfo = ((ProductPurchase) target).getPurchaseId().getValue();
                state.run();
                return;
            }
            default: {
                PurchaseSuccessTask task = (PurchaseSuccessTask) target;
                // Only a result for a product counts as bought; any other result leaves the
                // purchase unpaid.
                task.updateAvailable = Boolean.valueOf(result instanceof ProductPurchaseResult);
                if (result instanceof ProductPurchaseResult)
                    task.updateInfo = ((RuStoreProduct) owner).contentId;
                task.run();
            }
        }
    }
}
