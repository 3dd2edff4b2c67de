package com.smaato.sdk.ng.utils;

import com.smaato.sdk.ng.models.NGSDKAdRequest;

/**
 * Produces a string for an ad request.
 */
public interface UrlComposer {
    /**
     * The request is only passed through; each shown implementation chooses its output by a fixed
     * index.
     */
    String composeUrl(NGSDKAdRequest nGSDKAdRequest);
}
