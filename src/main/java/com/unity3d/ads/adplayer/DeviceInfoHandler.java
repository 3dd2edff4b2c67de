/*
 * Wraps a WebViewContainer as a one-argument callback whose behaviour depends on kind. Kind 0
 * takes a device info event for the container. Any other kind takes a throwable and takes the
 * container's own device info handler out of the shared DeviceEvents.listeners list.
 */
package com.unity3d.ads.adplayer;

import com.unity3d.services.core.device.DeviceEvents;
import com.unity3d.services.core.device.DeviceInfoEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DeviceInfoHandler implements Function1 {
    public final byte kind;
    public final WebViewContainer model;

    public DeviceInfoHandler(WebViewContainer webViewContainer, byte kind) {
        this.kind = kind;
        this.model = webViewContainer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DeviceInfoEvent event = (DeviceInfoEvent) obj;
                // A null event throws NullPointerException here, before anything is launched.
                event.getClass();
                // Hands the container's scope and a new i_2, built from the container and the
                // event, to BuildersKt.d.
                BuildersKt.d(this.model.scope, null, null, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(this.model, event, null, (byte) 29), 3);
                return kotlin.c0.a;
            default:
                Throwable cause = (Throwable) obj;
                DeviceInfoHandler handler = this.model.deviceInfoHandler;
                // If the container holds no handler, this throws NullPointerException and the list
                // is left untouched.
                handler.getClass();
                MutableStateFlow mutableStateFlow = DeviceEvents.listeners;
                Object value;
                // Retry until the handler is removed without a concurrent update in between.
                while (!mutableStateFlow.u(value = mutableStateFlow.getValue(), kotlin.collections.p_2.n0((Iterable) (List) value, handler))) {
                }
                return kotlin.c0.a;
        }
    }
}
