/*
 * Database record pairing an app package name with a SHA-256 value, with string constants naming
 * both fields for table queries.
 */
package com.huawei.openalliance.ad.ppskit.db.bean;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

/**
 * 管理SdkConfig中sha256的表记录
 */
@DataKeep
public class SdkCfgSha256Record extends BaseRecord {
    /**
     * app pkg name
     */
    String pkgName;
    /**
     * sha256
     */
    String sha256;

    /**
     * Both fields are package-private, so classes in the same package can read or change them
     * directly without these accessors.
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getSha256() {
        return this.sha256;
    }

    // 以下table数据库相关
    public static final String PKGNAME = "pkgName";
    public static final String SHA256 = "sha256";
}
