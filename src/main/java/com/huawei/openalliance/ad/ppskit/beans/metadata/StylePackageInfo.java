/*
 * Describes a style package by a version string, an integer size and the text of a SHA-256 digest,
 * each stored and returned unchanged.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

@DataKeep
public class StylePackageInfo {
    private String version;
    /**
     * An int size caps values at Integer.MAX_VALUE, and the setter accepts any int, including
     * negative ones.
     */
    private int size;

    private String sha256;

    public void setSize(int size) {
        this.size = size;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getSha256() {
        return sha256;
    }

    public int getSize() {
        return size;
    }
}
