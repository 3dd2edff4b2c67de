/*
 * Converts DeviceContext to and from any kotlinx.serialization format using a seven-element
 * descriptor, whose element order fixes each field's index and mask bit. deserialize reads
 * elements either in one fixed sequence or by index in any order. It records each element read in
 * a bit mask, which the DeviceContext mask constructor then uses to null out unread fields.
 * serialize writes each non-null field, and also a null one when the encoder asks for defaults, so
 * under default settings the output holds only fields that carry data.
 */
package com.moloco.sdk.internal.error.crash.model;

import com.tappx.core.zm;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class DeviceContextSerializer implements GeneratedSerializer {

    /**
     * Single shared instance. The descriptor below is built with a reference to it, so it must be
     * assigned before the static block runs, which its declaration order ensures.
     */
    public static final DeviceContextSerializer INSTANCE = new DeviceContextSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Seven elements, whose names are the keys seen in the encoded output, with snake_case
        // names for the two screen fields. The second argument, true, marks every element
        // optional, so a missing key is not an error on decode.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.DeviceContext", INSTANCE, 7);
        serialDescriptor.addElement("model", true); // Field 0
        serialDescriptor.addElement("family", true); // Field 1
        serialDescriptor.addElement("arch", true); // Field 2
        serialDescriptor.addElement("locale", true); // Field 3
        serialDescriptor.addElement("screen_height_pixels", true); // Field 4
        serialDescriptor.addElement("screen_width_pixels", true); // Field 5
        serialDescriptor.addElement("simulator", true); // Field 6
        descriptor = serialDescriptor;
    }

    /**
     * Returns one serializer per element in descriptor order: four built from the String
     * serializer, two from the Int serializer and one from the Boolean serializer. Array positions
     * must stay aligned with the element indexes.
     */
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer serializer = com.huawei.secure.android.common.ssl.util.c.m(stringSerializer);
        KSerializer serializer1 = com.huawei.secure.android.common.ssl.util.c.m(stringSerializer);
        KSerializer serializer2 = com.huawei.secure.android.common.ssl.util.c.m(stringSerializer);
        KSerializer serializer3 = com.huawei.secure.android.common.ssl.util.c.m(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{serializer, serializer1, serializer2, serializer3,
                com.huawei.secure.android.common.ssl.util.c.m(intSerializer),
                com.huawei.secure.android.common.ssl.util.c.m(intSerializer),
                com.huawei.secure.android.common.ssl.util.c.m(BooleanSerializer.INSTANCE)};
    }

    /**
     * Decodes a DeviceContext and returns it as Object. It returns null instead if the decoder
     * reports an element index outside 0..6.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        String family = null;
        String locale;
        Boolean simulator;
        Integer screenWidthPixels;
        // bit set of the elements that were read
        int index;
        Integer screenHeightPixels;
        String arch;
        String model;
        // Sequential mode: the format delivers every element in descriptor order, so all seven are
        // read once with no previous value, and the mask is set to 127 (all seven bits).
        if (input.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            model = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
            family = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
            arch = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
            locale = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            screenHeightPixels = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 4, intSerializer, null);
            screenWidthPixels = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 5, intSerializer, null);
            simulator = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, null);
            index = 127;
        } else {
            // Indexed mode: fields start as null and the mask as 0. Each loop turn asks for the
            // next element index, decodes that one element and passes the field's current value as
            // the previous value.
            boolean flag = true;
            index = 0;
            locale = null;
            simulator = null;
            screenWidthPixels = null;
            screenHeightPixels = null;
            arch = null;
            model = null;
            while (flag) {
                int elementIndex = input.decodeElementIndex(serialDescriptor);
                switch (elementIndex) {
                    // -1 means no elements remain. continue re-checks the loop condition, which is
                    // now false, so the loop ends.
                    case -1:
                        flag = false;
                        continue;
                    case 0:
                        model = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, model);
                        // Marks element 0 as read even if it decoded to null. Each case below does
                        // the same with bits 2 through 64. For example, input holding only locale
                        // and simulator ends with index 8 | 64 = 72.
                        index |= 1;
                        continue;
                    case 1:
                        family = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, family);
                        index |= 2;
                        continue;
                    case 2:
                        arch = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, arch);
                        index |= 4;
                        continue;
                    case 3:
                        locale = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, locale);
                        index |= 8;
                        continue;
                    case 4:
                        screenHeightPixels = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, screenHeightPixels);
                        index |= 16;
                        continue;
                    case 5:
                        screenWidthPixels = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, screenWidthPixels);
                        index |= 32;
                        continue;
                    case 6:
                        simulator = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, simulator);
                        index |= 64;
                        continue;
                    // Any other index is passed to zm.b, and decoding stops with null without
                    // calling endStructure.
                    default:
                        zm.b(elementIndex);
                        return null;
                }
            }
        }
        // Reached only after a full read. It closes the structure opened by beginStructure.
        input.endStructure(serialDescriptor);
        // The mask decides which decoded values the constructor keeps. In sequential mode, 127
        // keeps all seven.
        return new DeviceContext(index, model, family, arch, locale, screenHeightPixels, screenWidthPixels, simulator);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Casts value to DeviceContext, so an object of any other type throws ClassCastException.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        DeviceContext deviceContext = (DeviceContext) value;
        Boolean simulator = deviceContext.simulator;
        Integer screenWidthPixels = deviceContext.screenWidthPixels;
        Integer screenHeightPixels = deviceContext.screenHeightPixels;
        String locale = deviceContext.locale;
        String arch = deviceContext.arch;
        String family = deviceContext.family;
        String model = deviceContext.model;
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // Each element is written if shouldEncodeElementDefault returns true for it or the field
        // is non-null. Otherwise the key is left out, which matches the null the decoder assigns
        // to an absent element. The same test repeats for elements 1 through 6.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || model != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, model);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || family != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, family);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || arch != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, arch);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 3) || locale != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, locale);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 4) || screenHeightPixels != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, screenHeightPixels);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 5) || screenWidthPixels != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, screenWidthPixels);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 6) || simulator != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, simulator);
        }
        // Closes the structure after all seven checks have run in descriptor order.
        output.endStructure(serialDescriptor);
    }
}
