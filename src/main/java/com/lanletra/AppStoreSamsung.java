/*
 * Adapter for the Galaxy Store through the Samsung IAP SDK. Before each SDK call,
 * HelperUtil.checkAppsPackage confirms the store app can be used; if not, the caller is answered
 * at once with nothing set. getProducts sends the requested SKUs as one comma-joined list and
 * places each returned product at its request index. checkPurchases asks for owned items through a
 * context wrapper that catches the SDK's launch of its account activity instead of showing it. The
 * inner Product starts payments. Callers are answered by run() on their callback, called directly
 * on early exit or failure, or from the SDK listener once the store replies. SDK errors are
 * reported through App.reportThrowable, not thrown.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.sdk.iap.lib.activity.AccountActivity;
import com.samsung.android.sdk.iap.lib.helper.HelperUtil;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.service.BaseService;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;

public class AppStoreSamsung extends AppStore {

    public AppStoreSamsung(ActivityBase core) {
        super(core);
    }

    @Override
    public String getCode() {
        return "samsung";
    }

    @Override
    public String getStorePackageName() {
        return "com.sec.android.app.samsungapps";
    }

    @Override
    public boolean matchInstaller(String installerPackageName) {
        // Besides the store package from the base match, installs from the device transfer and
        // cloud restore tools also count as this store.
        return super.matchInstaller(installerPackageName) ||
                "com.sec.android.easyMover".equals(installerPackageName) || /* Smart Switch */
                "com.samsung.android.scloud".equals(installerPackageName); /* Samsung Cloud */
    }

    @Override
    public void getProducts(String[] skus, RunnableResult<AppStore.Product[]> callback) {
        try {
            // A non-zero result means the store app is missing or unusable. The callback then runs
            // with result untouched, the same outcome as a failed lookup.
            if (HelperUtil.checkAppsPackage(this.core) != 0) {
                callback.run();
                return;
            }

            IapHelper iapHelper = IapHelper.getInstance(this.core);
            // With the SDK's own error dialog off, failures reach this code only through the
            // listener's ErrorVo.
            iapHelper.setShowErrorDialog(false);

            // Null SKUs are skipped, and a comma is added before every non-null entry after index
            // 0. For example, {"a", null, "b"} gives "a,b".
            StringBuilder skuList = new StringBuilder();
            for (int i = 0; i < skus.length; i++) {
                if (skus[i] != null) {
                    if (i > 0) {
                        skuList.append(",");
                    }
                    skuList.append(skus[i]);
                }
            }

            iapHelper.getProductsDetails(skuList.toString(), new OnGetProductsDetailsListener() {
                @Override
                public void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> productList) {
                    try {
                        if (errorVo.getErrorCode() != 0) {
                            throw new Exception("Billing error " + errorVo.getErrorCode() + " | " + errorVo.getErrorString());
                        } else {
                            // The result array has the same length as skus, so slot i always
                            // answers skus[i]. A SKU the store did not return stays null. For
                            // example, skus {"a","b"} with only "b" returned gives {null, b}.
                            callback.result = new AppStore.Product[skus.length];
                            if (productList != null) {
                                for (ProductVo inProduct : productList) {
                                    Product outProduct = new Product(inProduct);
                                    for (int i = 0; i < skus.length; i++) {
                                        // Each returned product fills only the first matching
                                        // index, so a SKU requested twice fills only its first
                                        // slot.
                                        if (outProduct.sku.equals(skus[i])) {
                                            callback.result[i] = outProduct;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        App.reportThrowable(ex);
                    }
                    // This runs outside the try, so the caller is answered on errors too. When the
                    // error code is non-zero, this listener never assigns result.
                    callback.run();
                }
            });
            // The listener will answer the caller, so this return skips the direct run() below.
            return;

        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }

        callback.run();
    }

    @Override
    public void checkPurchases(RunnableResultData<Boolean, String> data) {
        try {
            if (HelperUtil.checkAppsPackage(core) != 0) { // Galaxy Store not found on device
                data.run();
                return;
            }

            // A one-element holder lets the anonymous wrappers, built before getInstance returns,
            // reach the helper that is stored into it afterwards.
            final IapHelper[] iapHelper = new IapHelper[1];
            // The SDK gets a context whose application context overrides startActivity. This lets
            // the account sign-in screen be caught here instead of appearing during a background
            // ownership check.
            iapHelper[0] = IapHelper.getInstance(new ContextWrapper(core) {
                @Override
                public Context getApplicationContext() {
                    return new ContextWrapper(super.getApplicationContext()) {
                        @Override
                        public void startActivity(Intent intent) {
                            try {
                                ComponentName cn = intent.getComponent();
                                // Only intents aimed at AccountActivity are intercepted. Every
                                // other intent, and any intercepted one whose handling throws,
                                // falls through to the real startActivity.
                                if (cn != null && AccountActivity.class.getName().equals(cn.getClassName())) {
                                    // Both service processes are fetched before either is acted
                                    // on. A pending process from getServiceProcess(true) is run;
                                    // otherwise the helper is disposed. The process from
                                    // getServiceProcess(false) is released. Only when it is null
                                    // does this code answer the caller directly, with result
                                    // unset.
                                    BaseService serviceProcess = iapHelper[0].getServiceProcess(false);
                                    BaseService serviceProcessForInstall = iapHelper[0].getServiceProcess(true);
                                    if (serviceProcessForInstall != null) {
                                        serviceProcessForInstall.runServiceProcess();
                                    } else {
                                        iapHelper[0].dispose();
                                    }
                                    if (serviceProcess != null) {
                                        serviceProcess.releaseProcess();
                                    } else {
                                        data.run();
                                    }
                                    return;
                                }
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                                App.reportThrowable(ex);
                            }
                            super.startActivity(intent);
                        }
                    };
                }
            });
            iapHelper[0].setShowErrorDialog(false);
            // getOwnedList returns true when the request was accepted. The listener then answers
            // the caller and this method returns. A false return falls through to the direct run()
            // at the end.
            if (iapHelper[0].getOwnedList("all", new OnGetOwnedListListener() {
                @Override
                public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> ownedList) {
                    try {
                        if (errorVo.getErrorCode() != 0) {
                            // These listed codes are dropped without a report. data.run() still
                            // follows with result unset, so the caller learns neither owned nor
                            // not owned.
                            if (errorVo.getErrorCode() == -1014 ||
                                    errorVo.getErrorCode() == -1008 ||
                                    errorVo.getErrorCode() == -1009 ||
                                    errorVo.getErrorCode() == -1010 ||
                                    errorVo.getErrorCode() == -1011) {
                                // Ignored, the result stays unset
                            } else {
                                throw new Exception("Billing error " + errorVo.getErrorCode() + " | " + errorVo.getErrorString());
                            }
                        } else {
                            // Result is set to false first, so a successful reply with a null or
                            // empty list means checked and nothing owned. The loop stops at the
                            // first owned item and stores its item id in data.
                            data.result = false;
                            if (ownedList != null) {
                                for (OwnedProductVo ownedProduct : ownedList) {
                                    data.result = true;
                                    data.data = ownedProduct.getItemId();
                                    break;
                                }
                            }
                        }

                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        App.reportThrowable(ex);
                    }
                    // Runs after the try, so the caller is answered whether the reply succeeded,
                    // was ignored, or failed.
                    data.run();
                }
            })) {
                return; // Do not call data.run()
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }

        data.run();
    }

    @Override
    public Runnable getActionManageSubscriptions(String productSku) {
        // The productSku argument is not used: the action always opens the store's subscription
        // list.
        return new Runnable() {
            @Override
            public void run() {
                core.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("samsungapps://SubscriptionList")));
            }
        };
    }

    @Override
    public Runnable getActionOpenAppPage() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // If the store scheme has no handler, the catch opens the store's web detail
                    // page.
                    core.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("samsungapps://ProductDetail/com.lanletra")));
                } catch (ActivityNotFoundException ex) {
                    core.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://galaxystore.samsung.com/detail/com.lanletra")));
                }
            }
        };
    }

    /**
     * Wraps one SDK ProductVo, keeping its item id as sku and its formatted price string as price.
     */
    public class Product extends AppStore.Product {

        private Product(ProductVo product) {
            this.sku = product.getItemId();
            this.price = product.getItemPriceString();
        }

        @Override
        public void startPurchaseFlow(RunnableResult<Boolean> callback, RunnableResultData<Boolean, String> data) {
            try {
                // When the store app is unusable, only callback is run, with result untouched, and
                // data is never run on this path.
                if (HelperUtil.checkAppsPackage(core) != 0) { // Galaxy Store not found on device
                    callback.run();
                    return;
                }

                IapHelper iapHelper = IapHelper.getInstance(core);
                iapHelper.setShowErrorDialog(false);
                // callback.result takes the boolean returned by startPayment, while the payment
                // outcome reaches data later through the listener.
                callback.result = iapHelper.startPayment(sku, null, new OnPaymentListener() {
                    @Override
                    public void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo) {
                        try {
                            // Codes 0 and -1003 both count as bought, and the purchased sku is
                            // stored. Code 1 counts as not bought. Any other code is reported and
                            // leaves data.result unset.
                            if (errorVo.getErrorCode() == 0 ||
                                    errorVo.getErrorCode() == -1003
                            ) {
                                data.result = true;
                                data.data = sku;
                            } else if (errorVo.getErrorCode() == 1) {
                                data.result = false;
                            } else {
                                throw new Exception("Billing error " + errorVo.getErrorCode() + " | " + errorVo.getErrorString());
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                            App.reportThrowable(ex);
                        }
                        data.run();
                    }
                });

            } catch (Throwable ex) {
                ex.printStackTrace();
                App.reportThrowable(ex);
            }

            // callback answers as soon as startPayment returns, before the payment finishes. If
            // startPayment throws, callback.result keeps its earlier value.
            callback.run();
        }
    }
}
