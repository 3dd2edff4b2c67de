package com.unity3d.ads.core.domain;

import java.io.File;

/// Resolves a file name against a directory.
public final class FileResolver {
    /**
     * Null arguments throw. The name is joined under dir even when it starts with a slash.
     */
    public static File resolve(final File dir, final String fileName) {
        dir.getClass();
        fileName.getClass();

        return new File(dir, fileName);
    }
}
