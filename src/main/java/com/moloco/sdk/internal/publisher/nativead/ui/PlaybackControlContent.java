/*
 * Draws the playback control inside an r_2 scope, given a visibility Boolean, a click callback,
 * the composer and a flag int. It reads two content descriptions from the Resources supplied by a
 * composition local and caches a semantics function built from the first. It then passes the
 * Boolean, the modifier carrying that semantics, and a kind-0 PlaybackToggleContent holding
 * onClick and the second string to animation l_2.e.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.content.res.Resources;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.runtime.g0;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.s;
import androidx.compose.ui.n_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.chartboost.sdk.impl.nm;
import com.lanletra.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class PlaybackControlContent implements Function5 {
    public static final PlaybackControlContent instance = new PlaybackControlContent();

    @Override
    public final Object invoke(Object o1, Object p2, Object o2, Object o3, Object i) {
        r_2 scope = (r_2) o1;
        Boolean bool = (Boolean) p2;
        boolean isVisible = bool.booleanValue();
        Function0 onClick = (Function0) o2;
        m_2 composer = (m_2) o3;
        int num = ((Number) i).intValue();
        // getClass() acts as a null check: a null scope or onClick throws NullPointerException
        // before anything is drawn.
        scope.getClass();
        onClick.getClass();

        // Each unset bit pair is filled from a comparison: 4, 32 or 256 when f or g returns true,
        // otherwise 2, 16 or 128.
        if ((num & 6) == 0) {
            num = (((s) composer).f(scope) ? 4 : 2) | num;
        }
        if ((num & 0x30) == 0) {
            num |= ((s) composer).g(isVisible) ? 32 : 16;
        }
        if ((num & 0x180) == 0) {
            num |= ((s) composer).f(onClick) ? 256 : 128;
        }
        // Nothing changed and the composer may skip: leave the group untouched.
        if ((num & 0x493) == 1170) {
            // Example: 0x493 is 1171, so the test needs bits 2, 16, 128 and 1024 set and bit 1
            // clear; a flag of 0 filled to 146 fails it and draws.
            s composerImpl = (s) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return Unit.INSTANCE;
            }
        }

        g0 localResources = AndroidCompositionLocals_androidKt.c;
        s composerImpl = (s) composer;
        String string = ((Resources) composerImpl.j(localResources)).getString(R.string.moloco_playback_control_parent_content_description);
        String string2 = ((Resources) composerImpl.j(localResources)).getString(R.string.moloco_playback_control_icon_content_description);
        n_2 modifier = androidx.compose.foundation.layout.i_2.i(r_2.a(androidx.compose.ui.k_2.a, androidx.compose.ui.b_2.i), 4.0f);
        composerImpl.Y(277456883);
        boolean changed = composerImpl.f(string);
        Object remembered = composerImpl.L();
        // The cached nm is reused unless f(string) reports true or the slot holds l_2.a; then a
        // new one is built from the first string and stored with g0.
        if (changed || remembered == l_2.a) {
            remembered = new nm(string, (byte) 3);
            composerImpl.g0(remembered);
        }
        Function1 semantics = (Function1) remembered;
        composerImpl.r(false);
        // ((num >> 3) & 0xe) shifts the Boolean's bits down for the callee, so num 32 gives 4, and
        // 0xc00 is then added.
        androidx.compose.animation.l_2.e(bool, androidx.compose.ui.semantics.i_2.a(modifier, semantics), null, androidx.compose.runtime.internal.k_2.b(composerImpl, 1776469658, new PlaybackToggleContent(onClick, string2, (byte) 0)), composerImpl, ((num >> 3) & 0xe) | 0xc00, 4);
        return Unit.INSTANCE;
    }
}
