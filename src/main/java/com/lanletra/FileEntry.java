package com.lanletra;

import java.util.Vector;

/**
 * Entry in the driver browser. A non-null children vector marks a folder. iconRes -1 means no
 * icon.
 */
public final class FileEntry {
    public String name;

    public int iconRes;

    public Vector children;

    public FileEntry(String paramString, boolean paramBoolean) {
        this.name = paramString;
        this.iconRes = -1;
        if (paramBoolean) {
            Vector vector = new Vector();
            this.children = vector;
            int i = R.drawable.folder;
            this.iconRes = i;
        }
        boolean bool = "..".equals(paramString);
        // ".." takes the up icon, even when it was created as a folder.
        if (bool) {
            int j = R.drawable.up;
            this.iconRes = j;
        }
    }
}
