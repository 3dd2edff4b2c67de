package com.tappx.core;

/**
 * PayloadHolder
 * Holds a {@link LoadContext}.
 */
public final class PayloadHolder {
	/**
	 * Assigned once at construction; the holder adds no behaviour and may carry null.
	 */
	public final LoadContext payload;

	public PayloadHolder(LoadContext _payload) {
		payload = _payload;
	}

}
