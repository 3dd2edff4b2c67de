/*
 * Chains queries on the OneStore-style IAP client and reports the first active purchase through a
 * shared ResultRunnable. c handles the setup result and, on code 0, queries "inapp" with a kind 1
 * listener. handlePurchases with kind 1 or 2 scans those results and, if nothing active is found,
 * queries "subscription" with a kind 0 listener, which scans again and finishes. A purchase counts
 * as active when purchaseState is 0, and it is acknowledged through b when acknowledgeState is not
 * 1. Finishing means calling d on the client unless an acknowledge was sent, then running the
 * callback.
 */
package com.lanletra;

import java.util.ArrayList;

import org.json.JSONObject;

public final class GalaxyAppsPurchaseListener implements com.lanrania.sdk.iap.o_2 {

    public final com.lanrania.sdk.iap.n_2 client;
    public final ResultRunnable callback;
    public final byte kind;

    public GalaxyAppsPurchaseListener(final ResultRunnable callback, final com.lanrania.sdk.iap.n_2 client, final byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.client = client;
    }

    /**
     * Sets kind 2, which handlePurchases treats the same as kind 1; c does not read kind at all.
     */
    public GalaxyAppsPurchaseListener(final com.lanrania.sdk.iap.n_2 client, final ResultRunnable callback) {
        kind = (byte) 2;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void c(final com.jaldatia.bazaar.billing.q_2 p0) {
        final ResultRunnable callback = this.callback;
        final com.lanrania.sdk.iap.n_2 client = this.client;
        try {
            final int code = p0.b;
            if (code == 0) {
                // Returning here hands finishing to the new listener's handlePurchases, so d and
                // run are skipped in this method.
                client.i("inapp", new GalaxyAppsPurchaseListener(callback, client, (byte) 1));
                return;
            }
            // Codes 3, 10 and 11 finish without logging; any other nonzero code is logged first.
            // Both paths then reach d and run.
            if (code != 3 && code != 10 && code != 11) {
                throw new Exception("Billing error " + p0.b + ' ' + p0.c);
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
        }
        try {
            client.d();
        } catch (final Throwable e) {
            e.printStackTrace();
            App.w(null, e);
        }
        callback.run();
    }

    public final void handlePurchases(final com.jaldatia.bazaar.billing.q_2 p0, final ArrayList p1) {
        final com.lanrania.sdk.iap.n_2 client = this.client;
        final ResultRunnable callback = this.callback;
        // Set once an acknowledge request is sent; the client is then not ended here.
        boolean acknowledging = false;
        switch (kind) {
            // Kind 0 handles the subscription query, which is the last step, so it always ends by
            // running the callback.
            case 0:
                try {
                    final int code = p0.b;
                    if (code == 0) {
                        // Set to false before the scan, so a code-0 result with no active entry
                        // reports no purchase. On codes 10 and 11 success keeps its earlier value.
                        callback.success = false;
                        com.lanrania.sdk.iap.p_2 purchase;
                        JSONObject object;
                        for (final Object obj : p1) {
                            object = (purchase = (com.lanrania.sdk.iap.p_2) obj).b;
                            // A missing purchaseState reads as 0 and therefore counts as active;
                            // only the first active entry is used because of the break below.
                            if (object.optInt("purchaseState", 0) == 0) {
                                callback.success = true;
                                callback.result = purchase.b.optString("productId");
                                // A missing acknowledgeState reads as 0, so the purchase is
                                // acknowledged unless the field is exactly 1.
                                if (object.optInt("acknowledgeState", 0) != 1) {
                                    try {
                                        final androidx.webkit.internal.n_2 adapter = new androidx.webkit.internal.n_2((byte) 17);
                                        adapter.c = purchase;
                                        client.b(adapter, new com.google.common.collect.n2(client, (byte) 21));
                                        // Set only after b returns without throwing; if the call
                                        // fails, the failure is logged and the client is still
                                        // finished below.
                                        acknowledging = true;
                                    } catch (final Throwable error) {
                                        error.printStackTrace();
                                        App.w(null, error);
                                    }
                                }
                                break;
                            }
                        }
                    } else if (code != 10 && code != 11) {
                        throw new Exception("Billing error " + p0.b + " | " + p0.c);
                    }
                } catch (final Throwable error) {
                    error.printStackTrace();
                    App.w(null, error);
                }
                if (!acknowledging) {
                    try {
                        client.d();
                    } catch (final Throwable error) {
                        error.printStackTrace();
                        App.w(null, error);
                    }
                }
                // Runs immediately, even while an acknowledge is pending, so the caller sees the
                // result without waiting for the acknowledge outcome.
                callback.run();
                break;
            // Kinds 1 and 2 handle the "inapp" results. The scan matches kind 0 except that the
            // acknowledge reply goes to a ListenerAdapter of kind 2.
            default:
                try {
                    final int code = p0.b;
                    if (code == 0) {
                        callback.success = false;
                        com.lanrania.sdk.iap.p_2 purchase;
                        JSONObject object;
                        for (final Object obj : p1) {
                            object = (purchase = (com.lanrania.sdk.iap.p_2) obj).b;
                            if (object.optInt("purchaseState", 0) == 0) {
                                callback.success = true;
                                callback.result = purchase.b.optString("productId");
                                if (object.optInt("acknowledgeState", 0) != 1) {
                                    try {
                                        final androidx.webkit.internal.n_2 adapter = new androidx.webkit.internal.n_2((byte) 17);
                                        adapter.c = purchase;
                                        client.b(adapter, new ListenerAdapter(client, (byte) 2));
                                        acknowledging = true;
                                    } catch (final Throwable error) {
                                        error.printStackTrace();
                                        App.w(null, error);
                                    }
                                }
                                break;
                            }
                        }
                    } else if (code != 10 && code != 11) {
                        throw new Exception("Billing error " + p0.b + " | " + p0.c);
                    }
                } catch (final Throwable error) {
                    error.printStackTrace();
                    App.w(null, error);
                }
                // Any result other than TRUE falls through to a subscription query. acknowledging
                // can only be true when success is TRUE, so no pending acknowledge is skipped by
                // this return.
                if (!Boolean.TRUE.equals(callback.success)) {
                    try {
                        // The kind 0 listener will set success again and run the callback itself,
                        // which is why this path returns without calling run.
                        client.i("subscription", new GalaxyAppsPurchaseListener(callback, client, (byte) 0));
                        return;
                    } catch (final Throwable error) {
                        error.printStackTrace();
                        App.w(null, error);
                    }
                }
                // Reached when an active in-app purchase was found, or when the subscription query
                // could not be started; in the latter case success is whatever the in-app scan
                // left.
                if (!acknowledging) {
                    try {
                        client.d();
                    } catch (final Throwable error) {
                        error.printStackTrace();
                        App.w(null, error);
                    }
                }
                callback.run();
        }
    }
}
