/*
 * Keeps the application context instead of the passed one, then posts a TaskRunner wrapping the
 * a_2.j instance built from it to the main thread.
 */
package com.tappx.core;

import android.content.Context;

public final class AdRendererInitializer {
    public final Context appContext;

    public AdRendererInitializer(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 webAdBridgeInstance = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2.j(applicationContext);
        // getClass() throws NullPointerException for a null instance before anything is posted.
        webAdBridgeInstance.getClass();
        ThreadUtils.runOnMainThread(new TaskRunner(webAdBridgeInstance, (byte) 3));
    }
}
