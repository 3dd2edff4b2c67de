package com.lanletra;

import android.content.Intent;

import com.jaldatia.bazaar.billing.l_2;
import com.jaldatia.bazaar.billing.n_2;
import com.jaldatia.bazaar.billing.o_2;
import com.jaldatia.bazaar.billing.p_2;
import com.jaldatia.bazaar.billing.q_2;
import com.jaldatia.bazaar.billing.r_2;
import com.jaldatia.bazaar.billing.s;
import com.jaldatia.bazaar.billing.t;
import com.lanrania.sdk.iap.a_2;
import com.lanrania.sdk.iap.e_2;
import com.lanrania.sdk.iap.f;
import com.lanrania.sdk.iap.j_2;
import com.lanrania.sdk.iap.k_2;
import com.lanrania.sdk.iap.m_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Cafe Bazaar and OneStore billing steps, picked by kind; each step runs the waiting task on every
 * path and ends the connection when it is the last one.
 * Bazaar: 0/1 licence check (setup, then the inventory: the first purchase in state 0 is owned);
 * 2/3 products (setup, then the details of every id); 4/5 purchase (setup and launch, result
 * under request code 1001; then the outcome: 0 with a purchased item is paid, -1005 cancelled).
 * OneStore: 10/11/12 licence check (connect, one-time purchases, then subscriptions; a purchase
 * in state 0 is owned and acknowledged when it is not yet); 13 acknowledgement result; 14/15/16
 * products (connect, one-time details, subscription details); 17/18 purchase (connect and
 * launch, then the outcome: 0 with a purchase in state 0 is paid, 1 cancelled).
 */
public final class StoreSetupListener extends ResultCallback implements n_2, o_2, l_2,
        com.lanrania.sdk.iap.n_2, e_2, k_2, a_2, j_2 {
    public final byte kind;
    public final Object owner;
    public final Runnable task;
    public final Object client;
    public final String[] skus;
    /** The purchase outcome of kinds 4 and 17. */
    public final PurchaseSuccessTask result;

    public StoreSetupListener(Object owner, Runnable task, Object client, String[] skus, byte kind) {
        this(owner, task, client, skus, null, kind);
    }

    public StoreSetupListener(Object owner, Runnable task, Object client, String[] skus, PurchaseSuccessTask result, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.client = client;
        this.skus = skus;
        this.result = result;
    }

    /** The OneStore client, held directly or (purchase flow) in a one-slot array. */
    private m_2 store() {
        return client instanceof m_2[] ? ((m_2[]) client)[0] : (m_2) client;
    }

    private static ArrayList<String> withPrefix(String[] skus, String prefix) {
        ArrayList<String> list = new ArrayList<>();
        for (String sku : skus)
            if (sku != null && sku.startsWith(prefix))
                list.add(sku);
        return list;
    }

    private static void report(Throwable e) {
        e.printStackTrace();
        App.reportError(null, e);
    }

    private void endBazaar() {
        try {
            ((p_2) client).c();
        } catch (Throwable e) {
            report(e);
        }
    }

    private void endOneStore() {
        try {
            store().d();
        } catch (Throwable e) {
            report(e);
        }
    }

    // Bazaar: setup finished
    @Override
    public final void h(q_2 result) {
        p_2 helper = (p_2) client;
        try {
            if (result.b == 0) {
                switch (kind) {
                    case 0:
                        helper.g(false, null, null, new StoreSetupListener(owner, task, client, skus, (byte) 1));
                        return;
                    case 2:
                        helper.g(true, withPrefix(skus, "inapp_"), withPrefix(skus, "subs_"),
                                new StoreSetupListener(owner, task, client, skus, (byte) 3));
                        return;
                    default: {
                        StoreProduct product = (StoreProduct) owner;
                        ActivityBase activity = ((BazaarBillingProvider) product.owner).activity;
                        activity.pendingResults.put(1001, this);
                        helper.f(activity, product.contentId, 1001,
                                new StoreSetupListener(owner, this.result, client, null, (byte) 5), "");
                        ((BillingCallback) task).launched = Boolean.TRUE;
                        task.run();
                        return;
                    }
                }
            }
            throw new Exception("Billing error " + result.b + " | " + result.c);
        } catch (Throwable e) {
            report(e);
        }
        task.run();
        endBazaar();
    }

    // Bazaar: inventory
    @Override
    public final void a(q_2 result, r_2 inventory) {
        try {
            if (result.b != 0)
                throw new Exception("Billing error " + result.b + " | " + result.c);
            if (kind == 1) {
                OwnershipState state = (OwnershipState) task;
                state.updateAvailable = Boolean.FALSE;
                for (s purchase : inventory.b.values())
                    if (purchase.c == 0) {
                        state.updateAvailable = Boolean.TRUE;
                        state.updateInfo = purchase.b;
                        break;
                    }
            } else {
                ProductRequest request = (ProductRequest) task;
                request.payload = new PurchaseItem[skus.length];
                for (int i = 0; i < skus.length; i++) {
                    t details = skus[i] != null ? inventory.d.get(skus[i]) : null;
                    if (details != null)
                        ((PurchaseItem[]) request.payload)[i] = new StoreProduct((BazaarBillingProvider) owner, details);
                }
            }
        } catch (Throwable e) {
            report(e);
        }
        task.run();
        endBazaar();
    }

    // Bazaar: purchase finished
    @Override
    public final void b(q_2 result, s purchase) {
        PurchaseSuccessTask state = (PurchaseSuccessTask) task;
        try {
            if (result.b == 0) {
                state.updateAvailable = Boolean.valueOf(purchase != null && purchase.c == 0);
                if (state.updateAvailable)
                    state.updateInfo = ((StoreProduct) owner).contentId;
            } else if (result.b == 7) {
                // Already owned.
                state.updateAvailable = Boolean.TRUE;
                state.updateInfo = ((StoreProduct) owner).contentId;
            } else if (result.b == -1005 || result.b == -1002) {
                state.updateAvailable = Boolean.FALSE;
            } else {
                throw new Exception("Billing error " + result.b + " | " + result.c);
            }
        } catch (Throwable e) {
            report(e);
        }
        state.run();
        endBazaar();
    }

    // Bazaar: the purchase screen's activity result goes back to the helper.
    @Override
    public final void deliverResult(int resultCode, Intent result) {
        ((p_2) client).e(1001, result);
    }

    // OneStore: connection set up
    @Override
    public final void a(int code) {
        m_2 store = store();
        try {
            if (code == 0) {
                switch (kind) {
                    case 10:
                        store.i("inapp", new StoreSetupListener(owner, task, client, skus, (byte) 11));
                        return;
                    case 14:
                        store.h(withPrefix(skus, "inapp_"), "inapp", new StoreSetupListener(owner, task, client, skus, (byte) 15));
                        return;
                    default: {
                        StoreProduct product = (StoreProduct) owner;
                        store.l(((OneStoreBillingProvider) product.owner).activity, product.contentId,
                                product.contentId.startsWith("subs_") ? "subscription" : "inapp");
                        ((BillingCallback) task).launched = Boolean.TRUE;
                        task.run();
                        return;
                    }
                }
            }
            throw new Exception("Billing error " + code);
        } catch (Throwable e) {
            report(e);
        }
        task.run();
        endOneStore();
    }

    // OneStore: product details
    @Override
    public final void b(int code, List<f> details) {
        ProductRequest request = (ProductRequest) task;
        try {
            if (kind == 15)
                request.payload = new PurchaseItem[skus.length];
            if (code != 0)
                throw new Exception("Billing error " + code);
            for (f item : details)
                for (int i = 0; i < skus.length; i++)
                    if (item.b.optString("productId").equals(skus[i])) {
                        ((PurchaseItem[]) request.payload)[i] = new StoreProduct((OneStoreBillingProvider) owner, item);
                        break;
                    }
        } catch (Throwable e) {
            report(e);
        }
        if (kind == 15) {
            try {
                ((m_2) client).h(withPrefix(skus, "subs_"), "subscription", new StoreSetupListener(owner, task, client, skus, (byte) 16));
                return;
            } catch (Throwable e) {
                report(e);
            }
        }
        request.run();
        endOneStore();
    }

    // OneStore: owned purchases
    @Override
    public final void c(int code, List<com.lanrania.sdk.iap.o_2> purchases) {
        OwnershipState state = (OwnershipState) task;
        try {
            if (code != 0)
                throw new Exception("Billing error " + code);
            if (!Boolean.TRUE.equals(state.updateAvailable))
                state.updateAvailable = Boolean.FALSE;
            for (com.lanrania.sdk.iap.o_2 purchase : purchases)
                if (purchase.b.optInt("purchaseState", -1) == 0) {
                    state.updateAvailable = Boolean.TRUE;
                    state.updateInfo = purchase.b.optString("productId");
                    if (purchase.b.optInt("acknowledgeState", 0) != 1)
                        ((m_2) client).b(purchase, new StoreSetupListener(owner, null, client, null, (byte) 13));
                    break;
                }
        } catch (Throwable e) {
            report(e);
        }
        if (kind == 11 && !Boolean.TRUE.equals(state.updateAvailable)) {
            try {
                ((m_2) client).i("subscription", new StoreSetupListener(owner, task, client, skus, (byte) 12));
                return;
            } catch (Throwable e) {
                report(e);
            }
        }
        state.run();
        endOneStore();
    }

    // OneStore: acknowledgement
    @Override
    public final void d(int code) {
        if (code != 0)
            report(new Exception("Billing error " + code));
    }

    // OneStore: purchase flow outcome
    @Override
    public final void e(int code, List<com.lanrania.sdk.iap.o_2> purchases) {
        PurchaseSuccessTask state = (PurchaseSuccessTask) task;
        try {
            if (code == 0) {
                state.updateAvailable = Boolean.FALSE;
                if (purchases != null)
                    for (com.lanrania.sdk.iap.o_2 purchase : purchases)
                        if (purchase.b.optInt("purchaseState", -1) == 0) {
                            state.updateAvailable = Boolean.TRUE;
                            state.updateInfo = purchase.b.optString("productId");
                        }
            } else if (code == 1) {
                state.updateAvailable = Boolean.FALSE;
            } else {
                throw new Exception("Billing error " + code);
            }
        } catch (Throwable e) {
            report(e);
        }
        state.run();
        endOneStore();
    }
}
