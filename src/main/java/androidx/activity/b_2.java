/*
 * Creates a new platform Notification.ProgressStyle on every call.
 */
package androidx.activity;

import android.app.Notification;

public abstract class b_2
{
    public static Notification.ProgressStyle f() {
        return new Notification.ProgressStyle();
    }
}
