/*
 * Runs a banner load failure on its host's presenter. If the host is null, nothing happens.
 * Otherwise the status from the result is copied into the error, the presenter is told the unit
 * failed to load, and a refresh is requested.
 */
package com.mbridge.msdk.internal.dispatch3;

import com.bumptech.glide.load.engine.b0;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.internal.banner.BannerPresenter;

/**
 * All four inputs are fixed at construction, so each task instance delivers one error.
 */
public final class ErrorDispatchTask implements Runnable {

    public final b0 result;

    public final SdkError errorInfo;

    public final com.mbridge.msdk.nativex.view.mbfullview.FullViewHost view;

    /**
     * Chooses the branch in run: 0 also reports the error before notifying, and any other value
     * skips that report.
     */
    public final byte code;

    public ErrorDispatchTask(b0 result, com.mbridge.msdk.nativex.view.mbfullview.FullViewHost host,
                      SdkError errorInfo, byte code) {
        this.code = code;
        this.result = result;
        this.view = host;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        // code 为 0 时先上报结果，再通知失败并刷新
        switch (code) {
            case 0: {
                if (view != null) {
                    errorInfo.status = result.b;
                    // The host's presenter must be a BannerPresenter, or this cast throws.
                    BannerPresenter presenter = (BannerPresenter) view.presenter;
                    BannerPresenter.reportResult(presenter, 2, errorInfo);
                    presenter.notifyLoadFailed(errorInfo.unitId, errorInfo);
                    presenter.requestRefresh();
                }
                break;
            }
            default: {
                if (view != null) {
                    BannerPresenter presenter = (BannerPresenter) view.presenter;
                    errorInfo.status = result.b;
                    // Same order as case 0 without the report: the failure is notified first, and
                    // only then is a refresh requested.
                    presenter.notifyLoadFailed(errorInfo.unitId, errorInfo);
                    presenter.requestRefresh();
                }
                break;
            }
        }
    }
}
