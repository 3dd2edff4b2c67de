/*
 * Names a list entry that is either a file-like item or a folder. Only folders get a children
 * vector and the folder icon; the ".." entry always uses the up icon.
 */
package com.lanletra;

import java.util.Vector;

public final class DriverEntry {

    public Vector children;

    public String name;

    public int icon;

    public DriverEntry(final String name, final boolean isFolder) {
        this.name = name;
        // -1 marks an entry with no icon; only folders and ".." replace it.
        this.icon = -1;
        if (isFolder) {
            children = new Vector();
            icon = R.drawable.folder;
        }
        if ("..".equals(name)) {
            icon = R.drawable.up;
        }
    }

}
