/*
 * Runnable that picks a tracker list from a SlotConfig held by its owner according to a mode byte.
 * It then hands the list's items to the owner or, when there is nothing to hand over, completes
 * the owner's CallbackAdapter.
 */
package com.tappx.core;

public final class ModeRunnable implements Runnable {
    public final byte mode;
    public final androidx.compose.ui.text.android.e_2 owner;

    public ModeRunnable(androidx.compose.ui.text.android.e_2 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte mode2 = this.mode;
        androidx.compose.ui.text.android.e_2 owner = this.owner;
        switch (mode2) {
            // Mode 0 uses the start tracker; if no SlotConfig is present it returns without
            // completing the callback.
            case 0:
                SlotConfig slotConfig = (SlotConfig) owner.g;
                if (slotConfig != null) {
                    ItemListState trackerList = slotConfig.startTracker;
                    if (trackerList == null) {
                        ((CallbackAdapter) owner.f).complete();
                    } else {
                        owner.h(trackerList.items);
                    }
                }
                return;
            // Every other mode uses the end tracker and completes the callback when either the
            // SlotConfig or its end tracker is missing; for example, mode 1 with endTracker null
            // calls complete().
            default:
                SlotConfig slotConfig2 = (SlotConfig) owner.g;
                if (slotConfig2 == null) {
                    ((CallbackAdapter) owner.f).complete();
                } else {
                    ItemListState trackerList2 = slotConfig2.endTracker;
                    if (trackerList2 == null) {
                        ((CallbackAdapter) owner.f).complete();
                    } else {
                        owner.h(trackerList2.items);
                    }
                }
                return;
        }
    }
}
