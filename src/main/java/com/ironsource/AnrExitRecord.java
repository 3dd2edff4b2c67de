/*
 * Stores seven immutable facts about one process exit, read through getters or component1 to
 * component7, which follow constructor order. New variants come from copy, or from copy$default,
 * which fills chosen arguments from an existing record. Equality and hashing use object identity,
 * so two records built from the same values are different keys in a set or map.
 */
package com.ironsource;

import kotlin.jvm.internal.Intrinsics;

public final class AnrExitRecord {
    private final String description;
    private final int importance;
    /**
     * Held and handed back unchanged; nothing in this class invokes it.
     */
    private final kotlin.jvm.functions.Function0 readMainThreadStack;
    private final int reason;
    private final boolean anrReason;
    private final String processName;
    private final long timestampMillis;

    public AnrExitRecord(long timestampMillis, int importance, String description, int reason, boolean anrReason, String processName, kotlin.jvm.functions.Function0 readMainThreadStack) {
        // A null description, processName or readMainThreadStack throws at construction; the
        // numeric and boolean fields are primitives and accept any value, including 0 or
        // negatives.
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(processName, "processName");
        Intrinsics.checkNotNullParameter(readMainThreadStack, "readMainThreadStack");
        this.timestampMillis = timestampMillis;
        this.importance = importance;
        this.description = description;
        this.reason = reason;
        this.anrReason = anrReason;
        this.processName = processName;
        this.readMainThreadStack = readMainThreadStack;
    }

    /**
     * Each mask bit stands for one parameter in order, 1 for timestampMillis up to 64 for
     * readMainThreadStack; a set bit replaces the passed argument with the record's value. For
     * example mask 5, which is 1 plus 4, keeps the record's timestamp and description and takes
     * the other five from the arguments.
     */
    public static AnrExitRecord copy$default(AnrExitRecord record, long timestampMillis, int importance, String description, int reason, boolean anrReason, String processName, kotlin.jvm.functions.Function0 readMainThreadStack, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timestampMillis = record.timestampMillis;
        }

        if ((mask & 2) != 0) {
            importance = record.importance;
        }

        if ((mask & 4) != 0) {
            description = record.description;
        }

        if ((mask & 8) != 0) {
            reason = record.reason;
        }

        if ((mask & 16) != 0) {
            anrReason = record.anrReason;
        }

        if ((mask & 32) != 0) {
            processName = record.processName;
        }

        if ((mask & 64) != 0) {
            readMainThreadStack = record.readMainThreadStack;
        }

        // The merged values still pass through copy, so its null checks apply to any reference
        // argument whose bit was clear.
        return record.copy(timestampMillis, importance, description, reason, anrReason, processName, readMainThreadStack);
    }

    public final AnrExitRecord copy(long timestampMillis, int importance, String description, int reason, boolean anrReason, String processName, kotlin.jvm.functions.Function0 readMainThreadStack) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(processName, "processName");
        Intrinsics.checkNotNullParameter(readMainThreadStack, "readMainThreadStack");
        return new AnrExitRecord(timestampMillis, importance, description, reason, anrReason, processName, readMainThreadStack);
    }

    public final long component1() {
        return this.timestampMillis;
    }

    public final int component2() {
        return this.importance;
    }

    public final String component3() {
        return this.description;
    }

    public final int component4() {
        return this.reason;
    }

    public final boolean component5() {
        return this.anrReason;
    }

    public final String component6() {
        return this.processName;
    }

    public final kotlin.jvm.functions.Function0 component7() {
        return this.readMainThreadStack;
    }

    @Override
    public boolean equals(Object other) {
        // Identity only: a copy whose every field matches is still not equal to its source.
        return this == other;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getImportance() {
        return this.importance;
    }

    public final String getProcessName() {
        return this.processName;
    }

    public final kotlin.jvm.functions.Function0 getReadMainThreadStack() {
        return this.readMainThreadStack;
    }

    public final int getReason() {
        return this.reason;
    }

    public final long getTimestampMillis() {
        return this.timestampMillis;
    }

    public final boolean isAnrReason() {
        return this.anrReason;
    }

    @Override
    public int hashCode() {
        // Matches the identity-based equals, so equal records always share a hash code.
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        // The anrReason value is labelled isAnrReason, and readMainThreadStack is printed through
        // its own toString.
        return "AnrExitRecord(timestampMillis=" + this.timestampMillis + ", importance=" + this.importance + ", description=" + this.description + ", reason=" + this.reason + ", isAnrReason=" + this.anrReason + ", processName=" + this.processName + ", readMainThreadStack=" + this.readMainThreadStack + ")";
    }
}
