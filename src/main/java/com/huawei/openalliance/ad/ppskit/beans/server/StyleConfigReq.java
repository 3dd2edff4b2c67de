/*
 * Request bean for the style configuration call. It carries the cached style package version and
 * the OS type, OS version and engine version as plain strings, and returns fixed literals for its
 * command and URL path. Its server signature comes from an Android string resource instead of a
 * field.
 */
package com.huawei.openalliance.ad.ppskit.beans.server;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.beans.base.ReqBean;
import com.lanletra.R;

@DataKeep
public class StyleConfigReq extends ReqBean {

    private String cachedStylePkgVer;
    private String osType;
    private String osVer;
    private String engineVer;

    @Override
    public String getCommand() {
        return "styleConfig";
    }

    @Override
    public String getUrlPath() {
        return "/sdkserver/styleConfig";
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setEngineVer(String engineVer) {
        this.engineVer = engineVer;
    }

    public void setCachedStylePkgVer(String cachedStylePkgVer) {
        this.cachedStylePkgVer = cachedStylePkgVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getCachedStylePkgVer() {
        return cachedStylePkgVer;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVer() {
        return osVer;
    }

    public String getEngineVer() {
        return engineVer;
    }

    /**
     * Needs a non-null Context, because the signature is read from the app's string resources on
     * every call and is never stored on the bean.
     */
    @Override
    public String getServerSignature(final Context context) {
        return context.getString(R.string.hiad_ppskit_config_server_sig);
    }
}
