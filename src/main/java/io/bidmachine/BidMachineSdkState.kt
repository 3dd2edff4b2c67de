/*
 * Holds the process-wide SDK state as a lazily created singleton and derives privacy restrictions
 * and device boot data from it. The companion's initialize runs once per process behind an atomic
 * flag, and getInstance creates the single instance with double-checked locking. buildRestrictions
 * reads publisher privacy settings and IAB consent keys, maps each restriction source to a
 * PrivacyRestriction, turns those into access rules for a mode and packs everything into a
 * PrivacySnapshot; loadRestrictions feeds it a mode kept in preferences. applyInitResponse copies
 * server configuration into shared registries and then queues InitResponseTask on the main thread,
 * while notifyInitFinished flushes the waiting init callbacks. getBootupTime and getBootupHistory
 * cache their results in fields after the first call.
 */
package io.bidmachine

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import com.explorestack.protobuf.Value
import io.bidmachine.ads.networks.adaptiverendering.MessageSupplier
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.core.BidMachineLogger
import io.bidmachine.core.MainThreadExecutor
import io.bidmachine.iab.mraid.MraidJsHolder
import io.bidmachine.iab.vast.VastCacheConfig
import io.bidmachine.internal.AccessLevel
import io.bidmachine.internal.DataFormatSpecsFactory
import io.bidmachine.internal.IabConsentData
import io.bidmachine.internal.IdentifierStore
import io.bidmachine.internal.PrivacyManager
import io.bidmachine.internal.PrivacyRestriction
import io.bidmachine.internal.PrivacySettings
import io.bidmachine.internal.PrivacySnapshot
import io.bidmachine.internal.RestrictionModeSwitch
import io.bidmachine.internal.RestrictionRules
import io.bidmachine.internal.ServerRestrictionModeSwitch
import io.bidmachine.media3.exoplayer.audio.q_2
import io.bidmachine.protobuf.AdCachePlacementControl
import io.bidmachine.protobuf.AdExtension
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.protobuf.TokenConfiguration
import io.bidmachine.protobuf.sdk.RestrictionMode
import io.bidmachine.util.SdkUtils
import org.json.JSONArray
import java.util.ArrayList
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class BidMachineSdkState {

    /**
     * Callbacks waiting for initialization; notifyInitFinished posts each non-null one to the main
     * thread and then empties the set, and the copy-on-write set lets that iteration run while
     * other threads add entries.
     */
    val initCallbacks = CopyOnWriteArraySet<InitializationCallback?>()
    val initInProgress = AtomicBoolean(false)
    val initFinished = AtomicBoolean(false)

    /**
     * The same holder is handed to sdkCacheHolder, so when applyInitResponse sets the server event
     * configuration, the cache holder reads the new value.
     */
    val eventConfigHolder = q_2(null as AdExtension.EventConfiguration?)

    var lifecycleTracker: LifecycleTracker? = null

    var appContext: Context? = null
    var serverUrl: String? = null
    var publisher: Publisher? = null
    var ready: Boolean = false

    val sdkCacheHolder = SdkCacheHolder(0).also {
        it.eventConfigHolder = eventConfigHolder
        it.entries = ConcurrentHashMap()
        it.listener = CacheListener()
    }

    val privacyHolder = PrivacyManager().also {
        it.publisherPrivacy = PrivacySettings(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
    }

    /**
     * Every new state starts with exactly one price floor of 0.01, stored under a fresh random
     * UUID string.
     */
    val priceFloorParams = PriceFloorParams()
        .addPriceFloor(
            UUID.randomUUID().toString(),
            0.01,
        )
    val appParams = AppParams(AppParamsProvider())
    val deviceParams = DeviceParams(DeviceConnectionParams())
    val sessionParams = SessionParams()
    val placementRegistry = PlacementRegistry(1.toByte())
    /**
     * Emptied and refilled from the server event list on every applyInitResponse, so events
     * dropped by the server do not linger.
     */
    val trackEventMap = EnumMap<TrackEventType, Any>(TrackEventType::class.java)
    val pendingActions = CopyOnWriteArrayList<Any>()
    val assetCacheState = com.bumptech.glide.load.engine.l_2().also {
        it.c = AtomicBoolean(false)
    }
    val identifierStore = IdentifierStore()
    val assetCacheInitializer = BidMachineAssetCacheInitializer()
    val installInfoProvider = InstallInfoProvider()
    var targetingParams: TargetingParams = TargetingParams()

    init {
        CustomParams()
    }

    var adRequestTimeout: Int = 0
    var adNetworksLoadingTimeout: Int = 0

    /**
     * A value of 0 means not yet computed; getBootupTime fills it on first use and returns it
     * unchanged afterwards.
     */
    var startTime: Long = 0L
    var bootupTime: Long = 0L

    /**
     * Stays null until getBootupHistory first runs; after that the cached list is returned without
     * reading preferences again.
     */
    var bootupHistory: ArrayList<Long>? = null
    val sessionCallback = SessionCallback(this, 4.toByte())

    companion object {

        // Makes the body of initialize run only once per process, even when several threads call
        // it at the same time.
        val initialized = AtomicBoolean(false)

        // Volatile so that the unsynchronized first read in getInstance sees a fully constructed
        // instance published by another thread.
        @Volatile
        var instance: BidMachineSdkState? = null

        init {
            BidMachineLogger.printer = DefaultLogPrinter()
            BidMachineLogger.setLevel(BidMachineLogger.defaultLevel)
        }

        // Each step sits in its own runCatching, so a failure while registering lifecycle
        // callbacks still lets analytics initialize, and neither failure reaches the caller.
        fun initialize(
            context: Context,
        ) {
            if (initialized.compareAndSet(false, true)) {
                val mainHandler: Handler = MainThreadExecutor.handler
                runCatching {
                    // A separate flag on ActivityTracker keeps the callbacks from being registered
                    // twice; they are registered only when the application context is an
                    // Application.
                    if (ActivityTracker.registered.compareAndSet(false, true)) {
                        try {
                            val applicationContext = context.applicationContext
                            if (applicationContext is Application) {
                                applicationContext.registerActivityLifecycleCallbacks(ActivityCallbacks())
                            }
                        } catch (e: Throwable) {
                            BidMachineLogger.logThrowable(e)
                        }
                    }
                }

                runCatching {
                    BidMachineAnalytics.initialize(context)
                }
            }
        }

        fun getInstance(): BidMachineSdkState {
            return instance
                ?: synchronized(BidMachineSdkState::class.java) {
                    instance ?: BidMachineSdkState().also {
                        instance = it
                    }
                }
        }
    }

    /**
     * Publisher settings take precedence over values read from consent storage, and each source in
     * PrivacyManager.restrictionSources yields exactly one PrivacyRestriction, NONE when it does
     * not apply.
     */
    fun buildRestrictions(
        restrictionMode: Int,
    ): PrivacySnapshot? {
        var mode = restrictionMode
        val privacyManager = privacyHolder
        val sessionId = SessionManager.get()
            .sessionId
        val privacySettings = privacyManager.publisherPrivacy
        val consentStorage = privacyManager.consentStorage
        // Without consent storage every IAB field is null, so only the publisher settings can
        // produce a restriction.
        val consentData = if (consentStorage == null) {
            BidMachineLogger.tagLogger.log("PrivacyManager", MessageSupplier(8.toByte()))
            IabConsentData(null, null, null, null, null, null, null)
        } else {
            val preferences: SharedPreferences = consentStorage.a
            val consentString = SdkUtils.getString(preferences, "IABConsent_ConsentString")
            val subjectToGdpr = SdkUtils.getString(preferences, "IABConsent_SubjectToGDPR")
                ?.let { it == "1" }
            val tcString = SdkUtils.getString(preferences, "IABTCF_TCString")
            // Read from the raw map because the value may be stored as Int or Long; any other
            // type, or an error while reading, yields null.
            val gdprAppliesValue: Int? = try {
                if (preferences.contains("IABTCF_gdprApplies")) {
                    when (val stored = preferences.all["IABTCF_gdprApplies"]) {
                        is Int -> stored
                        is Long -> stored.toInt()
                        else -> null
                    }
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
            // допустимы только 0 и 1
            val gdprApplies = gdprAppliesValue
                ?.takeIf { it == 0 || it == 1 }
                ?.let { it == 1 }
            val usPrivacyString = SdkUtils.getString(preferences, "IABUSPrivacy_String")
            val gppString = SdkUtils.getString(preferences, "IABGPP_HDR_GppString")
            val gppSid = SdkUtils.getString(preferences, "IABGPP_GppSID")
            // Section ids are separated by underscores, so "2_7" becomes [2, 7]; parts that are
            // not integers are dropped, turning "2_x" into [2].
            val gppSidParts = gppSid?.split("_")
            val gppSectionIds = if (!gppSidParts.isNullOrEmpty()) {
                gppSidParts.mapNotNull { it.toIntOrNull() }
            } else {
                null
            }
            IabConsentData(
                consentString,
                subjectToGdpr,
                tcString,
                gdprApplies,
                usPrivacyString,
                gppString,
                gppSectionIds,
            )
        }

        val restrictions = PrivacyManager.restrictionSources.map { source ->
            when (source.type) {
                0 -> {
                    val usPrivacy = privacySettings.usPrivacyString ?: consentData.usPrivacyString
                    // Opt-out needs a four-character US privacy string whose third character is Y
                    // in either case, so "1YYN" gives CCPA_OPT_OUT and "1YNN" gives NONE.
                    val isCcpaOptOut = usPrivacy != null &&
                        usPrivacy.length == 4 &&
                        usPrivacy[2].equals('Y', ignoreCase = true)

                    if (isCcpaOptOut) {
                        PrivacyRestriction.CCPA_OPT_OUT
                    } else {
                        PrivacyRestriction.NONE
                    }
                }

                1 -> {
                    if (privacySettings.isCoppaEnabled == true) {
                        PrivacyRestriction.COPPA
                    } else {
                        PrivacyRestriction.NONE
                    }
                }

                2 -> {
                    // A restriction is possible only when GDPR applies; consent then comes from
                    // the publisher's hasConsent if set, otherwise from the TCF data having at
                    // least one consent opt-in.
                    val gdprApplies = privacySettings.subjectToGdpr ?: consentData.gdprApplies

                    if (gdprApplies == true) {
                        val hasConsent: Boolean? = privacySettings.hasConsent
                        val consentGiven = if (hasConsent != null) {
                            hasConsent
                        } else {
                            consentData.tcfDataResult.value
                                ?.isAtLeastOneConsentOptIn == true
                        }

                        if (consentGiven) {
                            PrivacyRestriction.NONE
                        } else {
                            PrivacyRestriction.GDPR_NO_CONSENT
                        }
                    } else {
                        PrivacyRestriction.NONE
                    }
                }

                else -> {
                    // Every source type other than 0, 1 and 2 is evaluated as the non-personalized
                    // check.
                    if (privacySettings.isNonPersonalized == true) {
                        PrivacyRestriction.NON_PERSONALIZED
                    } else {
                        PrivacyRestriction.NONE
                    }
                }
            }
        }

        // Duplicates are removed and NONE is dropped whenever a real restriction exists, so [NONE,
        // COPPA, NONE] becomes [COPPA] while [NONE, NONE] stays [NONE].
        var activeRestrictions: List<PrivacyRestriction> = restrictions.distinct()
        val withoutNone = activeRestrictions.minus(PrivacyRestriction.NONE)
            .takeIf { it.isNotEmpty() }
        if (withoutNone != null) {
            activeRestrictions = withoutNone
        }
        // режим не задан — берём режим по умолчанию
        if (mode == 0) {
            mode = 1
        }

        val pass = AccessLevel.PASS
        // An empty list, which happens only when there are no sources, is padded with NONE so at
        // least one rule is built; the snapshot still receives the unpadded list.
        val effectiveRestrictions = if (activeRestrictions.isEmpty()) {
            listOf(PrivacyRestriction.NONE)
        } else {
            activeRestrictions
        }
        // The restriction's ordinal picks the table and the mode picks the row through
        // RestrictionModeSwitch.cases; case 3 gives all PASS for every ordinal, ordinals 3 and 4
        // give all PASS in every case, and an unlisted combination throws.
        val rules = effectiveRestrictions.map { restriction ->
            val mask = AccessLevel.MASK
            when (restriction.ordinal) {
                0 -> {
                    when (RestrictionModeSwitch.cases[androidx.compose.animation.core.f.e(mode)]) {
                        1 -> RestrictionRules(31)
                        2 -> RestrictionRules(mask, mask, mask, mask, mask)
                        3 -> RestrictionRules(pass, pass, pass, pass, pass)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                1, 2 -> {
                    when (RestrictionModeSwitch.cases[androidx.compose.animation.core.f.e(mode)]) {
                        1 -> RestrictionRules(17)
                        2 -> RestrictionRules(mask, pass, pass, pass, mask)
                        3 -> RestrictionRules(pass, pass, pass, pass, pass)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                3 -> {
                    when (RestrictionModeSwitch.cases[androidx.compose.animation.core.f.e(mode)]) {
                        1, 2, 3 -> RestrictionRules(pass, pass, pass, pass, pass)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                4 -> RestrictionRules(pass, pass, pass, pass, pass)

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // The fold starts from all PASS and recomputes each of the five fields from the running
        // value and the next rule's value, one rule at a time in list order.
        var combinedRules = RestrictionRules(pass, pass, pass, pass, pass)
        for (rule in rules) {
            combinedRules = RestrictionRules(
                com.facebook.appevents.g_2.x(combinedRules.rwd, rule.rwd) as AccessLevel,
                com.facebook.appevents.g_2.x(combinedRules.iVideo, rule.iVideo) as AccessLevel,
                com.facebook.appevents.g_2.x(combinedRules.mWeb, rule.mWeb) as AccessLevel,
                com.facebook.appevents.g_2.x(combinedRules.biddingData, rule.biddingData) as AccessLevel,
                com.facebook.appevents.g_2.x(combinedRules.tracking, rule.tracking) as AccessLevel,
            )
        }

        val dataRestrictions = DataRestrictionsImpl(combinedRules, privacySettings, consentData)
        val formatFactory = DataFormatSpecsFactory(sessionId)

        // The snapshot records the mode after 0 has been replaced by 1.
        return PrivacySnapshot(
            sessionId,
            mode,
            privacySettings,
            consentData,
            activeRestrictions,
            combinedRules,
            dataRestrictions,
            formatFactory,
        )
    }

    /**
     * The registry updates run synchronously on the calling thread and are complete before
     * InitResponseTask is queued on the main thread with the same tokens, the response and the
     * mapped restriction mode.
     */
    fun applyInitResponse(
        initToken: String?,
        response: InitResponse,
        customToken: String?,
    ) {
        UrlProvider.setAuctionUrlFromInit(
            response.endpoint,
        )
        trackEventMap.clear()
        com.unity3d.services.e_2.L(trackEventMap, response.eventList)

        // Protobuf returns the shared default instance for an unset message field, so the identity
        // check stores null when the server sent no event configuration.
        eventConfigHolder.c = response.eventConfiguration.takeIf { conf ->
            conf !==
                AdExtension.EventConfiguration
                    .getDefaultInstance()
        }

        SessionManager.get()
            .setSessionResetAfter(
                response.sessionResetAfter,
            )
        adRequestTimeout = response.adRequestTmax
        adNetworksLoadingTimeout = response.adNetworksLoadingTimeout
        com.google.firebase.b_2.b = response.showWithoutInternet
        val tokenConfigurationsList: List<TokenConfiguration>? = response.tokenConfigurationsList
        // Cleared on every response; configurations whose type AdFormat.byRemoteName does not
        // recognise are dropped, and a later entry for the same format replaces an earlier one.
        TokenConfigStore.configurations.clear()
        if (tokenConfigurationsList != null) {
            for (configuration in tokenConfigurationsList) {
                val adFormat = AdFormat.byRemoteName(
                    configuration.type,
                )
                if (adFormat != null) {
                    TokenConfigStore.configurations[adFormat] = configuration
                }
            }
        }
        val adCachePlacementControlMap: Map<String, AdCachePlacementControl>? =
            response.adCachePlacementControlMap
        // When the map is present, the registry is replaced wholesale, and the VAST cache limit is
        // raised only when interstitial plus rewarded maxCacheSize exceeds 5, with a missing entry
        // counting as 0: 4 and 3 set it to 7, while 2 and 3 leave it as it was.
        if (adCachePlacementControlMap != null) {
            AdCacheControlRegistry.controls.apply {
                clear()
                putAll(adCachePlacementControlMap)
            }
            val interstitialControl = adCachePlacementControlMap[
                AdsType.Interstitial.getName(),
            ]?.maxCacheSize ?: 0
            val totalCachedVideos =
                interstitialControl +
                    (
                        adCachePlacementControlMap[AdsType.Rewarded.getName()]?.maxCacheSize
                            ?: 0
                    )

            if (totalCachedVideos > 5 &&
                totalCachedVideos > 0
            ) {
                VastCacheConfig.maxCacheSize = totalCachedVideos
            }
        }
        // Only a string value under mraid_js is kept; a missing or non-string value sets the
        // holder to null and overwrites any earlier script.
        MraidJsHolder.mraidJs = response.extras.internal.fieldsMap["mraid_js"]?.let { extra ->
            extra.takeIf(Value::hasStringValue)?.stringValue
        }

        val restrictionMode: RestrictionMode? = response.restrictionMode
        // Server modes map to 1 to 3 through ServerRestrictionModeSwitch.cases, and an unknown or
        // absent mode becomes 0, the value buildRestrictions replaces with 1.
        val restriction = if (restrictionMode != null) {
            when (ServerRestrictionModeSwitch.cases[restrictionMode.ordinal]) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        } else {
            0
        }

        MainThreadExecutor.execute(
            appContext,
            InitResponseTask(
                this,
                initToken,
                response,
                customToken,
                restriction,
            ),
        )
    }

    fun loadRestrictions(
        context: Context,
    ): PrivacySnapshot? {
        // -1 is the fallback when nothing is stored; if no candidate's mapped value equals the
        // stored one, mode stays 0 and buildRestrictions uses its default.
        val storedMode = SdkUtils.getInt(
            com.bumptech.glide.c.a(context),
            "restriction_mode",
            -1,
        )

        var mode = 0
        for (candidate in androidx.compose.animation.core.f.f(3)) {
            if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.a_2.b(candidate) == storedMode) {
                mode = candidate
                break
            }
        }

        return buildRestrictions(mode)
    }

    /**
     * A cached non-empty ifv is returned directly; otherwise obtainBMIFV is called with the
     * store's ifvSource and its result is cached, so an empty result is fetched again on the next
     * call.
     */
    fun getIfv(
        context: Context,
    ): String =
        identifierStore.ifv
            ?.takeIf { it.isNotEmpty() }
            ?: identifierStore.run {
                val temp = BidMachineSharedPreferenceKt.obtainBMIFV(context, ifvSource)
                identifierStore.ifv = temp
                temp
            }

    /**
     * Only the first call reads, merges and persists the history; later calls return the cached
     * list even if the boot time would now differ.
     */
    fun getBootupHistory(context: Context): List<Long> {
        bootupHistory?.let { cachedHistory ->
            return cachedHistory
        }

        val currentBootupTime = getBootupTime(context)
        val sharedPreferences: SharedPreferences = com.bumptech.glide.c.a(context)
        val storedHistory = SdkUtils.getString(sharedPreferences, "last_bootup_history")
        // The history is stored as a JSON array string; unparseable JSON yields an empty history,
        // and entries that do not convert to Long are skipped.
        var history: ArrayList<Long> = if (TextUtils.isEmpty(storedHistory)) {
            ArrayList()
        } else {
            try {
                val values = SdkUtils.toList(JSONArray(storedHistory))
                val parsed = ArrayList<Long>(values.size)
                for (value in values) {
                    val storedTime = SdkUtils.valueConverter.convert(value, null) as Long?
                    if (storedTime != null) {
                        parsed.add(storedTime)
                    }
                }
                parsed
            } catch (e: Throwable) {
                ArrayList()
            }
        }

        // текущее время загрузки первым, без повторов, не более 100 записей
        if (history.isEmpty() || history[0] != currentBootupTime) {
            val uniqueHistory = LinkedHashSet<Long>()
            uniqueHistory.add(currentBootupTime)
            for (storedTime in history) {
                // The limit is checked before each add, so the list holds at most 100 entries
                // including the current boot time.
                if (uniqueHistory.size >= 100) {
                    break
                }
                uniqueHistory.add(storedTime)
            }
            history = ArrayList(uniqueHistory)

            SdkUtils.putString(
                sharedPreferences,
                "last_bootup_history",
                SdkUtils.toJSONArray(history)
                    .toString(),
            )
        }

        bootupHistory = history
        return history
    }

    fun getBootupTime(context: Context): Long {
        if (bootupTime != 0L) {
            return bootupTime
        }

        val sharedPreferences = com.bumptech.glide.c.a(context)
        val previousBootupTime = SdkUtils.getLong(
            sharedPreferences,
            "last_bootup_time",
            0L,
        )
        // Wall-clock time minus elapsed realtime shifts slightly between calls and whenever the
        // clock is changed, so a stored value within 3000 ms is kept: stored 1000000 with computed
        // 1002500 stays 1000000, while computed 1004000 is stored and used.
        val currentBootupTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()

        val resolvedBootupTime = if (abs(previousBootupTime - currentBootupTime) > 3000L) {
            SdkUtils.putLong(
                sharedPreferences,
                "last_bootup_time",
                currentBootupTime,
            )
            currentBootupTime
        } else {
            previousBootupTime
        }
        bootupTime = resolvedBootupTime
        return resolvedBootupTime
    }

    /**
     * The flags are set before the callbacks are posted, so each callback runs on the main thread
     * after the state already reads as finished.
     */
    fun notifyInitFinished() {
        BidMachineLogger.d("Notify initialization finished")
        initFinished.set(true)
        initInProgress.set(false)
        initCallbacks.forEach { callback ->
            if (callback != null) {
                MainThreadExecutor.post(CallbackTask(callback, 4.toByte()))
            }
        }
        initCallbacks.clear()
    }
}
