/*
 * Builds one JSON encoder when the class loads, registering the same a_2 instance for both n_2 and
 * b_2 before wrapping the builder in an f.
 */
package com.google.firebase.crashlytics.internal.metadata;

import com.mbridge.msdk.out.f;

public abstract class n_2 {
    public static final f encoder;

    static {
        com.google.firebase.encoders.json.d_2 builder = new com.google.firebase.encoders.json.d_2();
        a_2 assignmentEncoder = a_2.a;
        builder.a(n_2.class, assignmentEncoder);
        builder.a(b_2.class, assignmentEncoder);
        encoder = new f(builder, (byte) 15);
    }
}
