package com.tappx.core;

/**
 * BooleanCallback
 * Callback receiving a boolean result.
 */
public interface BooleanCallback {

	/**
	 * A single abstract method, so a lambda can implement it.
	 */
	void onResult(boolean result);

}
