/*
 * Callback that receives each Metadata value once it is ready.
 */
package com.mbridge.msdk.internal.metadata;

import com.mbridge.msdk.playercommon.exoplayer2.metadata.Metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
