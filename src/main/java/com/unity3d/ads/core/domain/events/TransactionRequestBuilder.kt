/*
 * Assembles a transaction event request from the session repository's static and dynamic device
 * info, plus the caller's user id, request type and transaction states.
 */
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.repository.SessionRepository2
import quasavel.v1.TransactionEventRequest
import quasavel.v1.TransactionRequestType

internal class TransactionRequestBuilder(private val repository: SessionRepository2) {
    suspend fun buildTransactionRequest(
        transactionStates: ArrayList<TransactionState>,
        userId: String,
        type: TransactionRequestType
    ): TransactionEventRequest {
        val requestBuilder = TransactionEventRequest.newBuilder()
        requestBuilder.setStaticDeviceInfo(repository.staticDeviceInfo())
        requestBuilder.setDynamicDeviceInfo(repository.dynamicDeviceInfo())
        // The transaction list is cleared before the given states are appended, so the result
        // holds exactly transactionStates in their given order.
        requestBuilder.clearTransactionData()
        requestBuilder.setUserId(userId)
        requestBuilder.setType(type)
        requestBuilder.addAllTransactionData(transactionStates)
        return requestBuilder.build()
    }
}
