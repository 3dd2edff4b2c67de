/*
 * Wraps a loaded ad object as a rewarded offers ad that can be shown, and provides a static entry
 * point that loads one. Loading and showing both stop early with an initialization error when SDK
 * init state is null. Otherwise they do their work in coroutines taken from the service registry
 * under the "load_scope" and "show_scope" keys. Show writes its configuration, custom reward
 * string and resolved top activity onto the shared AdObject before it hands off to the show use
 * case. The expiry listener is driven by the ad object's state flow, which is watched from
 * construction.
 */
package com.unity3d.ads

import android.content.Context
import androidx.media3.exoplayer.audio.u
import com.google.android.play.core.hsdp.service.x
import com.mbridge.msdk.internal.q8.j_2
import com.unity3d.ads.core.data.datasource.TopActivityDataSource
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.AdState
import com.unity3d.ads.core.data.model.LoadConfig
import com.unity3d.ads.core.data.model.ShowConfig
import com.unity3d.ads.core.data.repository.ConfigurationRepository
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.ShowUseCase
import com.unity3d.ads.core.domain.TopActivityProvider
import com.unity3d.services.ads.AdsImplementation
import com.unity3d.services.core.di.ServiceKey
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.properties.SdkProperties
import quasavel.v1.PublicErrorCode
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class RewardedOffersAd(
    internal val adObject: AdObject,
    private val safeCallbackInvoke: SafeCallbackInvoke
) {

    /**
     * The watch only starts when the ad object has a player with a scope. Without one, onAdExpired
     * is never called.
     */
    init {
        // Notify the expiry listener once the ad object reaches the expired state
        adObject.adPlayer?.scope?.launch {
            // take(1) ensures the listener fires at most once, even if EXPIRED is emitted again.
            // The listener is read when expiry happens, so it can be assigned after construction.
            adObject.state
                .filter { it == AdState.EXPIRED }
                .take(1)
                .collect {
                    safeCallbackInvoke.invoke { onAdExpired?.onAdExpired(this@RewardedOffersAd) }
                }
        }
    }

    // Public API

    var onAdExpired: AdExpiredListener<RewardedOffersAd>? = null

    /**
     * Shows the ad content.
     *
     * @param config Configuration for the show operation.
     * @param listener Listener for show events.
     * @param context Android context (for top activity).
     */
    fun show(context: Context, config: ShowConfiguration? = null, listener: RewardedOffersShowListener? = null) {
        // With no init state, nothing is launched and the failure goes only to the listener. The
        // error is built through the ad object, so it is tied to this ad.
        if (SdkProperties.initState == null) {
            j_2.G {
                val error = this@RewardedOffersAd.adObject.newInternalError(InitializationException())
                listener?.didFailToShow(this@RewardedOffersAd, error)
            }
            return
        }

        val coroutineScope = ServiceProvider.registry.w(ServiceKey("show_scope", CoroutineScope::class)) as CoroutineScope
        coroutineScope.launch {
            // Update configuration
            val customRewardData = config?.customRewardString
            // A null config gives an empty extras map and a null custom reward string, so
            // ShowConfig is still built.
            val extras = config?.extras ?: mapOf()
            val showConfig = ShowConfig(customRewardData, extras)

            // Create show options
            val showOptions =
                UnityAdsShowOptions().apply {
                    objectId = x.v0(this@RewardedOffersAd.adObject.objectId).toString()
                    showConfiguration = showConfig
                }

            // These writes go onto the shared ad object before the show use case runs, so later
            // stages read the values from this call.
            adObject.showConfiguration = config
            adObject.customRewardString = config?.customRewardString

            // Get top activity (if possible) and commit extras
            val di = ServiceProvider.registry
            val topActivityDataSource =
                di.w(ServiceKey(TopActivityDataSource::class)) as TopActivityDataSource
            val topActivityProvider = di.w(ServiceKey(TopActivityProvider::class)) as TopActivityProvider
            val configurationRepository =
                di.w(ServiceKey(ConfigurationRepository::class)) as ConfigurationRepository

            // The data-source activity is read once. The same value feeds commitExtras first and
            // then the activity resolution.
            val topActivityFromDataSource = topActivityDataSource.getTopActivity()

            commitExtras(context, topActivityFromDataSource, config)
            val effectiveTopActivity =
                resolveEffectiveActivity(
                    context,
                    topActivityFromDataSource,
                    adObject,
                    topActivityProvider,
                    configurationRepository
                )
            // A WeakReference keeps the ad object from holding the activity alive. When no
            // activity is resolved, the field is set to null rather than left as it was.
            adObject.topActivity = effectiveTopActivity?.let { WeakReference(it) }

            // Show callback
            val placementId = adObject.placementId
            // The callback carries both the caller's listener and this ad, so show events can be
            // reported against this instance.
            val showCallback =
                ShowCallback(
                    listener = listener,
                    rewardedOffersAd = this@RewardedOffersAd
                )
            // The use case runs in its own coroutine on the show scope, and it receives that same
            // scope for any work it starts.
            val scope = di.s("show_scope", CoroutineScope::class) as CoroutineScope
            val repo = di.s("", ShowUseCase::class) as ShowUseCase
            scope.launch {
                repo.invoke(
                    placementId,
                    showOptions,
                    showCallback,
                    scope
                )
            }
        }
    }

    companion object {
        /**
         * Initiates the loading of an ad.
         *
         * @param config Configuration for the load operation
         * @param listener Listener for load events
         */
        @JvmStatic
        fun load(config: LoadConfiguration, listener: LoadListener<RewardedOffersAd>) {
            // Guard clause
            if (SdkProperties.initState == null) {
                j_2.G {
                    val error = InitializationException()
                    listener.didFailToLoad(null, error)
                }
                return
            }

            // Load returns right away. The result arrives only through the listener, either
            // through LoadCallback or through the failure path below.
            val coroutineScope = ServiceProvider.registry.w(ServiceKey("load_scope", CoroutineScope::class)) as CoroutineScope
            coroutineScope.launch {
                // Only exceptions thrown inside this block are caught, while building the options
                // or calling load. They are reported as a load failure with a null ad.
                runCatching {
                    // Create load configuration
                    val loadConfiguration =
                        LoadConfig(
                            config.placementId,
                            null,
                            null,
                            null,
                            config.extras.toMap(),
                            null
                        )

                    // Create load options
                    val loadOptions =
                        UnityAdsLoadOptions().apply {
                            // Each load call gets a fresh random object id, so two loads for the
                            // same placement never share one.
                            objectId = UUID.randomUUID().toString()
                            this.loadConfiguration = loadConfiguration
                        }

                    // Load callback
                    AdsImplementation.getInstance().load(
                        config.placementId,
                        loadOptions,
                        LoadCallback(listener)
                    )
                }.exceptionOrNull()?.let { throwable ->
                    j_2.G {
                        listener.didFailToLoad(null, unexpectedLoadError(throwable))
                    }
                }
            }
        }

        /**
         * A load failure reported this way always uses the public INIT_UNKNOWN error code. Its
         * message starts with the fixed load-failure prefix and is built together with the
         * throwable.
         */
        private fun unexpectedLoadError(e: Throwable): UnityAdsError =
            UnityAdsError(
                PublicErrorCode.PUBLIC_ERROR_CODE_INIT_UNKNOWN.number,
                u.r(e, StringBuilder("Unity Ads SDK load failed due to unexpected error: "))
            )
    }
}
