/*
 * Event record ordered by its priority number. toString shows the priority as milliseconds, so
 * priority 250 with name "load" gives "250ms: load".
 */
package com.tappx.core;

import java.util.Locale;

public final class TimedMessage extends EventRecord implements Comparable {
   public final int priority;

   public TimedMessage(String message, int priority) {
      super(message,1);
      this.priority = priority;
   }

   @Override
   public final String toString() {
      Locale locale = Locale.US;
      return this.priority + "ms: " + name;
   }

   @Override
   public final int compareTo(Object other) {
      // A lower priority sorts first.
      return this.priority - ((TimedMessage) other).priority;
   }
}
