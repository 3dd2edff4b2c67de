/*
 * Declares one suspending operation on a file. It takes two strings, an optional Integer, an int
 * and a q_2 function, and returns an Object.
 */
package com.unity3d.ads.core.data.datasource;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface FileProcessor {
    Object process(File file, String firstArg, String secondArg, Integer optionalArg, int intArg, kotlin.jvm.functions.q_2 function, Continuation continuation);
}
