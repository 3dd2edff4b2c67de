/*
 * Wraps one map from string keys to string lists, stored and returned as the same reference.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

import java.util.List;
import java.util.Map;

/**
 * 应用检测包名白名单
 */
@DataKeep
public class PkgQueryWhiteList {

    /**
     * Package-private, and null until the setter runs.
     */
    Map<String, List<String>> pkgQueryWhiteList;

    public void setPkgQueryWhiteList(Map<String, List<String>> pkgQueryWhiteList) {
        this.pkgQueryWhiteList = pkgQueryWhiteList;
    }

    public Map<String, List<String>> getPkgQueryWhiteList() {
        return pkgQueryWhiteList;
    }
}
