/*
 * Holds one database object of type c, fixed at construction.
 */
package ru.rustore.sdk.metrics.internal;

import com.moloco.sdk.acm.db.c;

public final class DatabaseHolder {

    public final c database;

    public DatabaseHolder(c database) {
        this.database = database;
    }
}
