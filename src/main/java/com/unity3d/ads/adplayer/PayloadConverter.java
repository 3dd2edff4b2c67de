/*
 * Builds a payload from a byte array on demand, chosen by kind. Kinds 0 to 2 wrap Base64 text in a
 * Base64Payload with differing tags, kind 3 goes to FormDslKt.g, and any other kind goes to
 * MultiPartFormDataContent.a.
 */
package com.unity3d.ads.adplayer;

import android.util.Base64;

import com.unity3d.ads.adplayer.model.Base64Payload;

import io.ktor.client.request.forms.FormDslKt;
import io.ktor.client.request.forms.MultiPartFormDataContent;

import kotlin.jvm.functions.Function0;

public final class PayloadConverter implements Function0 {
    public final byte kind;
    public final byte[] bytes;

    public PayloadConverter(byte[] bytes, byte kind) {
        this.kind = kind;
        this.bytes = bytes;
    }

    /**
     * Always uses kind 3; an argument that is not a byte array throws ClassCastException here.
     */
    public PayloadConverter(Object bytes) {
        this.kind = 3;
        this.bytes = (byte[]) bytes;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; bytes 0x4D 0x61 encode
                // as TWE=.
                return new Base64Payload(Base64.encodeToString(this.bytes, 2), (byte) 1);
            case 1:
                return new Base64Payload(Base64.encodeToString(this.bytes, 2), (byte) 5);
            case 2:
                return new Base64Payload(Base64.encodeToString(this.bytes, 2), (byte) 6);
            case 3:
                return FormDslKt.g(this.bytes);
            default:
                return MultiPartFormDataContent.a(this.bytes);
        }
    }
}
