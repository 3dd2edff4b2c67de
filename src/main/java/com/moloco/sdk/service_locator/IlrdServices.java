/*
 * Declares two static fields that are set when the class loads: a holder wrapping a factory, and a
 * helper instance.
 */
package com.moloco.sdk.service_locator;

import kotlin.q_2;

public abstract class IlrdServices {

    public static final q_2 ilrdLazy =
        new q_2(new ServiceFactory((byte) 26));

    public static final com.tappx.a.c tappxHelper =
        new com.tappx.a.c((byte) 12);

}
