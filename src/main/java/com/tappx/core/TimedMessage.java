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
      Integer priority = this.priority;
      // Renders as, for example, "250ms: name", using priority as the number.
      return priority + "ms: " + name;
   }

   @Override
   public final int compareTo(Object other) {
      int otherPriority = ((TimedMessage) other).priority;
      // Ascending order: lower priority values sort first.
      return this.priority - otherPriority;
   }
}
