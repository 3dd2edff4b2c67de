/*
 * Resolves a string setting by reading the config prefs and falling back to the builder's values.
 * It splits the result on commas and returns the first piece. A directly stored value under key
 * takes priority over the prefix and suffix lookups.
 */
package com.appbrain.core2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a configuration value and reads it from the config prefs.
 */
public final class ConfigValue {

	public final String text;
	public final String defaultText;
	public final int count;
	public final boolean split;
	public final String prefix;
	public final String suffix;
	public final String key;

	public ConfigValue(ConfigBuilder builder) {
		text = builder.text;
		defaultText = builder.defaultText;
		count = builder.count;
		split = builder.split;
		prefix = builder.prefix;
		suffix = builder.suffix;
		key = builder.key;
	}

	/**
	 * Splits on commas. When extra is non-null, each piece is passed with extra through m_2.p. An
	 * empty input still yields one empty element.
	 */
	public ArrayList splitValues(String valueStr, String extra) {
		String[] split = valueStr.split(",");
		ArrayList texts = new ArrayList<>(split.length);
		for (String s : split) {
			if (extra != null) {
				s = androidx.core.view.m_2.p(s, extra);
			}
			texts.add(s);
		}
		return texts;
	}

	@Override
	public String toString() {
		String key2 = key;

		// A value stored under key overrides everything, and its pieces skip the suffix step.
		String directValue = key2 == null ? null : Bootstrap.instance.configPrefs.get()
				.getString(key2, (String) null);

		List texts;
		if (directValue != null) {
			// If the key was set directly, just try to fetch the value
			// for it.
			texts = splitValues(directValue, null);
		} else {
			String pref = prefix;
			String valueStr = this.text;
			if (pref != null) {
				// prefix names a pref whose value replaces text when present.
				valueStr = Bootstrap.instance.configPrefs.get().getString(pref, valueStr);
			}
			String extra = suffix;
			String def = defaultText;
			if (extra != null) {
				// suffix names a pref read with defaultText as its fallback.
				extra = Bootstrap.instance.configPrefs.get().getString(extra, def);
			} else {
				extra = def;
			}
			texts = splitValues(valueStr, extra);
		}
		// Only the first piece is returned, so "x,y" gives "x".
		return (String) texts.get(0);
	}
}
