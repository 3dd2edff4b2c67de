/*
 * Describes one entry of a file tree: its name, an icon resource (-1 for none) and, for folders
 * only, a child list; the name ".." always gets the up icon.
 */
package com.lanletra;

import java.util.Vector;

public final class FileEntry {
    public String name;

    public int iconRes;

    public Vector children;

    public FileEntry(String name, boolean isFolder) {
        this.name = name;
        this.iconRes = -1;
        if (isFolder) {
            this.children = new Vector();
            this.iconRes = R.drawable.folder;
        }
        if ("..".equals(name)) {
            this.iconRes = R.drawable.up;
        }
    }
}
