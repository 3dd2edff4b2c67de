/*
 * Records a system inset into a shared IntRef whenever insets are applied. The insets are read
 * from the captured view rather than v and returned unchanged.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build
import android.view.View
import android.view.WindowInsets
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
internal class WindowInsetsListener(
    private val bottomInset: Ref.IntRef,
    private val view: View,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // On API 30 and later, the bottom system-bar inset is read even while the bars are hidden.
        // Older versions read stableInsetBottom, or 0 when there are no root insets.
        bottomInset.element = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.rootWindowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).bottom
        } else {
            view.rootWindowInsets?.stableInsetBottom ?: 0
        }
        return insets
    }
}
