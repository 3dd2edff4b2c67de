/*
 * Wraps one call to StatsReporter as an object, so a report can be built now and applied to a
 * reporter later. Each factory captures its arguments and forwards them unchanged in apply.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.playback.StatsReporter;

import java.util.Map;

public abstract class ReportCommand {
   /**
    * The private constructor means the factories below are the only way to create commands.
    */
   private ReportCommand() {
   }

   public abstract void apply(StatsReporter reporter);

   public static ReportCommand of(final String eventName) {
      return new ReportCommand() {
         @Override
         public void apply(StatsReporter reporter) {
            reporter.logEvent(eventName);
         }
      };
   }

   public static ReportCommand ofEvent(final String eventName, final int eventCode, final String eventMessage) {
      return new ReportCommand() {
         @Override
         public void apply(StatsReporter reporter) {
            reporter.logEventWithCode(eventName, eventCode, eventMessage);
         }
      };
   }

   /**
    * Same arguments as ofEvent, but forwarded to logError instead of logEventWithCode.
    */
   public static ReportCommand ofEventAlt(final String eventName, final int eventCode, final String eventMessage) {
      return new ReportCommand() {
         @Override
         public void apply(StatsReporter reporter) {
            reporter.logError(eventName, eventCode, eventMessage);
         }
      };
   }

   /**
    * The map is captured by reference, so changes made to it before apply shows up in the report.
    */
   public static ReportCommand ofData(final String eventName, final String type, final Map<String, Object> eventData) {
      return new ReportCommand() {
         @Override
         public void apply(StatsReporter reporter) {
            reporter.logEventWithParams(eventName, type, eventData);
         }
      };
   }
}
