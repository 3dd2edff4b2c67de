/*
 * Bridges an HTTP fetch of VAST markup to VastProcessor. A successful body goes to the processor
 * for parsing. A transport failure is posted to the error log, written to the logger and reported
 * to the parse listener.
 */
package com.smaato.sdk.ng.vpaid.response;

import androidx.media3.exoplayer.audio.u;

import com.smaato.sdk.ng.network.NGSDKHttpClient;
import com.smaato.sdk.ng.utils.Logger;
import com.smaato.sdk.ng.vpaid.PlayerInfo;
import com.smaato.sdk.ng.vpaid.enums.VastError;
import com.smaato.sdk.ng.vpaid.helpers.ErrorLog;

import java.util.Map;

public final class VastParseCallback implements NGSDKHttpClient.Listener {

    public final VastProcessor.Listener listener;

    public final VastProcessor processor;

    public VastParseCallback(VastProcessor vastProcessor, VastProcessor.Listener listener) {
        this.processor = vastProcessor;
        this.listener = listener;
    }

    /**
     * Response headers are ignored. The listener is passed on even when null, unlike in onFailure.
     */
    @Override
    public void onSuccess(String response, Map responseHeaders) {
        processor.parseResponse(response, listener);
    }

    @Override
    public void onFailure(Throwable throwable) {
        ErrorLog.postError(VastProcessor.getErrorContext(processor), VastError.WRAPPER);
        Logger.e(VastProcessor.getLogTag(), "Parse VAST failed: ", throwable);

        // A null listener is tolerated: the failure is still posted and logged, and only the
        // callback is skipped.
        if (listener != null) {
            listener.onParseError(new PlayerInfo(u.r(throwable, new StringBuilder("Parse VAST response failed "))));
        }
    }
}
