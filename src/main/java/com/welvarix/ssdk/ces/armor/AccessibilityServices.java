/*
 * Builds a comma-separated list of the accessibility services that the system reports as enabled,
 * with one "package#class" entry per service. The AccessibilityManager is looked up once and then
 * reused through a static field. getEnabledServices is the public entry point, and it returns null
 * when the context, the manager or the service list is null.
 */
package com.welvarix.ssdk.ces.armor;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityServices {
    /**
     * Set from the first context that yields a manager. Later calls reuse it even when they pass a
     * different context.
     */
    private static AccessibilityManager manager;

    private static AccessibilityManager getAccessibilityManager(Context context) {
        AccessibilityManager accessibilityManager = manager;
        if (accessibilityManager != null) {
            return accessibilityManager;
        }
        // A null result is stored as well, so the next call repeats the lookup.
        AccessibilityManager accessibilityManager2 = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        manager = accessibilityManager2;
        return accessibilityManager2;
    }

    public static String getEnabledServices(Context context) {
        if (context == null) {
            return null;
        }
        AccessibilityManager accessibilityManager = getAccessibilityManager(context);
        if (accessibilityManager == null) {
            return null;
        }
        // Services of all feedback types are listed.
        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        if (enabledAccessibilityServiceList == null) {
            return null;
        }
        // Keeps each key at the position where it was first seen.
        ArrayList serviceKeys = new ArrayList();
        for (int i = 0; i < enabledAccessibilityServiceList.size(); i++) {
            AccessibilityServiceInfo accessibilityServiceInfo = enabledAccessibilityServiceList.get(i);
            if (accessibilityServiceInfo != null) {
                // Entries are "package#serviceClass", without duplicates
                String serviceKey = accessibilityServiceInfo.getResolveInfo().serviceInfo.packageName + "#" + accessibilityServiceInfo.getResolveInfo().serviceInfo.name;
                if (!serviceKeys.contains(serviceKey)) {
                    serviceKeys.add(serviceKey);
                }
            }
        }
        // With no enabled services the result is an empty string, not null. Two services give
        // "p1#C1,p2#C2".
        return String.join(",", (Iterable<? extends CharSequence>) serviceKeys);
    }
}
