/*
 * Turns stack frames into short one-line text for error reports. getSdkStackTrace reads a
 * Throwable's frames and getCallerSdkTrace reads the current thread's. Each keeps the frames whose
 * class name passes kotlin.text.t.W against "com.chartboost.sdk", then passes that list and the
 * limit to p_2.x0, and the result to p_2.n0 with the separator " | " and a DefaultCallback. Each
 * falls back to "<no_sdk_frames>" when the result is an empty string. formatFrame and
 * formatFrameShort build "name.method:line" text for one frame.
 */
package com.chartboost.sdk.impl;

import java.util.ArrayList;

public abstract class StackTraceUtilsKt {

    public static final String getSdkStackTrace(Throwable throwable, int limit) {
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        ArrayList sdkFrames = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            String className = stackTraceElement.getClassName();
            // The flag false is passed to t.W here, as in getCallerSdkTrace, so both traces filter
            // class names the same way.
            if (kotlin.text.t.W(className, "com.chartboost.sdk", false)) {
                sdkFrames.add(stackTraceElement);
            }
        }
        // This trace passes byte 5 to DefaultCallback and getCallerSdkTrace passes byte 4; those
        // two values are the only difference in how the two join their frames.
        String result = kotlin.collections.p_2.n0(kotlin.collections.p_2.x0(sdkFrames, limit), " | ", null, null,
                new DefaultCallback((byte) 5), 30);
        // Whatever makes the joined text empty, callers receive the fixed placeholder rather than
        // a blank field.
        if (result.length() == 0) {
            result = "<no_sdk_frames>";
        }
        return result;
    }

    public static final String getErrorMessage(Exception exception) {
        String message;
        // A null exception and an exception with a null message both give "Unknown error"; an
        // empty message is returned unchanged.
        return (exception == null || (message = exception.getMessage()) == null) ? "Unknown error" : message;
    }

    public static final CharSequence formatFrame(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        String simpleClassName = kotlin.text.m_2.F0('.', className, className);
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(simpleClassName);
        stringBuilder.append('.');
        stringBuilder.append(methodName);
        stringBuilder.append(':');
        stringBuilder.append(lineNumber);
        return stringBuilder.toString();
    }

    public static final String getCallerSdkTrace(int limit) {
        // The current thread's trace also contains the frames of this method and of the methods
        // that called it, so the filter below decides which of them appear.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        ArrayList sdkFrames = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            String className = stackTraceElement.getClassName();
            if (kotlin.text.t.W(className, "com.chartboost.sdk", false)) {
                sdkFrames.add(stackTraceElement);
            }
        }
        // Leaves out the frames of the exception helpers themselves
        ArrayList callerFrames = new ArrayList();
        for (Object obj : sdkFrames) {
            String className2 = ((StackTraceElement) obj).getClassName();
            // Frames are dropped by class name alone, so every method of a matching class is left
            // out, not just one helper.
            if (!kotlin.text.m_2.Z(className2, "ExceptionUtils", false)) {
                callerFrames.add(obj);
            }
        }
        // The package filter runs first and the name filter second, so the limit counts only the
        // frames that pass both.
        String result = kotlin.collections.p_2.n0(kotlin.collections.p_2.x0(callerFrames, limit), " | ", null, null,
                new DefaultCallback((byte) 4), 30);
        if (result.length() == 0) {
            result = "<no_sdk_frames>";
        }
        return result;
    }

    /**
     * Builds exactly the same text as formatFrame, step by step; a change to one format does not
     * carry over to the other.
     */
    public static final CharSequence formatFrameShort(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        String simpleClassName = kotlin.text.m_2.F0('.', className, className);
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(simpleClassName);
        stringBuilder.append('.');
        stringBuilder.append(methodName);
        stringBuilder.append(':');
        stringBuilder.append(lineNumber);
        return stringBuilder.toString();
    }
}
