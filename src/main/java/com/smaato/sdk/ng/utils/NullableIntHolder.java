/*
 * Mutable pair of a boolean flag and a nullable Integer.
 */
package com.smaato.sdk.ng.utils;

public final class NullableIntHolder {
    public boolean flag;
    public Integer value;
}
