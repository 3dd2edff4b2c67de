/*
 * Request with two modes fixed by its constructor. Mode 1 sends to a URL string with the given
 * callbacks. Mode 0 sends an ErrorInfo with no callbacks at priority 1. Each override switches on
 * mode to choose the URL, body, retries and response check. The headers map is empty and
 * case-insensitive in both modes.
 */
package com.tappx.core;

import com.google.android.datatransport.cct.b_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.TreeMap;

public final class PayloadRequest extends AbstractRequest {
  public final byte mode;
  public final Serializable payload;

  public PayloadRequest(String str, MultiCallback msgCallback, MultiCallback failureCallback) {
    super(msgCallback, failureCallback);
    this.mode = 1;
    this.payload = str;
    retryPolicy = new ViewState(0, 1.0f);
  }

  public PayloadRequest(ErrorInfo errorInfo) {
    super(null, null);
    this.mode = 0;
    this.payload = errorInfo;
    retryPolicy = new ViewState(0, 0f);
    priority = 1;
  }

  @Override
  public final c execute(b_2 request) {
    c result;
    switch (mode) {
      case 0:
        result = new c((Object) null);
        break;
      default:
        // Mode 1 succeeds only on HTTP 200, and any other status, even 204, yields a result
        // holding ErrorException(5). Mode 0 never fails on status.
        if (request.c == HttpURLConnection.HTTP_OK) {
          result = new c((Object) null);
        } else {
          result = new c(new ErrorException(5));
        }
        break;
    }
    return result;
  }

  @Override
  public final byte[] getBody() {
    byte[] result;
    switch (mode) {
      case 0:
        // Mode 0 posts the ErrorInfo detail encoded with the platform default charset, or an empty
        // body when detail is null.
        final String detail = ((ErrorInfo) payload).detail;
        result = detail != null ? detail.getBytes() : new byte[0];
        break;
      default:
        result = null;
        break;
    }
    return result;
  }

  @Override
  public final TreeMap getHeaders() {
    TreeMap<String, String> headers;
    switch (mode) {
      case 0:
        headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        break;
      default:
        headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        break;
    }
    return headers;
  }

  @Override
  public final int getMaxRetries() {
    // Case 0 falls through to default. An ErrorInfo with code 1 gets 1 retry, while every other
    // code and all of mode 1 get 2.
    int maxRetries = 2;
    switch (mode) {
      case 0:
        if (((ErrorInfo) payload).code == 1) {
          maxRetries = 1;
        }
      default:
        return maxRetries;
    }
  }

  @Override
  public final String buildUrl() {
    String result;
    switch (mode) {
      case 0:
        result = ((ErrorInfo) payload).message;
        break;
      default:
        result = (String) payload;
        break;
    }
    return result;
  }
}
