/*
 * Entry that adds a URL and a MIME type to the name and item list kept by BaseEntry.
 */
package com.tappx.core;

import java.net.URL;
import java.util.ArrayList;

public final class UrlEntry extends BaseEntry {

	public final URL url;

	public final String mimeType;

	public UrlEntry(String name, ArrayList items, URL url, String mimeType) {

		super(name, items);

		this.url = url;

		this.mimeType = mimeType;

	}

}
