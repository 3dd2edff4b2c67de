/*
 * Builds the DeviceIdentifiers message from app and device UUIDs, a fid and an app set id, adding
 * each only when the permissions in stateFlow allow it and the value is non-empty. It also exposes
 * consent and localDataSource's flow, and saves the configuration state through dataSource.
 */
package com.unity3d.ads.core.data.repository

import com.google.android.play.core.hsdp.service.x
import com.moloco.sdk.internal.publisher.m0
import com.unity3d.ads.core.data.datasource.DeviceIdDataSource
import com.unity3d.ads.core.data.datasource.GatewayStateDataSource
import com.unity3d.ads.core.data.datasource.LocalIdDataSource
import com.unity3d.services.core.device.ClientAppUuid
import com.unity3d.services.core.device.ClientDeviceUuid
import com.unity3d.services.core.properties.ClientContextHolder
import quasavel.v1.Consent
import quasavel.v1.DeviceIdentifiers
import quasavel.v1.DeviceIdentifiersDsl
import quasavel.v1.IdentifierPermissions
import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Provides device identifiers from [LocalIdDataSource], [DeviceIdDataSource] and [GatewayStateDataSource].
 * Identifiers are only included if the current permissions allow it.
 */
class DeviceIdRepository(
    val dataSource: GatewayStateDataSource,
    val localDataSource: LocalIdDataSource,
    val gatewayDataSource: DeviceIdDataSource,
    val config: OpportunityRepository
) {

    /**
     * A state flow representing which identifiers may be included.
     */
    val stateFlow = MutableStateFlow(IdentifierPermissions.getDefaultInstance())

    /**
     * Cloud user id read from the player prefs of the app.
     */
    public val userIdKey: String? = m0.A(
        "${ClientContextHolder.applicationContext?.packageName ?: ""}.v2.playerprefs",
        "unity.cloud_userid"
    )

    val flow = localDataSource.flow

    suspend fun readAuid(): Serializable? {
        val storedAuid = m0.A(
            "supersonic_shared_preferen", "auid"
        )
            ?: return null
        // UUID.fromString throws on a malformed stored string; that error and any other yields
        // null instead of propagating.
        return try {
            x.s0(UUID.fromString(storedAuid))
        } catch (ex: Throwable) {
            null
        }
    }

    fun getConsent(): Consent {
        return localDataSource.getConsent(false)
    }

    /**
     * Synchronously builds the device identifiers message.
     */
    fun buildGatewayState(): DeviceIdentifiers {
        // This local shadows the localDataSource property and holds gatewayDataSource, so every
        // localDataSource call below goes to gatewayDataSource.
        val localDataSource = gatewayDataSource
        // The state is read once so all three permission checks use the same snapshot, even if
        // stateFlow changes during the build.
        val state = stateFlow.value
        // prepare runs before the fid and app set id are read from the same source.
        localDataSource.prepare()

        val builder = DeviceIdentifiers.newBuilder()
        // The DSL wraps the same builder, so fields set through storageBuilder end up in
        // builder.build() together with the UUIDs.
        val storageBuilder = DeviceIdentifiersDsl(builder)

        if (state.allowDeviceIds) {
            // A null UUID becomes empty and is skipped. A non-empty but malformed one makes
            // UUID.fromString throw, and unlike in readAuid that exception is not caught here.
            var id = ClientAppUuid.getInstance().uuid ?: ""
            if (id.length > 0) {
                builder.setAppUuid(x.s0(UUID.fromString(id)))
            }
            id = ClientDeviceUuid.getInstance().uuid ?: ""
            if (id.length > 0) {
                builder.setDeviceUuid(x.s0(UUID.fromString(id)))
            }
        }

        if (state.allowFid) {
            val fidObj = localDataSource.fidProvider()
            val fid = if (fidObj != null && fidObj.length > 0) {
                fidObj
            } else {
                null
            }
            if (fid != null) {
                storageBuilder.fid = fid
            }
        }

        if (state.allowAppsetId) {
            // The value is cast to String?, so null is allowed but a non-String value throws
            // ClassCastException.
            val appSet = (localDataSource.appSetIdSource.appSetId.value as String?)
            val appSetId = if (appSet != null && appSet.length > 0) {
                appSet
            } else {
                null
            }
            if (appSetId != null) {
                storageBuilder.appsetId = appSetId
            }
        }
        return builder.build() as DeviceIdentifiers
    }

    /**
     * Persists the current state to the underlying data source based on the config.
     */
    suspend fun persistState(): Any {
        // config must be an OpportunityRepositoryImpl; its state is serialized with toByteString,
        // and whatever dataSource.save returns is passed through.
        val config = (this.config as OpportunityRepositoryImpl).getState().toByteString()
        return dataSource.save(config)
    }
}
