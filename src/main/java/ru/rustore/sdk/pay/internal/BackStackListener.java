/*
 * One-shot back-stack listener that opens a follow-up screen when the fragment back stack changes,
 * chosen by action. 0 shows a purchase result, and any other value shows purchase info. The
 * navigator is held weakly, so if it has been collected nothing is shown. The payload must match
 * the action, PurchaseResult for 0 and PurchaseId otherwise, or the cast throws
 * ClassCastException.
 */
package ru.rustore.sdk.pay.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanletra.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import kotlin.Pair;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final byte action;
    public final FragmentManager fragmentManager;
    public final WeakReference hostReference;
    public final Serializable payload;

    public BackStackListener(FragmentManager fragmentManager, WeakReference hostReference, Serializable payload, byte action) {
        this.action = action;
        this.fragmentManager = fragmentManager;
        this.hostReference = hostReference;
        this.payload = payload;
    }

    @Override
    public final void onBackStackChanged() {
        byte actionType = this.action;
        Serializable payload = this.payload;
        WeakReference hostRef = this.hostReference;
        FragmentManager fragmentManager = this.fragmentManager;

        switch (actionType) {
            case 0: {
                // Removal from fragmentManager.n happens before the weak reference is checked, so
                // it takes place even when nothing is shown.
                fragmentManager.n.remove(this);

                PaySheetNavigator navigator = (PaySheetNavigator) hostRef.get();
                if (navigator != null) {
                    PurchaseResult result = (PurchaseResult) payload;
                    Fragment fragment = new PurchaseResultFragment();
                    Pair[] args = new Pair[1];
                    args[0] = new Pair("purchaseResult", result);
                    fragment.setArguments(com.lanletra.bjnp.BundleUtils.bundleOf(args));

                    // Unlike the other branch, this one adds the fragment directly with a
                    // transaction on sdk_pay_pay_container, tagged with the fragment's simple
                    // class name. The navigator serves only to check that the host is still alive.
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.c(R.id.sdk_pay_pay_container, fragment, PurchaseResultFragment.class.getSimpleName(), 2);
                    transaction.f(true, true);
                }
                break;
            }
            default: {
                fragmentManager.n.remove(this);

                PaySheetNavigator navigator = (PaySheetNavigator) hostRef.get();
                if (navigator != null) {
                    PurchaseInfoFragment fragment = new PurchaseInfoFragment();
                    Pair[] args = new Pair[1];
                    PurchaseId purchaseId = (PurchaseId) payload;
                    args[0] = new Pair("purchaseId", purchaseId);
                    fragment.setArguments(com.lanletra.bjnp.BundleUtils.bundleOf(args));

                    // Here navigation goes through the navigator, with a ProductDetailsBinder in
                    // mode 0 bound to the new fragment.
                    ProductDetailsBinder binder = new ProductDetailsBinder(fragment, (byte) 0);
                    navigator.showFragment(fragment, binder);
                }
                break;
            }
        }
    }
}
