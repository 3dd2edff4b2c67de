/*
 * Table for switches on ClickEvent: it maps constant ordinals to case labels. Ordinal 1 maps to
 * label 1 and ordinal 0 to label 2. Every other ordinal stays 0, which selects the default branch.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ClickEvent;

public abstract class EventHandlerSwitchMap {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$f;

    static {
        // Maps enum ordinals to switch case labels.
        int[] map = new int[ClickEvent.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$f = map;
    }
}
