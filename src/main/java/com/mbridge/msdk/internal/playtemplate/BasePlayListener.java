/*
 * Base for play listeners: it keeps two flags that stay null until a start or a failure is seen,
 * and gives the status and error callbacks empty defaults, so subclasses override only what they
 * need.
 */
package com.mbridge.msdk.internal.playtemplate;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.video.bt.module.orglistener.OrgModuleReportListener;

public abstract class BasePlayListener implements OrgModuleReportListener {
    public Boolean playStarted = null;
    public Boolean playFailed = null;

    @Override
    public void onStatusChanged(int reportCode, boolean isEndcard) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void onErrorReported(int errorType, String unitId, String instanceId) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }
}
