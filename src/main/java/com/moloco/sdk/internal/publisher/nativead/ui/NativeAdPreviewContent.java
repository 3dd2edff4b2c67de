/*
 * The kind byte picks the behavior. Each branch casts the first argument to m_2 and the second to
 * a Number flag, then either calls R() and returns or runs the wrapped content. Kind 1 wraps a new
 * kind-0 instance around the same j_2 with k_2.b and passes it to x.a. Kind 0 invokes that j_2
 * with i_2.e, the composer and 6, and kind 2 invokes it with the composer and 0.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.internal.j_2;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.s;

import com.google.android.play.core.hsdp.service.x;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdPreviewContent implements Function2 {
    /**
     * Any value other than 0, 1 or 2 selects the default branch of invoke.
     */
    public final byte kind;
    public final Object content;

    public NativeAdPreviewContent(Object content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        byte kind = this.kind;
        Object content = this.content;
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                m_2 p1obj = (m_2) o1;
                int p2 = ((Number) o2).intValue();
                // Example: a flag of 2 gives 2 & 3 == 2, so if A() returns true only R() runs; a
                // flag of 0 goes straight to the content.
                if ((p2 & 3) == 2 && ((s) p1obj).A()) {
                    ((s) p1obj).R();
                    return unit;
                }
                ((j_2) content).invoke(androidx.compose.foundation.layout.i_2.e, p1obj, Integer.valueOf(6));
                return unit;
            }
            case 1: {
                m_2 p1obj = (m_2) o1;
                int p2 = ((Number) o2).intValue();
                if ((p2 & 3) == 2 && ((s) p1obj).A()) {
                    ((s) p1obj).R();
                    return unit;
                }
                x.a(null, null, null, k_2.b(p1obj, -964093233, new NativeAdPreviewContent((j_2) content, (byte) 0)), p1obj, 3072, 7);
                return unit;
            }
            case 2: {
                m_2 p1obj = (m_2) o1;
                int p2 = ((Number) o2).intValue();
                if ((p2 & 3) == 2 && ((s) p1obj).A()) {
                    ((s) p1obj).R();
                    return unit;
                }
                ((j_2) content).invoke(p1obj, Integer.valueOf(0));
                return unit;
            }
            default: {
                m_2 p1obj = (m_2) o1;
                int p2 = ((Number) o2).intValue();
                // z is false only when the low two bits of the flag equal 2; it and bit 0 of the
                // flag are handed to O().
                if ((p2 & 3) != 2) {
                    z = true;
                }
                // This body has no content: executing it fails.
                if (((s) p1obj).O(p2 & 1, z)) {
                    throw null;
                }
                ((s) p1obj).R();
                return unit;
            }
        }
    }
}
