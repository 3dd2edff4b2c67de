/*
 * Extends the parent log formatter by putting "(TEST MODE) " in front of each formatted message
 * whenever boot info reports test mode.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class TestModeMessageFormatter extends com.mbridge.msdk.thrid.okhttp.t {

        @Override
        public String s(Object scope, String message, LazyValue extra, Throwable th) {
            message = super.s(scope, message, extra, th);
            if (BootInfoProvider.get().testMode) {
                message = "(TEST MODE) ".concat(message);
            }
            return message;
        }

}
