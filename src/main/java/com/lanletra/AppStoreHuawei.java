/*
 * Connects the AppStore abstraction to Huawei's HMS in-app purchase service: matching install
 * sources, looking up prices, starting purchases, checking owned purchases and opening store
 * pages. Each billing method runs its callback at once unless the HMS package is enabled.
 * Otherwise it gets an IapClient, enables pending purchases and waits for isEnvReady before
 * querying. Queries run in two steps, one-time products then subscriptions, chained through a
 * local Runnable so the caller's callback runs when the chain ends. Errors are printed, passed to
 * App.reportThrowable and turned into a callback run rather than thrown; environment failures go
 * to the resolution listener classes, which may open an activity and retry.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.utils.PackageManagerHelper;

import java.util.ArrayList;
import java.util.List;

public class AppStoreHuawei extends AppStore {
    protected AppStoreHuawei(ActivityBase core) {
        super(core);
    }

    @Override
    public String getCode() {
        return "huawei";
    }

    @Override
    public boolean matchInstaller(String installer) {
        // Accepts whatever the base class accepts, plus three more installer package names
        // compared by exact, case-sensitive string match; a null installer is passed as the
        // argument to equals and fails those three checks.
        return super.matchInstaller(installer) || "com.huawei.browser".equals(installer) || "com.huawei.filemanager".equals(installer) || "com.hicloud.android.clone".equals(installer);
    }

    @Override
    public String getStorePackageName() {
        return "com.huawei.appmarket";
    }

    /**
     * Price entry built from a Huawei ProductInfo: it keeps the product id as sku and the price as
     * the service returned it, so callers match it against requested SKUs by plain string
     * equality.
     */
    public class Product extends AppStore.Product {
        /**
         * Private, so only the enclosing class can build one; in this class that happens only in
         * the two product queries of getProducts.
         */
        private Product(ProductInfo detail) {
            sku = detail.getProductId();
            price = detail.getPrice();
        }

        /**
         * Starts a purchase of this product. The chain is isEnvReady, then
         * PurchaseEnvReadyListener, which creates the purchase intent; if the environment check
         * fails, PurchaseResolutionFailureListener may open a resolution activity and call this
         * method again. The callback's Boolean result is set by those listeners, not here.
         */
        @Override
        public void startPurchaseFlow(final RunnableResult<Boolean> callback, final RunnableResultData<Boolean, String> data) {
            try {
                // Without an enabled HMS package no client call is made; the callback runs at once
                // and this method assigns no result.
                if (HMSPackageManager.getInstance(core).getHMSPackageStates() != PackageManagerHelper.PackageStates.ENABLED) {
                    callback.run();
                    return;
                }

                final IapClient client = Iap.getIapClient(core);
                client.enablePendingPurchase();

                // Both listeners get the outer store and this product so a later retry or purchase
                // intent can reach the activity and the SKU; the client is passed on so the
                // purchase intent is created on the same client that passed the environment check.
                client.isEnvReady().addOnSuccessListener(new PurchaseEnvReadyListener(AppStoreHuawei.this, this, callback, client, data)).addOnFailureListener(new PurchaseResolutionFailureListener(AppStoreHuawei.this, this, callback, data));
            } catch (Throwable e) {
                e.printStackTrace();
                App.reportThrowable(e);
                // Any throw here, including one from the HMS package check, still ends in a
                // callback run, so the caller is not left waiting on this path.
                callback.run();
            }
        }
    }

    /**
     * Fills callback.result with one slot per requested SKU, in the same order as skus, leaving
     * null where no product came back, then runs the callback. Only SKUs starting with inapp_ or
     * subs_ are requested. Environment-check failures go to ProductsResolutionFailureListener,
     * which may rerun this whole method after a resolution activity.
     */
    @Override
    public void getProducts(final String[] skus, final RunnableResult<AppStore.Product[]> callback) {
        try {
            if (HMSPackageManager.getInstance(core).getHMSPackageStates() != PackageManagerHelper.PackageStates.ENABLED) {
                callback.run();
                return;
            }

            final IapClient client = Iap.getIapClient(core);
            client.enablePendingPurchase();

            // Second step: subscriptions, after the one-time products
            final Runnable getSubscriptions = new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<String> subSkus = new ArrayList<>();
                        // Null entries are skipped here and, because equals is called on the
                        // returned product's id, they never match a result slot either.
                        for (String sku : skus) if (sku != null && sku.startsWith("subs_")) subSkus.add(sku);

                        ProductInfoReq req = new ProductInfoReq();
                        // Price type 2 goes with the subs_ prefix, the same pairing
                        // PurchaseEnvReadyListener uses when buying.
                        req.setPriceType(2);
                        req.setProductIds(subSkus);
                        client.obtainProductInfo(req).addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                            @Override
                            public void onSuccess(ProductInfoResult result) {
                                try {
                                    List<ProductInfo> list = result.getProductInfoList();
                                    if (list != null) for (ProductInfo detail : list) {
                                        Product product = new Product(detail);
                                        // Maps each returned product back to its position in skus,
                                        // so result order follows the request, not the service's
                                        // list order. The break fills only the first matching slot
                                        // when a SKU appears twice: for skus {subs_a, subs_a} only
                                        // index 0 gets the product.
                                        for (int i = 0; i < skus.length; i++) if (product.sku.equals(skus[i])) {
                                            callback.result[i] = product;
                                            break;
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    App.reportThrowable(e);
                                }

                                // Runs even if reading the list threw partway, so the caller gets
                                // whatever slots both steps had already filled.
                                callback.run();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                try {
                                    // An IapApiException is rewrapped with its status code and
                                    // message so the report carries them; any other exception is
                                    // rethrown into the same catch, so both kinds are reported and
                                    // end the chain the same way.
                                    if (e instanceof IapApiException) {
                                        Status status = ((IapApiException) e).getStatus();
                                        throw new Exception("Billing error " + status.getStatusCode() + " | " + status.getStatusMessage());
                                    } else
                                        throw e;
                                } catch (Throwable ee) {
                                    ee.printStackTrace();
                                    App.reportThrowable(ee);
                                    // The one-time products already placed stay in the array and
                                    // the callback still runs.
                                    callback.run();
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                        callback.run();
                    }
                }
            };

            OnSuccessListener<IsEnvReadyResult> getProducts;
            // The one-time query starts only after the environment is ready; if readiness fails,
            // ProductsResolutionFailureListener takes over with the same skus and callback.
            client.isEnvReady().addOnSuccessListener(getProducts = new OnSuccessListener<IsEnvReadyResult>() {
                @Override
                public void onSuccess(IsEnvReadyResult result) {
                    try {
                        // Allocated only once the environment is ready and before either query, so
                        // both steps write into this one array, sized and ordered like skus.
                        callback.result = new AppStore.Product[skus.length];

                        final List<String> proSkus = new ArrayList<>();
                        // SKUs without the inapp_ prefix are left to the subscription step or
                        // never requested: for {inapp_a, x, subs_b}, this query asks for inapp_a,
                        // the next one asks for subs_b, and slot 1 stays null.
                        for (String sku : skus) if (sku != null && sku.startsWith("inapp_")) proSkus.add(sku);

                        ProductInfoReq req = new ProductInfoReq();
                        req.setPriceType(1);
                        req.setProductIds(proSkus);
                        client.obtainProductInfo(req).addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                            @Override
                            public void onSuccess(ProductInfoResult result) {
                                try {
                                    List<ProductInfo> list = result.getProductInfoList();
                                    if (list != null) for (ProductInfo detail : list) {
                                        Product product = new Product(detail);
                                        for (int i = 0; i < skus.length; i++) if (product.sku.equals(skus[i])) {
                                            callback.result[i] = product;
                                            break;
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    App.reportThrowable(e);
                                }

                                // The subscription step runs whether this query succeeded, failed
                                // or threw, so a failure here does not hide subscription products.
                                getSubscriptions.run();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                try {
                                    if (e instanceof IapApiException) {
                                        Status status = ((IapApiException) e).getStatus();
                                        throw new Exception("Billing error " + status.getStatusCode() + " | " + status.getStatusMessage());
                                    } else
                                        throw e;
                                } catch (Throwable ee) {
                                    ee.printStackTrace();
                                    App.reportThrowable(ee);
                                    getSubscriptions.run();
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                        getSubscriptions.run();
                    }
                }
            }).addOnFailureListener(new ProductsResolutionFailureListener(this, skus, callback));
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportThrowable(e);
            // Failures raised while setting up the request run the callback directly, before this
            // call has allocated any result array.
            callback.run();
        }
    }

    @Override
    public Runnable getActionOpenAppPage() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // The app-market URI is tried first; only an ActivityNotFoundException
                    // switches to the web page.
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=com.lanletra")));
                } catch (ActivityNotFoundException e) {
                    // This second start is not inside a try, so an exception from it leaves run().
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/app/APPGALLERY_APP_ID")));
                }
            }
        };
    }

    @Override
    public Runnable getActionManageSubscriptions(String sku) {
        // Returns null instead of a Runnable when the HMS package is not enabled, so callers must
        // handle null; the state is read once here, not again when the Runnable runs.
        if (HMSPackageManager.getInstance(core).getHMSPackageStates() != PackageManagerHelper.PackageStates.ENABLED)
            return null;

        return new Runnable() {
            @Override
            public void run() {
                try {
                    final IapClient client = Iap.getIapClient(core);

                    StartIapActivityReq req = new StartIapActivityReq();
                    req.setType(2);
                    client.startIapActivity(req).addOnSuccessListener(new OnSuccessListener<StartIapActivityResult>() {
                        @Override
                        public void onSuccess(StartIapActivityResult result) {
                            // The activity starts only when the service returns a result; a null
                            // result does nothing and reports nothing.
                            if (result != null)
                                result.startActivity(core);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportThrowable(e);
                }
            }
        };
    }

    /**
     * Sets callback.result to true and callback.data to a product id when an owned purchase in an
     * accepted state is found, otherwise to false. One-time purchases are read first;
     * subscriptions are read only when that step does not end with a true result, including when
     * it failed.
     */
    @Override
    public void checkPurchases(final RunnableResultData<Boolean, String> callback) {
        try {
            if (HMSPackageManager.getInstance(core).getHMSPackageStates() != PackageManagerHelper.PackageStates.ENABLED) {
                callback.run();
                return;
            }

            final IapClient client = Iap.getIapClient(core);
            client.enablePendingPurchase();

            // Subscriptions are checked only when no one-time purchase was found
            final Runnable getSubscriptions = new Runnable() {
                @Override
                public void run() {
                    try {
                        OwnedPurchasesReq req = new OwnedPurchasesReq();
                        req.setPriceType(2);
                        client.obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                            @Override
                            public void onSuccess(OwnedPurchasesResult result) {
                                try {
                                    // Reset before scanning, since the one-time step may have left
                                    // FALSE or may have failed before assigning anything.
                                    callback.result = Boolean.FALSE;

                                    List<String> purch = result.getInAppPurchaseDataList();
                                    if (purch != null) for (String v : purch) {
                                        InAppPurchaseData data = new InAppPurchaseData(v);
                                        // State 0 wins at once and stops the scan; state 3 is kept
                                        // but scanning goes on, so a later state 0 replaces it and
                                        // a later state 3 overwrites the product id. For [3 a, 0
                                        // b] data is b; for [0 a, 3 b] it is a; for [3 a, 3 b] it
                                        // is b. Entries in other states are ignored.
                                        if (data.getPurchaseState() == 0) {
                                            callback.result = true;
                                            callback.data = data.getProductId();
                                            break;
                                        } else if (data.getPurchaseState() == 3) {
                                            callback.result = true;
                                            callback.data = data.getProductId();
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    App.reportThrowable(e);
                                }

                                // Runs even when parsing threw, keeping whatever result and data
                                // were set before the throw.
                                callback.run();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                try {
                                    if (e instanceof IapApiException) {
                                        Status status = ((IapApiException) e).getStatus();
                                        throw new Exception("Billing error " + status.getStatusCode() + " | " + status.getStatusMessage());
                                    } else
                                        throw e;
                                } catch (Throwable ee) {
                                    ee.printStackTrace();
                                    App.reportThrowable(ee);
                                    // A failed subscription query still runs the callback, and
                                    // result keeps whatever the one-time step left.
                                    callback.run();
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                        callback.run();
                    }
                }
            };

            client.isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
                @Override
                public void onSuccess(IsEnvReadyResult result) {
                    try {
                        OwnedPurchasesReq req = new OwnedPurchasesReq();
                        // Price type 1 reads one-time purchases, the counterpart of type 2 in the
                        // subscription step.
                        req.setPriceType(1);
                        client.obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                            @Override
                            public void onSuccess(OwnedPurchasesResult result) {
                                try {
                                    callback.result = Boolean.FALSE;

                                    List<String> purch = result.getInAppPurchaseDataList();
                                    if (purch != null) for (String v : purch) {
                                        InAppPurchaseData data = new InAppPurchaseData(v);
                                        // Same state rules as the subscription scan.
                                        if (data.getPurchaseState() == 0) {
                                            callback.result = true;
                                            callback.data = data.getProductId();
                                            break;
                                        } else if (data.getPurchaseState() == 3) {
                                            callback.result = true;
                                            callback.data = data.getProductId();
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    App.reportThrowable(e);
                                }

                                // Only a true result ends the check here; FALSE, or null after a
                                // throw before the reset line, falls through to the subscription
                                // query.
                                if (!Boolean.TRUE.equals(callback.result))
                                    getSubscriptions.run();
                                else
                                    callback.run();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                try {
                                    if (e instanceof IapApiException) {
                                        Status status = ((IapApiException) e).getStatus();
                                        throw new Exception("Billing error " + status.getStatusCode() + " | " + status.getStatusMessage());
                                    } else
                                        throw e;
                                } catch (Throwable ee) {
                                    ee.printStackTrace();
                                    App.reportThrowable(ee);
                                    // A failed one-time query still tries subscriptions, so an
                                    // owned subscription is found even when this step errors.
                                    getSubscriptions.run();
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                        getSubscriptions.run();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    try {
                        if (e instanceof IapApiException) {
                            Status status = ((IapApiException) e).getStatus();
                            // Status code 60050 is not reported here, while in getProducts and in
                            // purchases it may open a resolution activity; any other
                            // IapApiException status is reported.
                            if (status.getStatusCode() != 60050)
                                throw new Exception("Billing error " + status.getStatusCode() + " | " + status.getStatusMessage());
                        } else
                            throw e;
                    } catch (Throwable ee) {
                        ee.printStackTrace();
                        App.reportThrowable(ee);
                    }

                    // The callback runs in every case here, and this path assigns no result.
                    callback.run();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportThrowable(e);
            callback.run();
        }
    }
}
