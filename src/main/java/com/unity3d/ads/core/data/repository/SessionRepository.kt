/*
 * Holds the SDK's session state in MutableStateFlows and persists tokens through injected data
 * sources. Each token emitter saves to a data source first and then publishes an update object on
 * a shared event flow. getConfig returns the cached protocol config once initializedState is true;
 * until then it blocks the caller on a coroutine. Construction launches ConfigSyncBlock on the
 * supplied dispatcher.
 */
package com.unity3d.ads.core.data.repository

import com.moloco.sdk.internal.publisher.m0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0
import com.unity3d.ads.core.data.datasource.ConfigSyncBlock
import com.unity3d.ads.core.data.datasource.DataSource
import com.unity3d.ads.core.data.datasource.PlayerPrefsReader
import com.unity3d.ads.core.data.model.Counters
import com.unity3d.ads.core.data.model.InitState
import com.unity3d.ads.core.data.model.InitializationConfigurationInternal
import com.unity3d.ads.core.data.model.SessionTokenUpdate
import com.unity3d.ads.core.data.model.UnifiedTokenUpdate
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.datastore.DataStoreState
import com.unity3d.services.core.properties.ApplicationContextHolder
import com.unity3d.services.core.properties.PlatformProperties
import com.unity3d.services.core.properties.SessionInfo
import androidx.datastore.core.r_2
import androidx.datastore.core.u
import quasavel.v1.InitConfig
import quasavel.v1.InitialState
import quasavel.v1.ProtocolConfig
import com.google.protobuf.ByteString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

class SessionRepository(
    private val primaryDataSource: DataSource,
    private val secondaryDataSource: DataSource,
    private val tokenDataSource: DataSource,
    private val cacheDataSource: DataSource,
    private val sessionDataSource: PlayerPrefsReader,
    protocolConfig: ProtocolConfig,
    dispatcher: CoroutineDispatcher,
    adEventSink: AdEventSink,
    initialSessionState: String?
) : SessionRepository3 {
    private var config: InitializationConfigurationInternal? = null

    /**
     * Seeded with the constructor's config; getConfig reads it only after initializedState becomes
     * true.
     */
    private val configState = MutableStateFlow(protocolConfig)
    /**
     * Starts false, so getConfig takes the blocking path until this is set to true.
     */
    private val initializedState = MutableStateFlow(false)

    /**
     * Property initializers and this block run top to bottom. Moving the block therefore changes
     * which fields are already set when the coroutine is launched.
     */
    init {
        CoroutineScope(dispatcher).launch(block = ConfigSyncBlock(this, adEventSink, null, 3))
    }

    private val dataStore = u(
        u(
            combine(configState, initializedState, r_2(3, null, 9)),
            8
        ),
        9
    )
    private val eventFlow = MutableSharedFlow<Any>()
    private val events = eventFlow.asSharedFlow()
    /**
     * May hold null; refreshGameId re-reads the holder later and stores the result here.
     */
    private val gameIdState = MutableStateFlow(ApplicationContextHolder.gameId?.let { it })
    /**
     * UUID.fromString throws IllegalArgumentException when SessionInfo.sessionId is not in UUID
     * string form, and construction fails with it.
     */
    private val sessionIdState = MutableStateFlow(m0.K(
        UUID.fromString(SessionInfo.sessionId)
    ))
    private val platformState = MutableStateFlow(PlatformProperties.platform)
    private val initialState = MutableStateFlow(InitialState.newBuilder().build())
    private val sizeState = MutableStateFlow(
        Counters(0, 0, 0)
    )
    private val webViewState = MutableStateFlow<Any?>(null)
    /**
     * getTokenBytes returns this empty value until emitTokenUpdate stores a token here.
     */
    private val tokenBytes = MutableStateFlow(ByteString.EMPTY)
    private val unifiedTokenBytes = MutableStateFlow(ByteString.EMPTY)
    /**
     * Starts as the constructor argument, which may be null.
     */
    private val sessionState = MutableStateFlow(initialSessionState)
    private val initializationState = MutableStateFlow(InitState.NOT_INITIALIZED)

    /**
     * The new value does not depend on the one read. The loop only retries when another thread
     * changes the flow between the read and compareAndSet.
     */
    fun setInitializationState(state: InitState) {
        do {
            val stateFlow = initializationState
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, state))
    }

    /**
     * The holder is re-read on each attempt, so the stored value is the latest read. That same
     * value is returned, and it may be null.
     */
    fun refreshGameId(): String? {
        var gameId: String?
        do {
            val stateFlow = gameIdState
            val current = stateFlow.value
            gameId = ApplicationContextHolder.gameId?.let { it }
        } while (!stateFlow.compareAndSet(current, gameId))
        return gameId
    }

    fun getTokenBytes(): ByteString = tokenBytes.value

    /**
     * May block the calling thread, for the same reason as getConfig.
     */
    fun getInitConfig(): InitConfig =
        getConfig().getInitConfig()

    /**
     * Before initialization, runBlocking blocks the calling thread until the coroutine built from
     * r0 finishes and returns its result. After initialization the cached value is returned
     * without blocking.
     */
    fun getConfig(): ProtocolConfig = if (!(initializedState.value as Boolean)) {
        runBlocking(EmptyCoroutineContext, r0(this, null, 22))
    } else configState.value as ProtocolConfig

    /**
     * The token is persisted, then cached in memory, then emitted. The shared flow has no buffer,
     * so emit suspends until every current subscriber has received the update; with no subscribers
     * it returns at once.
     */
    suspend fun emitTokenUpdate(token: ByteString) {
        secondaryDataSource.save(token)
        tokenBytes.value = token
        eventFlow.emit(SessionTokenUpdate(
            token
        ))
    }

    /**
     * Only saves and emits; unlike emitTokenUpdate, it leaves tokenBytes and unifiedTokenBytes
     * unchanged.
     */
    suspend fun emitUnifiedTokenUpdate(token: ByteString) {
        tokenDataSource.save(token)
        eventFlow.emit(UnifiedTokenUpdate(
            token
        ))
    }

    /**
     * Each loader casts its source's result to DataStoreState, so any other result type throws
     * ClassCastException. loadSessionToken and loadUnifiedToken read the sources that the two
     * emitters write.
     */
    suspend fun loadToken(): ByteString =
        (primaryDataSource.load() as DataStoreState).getBytes()

    suspend fun loadSessionToken(): ByteString =
        (secondaryDataSource.load() as DataStoreState).getBytes()

    suspend fun loadUnifiedToken(): ByteString =
        (tokenDataSource.load() as DataStoreState).getBytes()

    private val retriesState = MutableStateFlow(0)
    private val errorsState = MutableStateFlow(emptyList<Any>())
    private val testModeState = MutableStateFlow(true)
    private val readyState = MutableStateFlow(true)
}
