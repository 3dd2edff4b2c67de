/*
 * One exception entry in a crash report: type, module, message value, thread id, mechanism and
 * stack trace. ExceptionValues holds a list of these entries.
 */
package com.moloco.sdk.internal.error.crash.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
@StabilityInferred(parameters = 0)
public final class SentryException {
    @NotNull
    public static final SentryExceptionCompanion Companion = new SentryExceptionCompanion();
    public final String type;
    public final String module;
    public final String value;
    public final Long threadId;
    public final ExceptionSource mechanism;
    public final StackTrace stacktrace;

    /**
     * Stores every argument as given. Any of them may be null here, even type, which decoding
     * requires.
     */
    public SentryException(String type, String module, String value, Long threadId, ExceptionSource mechanism, StackTrace stacktrace) {
        this.type = type;
        this.module = module;
        this.value = value;
        this.threadId = threadId;
        this.mechanism = mechanism;
        this.stacktrace = stacktrace;
    }

    /**
     * Decode constructor: bit 1 (type) must be set, or throwMissingFieldException is called with
     * i. Bits 2, 4, 8, 16 and 32 mark module, errorValue, threadId, mechanism and stacktrace, and
     * each clear bit leaves its field null. For example, i = 33 keeps only type and stacktrace.
     */
    public SentryException(int i, String type, String module, String errorValue, Long threadId, ExceptionSource mechanism, StackTrace stacktrace) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, SentryExceptionSerializer.descriptor);
        }
        this.type = type;

        if ((i & 2) == 0) {
            this.module = null;
        } else {
            this.module = module;
        }

        if ((i & 4) == 0) {
            this.value = null;
        } else {
            // The errorValue parameter is stored in the field named value.
            this.value = errorValue;
        }

        if ((i & 8) == 0) {
            this.threadId = null;
        } else {
            this.threadId = threadId;
        }

        if ((i & 16) == 0) {
            this.mechanism = null;
        } else {
            this.mechanism = mechanism;
        }

        if ((i & 32) == 0) {
            this.stacktrace = null;
        } else {
            this.stacktrace = stacktrace;
        }
    }
}
