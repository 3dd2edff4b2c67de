/*
 * kotlinx.serialization serializer for an upload request with three elements in index order: a
 * required raw_bid_response string, a required error_code int and an optional nullable
 * publisher_id string. A single static descriptor fixes the names and indices. childSerializers,
 * deserialize and serialize all depend on that order. Decoding records which elements arrived in a
 * bit mask and passes it to the request constructor with the values. Encoding always writes the
 * first two elements and skips a null publisher_id unless the format asks for defaults.
 */
package com.moloco.sdk.internal.bidresponsecapture;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.SerializerUtils;
import com.tappx.ads.q4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class UploadBidResponseRequestSerializer implements GeneratedSerializer {
    public static final UploadBidResponseRequestSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        UploadBidResponseRequestSerializer bidResponseUploaderImpl$UploadBidResponseRequestSerializer = new UploadBidResponseRequestSerializer();
        INSTANCE = bidResponseUploaderImpl$UploadBidResponseRequestSerializer;
        // The element count of 3 must equal the number of addElement calls below.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.bidresponsecapture.BidResponseUploaderImpl.UploadBidResponseRequest", bidResponseUploaderImpl$UploadBidResponseRequestSerializer, 3);
        // A second argument of false marks an element as required, and true marks it as optional,
        // so only publisher_id may be missing from input.
        serialDescriptor.addElement("raw_bid_response", false);
        serialDescriptor.addElement("error_code", false);
        serialDescriptor.addElement("publisher_id", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index 2 holds a nullable string, so its child serializer is wrapped as nullable. The
        // array order must match the element indices 0, 1 and 2.
        KSerializer nullableStringSerializer = SerializerUtils.nullable(stringSerializer);
        return new KSerializer[]{stringSerializer, IntSerializer.INSTANCE, nullableStringSerializer};
    }

    @Override
    public Object deserialize(final Decoder decoder) {
        // Calling getClass is a null check: it throws NullPointerException when decoder is null.
        decoder.getClass();
        final PluginGeneratedSerialDescriptor descriptor = UploadBidResponseRequestSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        String rawBidResponse;
        int errorCode;
        String publisherId;
        // bit mask of the elements that were read
        int mask;
        // In sequential mode the format supplies every element in index order, so all three are
        // read directly and the mask is 7 (binary 111, every bit set).
        if (compositeDecoder.decodeSequentially()) {
            rawBidResponse = compositeDecoder.decodeStringElement(descriptor, 0);
            errorCode = compositeDecoder.decodeIntElement(descriptor, 1);
            publisherId = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
            mask = 7;
        } else {
            boolean reading = true;
            errorCode = 0;
            mask = 0;
            rawBidResponse = null;
            publisherId = null;
            while (reading) {
                // decodeElementIndex returns -1 once the structure has no more elements, and that
                // ends the loop.
                final int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    rawBidResponse = compositeDecoder.decodeStringElement(descriptor, 0);
                    mask |= 1;
                } else if (decodeElementIndex == 1) {
                    errorCode = compositeDecoder.decodeIntElement(descriptor, 1);
                    mask |= 2;
                } else {
                    // An index other than 0, 1 or 2 is passed to q4.c before the method returns.
                    if (decodeElementIndex != 2) {
                        q4.c(decodeElementIndex);
                        return null;
                    }
                    // The current publisherId is passed in as the previous value, so a repeated
                    // key decodes with the value already read.
                    publisherId = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, publisherId);
                    mask |= 4;
                }
            }
        }
        // endStructure runs after both branches, so the decoder is always closed before the
        // request is built.
        compositeDecoder.endStructure(descriptor);
        // Elements absent from the input reach the constructor as null or 0, with their bit clear
        // in the mask.
        return new UploadBidResponseRequest(mask, rawBidResponse, errorCode, publisherId);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return UploadBidResponseRequestSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object o) {
        final UploadBidResponseRequest uploadBidResponseRequest = (UploadBidResponseRequest) o;
        // These getClass calls throw NullPointerException on a null encoder or request before any
        // output is written.
        encoder.getClass();
        uploadBidResponseRequest.getClass();
        final PluginGeneratedSerialDescriptor descriptor = UploadBidResponseRequestSerializer.descriptor;
        final CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        final String rawBidResponse = uploadBidResponseRequest.rawBidResponse;
        final String publisherId = uploadBidResponseRequest.publisherId;
        compositeEncoder.encodeStringElement(descriptor, 0, rawBidResponse);
        compositeEncoder.encodeIntElement(descriptor, 1, uploadBidResponseRequest.errorCode);
        // A null publisher_id is written only when the format requests defaults. Otherwise the key
        // is left out, and input without it decodes with bit 4 clear.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || publisherId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, publisherId);
        }
        compositeEncoder.endStructure(descriptor);
    }
}
