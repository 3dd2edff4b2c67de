/*
 * Stores the given list in a first, then builds b as a q_2 around an l0 made from this instance.
 */
package com.unity3d.ads.core.domain.capability;

import com.unity3d.ads.core.data.datasource.l0;

import java.util.List;

import kotlin.q_2;

public final class a_2 {
    public final List a;
    public final q_2 b;

    public a_2(List list) {
        this.a = list;
        l0 initializer = new l0(this, (byte) 10);
        this.b = new q_2(initializer);
    }
}
