// Stands in for a USB printer behind the host's request queue: what a request on an OUT endpoint carries is kept in received.
package com.lanletra;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbRequest;

@Implements(UsbRequest.class)
public class ShadowUsbHostRequest extends ShadowUsbRequest {
    public static final java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
    private UsbEndpoint endpoint;

    @Implementation
    @Override
    protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.endpoint = endpoint;
        return super.initialize(connection, endpoint);
    }

    @Implementation
    @Override
    protected boolean queue(ByteBuffer buffer) {
        if (endpoint.getDirection() != UsbConstants.USB_DIR_OUT) {
            return super.queue(buffer);
        }
        if (buffer != null && buffer.remaining() > 0) {
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            synchronized (received) {
                received.write(data, 0, data.length);
            }
        }
        return true;
    }
}
