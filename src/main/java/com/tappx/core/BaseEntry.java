/*
 * Serializable base for named entries that hold a list of items; subclasses such as UrlEntry add
 * their own fields.
 */
package com.tappx.core;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseEntry implements Serializable {

	public final String name;

	public final ArrayList items;

	public BaseEntry(String name, ArrayList items) {

		this.name = name;

		this.items = items;

	}

}
