/*
 * Pairs a File with a flags value that is narrowed to one byte on construction, keeping its low
 * eight bits.
 */
package com.mbridge.msdk.internal.filetree;

import java.io.File;

public final class FileEntry {
    public final File file;
    public final byte flags;

    public FileEntry(int flags, File file) {
        this.flags = (byte) flags;
        this.file = file;
    }
}
