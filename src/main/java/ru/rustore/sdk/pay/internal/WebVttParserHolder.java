/*
 * Wraps a single h_2 reference, fixed at construction, so it can be handed on as one object.
 */
package ru.rustore.sdk.pay.internal;

public final class WebVttParserHolder {
    public final io.bidmachine.media3.extractor.text.webvtt.h_2 webVttParser;

    public WebVttParserHolder(io.bidmachine.media3.extractor.text.webvtt.h_2 webVttParser) {
        this.webVttParser = webVttParser;
    }
}
