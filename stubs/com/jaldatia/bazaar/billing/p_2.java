// Stand-in for the Cafe Bazaar in-app billing helper (com.jaldatia.bazaar.billing.p_2, IabHelper
// style): setup succeeds, nothing is owned unless a test adds skus to OWNED, every requested sku
// has details, and a purchase ends with -1005 (cancelled by the user).
package com.jaldatia.bazaar.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    public static final List<String> OWNED = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public p_2(Context context) { }

    /** startSetup */
    public void j(n_2 listener) {
        handler.post(() -> listener.h(new q_2(0, "Setup successful.")));
    }

    /** queryInventory(querySkuDetails, itemSkus, subsSkus, listener) */
    public void g(boolean details, List<String> skus, List<String> subs, o_2 listener) {
        standin.Recorder.record("billing", "cafebazaar queryInventory");
        r_2 inventory = new r_2();
        for (String sku : OWNED)
            inventory.b.put(sku, new s(sku, 0));
        if (details) {
            if (skus != null)
                for (String sku : skus)
                    inventory.d.put(sku, new t(sku, "$1.99"));
            if (subs != null)
                for (String sku : subs)
                    inventory.d.put(sku, new t(sku, "$0.99"));
        }
        handler.post(() -> listener.a(new q_2(0, "Inventory refresh successful."), inventory));
    }

    /** launchPurchaseFlow(activity, sku, requestCode, listener, payload) */
    public void f(Activity activity, String sku, int requestCode, l_2 listener, String payload) {
        standin.Recorder.record("billing", "cafebazaar purchase " + sku + ": cancelled, not paid");
        handler.post(() -> listener.b(new q_2(-1005, "User canceled."), null));
    }

    /** handleActivityResult */
    public boolean e(int requestCode, Intent data) { return false; }

    /** dispose */
    public void c() { }
}
