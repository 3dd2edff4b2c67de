/*
 * Declares five error categories as a plain enum with no fields or behaviour.
 */
package com.tappx.core;

public enum ErrorType2 {
    NETWORK_ERROR,
    DEVELOPER_ERROR,
    SERVER_ERROR,
    AD_ERROR,
    NO_FILL
}
