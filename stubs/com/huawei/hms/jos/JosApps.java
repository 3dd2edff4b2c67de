// Stand-in for Huawei HMS JOS (com.huawei.hms.jos): init does nothing; the update check reports no update (store error 0 is not used).
package com.huawei.hms.jos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class JosApps {
    public static JosAppsClient getJosAppsClient(Context context) { return new JosAppsClient(); }

    public static AppUpdateClient getAppUpdateClient(Context context) { return new AppUpdateClient(); }

    public static final class JosAppsClient {
        public void init(AppParams params) { }
    }

    public static final class AppUpdateClient {
        /** Recorded by tests: how many update checks ran. */
        public static int checks;

        public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
            checks++;
            standin.Recorder.record("billing", "huawei checkAppUpdate: no update");
            new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateStoreError(-1));
        }
    }
}
