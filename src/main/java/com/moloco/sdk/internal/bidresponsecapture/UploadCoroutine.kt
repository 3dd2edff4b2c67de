/*
 * Captures every argument of one bid response upload up front, so the upload can be started later
 * as a single suspend call that forwards them unchanged to BidResponseUploader.upload.
 */
package com.moloco.sdk.internal.bidresponsecapture

import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.publisher.AdFormatType
import kotlinx.coroutines.CoroutineScope

internal class UploadCoroutine(
    private val uploader: BidResponseUploader,
    private val config: CaptureConfig,
    private val rawBidResponse: String,
    private val errorCode: Int,
    private val adFormatType: AdFormatType,
    private val recorder: MetricsRecorder
) {

    @Suppress("UnusedPrivateMember")
    suspend operator fun invoke(scope: CoroutineScope) {
        // Upload records its own metrics and logs any non-cancellation exception, so only
        // cancellation propagates out of this call.
        uploader.upload(
            config = config,
            rawBidResponse = rawBidResponse,
            errorCode = errorCode,
            adFormatType = adFormatType,
            recorder = recorder
        )
    }


}
