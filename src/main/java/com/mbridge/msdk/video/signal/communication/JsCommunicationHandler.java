/*
 * Handler contract whose methods all take an untyped key and a string value, covering playable
 * exceptions, close-button control, end screen info, orientation and install.
 */
package com.mbridge.msdk.video.signal.communication;

public interface JsCommunicationHandler {

    void handlerPlayableException(Object key, String value);

    void triggerCloseBtn(Object key, String value);

    /**
     * Notify Close Button
     */
    void notifyCloseBtn(Object key, String value);


    /**
     * Toggle Close Button
     */
    void toggleCloseBtn(Object key, String value);


    void getEndScreenInfo(Object key, String value);

    void setOrientation(Object key, String value);


    void install(Object key, String value);

}
