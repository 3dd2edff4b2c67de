/*
 * Holds one static Map, created when the class loads and shared by all users.
 */
package com.tappx.core;

import java.util.Map;

public abstract class ConfigHolder {
    public static final Map entries = androidx.core.view.m_2.t();
}
