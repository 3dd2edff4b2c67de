/*
 * Supplies a three-argument composable lambda whose branch is fixed by the kind byte. Kind 0 takes
 * a Boolean playing state and passes three things to d_2.h: a pause or play-arrow painter, the
 * first stored object as a Function0, and the second stored object as a String. Other kinds chain
 * the incoming Modifier after the first stored object and pass it, with the second stored object
 * as a Function1, to b_2.i. Both branches return early when unchanged input lets the composer
 * skip.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import com.lanletra.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper implements Function3 {
    public final byte kind;
    public final Object onClick;
    public final Object contentDescription;

    public ComposeLambdaWrapper(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        this.onClick = obj;
        this.contentDescription = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object contentDescription = this.contentDescription;
        Object onClick = this.onClick;
        int sameFlag = 2;
        switch (kind) {
            case 0: {
                boolean isPlaying = (Boolean) obj;
                Composer currentComposer = (Composer) obj2;
                // When flags & 6 is 0, the change check sets bit 4 if the value changed and bit 2
                // if it did not. Masked by 0x13, the result is 18 only when bits 16 and 2 are set
                // and bit 1 is clear. So flags 16 with an unchanged value gives 18 and may skip,
                // while a changed value gives 16 and runs.
                int flags = ((Number) obj3).intValue();
                // Skip when the input is unchanged and the composer allows skipping.
                if ((((flags & 6) == 0 ? flags | (((ComposerImpl) currentComposer).g(isPlaying) ? 4 : sameFlag) : flags) & 0x13) == 18) {
                    ComposerImpl impl = (ComposerImpl) currentComposer;
                    if (impl.A()) {
                        impl.R();
                        return unit;
                    }
                }
                com.facebook.appevents.internal.d_2.h(_COROUTINE.c.I(isPlaying ? R.drawable.moloco_twotone_pause_24 : R.drawable.moloco_twotone_play_arrow_24, currentComposer), (Function0) onClick, null, false, (String) contentDescription, androidx.compose.ui.graphics.q_2.d, 0L, 0L, null, 0L, currentComposer, 196608, 972);
                return unit;
            }
            default: {
                Modifier modifier = (Modifier) obj;
                Composer currentComposer = (Composer) obj2;
                int flags = ((Number) obj3).intValue();
                // getClass dereferences the Modifier, so a null one throws NullPointerException
                // here.
                modifier.getClass();
                if ((((flags & 6) == 0 ? flags | (((ComposerImpl) currentComposer).f(modifier) ? 4 : sameFlag) : flags) & 0x13) == 18) {
                    ComposerImpl impl = (ComposerImpl) currentComposer;
                    if (impl.A()) {
                        impl.R();
                        return unit;
                    }
                }
                com.google.firebase.b_2.i(((Modifier) onClick).d(modifier), (Function1) contentDescription, currentComposer, 0);
                return unit;
            }
        }
    }
}
