/*
 * Holds one process-wide RequestSender, created when this class is first initialised.
 */
package com.mbridge.msdk.internal.network2;

public abstract class SenderHolder
{
	public static final RequestSender sender = new RequestSender();
}
