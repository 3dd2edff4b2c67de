/*
 * Builds event, session, transaction, privacy and work objects on demand: each factory is bound to
 * one byte id, and invoke switches on that id, resolves the chosen class's dependencies from the
 * shared ServiceRegistry by ServiceKey, casts them and calls the constructor. Many branches read
 * the same keys, such as the AdEventSink, Logger2 and SdkProperties entries, so whatever object
 * sits under each key is handed to every class built here. Keys with the same class but different
 * name strings, like the CoroutineScope and InitRequest2 entries, are separate registry slots.
 * Every dependency must be registered before invoke runs, because resolve returns null for an
 * absent key and the non-null cast then throws.
 */
package com.unity3d.services.core.di

import com.tappx.core.g2
import com.unity3d.ads.core.data.datasource.ClockDataSource
import com.unity3d.ads.core.data.datasource.ForegroundAware
import com.unity3d.ads.core.data.datasource.IapTransactionStore
import com.unity3d.ads.core.data.datasource.IlrdEventSource
import com.unity3d.ads.core.data.manager.SessionManager
import com.unity3d.ads.core.data.model.EventCategory
import com.unity3d.ads.core.data.repository.AdEventRepository
import com.unity3d.ads.core.data.repository.AdSessionRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.ConfigRepository
import com.unity3d.ads.core.data.repository.DeviceRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.data.repository.TransactionRepository
import com.unity3d.ads.core.data.repository.UserRepository
import com.unity3d.ads.core.data.repository.UserRepositoryHandler
import com.unity3d.ads.core.data.repository.WebViewRepository
import com.unity3d.ads.core.domain.AdEventConfig
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.core.domain.ConfigProvider
import com.unity3d.ads.core.domain.GameRepositoryHolder
import com.unity3d.ads.core.domain.InitRequest2
import com.unity3d.ads.core.domain.LifecycleObserver2
import com.unity3d.ads.core.domain.PrivacyRepositoryHolder
import com.unity3d.ads.core.domain.RequestFactory
import com.unity3d.ads.core.domain.adquality.AdQualityProvider
import com.unity3d.ads.core.domain.coherence.AndroidCoherenceManager
import com.unity3d.ads.core.domain.events.AdEventDispatcher
import com.unity3d.ads.core.domain.events.ErrorEventHandler
import com.unity3d.ads.core.domain.events.EventBuilder
import com.unity3d.ads.core.domain.events.EventRequestSender
import com.unity3d.ads.core.domain.events.EventStateHolder
import com.unity3d.ads.core.domain.events.EventsPlaceholderB
import com.unity3d.ads.core.domain.events.EventsPlaceholderC
import com.unity3d.ads.core.domain.events.ImpressionEvents
import com.unity3d.ads.core.domain.events.OperativeLoadErrorSender
import com.unity3d.ads.core.domain.events.ProductEventStateHolder
import com.unity3d.ads.core.domain.events.SdkEventTracker
import com.unity3d.ads.core.domain.events.TransactionSender
import com.unity3d.ads.core.domain.events.WorkEventStateHolder
import com.unity3d.ads.core.domain.om.OmAdEventProvider
import com.unity3d.ads.core.domain.om.OmSessionCleaner
import com.unity3d.ads.core.domain.om.OmSessionStarter
import com.unity3d.ads.core.domain.om.OmSessionTracker
import com.unity3d.ads.core.domain.om.OmVerificationProvider
import com.unity3d.ads.core.domain.om.OmidSession
import com.unity3d.ads.core.domain.work.WorkCleaner
import com.unity3d.ads.core.domain.work.WorkQueue
import com.unity3d.ads.core.domain.work.WorkScheduler
import com.unity3d.ads.core.log.Logger2
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.reflection.ReflectionProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * providerId is fixed for the life of the factory and picks the branch; the registry is read again
 * on every invoke, so each call goes back to the registry for its dependencies.
 */
class ServiceFactory3(val registry: ServiceRegistry, val providerId: Byte) : () -> Any? {

    // The first argument is not used.
    constructor(source: g2, registry: ServiceRegistry, providerId: Byte) : this(registry, providerId)

    /**
     * Declared to return Any although the function type allows Any?, so no branch can return null;
     * a missing dependency shows up as a failed cast instead.
     */
    override fun invoke(): Any {
        return when (providerId) {
            // OperativeLoadErrorSender needs the EventRequestSender and the shared Logger2.
            0.toByte() -> {
                val eventRequestSender = this.registry.resolve(ServiceKey("", EventRequestSender::class))
                val logger = this.registry.resolve(ServiceKey("", Logger2::class))
                OperativeLoadErrorSender(eventRequestSender as EventRequestSender, logger as Logger2)
            }
            // ConfigProvider pairs the ConfigRepository with the shared AdEventSink.
            1.toByte() -> {
                val configRepository = this.registry.resolve(ServiceKey("", ConfigRepository::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                ConfigProvider(configRepository as ConfigRepository, adEventSink as AdEventSink)
            }
            // EventBuilder reads both SessionRepository2 and SessionRepository3; they are
            // different classes and so different keys, and each must be registered on its own.
            2.toByte() -> {
                val adEventConfig = this.registry.resolve(ServiceKey("", AdEventConfig::class))
                val sessionRepository2 = this.registry.resolve(ServiceKey("", SessionRepository2::class))
                val sessionRepository3 = this.registry.resolve(ServiceKey("", SessionRepository3::class))
                val deviceRepository = this.registry.resolve(ServiceKey("", DeviceRepository::class))
                EventBuilder(adEventConfig as AdEventConfig, sessionRepository2 as SessionRepository2, sessionRepository3 as SessionRepository3, deviceRepository as DeviceRepository)
            }
            // WorkEventStateHolder takes nine dependencies, three of them under named keys: the
            // dispatcher under "default_dispatcher", the TransactionSender under "operative" and
            // the InitRequest2 under "op_event_req". Arguments are evaluated left to right, so the
            // WorkQueue resolved inline as the last argument is looked up after AdEventSink.
            3.toByte() -> {
                val requestFactory = this.registry.resolve(ServiceKey("", RequestFactory::class))
                val dispatcher = this.registry.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class))
                val adEventRepository = this.registry.resolve(ServiceKey("", AdEventRepository::class))
                val clockDataSource = this.registry.resolve(ServiceKey("", ClockDataSource::class))
                val workScheduler = this.registry.resolve(ServiceKey("", WorkScheduler::class))
                // This named "operative" key is distinct from an unnamed TransactionSender key, so
                // an entry under one does not satisfy a lookup of the other.
                val transactionSender = this.registry.resolve(ServiceKey("operative", TransactionSender::class))
                val initRequest = this.registry.resolve(ServiceKey("op_event_req", InitRequest2::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                WorkEventStateHolder(requestFactory as RequestFactory, dispatcher as CoroutineDispatcher, adEventRepository as AdEventRepository, clockDataSource as ClockDataSource, workScheduler as WorkScheduler, transactionSender as TransactionSender, initRequest as InitRequest2, adEventSink as AdEventSink, this.registry.resolve(ServiceKey("", WorkQueue::class)) as WorkQueue)
            }
            // ProductEventStateHolder runs on its own "transaction_scope" CoroutineScope but reads
            // the "other_req" InitRequest2, the same entry branches 5 and 6 read.
            4.toByte() -> {
                val requestFactory = this.registry.resolve(ServiceKey("", RequestFactory::class))
                val transactionScope = this.registry.resolve(ServiceKey("transaction_scope", CoroutineScope::class))
                val transactionRepository = this.registry.resolve(ServiceKey("", TransactionRepository::class))
                val gatewayClient = this.registry.resolve(ServiceKey("", GatewayClient::class))
                val initRequest = this.registry.resolve(ServiceKey("other_req", InitRequest2::class))
                // The IapTransactionStore is looked up under the name "iap_transaction.pb", not
                // the unnamed key, so an instance registered without that name is not found here.
                val iapTransactionStore = this.registry.resolve(ServiceKey("iap_transaction.pb", IapTransactionStore::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                ProductEventStateHolder(requestFactory as RequestFactory, transactionScope as CoroutineScope, transactionRepository as TransactionRepository, gatewayClient as GatewayClient, initRequest as InitRequest2, iapTransactionStore as IapTransactionStore, adEventSink as AdEventSink)
            }
            // EventStateHolder reads the "ilrd_scope" CoroutineScope, the same entry branch 10
            // passes to IlrdEventSource.
            5.toByte() -> {
                val requestFactory = this.registry.resolve(ServiceKey("", RequestFactory::class))
                val ilrdScope = this.registry.resolve(ServiceKey("ilrd_scope", CoroutineScope::class))
                val campaignRepository = this.registry.resolve(ServiceKey("", CampaignRepository::class))
                val gatewayClient = this.registry.resolve(ServiceKey("", GatewayClient::class))
                val initRequest = this.registry.resolve(ServiceKey("other_req", InitRequest2::class))
                val logger = this.registry.resolve(ServiceKey("", Logger2::class))
                EventStateHolder(requestFactory as RequestFactory, ilrdScope as CoroutineScope, campaignRepository as CampaignRepository, gatewayClient as GatewayClient, initRequest as InitRequest2, logger as Logger2)
            }
            // ErrorEventHandler takes eight dependencies, including the "lifecycle_scope"
            // CoroutineScope, the ForegroundAware source and the "other_req" InitRequest2.
            6.toByte() -> {
                val requestFactory = this.registry.resolve(ServiceKey("", RequestFactory::class))
                val lifecycleScope = this.registry.resolve(ServiceKey("lifecycle_scope", CoroutineScope::class))
                val foregroundAware = this.registry.resolve(ServiceKey("", ForegroundAware::class))
                val sessionRepository2 = this.registry.resolve(ServiceKey("", SessionRepository2::class))
                val gatewayClient = this.registry.resolve(ServiceKey("", GatewayClient::class))
                val initRequest = this.registry.resolve(ServiceKey("other_req", InitRequest2::class))
                val adEventConfig = this.registry.resolve(ServiceKey("", AdEventConfig::class))
                val logger = this.registry.resolve(ServiceKey("", Logger2::class))
                ErrorEventHandler(requestFactory as RequestFactory, lifecycleScope as CoroutineScope, foregroundAware as ForegroundAware, sessionRepository2 as SessionRepository2, gatewayClient as GatewayClient, initRequest as InitRequest2, adEventConfig as AdEventConfig, logger as Logger2)
            }
            // ReflectionProvider needs only SdkProperties; branch 12 later asks the registry for a
            // ReflectionProvider to build ImpressionEvents.
            7.toByte() -> {
                val sdkProperties = this.registry.resolve(ServiceKey("", SdkProperties::class))
                ReflectionProvider(sdkProperties as SdkProperties)
            }
            // Unlike the other branches this returns a Job rather than a service object, and each
            // invoke creates a new Job.
            8.toByte() -> {
                val userRepository = this.registry.resolve(ServiceKey("", UserRepository::class))
                val job = Job()
                // invokeOnCompletion runs the UserRepositoryHandler once the Job completes
                // normally, fails or is cancelled; on a Job that has already finished the handler
                // runs at once.
                job.invokeOnCompletion(UserRepositoryHandler((userRepository as UserRepository), 3.toByte()))
                job
            }
            // SdkEventTracker needs only the shared Logger2; branch 12 asks the registry for it.
            9.toByte() -> {
                val logger = this.registry.resolve(ServiceKey("", Logger2::class))
                SdkEventTracker(logger as Logger2)
            }
            // IlrdEventSource combines the AdEventDispatcher with the "ilrd_scope" CoroutineScope
            // shared with branch 5.
            10.toByte() -> {
                val adEventDispatcher = this.registry.resolve(ServiceKey("", AdEventDispatcher::class))
                val ilrdScope = this.registry.resolve(ServiceKey("ilrd_scope", CoroutineScope::class))
                val logger = this.registry.resolve(ServiceKey("", Logger2::class))
                IlrdEventSource(adEventDispatcher as AdEventDispatcher, ilrdScope as CoroutineScope, logger as Logger2)
            }
            // PrivacyRepositoryHolder is built from the ConfigRepository alone, the same entry
            // branch 1 reads.
            11.toByte() -> {
                val configRepository = this.registry.resolve(ServiceKey("", ConfigRepository::class))
                PrivacyRepositoryHolder(configRepository as ConfigRepository)
            }
            // ImpressionEvents depends on ReflectionProvider, IlrdEventSource and SdkEventTracker,
            // the types branches 7, 10 and 9 construct, but it obtains them through the registry
            // rather than building them here, so resolving it reads those registry entries in that
            // order.
            12.toByte() -> {
                val sessionRepository3 = this.registry.resolve(ServiceKey("", SessionRepository3::class))
                val logger = this.registry.resolve(ServiceKey("", Logger2::class))
                val reflectionProvider = this.registry.resolve(ServiceKey("", ReflectionProvider::class))
                val ilrdEventSource = this.registry.resolve(ServiceKey("", IlrdEventSource::class))
                val sdkEventTracker = this.registry.resolve(ServiceKey("", SdkEventTracker::class))
                ImpressionEvents(sessionRepository3 as SessionRepository3, logger as Logger2, reflectionProvider as ReflectionProvider, ilrdEventSource as IlrdEventSource, sdkEventTracker as SdkEventTracker)
            }
            // Branches 13, 14 and 15 pass identical dependencies and differ only in the
            // EventCategory given last; for example providerId 14 yields a TransactionSender for
            // DIAGNOSTIC_EVENT. Each call builds a new TransactionSender.
            13.toByte() -> {
                val gatewayClient = this.registry.resolve(ServiceKey("", GatewayClient::class))
                val eventsPlaceholderB = this.registry.resolve(ServiceKey("", EventsPlaceholderB::class))
                val eventsPlaceholderC = this.registry.resolve(ServiceKey("", EventsPlaceholderC::class))
                TransactionSender(gatewayClient as GatewayClient, eventsPlaceholderB as EventsPlaceholderB, eventsPlaceholderC as EventsPlaceholderC, EventCategory.UNIVERSAL_EVENT)
            }
            14.toByte() -> {
                val gatewayClient = this.registry.resolve(ServiceKey("", GatewayClient::class))
                val eventsPlaceholderB = this.registry.resolve(ServiceKey("", EventsPlaceholderB::class))
                val eventsPlaceholderC = this.registry.resolve(ServiceKey("", EventsPlaceholderC::class))
                TransactionSender(gatewayClient as GatewayClient, eventsPlaceholderB as EventsPlaceholderB, eventsPlaceholderC as EventsPlaceholderC, EventCategory.DIAGNOSTIC_EVENT)
            }
            15.toByte() -> {
                val gatewayClient = this.registry.resolve(ServiceKey("", GatewayClient::class))
                val eventsPlaceholderB = this.registry.resolve(ServiceKey("", EventsPlaceholderB::class))
                val eventsPlaceholderC = this.registry.resolve(ServiceKey("", EventsPlaceholderC::class))
                TransactionSender(gatewayClient as GatewayClient, eventsPlaceholderB as EventsPlaceholderB, eventsPlaceholderC as EventsPlaceholderC, EventCategory.OPERATIVE_EVENT)
            }
            // Branches 16, 17 and 18 resolve the same two entries, AdSessionRepository and
            // AdEventSink, and differ only in the class constructed.
            16.toByte() -> {
                val adSessionRepository = this.registry.resolve(ServiceKey("", AdSessionRepository::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                OmAdEventProvider(adSessionRepository as AdSessionRepository, adEventSink as AdEventSink)
            }
            17.toByte() -> {
                val adSessionRepository = this.registry.resolve(ServiceKey("", AdSessionRepository::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                OmVerificationProvider(adSessionRepository as AdSessionRepository, adEventSink as AdEventSink)
            }
            18.toByte() -> {
                val adSessionRepository = this.registry.resolve(ServiceKey("", AdSessionRepository::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                OmSessionStarter(adSessionRepository as AdSessionRepository, adEventSink as AdEventSink)
            }
            // IapTransactionStore is built from the SessionManager alone; branch 4 reads an
            // IapTransactionStore under the "iap_transaction.pb" name.
            19.toByte() -> {
                val sessionManager = this.registry.resolve(ServiceKey("", SessionManager::class))
                IapTransactionStore(sessionManager as SessionManager)
            }
            // OmSessionCleaner, like OmSessionTracker in branch 20, needs only the
            // AdSessionRepository.
            20.toByte() -> {
                val adSessionRepository = this.registry.resolve(ServiceKey("", AdSessionRepository::class))
                OmSessionTracker(adSessionRepository as AdSessionRepository)
            }
            // GameRepositoryHolder is built from the WebViewRepository alone.
            21.toByte() -> {
                val webViewRepository = this.registry.resolve(ServiceKey("", WebViewRepository::class))
                GameRepositoryHolder(webViewRepository as WebViewRepository)
            }
            22.toByte() -> {
                val adSessionRepository = this.registry.resolve(ServiceKey("", AdSessionRepository::class))
                OmSessionCleaner(adSessionRepository as AdSessionRepository)
            }
            // OmidSession resolves four entries, and three of them (SdkProperties, AdEventSink,
            // SessionRepository3) are the same entries the work branches 26 to 28 read.
            23.toByte() -> {
                val sdkProperties = this.registry.resolve(ServiceKey("", SdkProperties::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                val sessionRepository3 = this.registry.resolve(ServiceKey("", SessionRepository3::class))
                val adSessionRepository = this.registry.resolve(ServiceKey("", AdSessionRepository::class))
                OmidSession(sdkProperties as SdkProperties, adEventSink as AdEventSink, sessionRepository3 as SessionRepository3, adSessionRepository as AdSessionRepository)
            }
            // AdQualityProvider is the only branch here that reads LifecycleObserver2.
            24.toByte() -> {
                val sdkProperties = this.registry.resolve(ServiceKey("", SdkProperties::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                val logger = this.registry.resolve(ServiceKey("", Logger2::class))
                val lifecycleObserver = this.registry.resolve(ServiceKey("", LifecycleObserver2::class))
                AdQualityProvider(sdkProperties as SdkProperties, adEventSink as AdEventSink, logger as Logger2, lifecycleObserver as LifecycleObserver2)
            }
            // AndroidCoherenceManager takes the same three entries as AdQualityProvider minus
            // LifecycleObserver2, in a different argument order.
            25.toByte() -> {
                val sdkProperties = this.registry.resolve(ServiceKey("", SdkProperties::class))
                val logger = this.registry.resolve(ServiceKey("", Logger2::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                AndroidCoherenceManager(sdkProperties as SdkProperties, logger as Logger2, adEventSink as AdEventSink)
            }
            // WorkScheduler is the type branch 3 asks the registry for when building
            // WorkEventStateHolder.
            26.toByte() -> {
                val sdkProperties = this.registry.resolve(ServiceKey("", SdkProperties::class))
                WorkScheduler(sdkProperties as SdkProperties)
            }
            // WorkQueue is the type branch 3 resolves inline as the last WorkEventStateHolder
            // argument.
            27.toByte() -> {
                val sdkProperties = this.registry.resolve(ServiceKey("", SdkProperties::class))
                val sessionRepository3 = this.registry.resolve(ServiceKey("", SessionRepository3::class))
                val adEventSink = this.registry.resolve(ServiceKey("", AdEventSink::class))
                WorkQueue(sdkProperties as SdkProperties, sessionRepository3 as SessionRepository3, adEventSink as AdEventSink)
            }
            // WorkCleaner needs only SessionRepository3.
            28.toByte() -> {
                val sessionRepository3 = this.registry.resolve(ServiceKey("", SessionRepository3::class))
                WorkCleaner(sessionRepository3 as SessionRepository3)
            }
            else -> {
                // Any byte not matched above, including negative ids and ids from 29 up, lands
                // here, so an unexpected id still returns this value rather than throwing.
                val sdkProperties = this.registry.resolve(ServiceKey("", SdkProperties::class))
                // Reads the "io_dispatcher" entry, a different key from the "default_dispatcher"
                // used in branch 3, and passes it with the fixed name "privacy.pb".
                val ioDispatcher = this.registry.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
                g2.r(sdkProperties as SdkProperties, ioDispatcher as CoroutineDispatcher, "privacy.pb")
            }
        }
    }
}
