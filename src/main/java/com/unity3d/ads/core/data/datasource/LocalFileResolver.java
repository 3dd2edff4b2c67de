/*
 * Answers cache lookups from files already on disk by resolving the name inside the given
 * directory. A missing or partial file yields a FILE_NOT_FOUND CacheFailure. Otherwise the result
 * is a CacheSuccess from the LOCAL source, carrying the file, its length and a type derived from
 * the url.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.ads.core.data.model.CacheError;
import com.unity3d.ads.core.data.model.CacheFailure;
import com.unity3d.ads.core.data.model.CacheSource;
import com.unity3d.ads.core.data.model.CacheSuccess;
import com.unity3d.ads.core.data.model.CachedFile;
import com.unity3d.ads.core.domain.CapabilityUseCase;

import java.io.File;

public final class LocalFileResolver implements FileResolver {
    public final com.unity3d.ads.core.domain.FileResolver fileHelper;
    public final CapabilityUseCase typeResolver;

    public LocalFileResolver(com.unity3d.ads.core.domain.FileResolver fileResolver, CapabilityUseCase capabilityUseCase) {
        fileResolver.getClass();
        capabilityUseCase.getClass();
        this.fileHelper = fileResolver;
        this.typeResolver = capabilityUseCase;
    }

    @Override
    public final Object getCachedFile(File directory, String fileName, String url, Integer priority, int flags, kotlin.jvm.functions.q_2 callback, kotlin.coroutines.e_2 continuation) {
        this.fileHelper.getClass();
        File resolvedFile = com.unity3d.ads.core.domain.FileResolver.resolve(directory, fileName);
        // Missing files and unfinished ".part" downloads count as not found.
        if (!resolvedFile.exists() || kotlin.text.t.K(resolvedFile.getName(), ".part", false)) {
            return new CacheFailure(CacheError.FILE_NOT_FOUND, CacheSource.LOCAL, 4);
        }
        // The type is resolved only for a non-empty url; a null url and a null type are both
        // stored as empty strings, so the CachedFile never holds null for either.
        String type = (url == null || url.length() == 0) ? null : this.typeResolver.resolveType(url);
        if (url == null) {
            url = "";
        }
        long length = resolvedFile.length();
        if (type == null) {
            type = "";
        }
        // A null priority becomes Integer.MAX_VALUE, the largest int, while a given priority such
        // as 5 is kept as 5.
        return new CacheSuccess(new CachedFile(url, fileName, resolvedFile, type, length, "", priority != null ? priority.intValue() : Integer.MAX_VALUE), CacheSource.LOCAL);
    }
}
