/*
 * Mutable holder for one request's entries, page URL, config and user agent; entries starts empty
 * and is never null, while the rest are null until set.
 */
package com.tappx.core;

import java.util.ArrayList;

public final class RequestState {

	public final ArrayList entries;
	public String pageUrl;
	public ConfigHolder2 config;
	public String userAgent;

	public RequestState() {

		this.entries = new ArrayList<>();

	}

}
