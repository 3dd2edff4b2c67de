/*
 * Two strings with a kind byte. Only kind 1 gets a readable toString: first "a" and second "b"
 * give "a, b".
 */
package com.tappx.core;

public final class TaggedPair {
	public final byte kind;
    public final String first;
    public final String second;

    public TaggedPair(byte kind, String first, String second) {
        this.kind = kind;
		this.first = first;
        this.second = second;
    }

	@Override public final String toString() {
		switch (kind) {
			case 1:
				return first + ", " + second;
			default:
				return super.toString();
		}
	}
}
