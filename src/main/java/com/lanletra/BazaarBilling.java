package com.lanletra;

/**
 * AppStore variant for the Bazaar store. The open and install actions are BazaarOpenRunnable
 * instances told apart by mode. Both queries create a fresh billing object and hand it, together
 * with the caller's callback, to that object's j method.
 */
public final class BazaarBilling extends AppStore {

    public BazaarBilling(ActivityBase a) {
        super(a);
    }

    @Override
    public final Runnable createOpenAction(String res) {
        // The res argument is ignored. Mode 1 is the open action and mode 0 is the install action.
        return new BazaarOpenRunnable(this, (byte) 1);
    }

    @Override
    public final Runnable createInstallAction() {
        return new BazaarOpenRunnable(this, (byte) 0);
    }

    @Override
    public final void queryProducts(String[] products, com.mbridge.msdk.internal.e8.a_2 callback) {
        try {
            com.jaldatia.bazaar.billing.p_2 billing = new com.jaldatia.bazaar.billing.p_2(activity);
            billing.j(new com.mbridge.msdk.internal.u8.b_2(this, products, billing, callback));
        } catch (final Throwable ex) {
            // Any failure while setting up still runs the callback, so the caller is not left
            // waiting for a result.
            ex.printStackTrace();
            App.reportError(null, ex);
            callback.run();
        }
    }

    @Override
    public final void queryPurchases(PurchaseCallback callback) {
        try {
            com.jaldatia.bazaar.billing.p_2 billing = new com.jaldatia.bazaar.billing.p_2(activity);
            billing.j(new com.mbridge.msdk.internal.u3.c(billing, callback, (byte) 24));
        } catch (final Throwable ex) {
            ex.printStackTrace();
            App.reportError(null, ex);
            callback.run();
        }
    }

}
