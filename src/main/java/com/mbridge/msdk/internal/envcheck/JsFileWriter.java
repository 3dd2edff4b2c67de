/*
 * Writes a string to a text file under the cache directory returned for index 9, on whatever
 * thread runs it. type picks the file: 0 is the web check file, 1 is the OM content file, and any
 * other value is the OM H5 file; the last two sit in an omsdk subfolder. Any existing file is
 * deleted first, so the write always starts from an empty file. Every exception is swallowed,
 * including the NullPointerException thrown when content is null.
 */
package com.mbridge.msdk.internal.envcheck;

import com.mbridge.msdk.internal.filetree.FileCacheStore;
import com.mbridge.msdk.internal.codec2.CommonUtils;
import com.mbridge.msdk.internal.util.LogSettings;

import java.io.File;

public final class JsFileWriter implements Runnable {
    public final byte type;
    public final String content;

    public JsFileWriter(String content, byte type) {
        this.type = type;
        this.content = content;
    }

    @Override
    public final void run() {
        byte type = this.type;
        String content = this.content;
        String value;
        switch (type) {
            case 0:
                try {
                    value = FileCacheStore.getDirectoryPath(9);
                    File imageFile = new File(value, "web_check_env_js_file.txt");
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    // getBytes encodes with the platform default charset.
                    CommonUtils.writeBytesToFile(imageFile, content.getBytes());
                } catch (Exception e) {
                    e.getMessage();
                    int level = LogSettings.level;
                }
                return;
            case 1:
                try {
                    value = FileCacheStore.getDirectoryPath(9);
                    // The leading slash does not escape the parent, because File(parent, child)
                    // resolves the child beneath the parent directory.
                    File imageFile = new File(value, "/omsdk/om_js_content.txt");
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    CommonUtils.writeBytesToFile(imageFile, content.getBytes());
                } catch (Exception e) {
                    e.getMessage();
                    int level = LogSettings.level;
                }
                return;
            default:
                try {
                    value = FileCacheStore.getDirectoryPath(9);
                    File imageFile = new File(value, "/omsdk/om_js_h5_content.txt");
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    CommonUtils.writeBytesToFile(imageFile, content.getBytes());
                } catch (Exception e) {
                    e.getMessage();
                    int level = LogSettings.level;
                }
                return;
        }
    }
}
