/*
 * Sealed exception with one singleton case, BadBase64, which equals any BadBase64 and prints as
 * BAD_BASE_64.
 */
package com.chartboost.sdk.impl

internal sealed class Base64DecodeException : Exception() {
    object BadBase64 : Base64DecodeException() {
        override fun equals(other: Any?): Boolean = other is BadBase64

        override fun hashCode(): Int = 400454163

        override fun toString(): String = "BAD_BASE_64"
    }
}
