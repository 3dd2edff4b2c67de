/*
 * Callback for logging page events by name, with an optional code and message, an error, or a
 * label and parameter map.
 */
package com.bytedance.sdk.openadsdk.playback;

import java.util.Map;

public interface PageEventListener {
   void logEvent(String event);

   void logEventWithCode(String event, int code, String message);

   void logError(String event, int code, String message);

   void logEventWithParams(String event, String label, Map<String, Object> params);
}
