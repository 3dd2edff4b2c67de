/*
 * Holds a single view reference given at construction, never replaced.
 */
package ru.rustore.sdk.pay.internal;

public final class ViewWrapper2 {
    public final io.bidmachine.rendering.internal.view.l_2 view;

    public ViewWrapper2(io.bidmachine.rendering.internal.view.l_2 view) {
        this.view = view;
    }
}
