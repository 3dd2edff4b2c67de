/*
 * Supplies a two-argument composable lambda that takes a Composer and flags, with its branch
 * chosen by the kind byte. Kind 0 invokes the stored j_2 with i_2.e, the composer and 6. Kind 1
 * wraps a new kind-0 instance around the same content with k_2.b and passes it as a slot to e_2.b,
 * so the content is reached through that inner lambda. Kind 2 invokes the content with only the
 * composer and 0.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdContentLambda implements Function2 {
    /**
     * Kinds 0 to 2 cast the stored content to j_2, so it must be one for those kinds.
     */
    public final byte kind;
    public final Object content;

    public NativeAdContentLambda(Object lambda, byte kind) {
        this.kind = kind;
        this.content = lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Object content = this.content;
        boolean flag = false;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Composer currentComposer = (Composer) obj;
                // With flags & 3 equal to 2, for example 2 or 6, the body is skipped if A() allows
                // it; values such as 0, 1 or 3 always run the body.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) currentComposer;
                    if (impl.A()) {
                        impl.R();
                        return unit;
                    }
                }
                ((j_2) content).invoke(androidx.compose.foundation.layout.i_2.e, currentComposer, Integer.valueOf(6));
                return unit;
            }
            case 1: {
                Composer currentComposer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) currentComposer;
                    if (impl.A()) {
                        impl.R();
                        return unit;
                    }
                }
                // The inner lambda gets kind 0, so the slot invokes the content with i_2.e rather
                // than calling it directly as kind 2 does.
                com.google.android.gms.dynamite.e_2.b(null, null, null, androidx.compose.runtime.internal.k_2.b(currentComposer, -964093233, new NativeAdContentLambda((j_2) content, (byte) 0)), currentComposer, 3072, 7);
                return unit;
            }
            case 2: {
                Composer currentComposer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) currentComposer;
                    if (impl.A()) {
                        impl.R();
                        return unit;
                    }
                }
                ((j_2) content).invoke(currentComposer, 0);
                return unit;
            }
            default:
                Composer currentComposer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                boolean changedFlag = (flags & 3) != 2 ? true : flag;
                int group = flags & 1;
                ComposerImpl impl = (ComposerImpl) currentComposer;
                if (impl.O(group, changedFlag)) {
                    throw null;
                }
                impl.R();
                return unit;
        }
    }
}
