/*
 * Holds a method name and its argument array, keeping the same array reference it was given.
 */
package com.unity3d.ads.adplayer;

public final class MethodCall {
    public final Object[] args;
    public final String methodName;

    public MethodCall(String methodName, Object[] args) {
        this.methodName = methodName;
        this.args = args;
    }
}
