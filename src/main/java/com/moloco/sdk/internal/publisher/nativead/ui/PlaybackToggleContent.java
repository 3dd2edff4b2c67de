/*
 * Kind 0 takes a visibility Boolean and passes a pause drawable when true or a play drawable when
 * false, along with onClick and description, to a_2.e. Any other kind calls d on the stored
 * onClick, treated as an n_2, with the incoming modifier, and passes the result and description,
 * treated as a Function1, to j_2.e. Both branches fill the flag's low bits the same way and skip
 * to R() on the same test.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.s;
import androidx.compose.ui.n_2;

import com.lanletra.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PlaybackToggleContent implements Function3 {
    public final byte kind;
    /**
     * Holds a Function0 for kind 0 but an n_2 for other kinds.
     */
    public final Object onClick;
    public final Object description;

    public PlaybackToggleContent(Object onClick, Object description, byte kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.description = description;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object description = this.description;
        Object onClick = this.onClick;
        int p3int = 2;
        switch (kind) {
            case 0: {
                boolean isVisible = (Boolean) p1;
                m_2 composer = (m_2) p2;
                int p3i = ((Number) p3).intValue();
                if ((p3i & 6) == 0) {
                    // Example: an incoming 16 with g false becomes 18, and 18 & 0x13 is 18, so if
                    // A() is true only R() runs.
                    p3i |= ((s) composer).g(isVisible) ? 4 : p3int;
                }
                if ((p3i & 0x13) != 18 || !((s) composer).A()) {
                    com.bytedance.tz.tz.wt.a_2.e(com.facebook.appevents.codeless.j_2.w(isVisible ? R.drawable.moloco_twotone_pause_24 : R.drawable.moloco_twotone_play_arrow_24, composer), (Function0) onClick, null, false, (String) description, androidx.compose.ui.graphics.s.d, 0L, 0L, null, 0L, composer, 196608, 972);
                } else {
                    ((s) composer).R();
                }
                return unit;
            }
            default: {
                n_2 p1obj = (n_2) p1;
                m_2 p2a = (m_2) p2;
                int p3i = ((Number) p3).intValue();
                // A null modifier throws NullPointerException here.
                p1obj.getClass();
                if ((p3i & 6) == 0) {
                    p3i |= ((s) p2a).f(p1obj) ? 4 : p3int;
                }
                if ((p3i & 0x13) != 18 || !((s) p2a).A()) {
                    com.facebook.appevents.codeless.j_2.e(((n_2) onClick).d(p1obj), (Function1) description, p2a, 0);
                } else {
                    ((s) p2a).R();
                }
                return unit;
            }
        }
    }
}
