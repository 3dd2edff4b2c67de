/*
 * Reports the outcome of SDK initialisation; a failure carries a message.
 */
package com.mbridge.msdk.out;

public interface SdkInitListener {
  void onInitSuccess();

  void onInitFail(String msg);
}
