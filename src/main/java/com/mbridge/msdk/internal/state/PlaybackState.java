/*
 * Holds public playback fields, including an MBridgeBaseView reference, that callers read and
 * write directly; mode starts at 1 unless copied from another instance.
 */
package com.mbridge.msdk.internal.state;

import android.content.Context;

import com.mbridge.msdk.video.module.MBridgeBaseView;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackState {
    public int count;
    public int height;
    public String label;
    public float scale;
    public boolean visible;
    public ArrayList history;
    public Context context;
    public int position;
    public String placement;
    public byte flags;
    public int mode = 1;
    public List items;
    public float alpha;
    public int width;
    public MBridgeBaseView v2VideoModule;

    public PlaybackState() {
    }

    /**
     * Copies all fifteen fields by assignment, so history, items, context and v2VideoModule are
     * shared with the source instance and list changes show through both.
     */
    public PlaybackState(PlaybackState state) {
        this.alpha = state.alpha;
        this.scale = state.scale;
        this.width = state.width;
        this.height = state.height;
        this.context = state.context;
        this.placement = state.placement;
        this.flags = state.flags;
        this.v2VideoModule = state.v2VideoModule;
        this.items = state.items;
        this.position = state.position;
        this.visible = state.visible;
        this.history = state.history;
        this.count = state.count;
        this.mode = state.mode;
        this.label = state.label;
    }

}
