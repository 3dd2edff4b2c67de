/*
 * Lazily supplies one dependency per index, fixed at construction, with the untyped source cast to
 * the type that index expects. A wrong source type throws ClassCastException. Indexes come in
 * pairs: an even slot returns a fragment, and the next slot is built around a provider of that
 * slot and reaches through its source to the same fragment's viewModelStore.
 */
package ru.rustore.sdk.pay.internal

import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.pm.PackageInfoCompat

internal class DependencyProvider(
    private val source: Any,
    private val index: Byte
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            // The source's target must be a ViewModelOwnerFragment.
            0x00.toByte() -> ((source as LazyServiceProvider)
                .target as ViewModelOwnerFragment).viewModelStore
            0x01.toByte() -> (source as AnonymousPaymentConfig)
            // Returns the app's own long version code. Any failure, such as NameNotFoundException,
            // yields null instead of throwing.
            0x02.toByte() -> (source as LazyContextHolder).context.run {
                runCatching {
                    // API 33 and above require the PackageInfoFlags overload; flags of 0 request
                    // no extra data.
                    val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        packageManager.getPackageInfo(packageName, 0)
                    }
                    PackageInfoCompat.getLongVersionCode(packageInfo)
                }.getOrNull()
            }
            0x03.toByte() -> ((source as io.bidmachine.util.network.a_2).c as InstallIdHolder)
                .let { holder ->
                    val installId = holder.provider.get()
                    // The header is added only when an install id is present, so an absent id
                    // gives an empty header map rather than a null value.
                    GetRequest(
                        url = "api/v1/bank",
                        headers = buildMap<String, String> {
                            if (installId != null) {
                                put("rustore-install-id", installId.a)
                            }
                        }
                    )
                }
            0x04.toByte() -> source as SberPayFragment
            // Reading another instance's private source is allowed in Kotlin because it is the
            // same class.
            0x05.toByte() -> ((source as DependencyProvider)
                    .source as SberPayFragment)
                .viewModelStore
            0x06.toByte() -> source as ReceiptEmailFragment
            0x07.toByte() ->
                ((source as DependencyProvider)
                        .source as ReceiptEmailFragment)
                    .viewModelStore
            // Builds a URL replacement map for two base addresses, the product catalog gateway and
            // the root API. Each pair is first passed through UrlMapper. An entry is added only
            // when both mapped values are non-null and differ, so the map may be empty.
            0x08.toByte() -> buildMap<String, String> {
                val value = "https://api-m.rustore.ru/product-catalog-gateway/"

                val finalUrl = UrlMapper.mapUrl(value)
                val source = "https://api.rustore.ru/product-catalog-gateway/"
                val target = UrlMapper.mapUrl(source)

                if (finalUrl != null && target != null) {
                    if (finalUrl != target) {
                        put(finalUrl, target)
                    }
                }

                val rootBaseUrl = "https://api-m.rustore.ru/"
                val finalRootBaseUrl = "https://api.rustore.ru/"

                val mappedValue = UrlMapper.mapUrl(rootBaseUrl)
                val mappedTarget = UrlMapper.mapUrl(finalRootBaseUrl)

                if (mappedValue != null && mappedTarget != null) {
                    if (mappedValue != mappedTarget) {
                        put(mappedValue, mappedTarget)
                    }
                }
            }
            0x09.toByte() -> source as MobilePurchaseFragment
            0x0A.toByte() -> (source as DependencyProvider)
                .source.let {
                    it as MobilePurchaseFragment
                }.viewModelStore
            0x0B.toByte() -> source as MobilePhonePaymentFragment
            0x0C.toByte() -> ((source as DependencyProvider)
                        .source as MobilePhonePaymentFragment)
                    .viewModelStore
            else -> {
                (source as ru.rustore.sdk.reactive.backpressure.processor.a_2).f()
                Unit
            }
        }
    }
}
