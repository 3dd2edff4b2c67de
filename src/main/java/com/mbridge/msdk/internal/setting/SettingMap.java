/*
 * Mutable holder for a raw HashMap, null until a caller assigns it.
 */
package com.mbridge.msdk.internal.setting;

import java.util.HashMap;

public final class SettingMap {
    public HashMap entries;
}
