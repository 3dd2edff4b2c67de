/*
 * Navigates the pay sheet by placing screen fragments into the child fragment manager of
 * currentFragment, which must be set before any call has an effect. Each show method builds a
 * fragment, puts its inputs into an arguments bundle and calls showFragment with a configuration
 * lambda that fills the transaction; showFragment then tags the transaction with the fragment's
 * class name and runs it. showPurchaseResult and showPurchaseOrBack can instead register a
 * PopBackStackListener and queue a back-stack operation. openExternalUrl starts an ACTION_VIEW
 * activity.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanletra.R;
import com.lanletra.bjnp.Bundles;

import java.lang.ref.WeakReference;

import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.Url;

public final class PaySheetNavigator {

    public final Context context;
    /**
     * Null until assigned from outside; while it is null, getFragmentManager returns null and
     * every show method does nothing.
     */
    public InitialBottomSheetFragment currentFragment;

    public PaySheetNavigator(Context context) {
        this.context = context;
    }

    /**
     * Static helper for configuration lambdas that sets fade-in for enter and pop-enter and fade-out
     * for exit and pop-exit on the transaction; navigator is only checked for null.
     */
    public static final void applyFadeAnimations(PaySheetNavigator navigator, androidx.fragment.app.u1 transaction) {
        navigator.getClass();

        transaction.b = R.anim.sdk_pay_anim_fade_in;
        transaction.c_3 = R.anim.sdk_pay_anim_fade_out;
        transaction.d = R.anim.sdk_pay_anim_fade_in;
        transaction.e = R.anim.sdk_pay_anim_fade_out;
    }

    public final androidx.fragment.app.i1 getFragmentManager() {
        androidx.fragment.app.j0 currentFragmentValue = this.currentFragment;

        if (currentFragmentValue != null) {
            return currentFragmentValue.getChildFragmentManager();
        }

        return null;
    }

    /**
     * fragment is used only to build the tag; adding it to the transaction is left to
     * configuration.
     */
    public final void showFragment(androidx.fragment.app.j0 fragment, kotlin.jvm.functions.Function1 configuration) {
        androidx.fragment.app.i1 fragmentManager = this.getFragmentManager();

        if (fragmentManager != null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            configuration.invoke(transaction);

            // A BindingFragment transaction, for example, gets the tag "BindingFragment", so
            // repeated screens of one class share a tag.
            String tagName = fragment.getClass().getSimpleName();

            // When transaction.h is false, the back-stack message goes to m_2.z and nothing is
            // committed.
            if (!transaction.h) {
                io.ktor.http.m_2.z("This FragmentTransaction is not allowed to be added to the back stack.");

                return;
            }

            // Sets g and stores the tag in i before f(true, true) is called.
            transaction.g = true;
            transaction.i = tagName;

            transaction.f(true, true);
        }
    }

    /**
     * Any failure, such as no activity that can handle the URL, is swallowed, so a URL that cannot
     * be opened does nothing.
     */
    public final void openExternalUrl(String url) {
        try {
            Intent externalIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));

            externalIntent.setFlags(268435456);

            this.context.startActivity(externalIntent);
        } catch (Throwable th) {
        }
    }

    /**
     * Opens BindingFragment with paymentToken wrapped in BindingId under "bindingId" and
     * purchaseId under "purchaseId"; a null purchaseId throws before the fragment is created.
     */
    public final void showBindingScreen(String paymentToken, PurchaseId purchaseId) {
        purchaseId.getClass();

        androidx.fragment.app.j0 fragment = new BindingFragment();

        kotlin.Pair fragmentBundle = new kotlin.Pair("bindingId", new BindingId(paymentToken));
        kotlin.Pair purchaseBundle = new kotlin.Pair("purchaseId", purchaseId);

        fragment.setArguments(Bundles.bundleOf(fragmentBundle, purchaseBundle));

        this.showFragment(fragment, new TaggedLambda(this, fragment, (byte) 21));
    }

    /**
     * With action true, a PopBackStackListener holding resultFragment and a weak reference to this
     * navigator is added to the manager's n list, and a g1(manager, -1, 1) operation is queued
     * through y. With action false, PurchaseResultFragment is shown with the result under
     * "purchaseResult".
     */
    public final void showPurchaseResult(SerializableBase resultFragment, boolean action) {
        androidx.fragment.app.i1 fragmentManager = this.getFragmentManager();

        if (fragmentManager != null) {
            if (action) {
                // The weak reference keeps the listener from holding this navigator, and its
                // context, reachable through the fragment manager.
                WeakReference weakNavigator = new WeakReference(this);

                PopBackStackListener resultListener = new PopBackStackListener(fragmentManager, weakNavigator, resultFragment, (byte) 0);

                fragmentManager.n.add(resultListener);

                androidx.fragment.app.g1 transaction = new androidx.fragment.app.g1(fragmentManager, -1, 1);
                fragmentManager.y(transaction, false);
            } else {
                androidx.fragment.app.j0 fragmentB = new PurchaseResultFragment();

                kotlin.Pair resultBundle = new kotlin.Pair("purchaseResult", resultFragment);

                fragmentB.setArguments(Bundles.bundleOf(resultBundle));

                this.showFragment(fragmentB, new TaggedLambda(this, fragmentB, (byte) 0));
            }
        }
    }

    /**
     * Opens BankAppsFragment with purchaseId under "purchaseId"; a null id throws first.
     */
    public final void showPurchaseDetails(PurchaseId purchaseId) {
        purchaseId.getClass();

        androidx.fragment.app.j0 fragment = new BankAppsFragment();

        kotlin.Pair purchaseBundle = new kotlin.Pair("purchaseId", purchaseId);

        fragment.setArguments(Bundles.bundleOf(purchaseBundle));

        this.showFragment(fragment, new TaggedLambda(this, fragment, (byte) 15));
    }

    /**
     * Opens MobilePhonePaymentFragment with the URL's string value under "paymentUrl".
     */
    public final void showPaymentWebView(Url url) {
        androidx.fragment.app.j0 fragment = new MobilePhonePaymentFragment();

        kotlin.Pair paymentUrlBundle = new kotlin.Pair("paymentUrl", url.getValue());

        fragment.setArguments(Bundles.bundleOf(paymentUrlBundle));

        this.showFragment(fragment, new TaggedLambda(this, fragment, (byte) 17));
    }

    /**
     * actionType is stored unchecked under "bindingIdKey" for BindingConfirmationFragment, so a
     * null value is passed on as is.
     */
    public final void showBindingConfirmation(String actionType) {
        androidx.fragment.app.j0 fragment = new BindingConfirmationFragment();

        kotlin.Pair purchaseBundle = new kotlin.Pair("bindingIdKey", actionType);

        fragment.setArguments(Bundles.bundleOf(purchaseBundle));

        this.showFragment(fragment, new TaggedLambda(this, fragment, (byte) 19));
    }

    /**
     * Opens a fresh PurchaseStartFragment when the stack is empty; otherwise it gives purchaseId
     * to a PopBackStackListener and queues the same g1 operation as showPurchaseResult.
     */
    public final void showPurchaseOrBack(PurchaseId purchaseId) {
        androidx.fragment.app.i1 fragmentManager = this.getFragmentManager();

        if (fragmentManager != null) {
            // The count is the size of d, plus one when h is set. With d empty and h null the
            // count is 0 and the start screen opens; with two entries in d it is 2 and the
            // listener path runs.
            int totalBackStackEntries = fragmentManager.d.size();

            if (fragmentManager.h != null) {
                totalBackStackEntries++;
            }

            // Количество элементов в стеке фрагментов
            boolean isEmpty = totalBackStackEntries == 0;

            if (isEmpty) {
                PurchaseStartFragment fragment = new PurchaseStartFragment();

                kotlin.Pair purchaseBundle = new kotlin.Pair("purchaseId", purchaseId);

                fragment.setArguments(Bundles.bundleOf(purchaseBundle));

                // Configured through a ProductDetailsBinder built around the fragment, not through
                // a TaggedLambda holding the navigator.
                this.showFragment(fragment, new ProductDetailsBinder(fragment, (byte) 0));
            } else {
                WeakReference weakNavigator = new WeakReference(this);
                PopBackStackListener popListener = new PopBackStackListener(fragmentManager, weakNavigator, purchaseId, (byte) 1);

                fragmentManager.n.add(popListener);

                androidx.fragment.app.g1 transaction = new androidx.fragment.app.g1(fragmentManager, -1, 1);
                fragmentManager.y(transaction, false);
            }
        }
    }

    /**
     * Opens PurchaseWithNewCardFragment with the URL's string value under "paymentUrl", the same
     * key that showPaymentWebView uses.
     */
    public final void showPaymentUrl(Url url) {
        androidx.fragment.app.j0 fragment = new PurchaseWithNewCardFragment();

        kotlin.Pair paymentUrlBundle = new kotlin.Pair("paymentUrl", url.getValue());

        fragment.setArguments(Bundles.bundleOf(paymentUrlBundle));

        this.showFragment(fragment, new TaggedLambda(this, fragment, (byte) 18));
    }

    /**
     * Opens PurchaseWithEripFragment with purchaseId under "purchaseId"; a null id throws first.
     */
    public final void showPurchaseError(PurchaseId purchaseId) {
        purchaseId.getClass();

        androidx.fragment.app.j0 fragment = new PurchaseWithEripFragment();

        kotlin.Pair purchaseBundle = new kotlin.Pair("purchaseId", purchaseId);

        fragment.setArguments(Bundles.bundleOf(purchaseBundle));

        this.showFragment(fragment, new TaggedLambda(this, fragment, (byte) 16));
    }

    /**
     * Stores the Url object itself under "authUrl", not its string value as the payment screens
     * do; a null authUrl throws first.
     */
    public final void showAuthWebView(Url authUrl) {
        authUrl.getClass();

        androidx.fragment.app.j0 fragment = new WebAuthFragment();

        kotlin.Pair authUrlBundle = new kotlin.Pair("authUrl", authUrl);

        fragment.setArguments(Bundles.bundleOf(authUrlBundle));

        this.showFragment(fragment, new TaggedLambda(this, fragment, (byte) 22));
    }

    /**
     * Opens SberPayFragment with purchaseId under "purchaseId"; a null id throws first.
     */
    public final void showPurchaseStatus(PurchaseId purchaseId) {
        purchaseId.getClass();

        androidx.fragment.app.j0 fragment = new SberPayFragment();

        kotlin.Pair purchaseBundle = new kotlin.Pair("purchaseId", purchaseId);

        fragment.setArguments(Bundles.bundleOf(purchaseBundle));

        this.showFragment(fragment, new TaggedLambda(this, fragment, (byte) 20));
    }
}
