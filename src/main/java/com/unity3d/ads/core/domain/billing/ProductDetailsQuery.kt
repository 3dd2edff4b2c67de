/*
 * Queries the details of one product by ID, either through the billing library directly or by
 * chaining two queries. With kind 0, it builds a single-product query through reflective builder
 * calls. It then starts queryProductDetailsAsync on the wrapped client and suspends until the
 * callback resumes the coroutine. With any other kind, it runs the primary query first and falls
 * back to the second query on Unavailable or Failure. Because the fallback step only recurses,
 * queries can nest into chains of any depth.
 */
package com.unity3d.ads.core.domain.billing

import com.android.billingclient.api.QueryProductDetailsParams
import com.iap.common.ui.c
import com.unity3d.services.core.fid.FirebaseAppInstance
import com.unity3d.services.store.gpbl.bridges.billingclient.v8.BillingClientWrapper
import com.unity3d.services.store.gpbl.bridges.billingclient.v8.ProductDetailsItem
import com.unity3d.services.store.gpbl.proxies.ReflectionProxy
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * With kind 0, [first] is the billing client wrapper and [second] the product type.
 * With any other kind, [first] is the primary query and [second] the fallback query.
 */
class ProductDetailsQuery(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) {
    /**
     * The recursion ends only at kind 0 queries, so a chain of any depth resolves to the results
     * of one or more platform queries.
     */
    suspend fun query(productId: String): BillingResult {
        if (kind == 0.toByte()) {
            return suspendCancellableCoroutine { continuation ->
                val callback: (BillingResult) -> Unit = callback@{ result ->
                    if (!continuation.isActive) {
                        // Once the continuation is cancelled or already resumed it is no longer
                        // active, so a late or repeated callback is dropped instead of resuming it
                        // again.
                        return@callback
                    }

                    continuation.resume(result)
                }

                // Without a wrapper nothing is queried and the continuation is never resumed
                val billingClientWrapper = first as BillingClientWrapper?
                if (billingClientWrapper != null) {
                    // Throws if the product type is null or not a String.
                    val productType = second as String

                    // The billing library is driven through reflection
                    val productBuilder = QueryProductDetailsParams.Product::class.java
                        .getMethod("newBuilder")
                        .invoke(null)
                        ?: throw IllegalStateException("Static method newBuilder returned null")
                    val productBuilderBridge = FirebaseAppInstance(
                        mapOf(
                            "setProductId" to arrayOf<Class<*>>(String::class.java),
                            "setProductType" to arrayOf<Class<*>>(String::class.java),
                            "build" to arrayOf<Class<*>>(),
                        ),
                        true,
                        5,
                    )
                    // Each builder call returns the object the next call must act on, so instance
                    // is reassigned before every step: newBuilder, then setProductId,
                    // setProductType and build.
                    productBuilderBridge.instance = productBuilder
                    val productParams = productBuilderBridge.callMethod(productBuilder, "setProductId", productId)
                    productBuilderBridge.instance = productParams
                    val typedProductParams = productBuilderBridge.callMethod(productParams, "setProductType", productType)
                    productBuilderBridge.instance = typedProductParams
                    val product = productBuilderBridge.callMethod(typedProductParams, "build")
                    // The query always carries exactly one product, the one for productId.
                    val productList = listOf(ProductDetailsItem(product))

                    val paramsBuilder = QueryProductDetailsParams::class.java
                        .getMethod("newBuilder")
                        .invoke(null)
                        ?: throw IllegalStateException("Static method newBuilder returned null")
                    val paramsBuilderBridge = FirebaseAppInstance(
                        mapOf(
                            "setProductList" to arrayOf<Class<*>>(List::class.java),
                            "build" to arrayOf<Class<*>>(),
                        ),
                        true,
                        7,
                    )
                    paramsBuilderBridge.instance = paramsBuilder
                    // The list handed over holds the unwrapped product objects rather than the
                    // ProductDetailsItem wrappers.
                    val paramsWithProducts = paramsBuilderBridge.callMethod(
                        paramsBuilderBridge.instance,
                        "setProductList",
                        productList.map { it.product },
                    )
                    paramsBuilderBridge.instance = paramsWithProducts
                    val productDetailsParams = FirebaseAppInstance(paramsBuilderBridge.callMethod(paramsWithProducts, "build"), 6)

                    val callback2 = c(callback, 17)
                    val resultWrapper = ReflectionProxy(callback2)
                    val billingClient = billingClientWrapper.billingClient
                    // The coroutine stays suspended after this call returns, and only callback
                    // resumes it.
                    billingClient.callMethod(
                        billingClient.instance,
                        "queryProductDetailsAsync",
                        productDetailsParams.instance,
                        resultWrapper.createProxy(),
                    )
                }
            }
        }

        // Any other kind must hold two ProductDetailsQuery instances, otherwise these casts throw.
        val fallback = second as ProductDetailsQuery
        val primary = first as ProductDetailsQuery
        // For example, a primary Unavailable with a fallback Failure returns the fallback's
        // Failure, while a primary Failure with a fallback Unavailable returns the primary
        // Failure.
        return when (val result = primary.query(productId)) {
            is Success -> result
            is Unavailable -> fallback.query(productId)
            is Failure -> {
                // Keep the original failure unless the fallback succeeds
                val fallbackResult = fallback.query(productId)
                if (fallbackResult is Success) fallbackResult else result
            }
        }
    }
}
