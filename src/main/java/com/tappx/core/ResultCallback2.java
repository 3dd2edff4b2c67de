/*
 * Single-method callback that receives one result value of any type.
 */
package com.tappx.core;

public interface ResultCallback2 {
   void onResult(Object value);
}
