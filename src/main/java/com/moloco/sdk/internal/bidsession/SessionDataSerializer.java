/*
 * kotlinx.serialization serializer for a session record with three required elements in index
 * order: a string sessionId and two long timestamps, createdAtMs and updatedAtMs. deserialize
 * reads them either in sequence or by index and tracks what arrived in a bit mask. It then builds
 * the record with its constructor, in element order. serialize always writes all three elements.
 */
package com.moloco.sdk.internal.bidsession;

import com.tappx.ads.q4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SessionDataSerializer implements GeneratedSerializer {
    public static final SessionDataSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SessionDataSerializer sessionDataSerializer = new SessionDataSerializer();
        INSTANCE = sessionDataSerializer;
        // All three elements are added with false, so each one is required in the input.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.bidsession.BidSessionRepository.SessionData", sessionDataSerializer, 3);
        serialDescriptor.addElement("sessionId", false);
        serialDescriptor.addElement("createdAtMs", false);
        serialDescriptor.addElement("updatedAtMs", false);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The order of this array (string, long, long) must match element indices 0, 1 and 2.
        return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        decoder.getClass();
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Sequential mode reads indices 0 to 2 in order with no index lookups and sets mask 7.
        boolean sequential = compositeDecoder.decodeSequentially();
        String str = null;
        // bit mask of the elements that were read
        int mask = 0;
        // Both longs start at 0, so a timestamp missing from the input reaches the constructor as
        // 0.
        long long1 = 0;
        long long2 = 0;
        boolean reading = true;
        if (sequential) {
            String string = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            long1 = compositeDecoder.decodeLongElement(serialDescriptor, 1);
            long2 = compositeDecoder.decodeLongElement(serialDescriptor, 2);
            str = string;
            mask = 7;
        } else {
            while (reading) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the elements. In the branches below, index 2 is handled in
                // the nested check and index 1 falls through to the final else.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex == 0) {
                        str = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            // An index other than 0, 1 or 2 is passed to q4.c before the method
                            // returns.
                            q4.c(decodeElementIndex);
                            return null;
                        }
                        long2 = compositeDecoder.decodeLongElement(serialDescriptor, 2);
                        mask |= 4;
                    } else {
                        long1 = compositeDecoder.decodeLongElement(serialDescriptor, 1);
                        mask |= 2;
                    }
                } else {
                    reading = false;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The constructor takes sessionId, createdAtMs and updatedAtMs, in element order. Swapping
        // long1 and long2 would exchange the two timestamps.
        return new SessionData(str, long1, long2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        SessionData sessionData = (SessionData) obj;
        encoder.getClass();
        sessionData.getClass();
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // No element is optional, so all three are written unconditionally, with no default check.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, sessionData.getSessionId());
        compositeEncoder.encodeLongElement(serialDescriptor, 1, sessionData.getCreatedAtMs());
        compositeEncoder.encodeLongElement(serialDescriptor, 2, sessionData.getUpdatedAtMs());
        compositeEncoder.endStructure(serialDescriptor);
    }
}
