/*
 * Uses a ContentProvider only as a start-up hook: onCreate fetches a LifecycleHandler from the
 * ServiceLocator and attaches its callbacks to the Application, and every data method answers with
 * an empty result.
 */
package com.tappx.sdk.android;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tappx.ads.LifecycleHandler;
import com.tappx.ads.ServiceLocator;

/**
 * Initializes required Tappx SDK components automatically.
 * This is done using a ContentProvider, which is created when the process is launched.
 */
public class TappxInitializationManager extends ContentProvider {
    /**
     * Called by the runtime when the process is launched.
     * This method registers the app activity lifecycle callbacks.
     */
    @Override
    public final boolean onCreate() {
        Context context = getContext();

        // Registration happens only when the application context is an Application; a null context
        // or any other type registers nothing, yet onCreate still returns true.
        if (context != null && context.getApplicationContext() instanceof Application) {
            // The callbacks come from the lifecycle handler supplied by the ServiceLocator
            // instance for this context.
            LifecycleHandler lifecycleHandler = (LifecycleHandler) ServiceLocator.getInstance(context)
                    .lifecycleHandlerProvider.get();

            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleHandler.activityLifecycleCallbacks);
        }
        return true;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // No data is kept: delete and update report 0 rows, getType returns an empty string, and
        // insert and query return null.
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    @Override
    public final Uri insert(Uri url, ContentValues values) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }


}
