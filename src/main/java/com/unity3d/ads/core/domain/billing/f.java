/*
 * A stateless h_2 subtype exposed through one shared instance, a.
 */
package com.unity3d.ads.core.domain.billing;

public final class f extends h_2 {
    public static final f a = new f();
}
