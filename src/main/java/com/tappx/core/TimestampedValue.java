package com.tappx.core;

/**
 * Mutable pair of a value and its timestamp; both start unset.
 */
public final class TimestampedValue {
    public long timestamp;

    public String value;
}
