/*
 * Shows the bank apps available for one purchase. The view model is built from the purchaseId
 * fragment argument. onViewCreated binds the views, then subscribes to the view model state and
 * switches visibility between the progress, empty and content panels. The Content state installs a
 * fresh adapter whose clicks go through BankAppClickHandler. The subscription lives only as long
 * as the view: it is disposed in onDestroyView and created again in the next onViewCreated.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import ru.rustore.sdk.pay.R
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.reactive.core.Disposable
import ru.rustore.sdk.reactive.observable.subscribe

internal class PurchaseFragment : Fragment(R.layout.sdk_pay_bank_apps_fragment) {

    /**
     * The factory lambda runs on first access of viewModel, which is the subscribe call in
     * onViewCreated. requireArguments throws if no arguments were set, and checkNotNull throws
     * IllegalStateException when purchaseId is absent or not a PurchaseId.
     */
    private val viewModel by viewModels<BankAppsViewModel> {
        val bundle = requireArguments()
        // API 33 and later use the typed getSerializable; older versions use the untyped call with
        // a safe cast, so a value of the wrong type becomes null.
        val purchaseId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("purchaseId", PurchaseId::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("purchaseId") as? PurchaseId
        }
        BankAppsViewModelAndroidFactory(checkNotNull(purchaseId))
    }

    private var subscription: Disposable? = null

    private var toolbarView: View? = null
    private var closeIcon: ImageView? = null
    private var titleView: TextView? = null

    private var emptyContent: LinearLayout? = null

    private var contentView: LinearLayout? = null
    private var appsList: RecyclerView? = null

    private var progressIndicator: View? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends state callbacks together with the view, so no update reaches a view that has been
        // torn down.
        subscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarView = view.findViewById(R.id.sdk_pay_bank_apps_toolbar)

        closeIcon = view.findViewById(R.id.sdk_pay_toolbar_close_icon)
        titleView = view.findViewById(R.id.sdk_pay_toolbar_title)

        emptyContent = view.findViewById(R.id.sdk_pay_empty_content)

        contentView = view.findViewById(R.id.sdk_pay_bank_apps_content)
        appsList = view.findViewById(R.id.sdk_pay_bank_apps_list)

        progressIndicator = view.findViewById(R.id.sdk_pay_bank_apps_progress_indicator)

        titleView?.text = getString(R.string.sdk_pay_bank_apps_title)

        closeIcon?.setOnClickListener { onCloseClick() }

        // Each branch hides the other panels and shows its own; the toolbar is hidden only while
        // loading.
        subscription = viewModel.state.observe().subscribe { state ->
            when (state) {
                BankAppsState.Loading -> {
                    toolbarView?.visibility = View.GONE

                    emptyContent?.visibility = View.GONE

                    contentView?.visibility = View.GONE
                    progressIndicator?.visibility = View.VISIBLE
                }
                BankAppsState.Empty -> {
                    contentView?.visibility = View.GONE
                    progressIndicator?.visibility = View.GONE

                    toolbarView?.visibility = View.VISIBLE
                    emptyContent?.visibility = View.VISIBLE
                }
                is BankAppsState.Content -> {
                    emptyContent?.visibility = View.GONE
                    progressIndicator?.visibility = View.GONE

                    toolbarView?.visibility = View.VISIBLE

                    // Every Content emission builds a new adapter, replacing the whole list rather
                    // than updating it.
                    appsList?.adapter = BankAppsAdapter(
                        items = state.apps,
                        clickHandler = BankAppClickHandler(viewModel),
                    )

                    contentView?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onCloseClick() {
        // When hostProvider yields null, the close click does nothing.
        viewModel.router.hostProvider.get()?.R()
    }
}
