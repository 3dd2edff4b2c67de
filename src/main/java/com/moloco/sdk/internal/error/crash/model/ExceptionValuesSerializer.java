/*
 * Converts ExceptionValues to and from kotlinx.serialization formats using a one-element
 * descriptor whose only element, values, is required. Decoding records whether values was read in
 * a one-bit mask and hands that mask to the ExceptionValues mask constructor, which rejects a
 * missing list. Encoding always writes the list with the same serializer held in
 * ExceptionValues.serializers.
 */
package com.moloco.sdk.internal.error.crash.model;

import com.tappx.core.zm;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ExceptionValuesSerializer implements GeneratedSerializer {
    public static final ExceptionValuesSerializer INSTANCE = new ExceptionValuesSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // false marks values as not optional, so it has no default to fall back on.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.ExceptionValues", INSTANCE, 1);
        serialDescriptor.addElement("values", false); // Field 0
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Reuses the list serializer from ExceptionValues, so decoding and encoding agree on the
        // element type.
        return new KSerializer[] { ExceptionValues.serializers[0] };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        KSerializer[] serializers = ExceptionValues.serializers;
        // bit set of the elements that were read
        int index = 1;
        List values;
        // Sequential mode reads the single element directly. index keeps its starting value of 1,
        // marking values as present.
        if (input.decodeSequentially()) {
            values = (List) input.decodeSerializableElement(serialDescriptor, 0, serializers[0], null);
        } else {
            boolean flag = true;
            // Indexed mode resets the mask to 0, so input that lacks values reaches the
            // constructor with bit 1 clear and fails there.
            index = 0;
            values = null;
            while (flag) {
                int elementIndex = input.decodeElementIndex(serialDescriptor);
                // -1 ends the loop. Index 0 decodes values, passing the previous list as the prior
                // value, and sets the bit. Any other index is passed to zm.b, and the method
                // returns null.
                if (elementIndex != -1) {
                    if (elementIndex == 0) {
                        values = (List) input.decodeSerializableElement(serialDescriptor, 0, serializers[0], values);
                        index = 1;
                        continue;
                    }
                    zm.b(elementIndex);
                    return null;
                }
                flag = false;
            }
        }
        input.endStructure(serialDescriptor);
        return new ExceptionValues(index, values);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ExceptionValues exceptionValues = (ExceptionValues) value;
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // values is written unconditionally, with no default check, because the element is
        // required.
        output.encodeSerializableElement(serialDescriptor, 0, ExceptionValues.serializers[0], exceptionValues.values);
        output.endStructure(serialDescriptor);
    }
}
