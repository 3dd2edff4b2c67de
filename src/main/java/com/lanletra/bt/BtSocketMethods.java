package com.lanletra.bt;

import com.tappx.ads.TypedHolder;

import java.lang.reflect.Method;

/**
 * The Bluetooth socket's connect, close and getOutputStream methods, looked up by reflection on
 * the socket's class. pending is the one slot where a finished connection waits to be closed.
 */
public final class BtSocketMethods {
    public static final TypedHolder[] pending = new TypedHolder[1];

    public final Method connectMethod;
    public final Method closeMethod;
    public final Method outputStreamMethod;

    public BtSocketMethods(Class<?> socketClass) throws NoSuchMethodException {
        connectMethod = socketClass.getMethod("connect");
        closeMethod = socketClass.getMethod("close");
        outputStreamMethod = socketClass.getMethod("getOutputStream");
    }
}
