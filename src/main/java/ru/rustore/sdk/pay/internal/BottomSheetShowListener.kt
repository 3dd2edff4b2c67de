/*
 * Sizes the payment bottom sheet when its dialog is shown. It looks up the sheet's root view,
 * tracks the bottom window inset through a shared IntRef, and caps height and width from the
 * display metrics. It then forces the sheet straight to expanded with no collapsed step.
 */
package ru.rustore.sdk.pay.internal

import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanletra.R
import kotlin.jvm.internal.Ref

internal class BottomSheetShowListener(
    private val fragment: InitialBottomSheetFragment
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Any other dialog type, or a layout without the root view, is left untouched.
        if (di is BottomSheetDialog) {
            val bottomSheetInternal: View? =
                di.findViewById(R.id.sdk_pay_root_bottom_sheet)

            if (bottomSheetInternal != null) {
                // Shared with WindowInsetsListener; the height below reads whatever inset that
                // listener has stored in it.
                val bottomInset = Ref.IntRef()

                bottomSheetInternal.setOnApplyWindowInsetsListener(
                    WindowInsetsListener(bottomInset, bottomSheetInternal)
                )

                bottomSheetInternal.requestApplyInsets()
                bottomSheetInternal.rootWindowInsets?.let {
                    bottomSheetInternal.dispatchApplyWindowInsets(it)
                }

                val availableScreenHeight =
                    fragment.resources.displayMetrics.heightPixels - bottomInset.element

                // Example: 2000 px height minus a 100 px inset gives 1900, and 90% of that gives
                // 1710.
                val dialogMaxHeight = (availableScreenHeight * 0.9).toInt()

                val orientation = fragment.resources.configuration.orientation
                // In landscape the width is capped at 70%, so a 2400 px wide screen gives 1680; in
                // portrait the sheet may use the full width.
                val dialogMaxWidth = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    (fragment.resources.displayMetrics.widthPixels * 0.7).toInt()
                } else {
                    fragment.resources.displayMetrics.widthPixels
                }

                val behavior = di.behavior

                with(behavior) {
                    // A zero peek height with skipCollapsed means dragging down goes from expanded
                    // to hidden, with no partly open state.
                    peekHeight = 0
                    isFitToContents = true
                    maxWidth = dialogMaxWidth
                    maxHeight = dialogMaxHeight
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
    }
}
