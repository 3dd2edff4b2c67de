/*
 * Handles two asynchronous results from the Bazaar billing client and reports through one shared
 * ResultRunnable. h receives the first result: code 0 chains a second request through g with a
 * fresh listener holding the same callback and client, so finishing is left to that listener's d.
 * Code 3 finishes without logging, and any other code is logged first. Every path that does not
 * chain calls c on the client and then runs the callback, with each of these steps guarded so a
 * failure in one cannot skip the callback.
 */
package com.lanletra;

import java.util.ArrayList;

public final class BazaarPurchaseListener implements com.jaldatia.bazaar.billing.o_2, com.jaldatia.bazaar.billing.n_2 {

    public final ResultRunnable callback;
    public final com.jaldatia.bazaar.billing.p_2 billingClient;

    public BazaarPurchaseListener(final ResultRunnable callback, final com.jaldatia.bazaar.billing.p_2 billingClient) {
        this.callback = callback;
        this.billingClient = billingClient;
    }

    /**
     * Same as the other constructor with the arguments swapped; both fill the same two fields.
     */
    public BazaarPurchaseListener(final com.jaldatia.bazaar.billing.p_2 billingClient, final ResultRunnable callback) {
        this.billingClient = billingClient;
        this.callback = callback;
    }

    @Override
    public void d(final com.jaldatia.bazaar.billing.q_2 billingResult2, final com.jaldatia.bazaar.billing.r_2 queryPurchasesResult) {
        final ResultRunnable callback = this.callback;
        try {
            // Any nonzero code becomes an exception that is caught below, so success is left as it
            // was and the finishing steps still run.
            if (billingResult2.b != 0) {
                throw new Exception("Billing error " + billingResult2.b + ' ' + billingResult2.c);
            }
            if (queryPurchasesResult != null) {
                // Reset to FALSE before the scan so an empty map reports no purchase; a null
                // result skips this and leaves success untouched.
                callback.success = Boolean.FALSE;
                // The values are copied into a list before iterating. The first item with c equal
                // to 0 sets TRUE and its b as the result, and the loop stops there, so later
                // matches are ignored.
                for (final Object item : new ArrayList<>(queryPurchasesResult.b.values())) {
                    final com.jaldatia.bazaar.billing.s purchase = (com.jaldatia.bazaar.billing.s) item;
                    if (purchase.c == 0) {
                        callback.success = Boolean.TRUE;
                        callback.result = purchase.b;
                        break;
                    }
                }
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
        }
        // Runs whether or not the scan threw, and its own failure is caught so callback.run below
        // is still reached.
        try {
            billingClient.c();
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
        }
        callback.run();
    }

    @Override
    public void h(final com.jaldatia.bazaar.billing.q_2 billingResult) {
        final int code = billingResult.b;
        final ResultRunnable callback = this.callback;
        final com.jaldatia.bazaar.billing.p_2 client = billingClient;
        try {
            if (code == 0) {
                // Returning here skips c and run in this method; the new listener's d performs
                // both once the chained request answers.
                client.g(false, null, null, new BazaarPurchaseListener(callback, client));
                return;
            }
            // Code 3 is not treated as an error: it skips logging and goes straight to finishing
            // with the callback's fields unchanged.
            if (code != 3) {
                throw new Exception("Billing error " + code + ' ' + billingResult.c);
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
        }
        try {
            client.c();
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
        }
        callback.run();
    }
}
