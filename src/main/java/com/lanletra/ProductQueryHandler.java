/*
 * Takes two status callbacks for looking up products by SKU. f acts on a status: on 0 it asks the
 * owner's source to query the products, and on any other outcome it calls d() on the client and
 * runs the task callback. d fills the callback's results array with StoreProduct entries matched
 * to the requested SKUs. It then starts a second request for the SKUs beginning with "subs_" and
 * passes skus, callback and client on to a u9.
 */
package com.lanletra;

import com.google.android.gms.internal.ads.u9;

import java.util.ArrayList;

public final class ProductQueryHandler implements com.lanrania.sdk.iap.g_2, com.lanrania.sdk.iap.e_2 {
    public final TaskHandler owner;
    public final AbstractSerialTask callback;
    public final com.lanrania.sdk.iap.m_2 client;
    /**
     * Requested SKUs; their order fixes the slots in the callback's results array.
     */
    public final String[] skus;

    public ProductQueryHandler(TaskHandler owner, String[] skus, AbstractSerialTask callback, com.lanrania.sdk.iap.m_2 client) {
        this.skus = skus;
        this.callback = callback;
        this.client = client;
        this.owner = owner;
    }

    @Override
    public final void d(com.jaldatia.bazaar.billing.q_2 status, ArrayList details) {
        com.lanrania.sdk.iap.m_2 billingClient = this.client;
        AbstractSerialTask taskCallback = this.callback;
        String[] skus = this.skus;
        try {
            int code = status.b;
            // 0 fills results; 3 skips that without an error; any other value throws and is
            // reported, and the second request still runs.
            if (code == 0) {
                for (Object item : details) {
                    com.lanrania.sdk.iap.f detail = (com.lanrania.sdk.iap.f) item;
                    PurchaseItem searchResult = new StoreProduct((OneStoreBillingProvider) this.owner.source, detail);
                    // Each product fills the slot of the first SKU equal to its contentId.
                    // Products matching no SKU are dropped, and unmatched slots keep their prior
                    // value. results must be a PurchaseItem array at least as long as skus.
                    for (int i = 0; i < skus.length; i++)
                        if (searchResult.contentId.equals(skus[i])) {
                            ((PurchaseItem[]) taskCallback.results)[i] = searchResult;
                            break;
                        }
                }
            } else if (code != 3) {
                throw new Exception("Billing error " + status.b + " " + status.c);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportException(null, e);
        }

        // Subscription products are queried in a second request
        try {
            ArrayList<String> productsList = new ArrayList<>();
            // Null SKUs are skipped here.
            for (String sku : skus)
                if ((sku != null) && sku.startsWith("subs_"))
                    productsList.add(sku);

            com.lanrania.sdk.iap.h_2 params = new com.lanrania.sdk.iap.h_2();
            params.b = productsList;
            params.a = "subscription";

            // On this path the callback is not run here; it goes to the u9 together with the
            // client and skus.
            billingClient.h(params, new u9(this, skus, taskCallback, billingClient, (byte) 29));
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportException(null, e);
            // If the second request cannot be started, d() is called on the client and the
            // callback then runs.
            try {
                billingClient.d();
            } catch (Throwable e1) {
                e1.printStackTrace();
                App.reportException(null, e1);
            }
            taskCallback.run();
            return;
        }
    }

    @Override
    public final void f(com.jaldatia.bazaar.billing.q_2 status) {
        AbstractSerialTask taskCallback = this.callback;
        try {
            // On 0 the query takes over and the method returns. If the query throws, the error is
            // reported and control falls through into case 1006, which ends below with d() and the
            // callback.
            switch (status.b) {
                case 0:
                    try {
                        ((OneStoreBillingProvider) this.owner.source).queryProducts(this.skus, taskCallback);
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportException(null, e);
                    }
                case 1006:
                    break;
                // Other codes are reported as errors and then get the same d() call and callback
                // run.
                default:
                    throw new Exception("Billing error " + status.b + " " + status.c);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportException(null, e);
        }

        try {
            this.client.d();
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportException(null, e);
        }

        taskCallback.run();
    }
}
