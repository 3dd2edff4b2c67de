/*
 * Acts as a zero-argument supplier whose result is chosen by kind. Most kinds fetch a
 * ViewModelStore through a nested provider, while others look up a view, report an error or read
 * the host package's version name. Unlisted kinds return target unchanged, which is what lets one
 * instance serve as the inner provider for another.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.widget.ImageView
import androidx.lifecycle.ViewModelStoreOwner
import com.lanletra.R

internal class LazyServiceProvider(
    val target: Any?,
    private val kind: Byte
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind.toInt()) {
        // The target is the provider that yields the owner whose store is requested
        1, 3, 6, 8, 10, 13, 16, 19, 22, 24, 28 ->
            ((target as LazyServiceProvider).target as ViewModelStoreOwner).viewModelStore
        // Reads the store straight from the fragment held by a ConsentLinkAction, with no nested
        // provider in between.
        4 -> (target as ConsentLinkAction).owner.viewModelStore
        14 -> {
            (target as io.bidmachine.y1).d(IllegalStateException("onComplete() called before value was received"))
            // Returns Unit so this kind still yields a value after the error has been handed on.
            Unit
        }
        25 -> (target as SberPayViewHolder).itemView.findViewById<ImageView>(R.id.sdk_pay_sber_pay_icon)
        26 -> {
            val context = (target as io.bidmachine.media3.exoplayer.offline.b_2).b as Context
            // Version name of the host app, or null when it cannot be read
            runCatching {
                val packageManager: PackageManager = context.packageManager
                val packageName = context.packageName
                // From SDK 33 the flags argument comes from a separate call; older releases pass
                // plain 0.
                val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getPackageInfo(packageName, androidx.activity.d_2.z())
                } else {
                    packageManager.getPackageInfo(packageName, 0)
                }
                packageInfo.versionName
            }.getOrNull()
        }
        else -> target
    }
}
