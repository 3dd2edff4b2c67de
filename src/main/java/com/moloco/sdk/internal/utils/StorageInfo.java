/*
 * Immutable pair of available and total byte counts, with value equality over both fields.
 */
package com.moloco.sdk.internal.utils;

public final class StorageInfo {
    public final long availableBytes;
    public final long totalBytes;

    public StorageInfo(long availableBytes, long totalBytes) {
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StorageInfo)) return false;
        StorageInfo that = (StorageInfo) other;
        return this.availableBytes == that.availableBytes && this.totalBytes == that.totalBytes;
    }

    @Override
    public int hashCode() {
        // For example, availableBytes 5 and totalBytes 10 give 5*31+10 = 165. Long.hashCode folds
        // the high and low 32 bits, and the int arithmetic wraps silently on overflow.
        return Long.hashCode(availableBytes) * 31
                + (Long.hashCode(totalBytes));
    }

    @Override
    public String toString() {
        // The builder already holds the prefix and availableBytes; the helper receives it together
        // with totalBytes and the closing parenthesis.
        return new StringBuilder("StorageInfo(availableBytes=")
                .append(availableBytes).append(", totalBytes=").append(totalBytes).append(')').toString();
    }
}
