/*
 * Wraps an int and compares and hashes by that value, so it can serve as a hash map key.
 */
package com.tappx.core;

public final class IntKey {

	public final int value;

	public IntKey(int value) {

		this.value = value;

	}

	@Override
	public final boolean equals(Object other) {

		if (this == other) {

			return true;

		}

		if (other == null || getClass() != other.getClass()) {

			return false;

		}

		IntKey intKey = (IntKey) other;
		return value == intKey.value;

	}

	@Override
	public final int hashCode() {

		// Integer's hash is the int itself, so IntKey(5) hashes to 5, which keeps it consistent
		// with equals.
		return Integer.valueOf(value).hashCode();

	}

}
