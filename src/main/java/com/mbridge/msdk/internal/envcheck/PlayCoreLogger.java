/*
 * Holds one mutable tag and writes warnings under the PlayCore log tag, with that tag in front of
 * each message.
 */
package com.mbridge.msdk.internal.envcheck;

import android.util.Log;

public final class PlayCoreLogger {
    /**
     * Shared instance of this class.
     */
    public static volatile PlayCoreLogger instance;

    /**
     * A String used as a tag when printing log messages.
     */
    public String tag;

    /**
     * Logs a warning prefixed with the tag.
     */
    public final void log(String message) {
        // No message is built while warnings are disabled for PlayCore.
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            // tag must be set first, because new StringBuilder throws on a null tag.
            Log.w("PlayCore", new StringBuilder(this.tag).append(" : ").append(message).toString());
        }
    }
}
