/*
 * Decides whether a tracking trigger of type 1 or 2 may fire, and runs the action list of an
 * AdActivityController. canTrigger looks up the rule for the type in the current AdSettings,
 * counts every attempt per type in impressionCounts, and dispatches the rule's actions through the
 * dispatcher. processActions walks actions until one is handled, and finishes the controller
 * otherwise.
 */
package com.tappx.core;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;

public final class ImpressionTracker {
    public final ActionDispatcher dispatcher;

    public final SparseIntArray impressionCounts;

    public AdSettings config;

    public AdActivityController controller;

    public final SparseArray listeners;

    public ImpressionTracker(ActionDispatcher dispatcher) {
        this.listeners = new SparseArray();
        this.impressionCounts = new SparseIntArray();
        this.dispatcher = dispatcher;
    }

    /**
     * Example with maxCount 2: three calls see counts 0, 1 and 2, so the first two return true and
     * the third returns false. Missing settings, an unknown type or a disabled rule return false
     * without counting.
     */
    public final boolean canTrigger(int trackingType) {
        AdSettings settings = this.config;
        TimeOffset timeOffset = null;
        if (settings != null) {
            if (trackingType == 1) {
                timeOffset = settings.firstOffset;
            } else if (trackingType == 2) {
                timeOffset = settings.secondOffset;
            }
        }
        TriggerRule rule = timeOffset != null ? timeOffset.triggerRule : null;
        if (rule == null || !rule.enabled) {
            return false;
        }
        // SparseIntArray returns 0 for an unseen type. The increment happens before the limit
        // check, so refused calls still raise the count.
        int count = this.impressionCounts.get(trackingType);
        this.impressionCounts.put(trackingType, count + 1);
        if (rule.maxCount <= count) {
            return false;
        }
        ActionGroup actionGroup = rule.actionGroup;
        if (actionGroup != null) {
            int type = actionGroup.type;
            // Type 1 dispatches on every allowed call, type 2 only when count is 0, and type 3
            // when count is 0 or 1. Type 4 and any other type dispatch nothing, yet the method
            // still returns true.
            boolean counts = (type != 4)
                    && ((type == 2 && count <= 0)
                    || (type == 3 && count <= 1)
                    || (type == 1));

            if (counts && !actionGroup.actions.isEmpty()) {
                for (Object item : actionGroup.actions) {
                    Product2 product = (Product2) this.dispatcher;
                    product.dispatch((TrackingAction) item);
                }
            }
        }
        return true;
    }

    public final void processActions(ArrayList list) {
        // A null list finishes the controller at once, and an empty list reaches the same finish
        // after the loop.
        if (list == null) {
            controller.finish();
            return;
        }
        for (Object item : list) {
            boolean handled = false;
            int action = ((AdAction) item).ordinal();
            // Ordinal 3 finishes immediately and skips the rest of the list. Ordinal 4 stops the
            // loop only if requestClose returns true. Ordinal 2 performs a click, and other
            // ordinals are passed over.
            if (action != 2) {
                if (action != 3) {
                    if (action == 4) {
                        handled = controller.requestClose();
                    }
                } else {
                    controller.finish();
                    return;
                }
            } else {
                AdHost adHost = controller.host;
                AdSettings settings = adHost.settings;
                if (settings != null) {
                    // A clickUrl takes priority over a clickAction. With null settings or neither
                    // value set, the click counts as unhandled and the loop continues.
                    if (settings.clickUrl != null) {
                        LinkOpener linkOpener = adHost.linkOpener;
                        Context context = adHost.view.getContext();
                        // getClass only forces a NullPointerException when linkOpener is null;
                        // launch itself is static.
                        linkOpener.getClass();
                        UrlLauncher.launch(new UrlContext(context), new String[]{settings.clickUrl});
                        handled = true;
                    } else if (settings.clickAction != null) {
                        handled = LinkOpener.open(adHost.view.getContext());
                    }
                }
            }
            if (handled) {
                return;
            }
        }
        controller.finish();
    }
}
