/*
 * Shows the bank apps screen. Once the view exists, it binds the toolbar, empty state, apps list
 * and progress views, sets the title and wires the close icon. It then subscribes to the view
 * model's bankAppsState, and each emitted state goes to the callback built from this fragment. The
 * handle is kept in disposable so onDestroyView can dispose it, and
 * BankAppsViewModelFactoryProducer supplies the view model's factory.
 */
package ru.rustore.sdk.pay.internal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.R
import io.bidmachine.rendering.internal.view.privacy.d_2
import io.bidmachine.util.cache.l_2
import ru.rustore.sdk.reactive.observable.ObserverWrapper

class BankAppsFragment : Fragment(R.layout.sdk_pay_bank_apps_fragment) {

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    val viewModel by viewModels<PaymentViewModel>(factoryProducer = BankAppsViewModelFactoryProducer(this))

    var disposable: ObserverWrapper? = null

    var toolbar: View? = null
    var closeIcon: ImageView? = null
    var titleView: TextView? = null
    var emptyContent: LinearLayout? = null
    var bankAppsContent: LinearLayout? = null
    var appsList: RecyclerView? = null
    var progressIndicator: View? = null

    /**
     * Disposes the subscription made in onViewCreated, so each view lifetime holds exactly one
     * subscription and a recreated view starts a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.sdk_pay_bank_apps_toolbar)
        closeIcon = view.findViewById(R.id.sdk_pay_toolbar_close_icon)
        titleView = view.findViewById(R.id.sdk_pay_toolbar_title)
        emptyContent = view.findViewById(R.id.sdk_pay_empty_content)
        bankAppsContent = view.findViewById(R.id.sdk_pay_bank_apps_content)
        appsList = view.findViewById(R.id.sdk_pay_bank_apps_list)
        progressIndicator = view.findViewById(R.id.sdk_pay_bank_apps_progress_indicator)

        titleView?.text = getString(R.string.sdk_pay_bank_apps_title)
        closeIcon?.setOnClickListener(d_2(this, 3))
        // Renders every emitted bank apps state
        disposable = org.chromium.support_lib_boundary.util.b_2.G(
            android.support.v4.media.b_2.J(viewModel.bankAppsState),
            null,
            l_2(this, 23),
            3
        )
    }
}
