/*
 * Bound Android service that receives commands as Messenger messages and, for the ad list command,
 * starts a background download of the UI engine. onCreate builds a Handler on the main looper and
 * wraps it in the Messenger whose binder onBind returns, so client messages are handled one at a
 * time on the main thread. The preload command calls preload, and the stop command ends the
 * service. The load-ad-list command reads a key string from the message bundle and hands it to an
 * EngineDownloadTask run by TaskExecutor, which keeps the download off the main thread.
 */
package com.huawei.openalliance.ad.ppskit.template;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.huawei.openalliance.ad.ppskit.AdLog;
import com.huawei.openalliance.ad.ppskit.EngineManager;
import com.huawei.openalliance.ad.ppskit.UiEngine;
import com.huawei.openalliance.ad.ppskit.utils.CommonUtil;
import com.huawei.openalliance.ad.ppskit.utils.TaskExecutor;

public class PreloadViewService extends Service {

    /**
     * msg:start preload
     */
    public static final int MSG_PRELOAD = 1;

    /**
     * msg:end
     */
    public static final int MSG_STOP = 2;

    /**
     * msg:load ad list
     */
    public static final int MSG_LOAD_AD_LIST = 3;

    /**
     * ad list key
     */
    public static final String AD_LIST_KEY = "ad_list_key";

    private static final String TAG = "PreloadViewService";

    /**
     * Incoming message processing instance
     */
    private Messenger messenger;

    @Override
    public IBinder onBind(Intent intent) {
        // Depends on onCreate having created the messenger; Android calls onCreate before onBind.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PRELOAD:
                        onPreloadMessage(PreloadViewService.this, msg.getData());
                        break;
                    case MSG_STOP:
                        stopSelf();
                        break;
                    case MSG_LOAD_AD_LIST:
                        onLoadAdListMessage(PreloadViewService.this, msg.getData());
                        break;
                    default:
                        // Unknown message codes fall through to the default Handler behaviour.
                        super.handleMessage(msg);
                }
            }
        };
        messenger = new Messenger(handler);
    }

    public static void onPreloadMessage(PreloadViewService preloadViewService, Bundle bundle) {
        preloadViewService.preload(bundle);
    }

    private void preload(Bundle data) {
        if (data == null) {
            return;
        }
    }

    public static void onLoadAdListMessage(PreloadViewService preloadViewService, Bundle bundle) {
        preloadViewService.loadAdList(bundle);
    }

    private void loadAdList(Bundle data) {
        if (data == null) {
            return;
        }
        // If reading the key throws, this empty default stays and the task returns at once; a
        // missing key yields null from getString, which the task also treats as empty.
        String adListKey = "";
        try {
            adListKey = data.getString(PreloadViewService.AD_LIST_KEY);
        } catch (Exception e) {
            AdLog.warn(TAG, "get ad list key error");
        }
        TaskExecutor.execute(new EngineDownloadTask(getApplicationContext(), adListKey));
    }


    private static class EngineDownloadTask implements Runnable {
        private String adListKey;
        private Context context;

        public EngineDownloadTask(Context context, String adListKey) {
            // Keeps the application context rather than the service, so the queued task holds no
            // reference to the service itself.
            this.context = context.getApplicationContext();
            this.adListKey = adListKey;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(adListKey)) {
                return;
            }
            // The engine manager is initialised for this app's own package before the UI engine is
            // requested.
            EngineManager.init(context, context.getPackageName());
            UiEngine uiEngine = EngineManager.getUiEngine();
            if (CommonUtil.isNull(uiEngine)) {
                AdLog.warn(TAG, "not support engine down or engineUtil is null");
                return;
            }

            AdLog.info(TAG, "trigger ui engine download.");
            try {
                // Any throwable from the download is caught and only its class name is logged, so
                // the failure does not propagate out of run.
                uiEngine.downloadEngine(adListKey, null);
            } catch (Throwable e) {
                AdLog.warn(TAG, "trigger engine download ex: %s", e.getClass().getSimpleName());
            }
        }
    }

}
