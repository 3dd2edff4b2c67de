/*
 * Unchecked exception whose message names the unsupported dynamic-link page type.
 */
package com.bytedance.sdk.openadsdk.endcard;

public final class UnsupportedPageException extends RuntimeException {

    public UnsupportedPageException(String pageType) {
        super("Unsupported Dynamic Link page type: " + pageType);
    }
}
