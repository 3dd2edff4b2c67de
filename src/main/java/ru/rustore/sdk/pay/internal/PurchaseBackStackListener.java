/*
 * Waits for the next back stack change on the held fragment manager, then unregisters itself.
 * While the PaymentRouter is still reachable, it commits a transaction naming
 * sdk_pay_pay_container, a new PurchaseResultFragment that carries the purchase result, and the
 * tag "bl".
 */
package ru.rustore.sdk.pay.internal;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ru.rustore.sdk.pay.R;

public final class PurchaseBackStackListener implements androidx.fragment.app.d1 {
    public final androidx.fragment.app.h1 fragmentManager;
    /**
     * Held weakly so the listener does not keep the router alive. Once the router is collected,
     * the change only unregisters the listener and shows nothing.
     */
    public final WeakReference<PaymentRouter> viewReference;
    public final PurchaseResult purchaseResult;

    public PurchaseBackStackListener(
            androidx.fragment.app.h1 fragmentManager,
            WeakReference<PaymentRouter> viewReference,
            PurchaseResult purchaseResult
    ) {
        this.fragmentManager = fragmentManager;
        this.viewReference = viewReference;
        this.purchaseResult = purchaseResult;
    }

    /**
     * The four progress hooks are empty; only onBackStackChanged does any work.
     */
    @Override
    @MainThread
    public void onBackStackChangeCancelled() {
    }

    @Override
    @MainThread
    public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
    }

    @Override
    @MainThread
    public void onBackStackChangeProgressed(androidx.activity.a_2 backEvent) {
    }

    @Override
    @MainThread
    public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
    }

    @Override
    public final void onBackStackChanged() {
        // Removing itself first makes this a one-shot listener, so later back stack changes do not
        // build another result fragment.
        fragmentManager.n.remove(this);
        PaymentRouter view = viewReference.get();
        if (view != null) {
            kotlin.l_2[] arguments = new kotlin.l_2[1];
            Fragment resultFragment = new PurchaseResultFragment();
            arguments[0] = new kotlin.l_2("purchaseResult", purchaseResult);
            resultFragment.setArguments(com.facebook.appevents.codeless.j_2.m(arguments));
            fragmentManager.getClass();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.d(R.id.sdk_pay_pay_container, resultFragment, "bl");
            transaction.g(true, true);
        }
    }
}
