/*
 * Callback that receives a failed request's exception; DataRequest implements it for itself.
 */
package com.mbridge.msdk.internal.candidate;

public interface ErrorListener
{
    void onError(final RequestException exception);
}
