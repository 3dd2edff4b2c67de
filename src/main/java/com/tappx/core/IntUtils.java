package com.tappx.core;

public abstract class IntUtils {
	public static final int[] SEQUENCE = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
	/**
	 * Maps one-based to zero-based, for example 3 becomes 2. A value of 0 throws
	 * NullPointerException.
	 */
	public static int toZeroBased(int oneBased) {
		if (oneBased == 0) {
			throw null;
		}
		return oneBased - 1;
	}
	/**
	 * Returns the first count values of SEQUENCE, for example 3 gives {1, 2, 3}. A count above 10
	 * or below 0 throws.
	 */
	public static int[] copyPrefix(int count) {
		int[] arr;
		arr = new int[count];
		System.arraycopy(SEQUENCE, 0, arr, 0, count);
		return arr;
	}
}
