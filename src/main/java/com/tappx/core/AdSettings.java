/*
 * Immutable, serializable set of ad display values: size, skip offset, optional duration, format,
 * trackers, token and fields.
 */
package com.tappx.core;

import java.io.Serializable;
import java.util.ArrayList;

public final class AdSettings implements Serializable {

	public final int width;
	public final int height;
	public final int skipOffset;
	public final Integer duration;
	public final ArrayList trackers;
	public final AdFormat2 format;
	public final ArrayList fields;
	public final String token;

	public AdSettings(int width, int height, Integer skipOffset, Integer duration, AdFormat2 format, ArrayList trackers, String token, ArrayList fields) {

		this.width = width;

		this.height = height;

		// A null skip offset becomes 0, while a null duration stays null. The lists are kept as
		// passed, not copied, so the caller's later changes show through.
		this.skipOffset = (skipOffset != null) ? skipOffset : 0;

		this.duration = duration;

		this.format = format;

		this.trackers = trackers;

		this.token = token;

		this.fields = fields;

	}

}
