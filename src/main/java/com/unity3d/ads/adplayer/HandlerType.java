/*
 * Three handler kinds, each carrying the fixed method name stored in handlerName.
 */
package com.unity3d.ads.adplayer;

public enum HandlerType {
    CALLBACK("handleCallback"),
    INVOCATION("handleInvocation"),
    EVENT("handleEvent");

    public final String handlerName;

    HandlerType(String handlerName) {
        this.handlerName = handlerName;
    }
}
