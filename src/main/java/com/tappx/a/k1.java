/*
 * Serializable holder for a list that is either passed in or created empty.
 */
package com.tappx.a;

import java.io.Serializable;
import java.util.ArrayList;

public final class k1 implements Serializable {

    public final ArrayList b;

    public k1(final ArrayList items) { this.b = items; }

    public k1() {
        b = new ArrayList();
    }

}
