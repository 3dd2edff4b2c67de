package com.lanletra.core;

import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;

/** UsbRequest.queue(ByteBuffer) of API 26, kept apart so older devices never load it. */
public final class UsbRequestCompat {
    public static boolean queue(UsbRequest request, ByteBuffer buffer) {
        return request.queue(buffer);
    }
}
