/*
 * Pairs an Android Context with a DatabaseHolder so both travel as one immutable value.
 */
package ru.rustore.sdk.metrics.internal;

import android.content.Context;

public final class StorageContext {

    public final Context context;
    public final DatabaseHolder database;

    public StorageContext(Context context, DatabaseHolder database) {
        this.context = context;
        this.database = database;
    }
}
