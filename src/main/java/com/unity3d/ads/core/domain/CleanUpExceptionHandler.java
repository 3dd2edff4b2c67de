/*
 * Coroutine exception handler used by the expired-opportunity cleanup scope: an uncaught failure
 * in that scope is written to the owner's logger.
 */
package com.unity3d.ads.core.domain;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import org.jetbrains.annotations.NotNull;

public final class CleanUpExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final ExpiredOpportunityCleaner owner;

   public CleanUpExceptionHandler(CoroutineExceptionHandler.Key key, ExpiredOpportunityCleaner owner) {
      super(key);
      this.owner = owner;
   }

   @Override
   public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
      // Only the message is logged, not the stack trace; a null message is logged as the text
      // "null" after the prefix.
      this.owner.logger.log("CleanUpExpiredOpportunity: " + exception.getMessage());
   }
}
