/*
 * An ActivityCore owned by one NativeDiscoverySession that loads the saved printer and sends
 * refreshes back to that session. Its context comes from App and its resources from the session's
 * print service.
 */
package com.lanletra.core;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.lanletra.ActivityCore;
import com.lanletra.App;

class DiscoverySessionActivity extends ActivityCore {

    public final NativeDiscoverySession session;

    public DiscoverySessionActivity(NativeDiscoverySession session) {
        this.session = session;
    }

    @Override
    public final void postRefresh() {
        // The refresh runs on the UI thread, where DiscoveryRunnable detaches this object and
        // rebuilds the printer list.
        runOnUiThread(new DiscoveryRunnable(this));
    }

    @Override
    public final Context getApplicationContext() {
        // Returns null while App.context is unset.
        Context context = App.context;

        if (context != null) {
            return context.getApplicationContext();
        }

        return null;
    }

    @Override
    public final Resources getResources() {
        //noinspection deprecation
        return session.service.getResources();
    }

    @Override
    public final void onUserInteraction() {
        // With no printer loaded yet, it reads preferences through the application context and
        // then loads the printer; otherwise it refreshes at once on the calling thread.
        if (printerId == null) {
            Context context = App.context;
            prefs = PreferenceManager.getDefaultSharedPreferences(context != null ? context.getApplicationContext() : null);
            loadPrinter(false);
        } else {
            session.activity = null;
            session.refreshPrinters();
        }
    }

}
