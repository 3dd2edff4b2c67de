/*
 * Empty final class with no fields or methods.
 */
package com.mbridge.msdk.internal.setting;

public final class SettingsDefaults {
}
