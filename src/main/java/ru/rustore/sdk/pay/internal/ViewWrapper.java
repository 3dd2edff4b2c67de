/*
 * Wraps one io.bidmachine.rendering.internal.view.l_2 value, stored as given.
 */
package ru.rustore.sdk.pay.internal;

public final class ViewWrapper {
    public final io.bidmachine.rendering.internal.view.l_2 view;

    public ViewWrapper(io.bidmachine.rendering.internal.view.l_2 view) {
        this.view = view;
    }
}
