/*
 * Runs one of two actions on a ContainerLayout, chosen by the action byte: clearing its children
 * or notifying the view controller behind its listener.
 */
package io.bidmachine.rendering.internal.view;

import io.bidmachine.ads.networks.mraid.MraidContainerListener;
import io.bidmachine.rendering.internal.controller.ViewController;

import org.jetbrains.annotations.NotNull;

/**
 *
 * Runnable for performing some actions on ViewGroup
 *
 **/
public final class ViewActionRunnable implements Runnable {
    public final byte action;
    @NotNull
    public final ContainerLayout container;

    public ViewActionRunnable(@NotNull ContainerLayout viewGroup, byte action) {
        this.action = action;
        container = viewGroup;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                container.removeAllViews();
                break;
            default:
                // Nothing happens when the container has no listener.
                ContainerListener containerListener = container.listener;
                if (containerListener != null) {
                    // The listener is cast to MraidContainerListener and its callback to
                    // ViewController.
                    ViewController controller =
                            (ViewController) ((MraidContainerListener) containerListener).callback;
                    // The controller's listener is told only when flag.tryChange(true) reports a
                    // change.
                    if (controller.flag.tryChange(true)) {
                        controller.listener.onChanged(controller);
                    }
                }
                break;
        }
    }
}
