/*
 * Wraps a stored string as a one-argument function whose behaviour is set by the kind byte. Kinds
 * 0, 1 and 4 return a helper's result, kinds 2 and 3 apply the string to the argument and return
 * Unit, kind 5 merges the argument with the string, and kinds 6 and up pass the string with a
 * range to a helper.
 */
package com.chartboost.sdk.impl;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.e_2$d;

public final class SwitchFunction1 implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final String value;

    public SwitchFunction1(String str, byte b) {
        this.kind = b;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String str = this.value;
        switch (b) {
            case 0:
                return StringBinding.bind(str, (BindingTarget) obj);
            case 1:
                return StringSetter.set(str, (SetterTarget) obj);
            case 2:
                ((io.ktor.http.x) obj).f("X-Sentry-Auth", str);
                return unit;
            case 3:
                androidx.compose.ui.semantics.h_2 receiver = (androidx.compose.ui.semantics.h_2) obj;
                androidx.compose.ui.semantics.r_2.a(receiver, str);
                androidx.compose.ui.semantics.r_2.c(receiver, str);
                return unit;
            case 4:
                return e_2$d.a(str, (io.ktor.http.x) obj);
            case 5:
                String input = (String) obj;
                // Only the local copy changes, so the stored value stays the same between calls.
                // When the check passes, the longer string wins and ties go to the input: stored
                // ab and input xyz give xyz. Otherwise the result is abxyz.
                if (kotlin.text.m_2.l0(input)) {
                    if (input.length() >= str.length()) {
                        str = input;
                    }
                } else {
                    str = str.concat(input);
                }
                return str;
            default:
                return kotlin.text.m_2.D0(str, (kotlin.ranges.f) obj);
        }
    }
}
