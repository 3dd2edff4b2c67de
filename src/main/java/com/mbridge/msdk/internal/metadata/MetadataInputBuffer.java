/*
 * Decoder input buffer that also carries a timeUs value alongside its data.
 */
package com.mbridge.msdk.internal.metadata;

import com.mbridge.msdk.internal.decoder.DecoderInputBuffer;

public final class MetadataInputBuffer extends DecoderInputBuffer {
    public long timeUs;

    public MetadataInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
