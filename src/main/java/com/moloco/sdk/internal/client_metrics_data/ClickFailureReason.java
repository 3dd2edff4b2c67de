/*
 * Lists two failure reasons, each paired with a lowercase snake_case string.
 */
package com.moloco.sdk.internal.client_metrics_data;

public enum ClickFailureReason {
    NO_CLICK_URL("no_click_url"),
    CTA_NO_TARGET("cta_no_target");

    ClickFailureReason(final String value) {
        this.value = value;
    }

    public final String value;
}
