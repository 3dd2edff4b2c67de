package com.tappx.core;

public abstract class IntUtils {
	public static final int[] SEQUENCE = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
	/**
	 * Maps one-based to zero-based, for example 3 becomes 2. A value of 0 throws
	 * NullPointerException.
	 */
	public static int toZeroBased(int i) {
		if (i == 0) {
			throw null;
		}
		int i2;
		i2 = i - 1;
		return i2;
	}
	/**
	 * Returns the first i values of SEQUENCE, for example 3 gives {1, 2, 3}. An i above 10 or
	 * below 0 throws.
	 */
	public static int[] copyPrefix(int i) {
		int[] arr;
		int[] arr2;
		arr = new int[i];
		arr2 = SEQUENCE;
		System.arraycopy(arr2, 0, arr, 0, i);
		return arr;
	}
}
