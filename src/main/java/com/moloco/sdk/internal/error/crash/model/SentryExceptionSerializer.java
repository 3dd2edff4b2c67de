/*
 * Converts SentryException objects to and from kotlinx.serialization formats as six named
 * elements: a required type plus optional module, value, thread_id, mechanism and stacktrace. The
 * static block builds one shared descriptor, and childSerializers, deserialize and serialize all
 * use its element indices 0 to 5, so the three must keep the same order. Nested mechanism and
 * stacktrace values are handed to SentryMechanismSerializer and SentryStacktraceSerializer.
 * Decoding records which elements appeared in a bit mask, and that mask is passed to the
 * SentryException constructor along with the values.
 */
package com.moloco.sdk.internal.error.crash.model;

import com.tappx.core.z2;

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

public final class SentryExceptionSerializer implements GeneratedSerializer {

    /**
     * Single shared instance, which the static block also passes to the descriptor as its owning
     * generated serializer.
     */
    public static final SentryExceptionSerializer INSTANCE;

    /**
     * Each addElement call gets the next index (0 to 5, in call order), and that index is the one
     * every decode and encode call below uses for the element.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SentryExceptionSerializer sentryExceptionSerializer = new SentryExceptionSerializer();
        INSTANCE = sentryExceptionSerializer;
        // The count of 6 must match the addElement calls that follow. The boolean marks an element
        // as optional, so only type (false) must be present in the input.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryException", sentryExceptionSerializer, 6);
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("module", true);
        serialDescriptor.addElement("value", true);
        serialDescriptor.addElement("thread_id", true);
        serialDescriptor.addElement("mechanism", true);
        serialDescriptor.addElement("stacktrace", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        // Entries follow element order 0 to 5. The five optional elements go through
        // _COROUTINE.c.o while type uses the plain string serializer, which matches deserialize
        // reading type with decodeStringElement and the others as nullable elements.
        return new KSerializer[]{stringSerializer, _COROUTINE.c.o(stringSerializer), _COROUTINE.c.o(stringSerializer), _COROUTINE.c.o(longSerializer), _COROUTINE.c.o(SentryMechanismSerializer.INSTANCE), _COROUTINE.c.o(SentryStacktraceSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int seenMask;
        String module;
        String value;
        String type;
        Long threadId;
        ExceptionSource mechanism;
        StackTrace stacktrace;
        // Calling getClass on a null decoder throws NullPointerException here, before any
        // structure is opened.
        decoder.getClass();
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // When the format reports sequential decoding, each element is read once in index order
        // without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            String decodedType = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            String decodedModule = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
            String decodedValue = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
            Long decodedThreadId = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, null);
            ExceptionSource decodedMechanism = (ExceptionSource) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, SentryMechanismSerializer.INSTANCE, null);
            stacktrace = (StackTrace) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, SentryStacktraceSerializer.INSTANCE, null);
            threadId = decodedThreadId;
            mechanism = decodedMechanism;
            type = decodedType;
            value = decodedValue;
            module = decodedModule;
            // Every element was read, so all six bits are set: 1 + 2 + 4 + 8 + 16 + 32 = 63.
            seenMask = 63;
        } else {
            String currentType = null;
            StackTrace currentStacktrace = null;
            Long currentThreadId = null;
            ExceptionSource currentMechanism = null;
            String currentModule = null;
            String currentValue = null;
            // Bit n of mask is set when element n is read. For input holding only type and value,
            // the mask ends as 1 | 4 = 5.
            int mask = 0;
            boolean reading = true;
            while (reading) {
                // An index of -1 (CompositeDecoder.DECODE_DONE) ends the loop, and 0 to 5 select
                // an element.
                int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (elementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        currentType = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        // The current value is passed as previousValue, so a repeated key sees the
                        // earlier result. OR-ing the same bit again leaves the mask unchanged.
                        currentModule = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, currentModule);
                        mask |= 2;
                        break;
                    case 2:
                        currentValue = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, currentValue);
                        mask |= 4;
                        break;
                    case 3:
                        currentThreadId = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, currentThreadId);
                        mask |= 8;
                        break;
                    case 4:
                        currentMechanism = (ExceptionSource) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, SentryMechanismSerializer.INSTANCE, currentMechanism);
                        mask |= 16;
                        break;
                    case 5:
                        currentStacktrace = (StackTrace) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, SentryStacktraceSerializer.INSTANCE, currentStacktrace);
                        mask |= 32;
                        break;
                    default:
                        z2.g(elementIndex);
                        return null;
                }
            }
            seenMask = mask;
            module = currentModule;
            value = currentValue;
            type = currentType;
            threadId = currentThreadId;
            mechanism = currentMechanism;
            stacktrace = currentStacktrace;
        }
        // On both branches this closes the structure opened by beginStructure, once every element
        // has been consumed.
        compositeDecoder.endStructure(serialDescriptor);
        // The seen mask travels with the values, so the mask, not the null values, records which
        // elements were present in the input.
        return new SentryException(seenMask, type, module, value, threadId, mechanism, stacktrace);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast throws ClassCastException for any object that is not a SentryException. The
        // getClass calls that follow throw NullPointerException for a null encoder or value.
        SentryException sentryException = (SentryException) obj;
        encoder.getClass();
        sentryException.getClass();
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // All six fields are copied to locals first, and the elements are then written in index
        // order 0 to 5.
        String type = sentryException.type;
        StackTrace stacktrace = sentryException.stacktrace;
        ExceptionSource mechanism = sentryException.mechanism;
        Long threadId = sentryException.threadId;
        String value = sentryException.value;
        String module = sentryException.module;
        // type is written with no null or default check because it is the one required element.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, type);
        // optional elements are written only when non-null or when defaults must be encoded
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || module != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, module);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || threadId != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, threadId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || mechanism != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, SentryMechanismSerializer.INSTANCE, mechanism);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || stacktrace != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, SentryStacktraceSerializer.INSTANCE, stacktrace);
        }
        // Optional elements skipped above are simply absent from the output.
        compositeEncoder.endStructure(serialDescriptor);
    }
}
