/*
 * Runs as a Dismissable action on the owning ControlsLayout. It reads the layout's
 * progressIndicator and may first call tryShowAd on the handler stored there. Otherwise it
 * finishes the hosting activity or passes the stored item list on. tryShowAd and finishActivity
 * reach the activity state through the layout's listener, cast to ConfigProvider.
 */
package com.tappx.core;

public final class AdActionHandler implements Dismissable {
    public final ControlsLayout owner;

    public AdActionHandler(ControlsLayout layout) {
        this.owner = layout;
    }

    @Override public final void execute() {
        androidx.compose.ui.text.android.e_2 indicator = owner.progressIndicator;
        // If indicator.i(1) holds and tryShowAd on the handler in indicator.g returns true,
        // execute stops here and the activity stays open.
        if (indicator.i(1)) {
            if (((AdActionHandler) indicator.g).tryShowAd()) return;
        }
        SerializablePayload data = (SerializablePayload) indicator.e;
        // A missing payload or missing list state finishes the activity; otherwise the list's
        // items go to indicator.h.
        if (data == null) {
            ((AdActionHandler) indicator.g).finishActivity();
        } else if (data.listState == null) {
            ((AdActionHandler) indicator.g).finishActivity();
        } else {
            ItemListState items = data.listState;
            indicator.h(items.items);
        }
    }

    /**
     * Returns false when the state is already marked started or has no video player. Otherwise it
     * pauses the player and marks the state started, so a second call returns false.
     */
    public final boolean tryShowAd() {
        ConfigProvider provider = (ConfigProvider) owner.listener;
        AdActivityState state = provider.state;
        if (state.started) return false;
        AdPresenter player = state.videoPlayer;
        if (player == null) return false;
        player.pause();
        provider.state.started = true;
        return true;
    }

    public final void finishActivity() {
        ((ConfigProvider) owner.listener).state.activity.finish();
    }
}
