/*
 * Turns store purchases into a single transaction event. A purchase is kept if it has a
 * non-negative purchaseTime and a non-blank productId, and is newer than the owner's stored
 * last-purchase time. For each kept purchase, product details are fetched, and each successful
 * lookup is mapped into results. The results are built into one response and emitted on the
 * owner's repository flow.
 */
package com.unity3d.ads.core.data.manager

import com.google.protobuf.e2
import com.unity3d.ads.core.domain.billing.ProductDetailsSuccess
import com.unity3d.services.store.gpbl.bridges.PurchaseBridge
import quasavel.v1.TransactionEventRequestType
import kotlinx.coroutines.awaitAll
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PurchaseEventsCollector(
    private val purchaseList: ArrayList<PurchaseBridge>,
    private val owner: CampaignManager,
    private val eventRequest: TransactionEventRequestType,
) {

    suspend fun collect() {
        val results = ArrayList<Any>()
        val futures = this.purchaseList.map { kotlinx.coroutines.CompletableDeferred<Unit>() }
        this.purchaseList.forEachIndexed { index, purchase ->
            try {
                // A missing purchaseTime defaults to -1 and is dropped, so only times of zero or
                // more pass.
                val timestamp = purchase.getOriginalJson().optLong("purchaseTime", -1L)
                    .takeIf { it >= 0L }
                    ?.toDuration(DurationUnit.MILLISECONDS)
                val productId = purchase.getOriginalJson().optString("productId").takeIf { !it.isBlank() }
                if (timestamp != null && productId != null && !productId.isBlank()) {
                    // Only purchases newer than the last recorded time are reported
                    val lastSeconds = e2.h(this.owner.lastPurchaseTimeStore.get().data).f()
                    // Compared in whole seconds: a purchaseTime of 1500 ms becomes 1 s and is
                    // reported only if the stored value is below 1.
                    if (lastSeconds < timestamp.toLong(DurationUnit.SECONDS)) {
                        val billingResult = this.owner.productDetailsFetcher.fetch(productId)
                        if (billingResult is ProductDetailsSuccess) {
                            results.add(this.owner.transactionDataMapper.map(purchase, billingResult.productDetails))
                        }
                    }
                }
                futures[index].complete(Unit)
            } catch (exception: Exception) {
                futures[index].complete(Unit)
            }
        }
        futures.awaitAll()

        // Nothing is emitted when no purchase qualified.
        if (results.isEmpty()) return

        val response = this.owner.transactionEventBuilder.build(
            results,
            this.owner.sdkInfo.versionName ?: "8",
            this.eventRequest,
        )

        // tryEmit does not suspend, and its result is not checked here.
        this.owner.transactionEventRepository.transactionEvents.tryEmit(response)
    }
}
