/*
 * Holds either a value with error info or a failure alone. The failure form leaves value and error
 * null, and consumed starts false in both forms.
 */
package com.tappx.core;

public final class Result {
   public final Object value;
   public final ErrorInfo error;
   public final Failure failure;
   public boolean consumed;

   public Result(Object value, ErrorInfo error) {
      this.value = value;
      this.error = error;
      this.failure = null;
      this.consumed = false;
   }

   public Result(Failure failure) {
      this.value = null;
      this.error = null;
      this.failure = failure;
      this.consumed = false;
   }
}
