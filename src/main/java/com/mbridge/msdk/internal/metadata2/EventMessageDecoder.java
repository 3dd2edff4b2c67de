/*
 * Decodes one event message from a metadata buffer: a parser over the buffer's backing array
 * supplies two string fields and then four long fields in order. The time and duration are
 * rescaled against the timescale, and the bytes left up to the limit become the payload of a
 * single-entry Metadata.
 */
package com.mbridge.msdk.internal.metadata2;

import com.bumptech.glide.util.a_2;
import com.mbridge.msdk.internal.metadata.MetadataDecoder;
import com.mbridge.msdk.internal.metadata.MetadataInputBuffer;
import com.mbridge.msdk.internal.util.ByteUtil;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.Metadata;
import com.mbridge.msdk.playercommon.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder implements MetadataDecoder {

    @Override
    public final Metadata decode(MetadataInputBuffer metadataInputBuffer) {
        ByteBuffer byteBuffer = metadataInputBuffer.data;
        byte[] bytes = byteBuffer.array();
        int limit = byteBuffer.limit();
        // Only bytes before the limit are parsed, because array() exposes the whole backing array,
        // which can be longer.
        a_2 parser = new a_2(bytes, limit);
        String scheme = parser.q();
        String value = parser.q();
        long timescale = parser.t();
        // Both scalings use the timescale read on the line above, so the read order matters: time
        // is scaled with 1,000,000 and duration with 1000.
        long scaledTime = ByteUtil.scaleLargeTimestamp(parser.t(), 1000000L, timescale);
        long scaledDuration = ByteUtil.scaleLargeTimestamp(parser.t(), 1000L, timescale);
        long eventId = parser.t();
        // copyOfRange copies from parser.b up to the limit into a new array, so the payload does
        // not share the buffer's storage.
        return new Metadata(new Metadata.Entry[] {new EventMessage(scheme, value, scaledDuration, eventId, Arrays.copyOfRange(bytes, parser.b, limit), scaledTime)});
    }
}
