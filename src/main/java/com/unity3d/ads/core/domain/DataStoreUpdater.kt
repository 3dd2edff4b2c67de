package com.unity3d.ads.core.domain

import com.google.protobuf.q0
import com.unity3d.ads.core.data.datasource.DeviceDataSource
import com.unity3d.ads.core.data.model.TokenData
import com.unity3d.ads.datastore.TokenStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * Core business logic for updating the DataStore.
 * Only updates the store if there are actual changes.
 */
class DataStoreUpdater(private val dataStore: DeviceDataSource) {
    /**
     * Gets current data and only updates if there are changes.
     * Returns the final token data (either updated or current).
     */
    suspend fun getOrUpdateData(
        token: String? = null,
        version: Int? = null,
        tokenBytes: q0? = null,
        sessionId: String? = null
    ): TokenData {
        // Get current data
        val currentStore = dataStore.store.data.catch { emit(TokenStore.getDefaultInstance()) }.first()
        // If reading the store fails, the default TokenStore instance is used, so its default
        // values fill this data.
        val currentData = TokenData(
            currentStore.token,
            currentStore.tokenBytes,
            currentStore.sessionId,
            currentStore.version
        )

        // If no parameters to update, return current data
        if (token == null && version == null && sessionId == null && tokenBytes == null) {
            // With no arguments, nothing is written.
            return currentData
        }

        // Create updated version in memory
        val updatedData = TokenData(
            version = version ?: currentData.version,
            token = token ?: currentData.token,
            sessionId = sessionId ?: currentData.sessionId,
            tokenBytes = tokenBytes ?: currentData.tokenBytes
        )

        // Only persist if there are actual changes
        if (updatedData != currentData) {
            // A null argument keeps the stored value, so no field can be cleared here. The write
            // is skipped when the merged data equals the stored data.
            val updatedStore = TokenStore.newBuilder()
                .setVersion(updatedData.version)
                .setToken(updatedData.token)
                .setTokenBytes(updatedData.tokenBytes)
                .setSessionId(updatedData.sessionId)
                .build()
            // The lambda ignores the store's current value, so the whole record is replaced with
            // data read earlier in this call.
            dataStore.store.updateData { updatedStore }
        }

        // The merged data is returned whether or not it was written.
        return updatedData
    }
}
