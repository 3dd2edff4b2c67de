/*
 * Navigates between the payment screens inside the child fragment manager of the current bottom
 * sheet. Each show method builds a fragment, puts its input in arguments and commits it through
 * addFragment, which always records a back-stack entry. All screens use the same container: some
 * are added over the current screen and others replace it. The two back-stack flows pop the whole
 * stack, then add their screen from a listener once the pop has been applied.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import java.lang.ref.WeakReference
import ru.rustore.sdk.pay.R
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.Url

@Suppress("TooManyFunctions")
class PaymentRouter(
    val context: Context
) {
    /**
     * The owner must set this before navigating. While it is null, fragmentManager is null and
     * every navigation call is skipped.
     */
    var currentFragment: InitialBottomSheetFragment? = null

    val fragmentManager: FragmentManager?
        get() {
            return currentFragment?.childFragmentManager
        }

    fun showAuthScreen(authUrl: Url) {
        AuthFragment().apply {
            arguments = bundleOf("authUrl" to authUrl)
        }.also { fragment ->
            addFragment(fragment) {
                applyFadeAnimations()
                // replace removes whatever is in the container. The payment, purchase and dialog
                // screens use add instead, which stacks them on top.
                replace(R.id.sdk_pay_pay_container, fragment, "kw")
            }
        }
    }

    fun showPaymentScreen(paymentUrl: Url) {
        PaymentFragment().apply {
            // Only the raw value is stored, whereas the auth screen stores the Url itself, so
            // PaymentFragment must read a matching type.
            arguments = bundleOf("paymentUrl" to paymentUrl.value)
        }.also { fragment ->
            addFragment(fragment) {
                applyFadeAnimations()
                add(R.id.sdk_pay_pay_container, fragment, "zl")
            }
        }
    }

    fun showPurchaseScreen(purchaseId: PurchaseId) {
        PurchaseFragment().apply {
            arguments = bundleOf("purchaseId" to purchaseId)
        }.also { fragment ->
            addFragment(fragment) {
                applyFadeAnimations()
                add(R.id.sdk_pay_pay_container, fragment, "p2")
            }
        }
    }

    fun showBindingScreen(bindingIdKey: String) {
        BindingFragment().apply {
            arguments = bundleOf("bindingIdKey" to bindingIdKey)
        }.also { fragment ->
            addFragment(fragment) {
                applyFadeAnimations()
                replace(R.id.sdk_pay_pay_container, fragment, "km")
            }
        }
    }

    fun showBindingPurchaseScreen(bindingId: String, purchaseId: PurchaseId) {
        BindingPurchaseFragment().apply {
            arguments = bundleOf(
                "bindingId" to BindingId(bindingId),
                "purchaseId" to purchaseId
            )
        }.also { fragment ->
            addFragment(fragment) {
                applyFadeAnimations()
                replace(R.id.sdk_pay_pay_container, fragment, "an")
            }
        }
    }

    fun showPaymentDialog(paymentUrl: Url) {
        PaymentSheetFragment().apply {
            arguments = bundleOf("paymentUrl" to paymentUrl.value)
        }.also { fragment ->
            addFragment(fragment) {
                applyFadeAnimations()
                add(R.id.sdk_pay_pay_container, fragment, "hm")
            }
        }
    }

    fun addFragment(fragment: Fragment, block: FragmentTransaction.() -> Unit) {
        // allowStateLoss lets the commit proceed even after the host has saved its state, but that
        // transaction may then be lost on restore. The back-stack entry is named after the
        // fragment's class.
        fragmentManager?.commit(allowStateLoss = true) {
            block(this)
            addToBackStack(fragment::class.java.simpleName)
        }
    }

    fun openLink(link: String) {
        // Any throwable, for example when no app can handle the link, is dropped and the call
        // returns normally.
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .apply {
                    // NEW_TASK lets startActivity work from a context that is not an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.also { context.startActivity(it) }
        } catch (_: Throwable) {
            // ignore
        }
    }

    fun showPurchaseResult(purchaseResult: PurchaseResult, tryPopBackStack: Boolean) {
        val fm = fragmentManager ?: return
        // With tryPopBackStack, the result goes to PurchaseResultBackStackListener and the whole
        // stack is popped. Otherwise PurchaseResultFragment is added on top, with
        // PurchaseResultAction as the transaction block.
        if (tryPopBackStack) {
            // The weak reference stops the pending listener from keeping the router alive.
            val route = WeakReference(this)
            PurchaseResultBackStackListener(fm, route, purchaseResult).also { listener ->
                fm.addOnBackStackChangedListener(listener)
            }.also {
                // popBackStack is asynchronous, so the next step happens in the listener once the
                // pop is applied, not here.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } else {
            PurchaseResultFragment().apply {
                arguments = bundleOf("purchaseResult" to purchaseResult)
            }.also { fragment ->
                addFragment(fragment, PurchaseResultAction(this, fragment))
            }
        }
    }

    fun showPurchaseWithBackStack(purchaseId: PurchaseId) {
        val fm = fragmentManager ?: return
        val entryCount = fm.backStackEntryCount
        // With no entries there is nothing to pop and no change to wait for, so the fragment is
        // added at once. For example, a count of 0 adds directly, while a count of 2 pops both
        // entries and the listener then adds the fragment.
        if (entryCount == 0) {
            PurchaseBackStackFragment().apply {
                arguments = bundleOf("purchaseId" to purchaseId)
            }.also { fragment ->
                addFragment(fragment, ShowFragmentAction(this, fragment))
            }
        } else {
            val route = WeakReference(this)
            PurchaseBackStackListener(fm, route, purchaseId).also { listener ->
                fm.addOnBackStackChangedListener(listener)
            }.also {
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    fun showPurchaseInfo(purchaseId: PurchaseId) {
        PurchaseWithEripFragment().apply {
            arguments = bundleOf("purchaseId" to purchaseId)
        }.also { fragment ->
            addFragment(fragment) {
                applyFadeAnimations()
                replace(R.id.sdk_pay_pay_container, fragment, "ql")
            }
        }
    }

    fun showPurchaseStatus(purchaseId: PurchaseId) {
        PurchaseStatusFragment().apply {
            arguments = bundleOf("purchaseId" to purchaseId)
        }.also {
            addFragment(it) {
                applyFadeAnimations()
                replace(R.id.sdk_pay_pay_container, it, "rm")
            }
        }
    }

    /**
     * A one-shot listener that adds PurchaseBackStackFragment once the full pop from
     * showPurchaseWithBackStack has landed.
     */
    class PurchaseBackStackListener(
        val fragmentManager: FragmentManager,
        val viewReference: WeakReference<PaymentRouter>,
        val purchaseId: PurchaseId,
    ) : FragmentManager.OnBackStackChangedListener {

        override fun onBackStackChanged() {
            // The listener removes itself first so that later back-stack changes, including the
            // add below, never run it again.
            fragmentManager.removeOnBackStackChangedListener(this)

            // If the router has already been collected, the purchase screen is not shown.
            viewReference.get()?.also { router ->
                PurchaseBackStackFragment().apply {
                    arguments = bundleOf("purchaseId" to purchaseId)
                }.also { fragment ->
                    router.addFragment(fragment, ShowFragmentAction(router, fragment))
                }
            }
        }
    }

    companion object {

        /**
         * The argument order is enter, exit, popEnter, popExit. Entering and re-entering fade in;
         * the other two use the fade-out.
         */
        private fun FragmentTransaction.applyFadeAnimations() {
            setCustomAnimations(
                R.anim.sdk_pay_anim_fade_in,
                R.anim.sdk_pay_anim_fade_out,
                R.anim.sdk_pay_anim_fade_in,
                R.anim.sdk_pay_anim_fade_out
            )
        }
    }
}
