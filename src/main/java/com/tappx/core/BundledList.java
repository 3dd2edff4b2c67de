/*
 * Serializable pair of an untyped item list and a kind byte, narrowed from the int argument.
 */
package com.tappx.core;

import java.io.Serializable;
import java.util.ArrayList;

public final class BundledList implements Serializable {
	public final ArrayList items;
	public final byte kind;
	public BundledList(ArrayList items, int kind) {
		this.items = items;
		this.kind = (byte) kind;
	}

}
