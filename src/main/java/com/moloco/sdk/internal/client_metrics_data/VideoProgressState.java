/*
 * Lists video progress stages in playback order, from none through the quartiles to complete, each
 * paired with a snake_case string.
 */
package com.moloco.sdk.internal.client_metrics_data;

public enum VideoProgressState {
    NONE("none"),
    PREPARING("preparing"),
    STARTED("started"),
    FIRST_QUARTILE("first_quartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("third_quartile"),
    COMPLETE("complete");

    /**
     * Declaration order fixes each constant's ordinal, so NONE is 0 and COMPLETE is 6.
     */
    VideoProgressState(final String value) {
        this.value = value;
    }

    public final String value;
}
