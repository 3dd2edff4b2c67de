/*
 * Single-method check that decides from response headers whether a response is accepted.
 */
package com.mbridge.msdk.internal.request;

import java.util.LinkedHashMap;

public interface ResponseFilter {
    boolean accept(LinkedHashMap responseHeaders);
}
