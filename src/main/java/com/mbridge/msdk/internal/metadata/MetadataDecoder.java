/*
 * Contract for turning a filled metadata input buffer into a Metadata result.
 */
package com.mbridge.msdk.internal.metadata;

import com.mbridge.msdk.playercommon.exoplayer2.metadata.Metadata;

public interface MetadataDecoder {
    Metadata decode(MetadataInputBuffer inputBuffer);
}
