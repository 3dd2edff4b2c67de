// Stand-in for Samsung IAP (com.samsung.android.sdk.iap.lib.helper.IapHelper): nothing is owned,
// every requested item exists, and a payment ends with code 1 (cancelled). Only tests may put
// item ids in OWNED.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;
import java.util.List;

public final class IapHelper {
    public static final String PRODUCT_TYPE_ALL = "all";
    public static final List<String> OWNED = new ArrayList<>();
    private static final IapHelper INSTANCE = new IapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static IapHelper getInstance(Context context) { return INSTANCE; }

    public void setShowErrorDialog(boolean show) { }

    public boolean getOwnedList(String type, OnGetOwnedListListener l) {
        standin.Recorder.record("billing", "samsung getOwnedList");
        ArrayList<OwnedProductVo> list = new ArrayList<>();
        for (String id : OWNED)
            list.add(new OwnedProductVo(id));
        handler.post(() -> l.onGetOwnedProducts(new ErrorVo(0, ""), list));
        return true;
    }

    public void getProductsDetails(String ids, OnGetProductsDetailsListener l) {
        ArrayList<ProductVo> list = new ArrayList<>();
        for (String id : ids.split(","))
            if (!id.isEmpty())
                list.add(new ProductVo(id));
        handler.post(() -> l.onGetProducts(new ErrorVo(0, ""), list));
    }

    public boolean startPayment(String itemId, String passThrough, OnPaymentListener l) {
        standin.Recorder.record("billing", "samsung purchase " + itemId + ": cancelled, not paid");
        handler.post(() -> l.onPayment(new ErrorVo(1, "cancelled"), null));
        return true;
    }
}
