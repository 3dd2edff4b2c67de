/*
 * Holds an immutable record of one page failure: its id, start and end times, duration, failure
 * type, elapsed time, and skippable and fallback flags. The constructor refuses to build an event
 * without a non-empty id and a failure type. Both checks pass a message to m_2.B and then throw,
 * so every instance has both values set.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import io.ktor.http.m_2;

public final class PageFailureEvent {
   private final String pageId;
   private final long startTime;
   private final long endTime;
   private final long duration;
   private final FailureType failureType;
   private final long elapsedTime;
   private final boolean isSkippable;
   private final boolean isFallback;

   /**
    * The id is checked before the failure type, so a call missing both reports the id message.
    */
   public PageFailureEvent(String id, long startTime, long endTime, long duration, FailureType failureType, long elapsedTime, boolean isSkippable, boolean isFallback) {
      if (id != null && id.length() != 0) {
         if (failureType == null) {
            m_2.B("failure type is required");
            throw null;
         } else {
            this.pageId = id;
            this.startTime = startTime;
            this.endTime = endTime;
            this.duration = duration;
            this.failureType = failureType;
            this.elapsedTime = elapsedTime;
            this.isSkippable = isSkippable;
            this.isFallback = isFallback;
         }
      } else {
         m_2.B("pageId is required");
         throw null;
      }
   }

   public boolean isFallback() {
      return this.isFallback;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public String getPageId() {
      return this.pageId;
   }

   public FailureType getFailureType() {
      return this.failureType;
   }

   public long getElapsedTime() {
      return this.elapsedTime;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public long getDuration() {
      return this.duration;
   }

   public boolean isSkippable() {
      return this.isSkippable;
   }

   /**
    * Lists the failure kinds an event can carry; the type is required and never null.
    */
   public static enum FailureType {
      RENDER_FINAL,
      CONFIRMED_PLAY_ERROR,
      PLAYER_TIMEOUT,
      BINDING_SOURCE_FAILURE,
      HANDLER_LOAD_TIMEOUT,
      HANDLER_DELAYED_ERROR;
   }
}
