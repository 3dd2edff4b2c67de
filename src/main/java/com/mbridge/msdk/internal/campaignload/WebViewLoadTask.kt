/*
 * Runs one of two background jobs, chosen by a mode byte that the constructor sets. Mode 0 reports
 * a metric event and creates a fresh WindVaneWebView. It attaches a SignalCommunication built from
 * the campaign and its batch, installs a TemplateLoadCallback, then loads the cached template
 * path. Mode 1 launches loadAndAwait on a SupervisorJob scope and blocks the calling thread on a
 * latch until that coroutine ends. Each constructor fills the untyped fields with different types,
 * and run casts them back according to the mode.
 */
package com.mbridge.msdk.internal.campaignload

import android.content.Context
import com.mbridge.msdk.SdkConfig
import com.mbridge.msdk.foundation.controller.SdkController
import com.mbridge.msdk.foundation.download.download.ResourceCacheHandler
import com.mbridge.msdk.foundation.entity.CampaignEntity
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport
import com.mbridge.msdk.internal.logging.LogConfig
import com.mbridge.msdk.internal.report.EventReporter
import com.mbridge.msdk.internal.webload.LoadState
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView
import com.mbridge.msdk.video.signal.impl.SignalCommunication
import com.mbridge.msdk.videocommon.download.UnitCacheManager
import com.mbridge.msdk.videocommon.setting.RewardUnitSetting
import io.bidmachine.nativead.tasks.NativeTaskCallback
import io.bidmachine.rendering.RenderingConfig
import io.bidmachine.util.CoroutineDispatchers
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runnable with two modes: mode 0 loads a campaign template into a [WindVaneWebView],
 * mode 1 runs a native ad task on its own coroutine scope and blocks until it completes.
 */
class WebViewLoadTask : Runnable {

    /**
     * Value 0 selects the template branch in run, and every other value takes the coroutine
     * branch.
     */
    @JvmField
    val mode: Byte

    @JvmField
    val target: Any?

    @JvmField
    val entity: Any?

    @JvmField
    val tasks: Any?

    @JvmField
    val unitId: String?

    @JvmField
    val config: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val ref: Any?

    constructor(
        controller: AdLoadController,
        webView: WindVaneWebView,
        campaign: CampaignEntity,
        campaigns: CopyOnWriteArrayList<*>,
        unitId: String,
        setting: RewardUnitSetting,
        extraData: String
    ) {
        // In this mode, ref holds the controller, extra holds the unit setting and config holds
        // the extra data string, and run casts them back in exactly that way.
        mode = 0
        ref = controller
        target = webView
        entity = campaign
        tasks = campaigns
        this.unitId = unitId
        extra = setting
        config = extraData
    }

    constructor(
        context: Context,
        target: Any,
        renderingConfig: RenderingConfig,
        callback: NativeTaskCallback?,
        unitId: String?
    ) {
        mode = 1
        val dispatchers = CoroutineDispatchers.DEFAULT
        this.target = target
        entity = renderingConfig
        tasks = callback
        this.unitId = unitId
        config = dispatchers
        // The scope is built from config, so config must already be assigned at this point.
        // SupervisorJob keeps a failing child from cancelling the scope.
        extra = CoroutineScope(SupervisorJob() + (config as CoroutineDispatchers).scopeDispatcher())
        // The Context is held weakly, so this task does not keep it alive.
        ref = WeakReference(context)
    }

    suspend fun loadAndAwait(): Result<Any?> {
        val dispatchers = config as CoroutineDispatchers
        // The body runs on the work dispatcher, and runCatching turns any thrown exception into a
        // failed Result instead of propagating it.
        return withContext(dispatchers.workDispatcher()) {
            runCatching { target }
        }
    }

    override fun run() {
        when (mode.toInt()) {
            0 -> {
                val controller = ref as AdLoadController
                val webView = target as WindVaneWebView
                val campaign = entity as CampaignEntity
                val groupKey = campaign.templateInfo.templateUrl
                val campaigns = tasks as CopyOnWriteArrayList<CampaignEntity>
                // The template URL is mapped to a cached location for loading, while the raw URL
                // stays as groupKey for the callback, so the two can differ.
                val resolvedPath = ResourceCacheHandler.getInstance().resolveCachedUrl(campaign.templateInfo.templateUrl)
                val serverSetting = extra as RewardUnitSetting
                val extraData = config as String
                val hasValue = controller.isBid
                try {
                    val metricReport = MetricsReport()
                    metricReport.put(2, "type")
                    EventReporter.getInstance().report("2000154", campaign, metricReport)
                    val loadState = LoadState()
                    // A new view is built from the SDK context. The webView passed in is not
                    // loaded but handed to the callback.
                    val windVaneWebView = WindVaneWebView(SdkController.getInstance().context)
                    windVaneWebView.setLocalRequestId(campaign.currentLocalRid)
                    windVaneWebView.setTempTypeForMetrics(2)
                    loadState.webView = windVaneWebView
                    val signal: SignalCommunication
                    val rid: String?
                    if (campaigns.size > 0) {
                        val adCacheList = UnitCacheManager.getInstance().getCachedCampaigns(unitId)
                        if (adCacheList != null && adCacheList.size > 0) {
                            // Mark campaigns that are already present in the unit cache
                            for (i2 in 0 until campaigns.size) {
                                val adUnitSetting = campaigns[i2]
                                for (adCache in adCacheList) {
                                    if (adCache.campaignId == adUnitSetting.campaignId && adCache.requestId == adUnitSetting.requestId) {
                                        adUnitSetting.isCached = true
                                        campaigns[i2] = adUnitSetting
                                    }
                                }
                            }
                        }
                        signal = SignalCommunication(campaign, campaigns)
                        // With a non-empty batch, the request id comes from its first element
                        // rather than from the campaign itself.
                        rid = campaigns[0].requestId
                    } else {
                        // With an empty batch, the single campaign supplies both the signal data
                        // and the request id.
                        signal = SignalCommunication(null, campaign)
                        rid = campaign.requestId
                    }
                    signal.status = 0
                    val level = LogConfig.level
                    signal.unitId = unitId
                    signal.extraData = extraData
                    Objects.toString(serverSetting)
                    signal.setting = serverSetting
                    // The listener and signal object are attached before loadUrl, so they are in
                    // place when loading starts.
                    windVaneWebView.setWebViewListener(
                        TemplateLoadCallback(extraData, webView, groupKey, unitId, loadState, campaign, hasValue, rid)
                    )
                    windVaneWebView.setObject(signal)
                    windVaneWebView.loadUrl(resolvedPath)
                    windVaneWebView.setRid(rid)
                } catch (e: Exception) {
                    // Exceptions are caught here and not rethrown, so the caller of run never sees
                    // a failure.
                    if (SdkConfig.DEBUG) {
                        e.localizedMessage
                        val level = LogConfig.level
                    }
                }
            }
            else -> {
                val countDownLatch = CountDownLatch(1)
                val job = (extra as CoroutineScope).launch {
                    loadAndAwait()
                }
                // The count drops once the job finishes, whether normally, by failure or by
                // cancellation, which releases the wait below.
                job.invokeOnCompletion { countDownLatch.countDown() }
                try {
                    // The await blocks the thread calling run until the coroutine ends. An
                    // interrupt is caught and ignored, so run returns early.
                    countDownLatch.await()
                } catch (th: Throwable) {
                }
            }
        }
    }
}
