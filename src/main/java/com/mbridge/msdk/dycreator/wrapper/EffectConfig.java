/*
 * Holds one effect's settings, copied from an EffectConfigBuilder, together with the campaign it
 * is bound to. Every field except currentState and stateHolder is final and fixed at construction.
 * Those two are not set by the constructor, so they start as 0 and null and may be assigned later.
 */
package com.mbridge.msdk.dycreator.wrapper;

import androidx.compose.runtime.b1;

import com.mbridge.msdk.foundation.entity.CampaignEntity;

import java.util.ArrayList;

public final class EffectConfig {

    public final ArrayList layers;
    public final CampaignEntity bindData;
    public final int width;
    public final boolean loop;
    public final String effectName;
    public final boolean muted;
    public final boolean visible;
    public final boolean clickable;
    public final boolean repeatable;
    public final boolean enabled;
    public final int duration;
    public final int startOffset;
    public final int priority;
    public int currentState;
    public final byte type;
    public b1 stateHolder;

    /**
     * @param builder generate a EffectConfig instance by the builder
     */
    public EffectConfig(EffectConfigBuilder builder) {
        // A null builder throws NullPointerException. The layers reference is shared with the
        // builder rather than copied, so changes to that list show up here.
        this.layers = builder.layers;
        this.bindData = builder.bindData;
        this.width = builder.width;
        this.loop = builder.loop;
        this.effectName = builder.effectName;
        this.muted = builder.muted;
        this.visible = builder.visible;
        this.clickable = builder.clickable;
        this.repeatable = builder.repeatable;
        this.enabled = builder.enabled;
        this.duration = builder.duration;
        this.startOffset = builder.startOffset;
        this.priority = builder.priority;
        this.type = builder.type;
    }
}
