/*
 * Contract for looking up a cached file, implemented by LocalFileResolver.
 */
package com.unity3d.ads.core.data.datasource;

import java.io.File;

public interface FileResolver {
    Object getCachedFile(File directory, String fileName, String url, Integer priority, int flags, kotlin.jvm.functions.q_2 callback, kotlin.coroutines.e_2 continuation);
}
