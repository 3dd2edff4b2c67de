/*
 * Normalizes an SDK id by trimming and lowercasing it, keeping it only if it fits the accepted
 * pattern.
 */
package com.tappx.core;

import java.util.regex.Pattern;

public final class SdkIdValidator {
    /**
     * Because matches() tests the whole string, " SDK1234ab " becomes "sdk1234ab" and is kept,
     * while "sdk123" returns null.
     */
    private static final String SDK_ID_PATTERN =
            "^(devsdk2and)|((dev)?sdk\\d{4,5}[a-zA-Z0-9]{2,5})$";

    public static String normalizeSdkVersion(String sdkId) {
        if (sdkId == null) {
            return null;
        }
        String normalized = sdkId.trim().toLowerCase();
        if (normalized.isEmpty()) {
            return null;
        }
        if (Pattern.compile(SDK_ID_PATTERN).matcher(normalized).matches()) {
            return normalized;
        } else {
            return null;
        }
    }
}
