/*
 * Switch table for RendererType: ordinal 1 selects case label 1 and ordinal 0 selects label 2. Any
 * other ordinal keeps 0 and takes the default branch.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

public abstract class RendererTypeSwitchMap {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$b_2;

    static {
        // Maps enum ordinals to switch case labels.
        int[] map = new int[RendererType.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$b_2 = map;
    }
}
