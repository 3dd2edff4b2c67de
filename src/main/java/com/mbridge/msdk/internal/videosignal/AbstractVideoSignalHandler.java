/*
 * Declares the JavaScript-to-native signal entry points as abstract methods on top of BaseBridge,
 * each taking a payload object and a callback method name. A concrete subclass must implement
 * every one of them.
 */
package com.mbridge.msdk.internal.videosignal;

import com.mbridge.msdk.internal.bridge.BaseBridge;
import com.mbridge.msdk.video.signal.communication.JsCommunicationHandler;

public abstract class AbstractVideoSignalHandler extends BaseBridge implements JsCommunicationHandler {

    /**
     * Both constructors call the BaseBridge constructor with 0; the int argument of the second has
     * no effect on that.
     */
    public AbstractVideoSignalHandler() {
        super(0);
    }

    public abstract void cai(Object jsonObject, String callBackMethod);

    public abstract void openURL(Object jsonObject, String callBackMethod);

    @Override
    public abstract void setOrientation(Object jsonObject, String callBackMethod);

    @Override
    public abstract void toggleCloseBtn(Object jsonObject, String callBackMethod);

    @Override
    public abstract void triggerCloseBtn(Object jsonObject, String callBackMethod);

    @Override
    public abstract void getEndScreenInfo(Object jsonObject, String callBackMethod);

    @Override
    public abstract void install(Object jsonObject, String callBackMethod);

    @Override
    public abstract void handlerPlayableException(Object jsonObject, String callBackMethod);

    @Override
    public abstract void notifyCloseBtn(Object jsonObject, String callBackMethod);

    public AbstractVideoSignalHandler(int i) {
        super(0);
    }
}
