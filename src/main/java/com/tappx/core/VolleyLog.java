/*
 * DEBUG is read once at class load from the Volley tag's verbose log level.
 */
package com.tappx.core;

import android.util.Log;

public abstract class VolleyLog {
    public static final boolean DEBUG = Log.isLoggable("Volley", Log.VERBOSE);

}
