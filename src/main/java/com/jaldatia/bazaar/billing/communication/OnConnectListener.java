/*
 * Callback with no arguments, run when a connection is established.
 */
package com.jaldatia.bazaar.billing.communication;

public interface OnConnectListener {
	void connected();
}
