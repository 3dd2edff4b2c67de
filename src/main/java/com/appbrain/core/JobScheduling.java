package com.appbrain.core;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;
import com.appbrain.core2.AppContext;
import com.appbrain.util.ErrorReporter;

/**
 * Helpers to schedule instances of {@link AppBrainJobService}.
 */
public abstract class JobScheduling {
  /**
   * Schedules an {@link AppBrainJobService} to run after the given delay. If an existing job is
   * already scheduled, it is cancelled. Use this when you know the correct
   * delay for this job. If you don't know the delay and just want to schedule
   * a job to run soon, use {@link #scheduleNow()}.
   *
   * @param ms The delay in milliseconds after which the service should run. Negative values mean
   *           the service should not run in the future.
   */
  public static void scheduleWithDelay(long ms) {
    if (ServerSettings.getInt("forcealm", 0) == 1) {
      // If forcealm is set, we use AlarmManager to call AppBrainService instead of using jobs.
      Context context = AppContext.get();
      // Both alarm paths build the same PendingIntent with request code 0, so cancel removes an
      // alarm set by either method.
      PendingIntent pendingIntent = PendingIntent.getService(
          context, 0, new Intent(context, AppBrainService.class), PendingIntent.FLAG_IMMUTABLE);
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarmManager.cancel(pendingIntent);
      // A negative delay only cancels and schedules nothing.
      if (ms >= 0) {
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + ms, pendingIntent);
      }
      return;
    }
    rescheduleJob(ms);
  }

  /**
   * If an {@link AppBrainJobService} is already scheduled, does nothing. Otherwise, schedules an
   * {@link AppBrainJobService} now. If the next run should not be right now, but needs to be
   * scheduled in some time, use {@link #scheduleWithDelay(long)}.
   */
  public static void scheduleNow() {
    if (ServerSettings.getInt("forcealm", 0) == 1) {
      // If forcealm is set, we use AlarmManager to call AppBrainService instead of using jobs.
      Context context = AppContext.get();
      PendingIntent pendingIntent = PendingIntent.getService(
          context, 0, new Intent(context, AppBrainService.class), PendingIntent.FLAG_IMMUTABLE);
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarmManager.cancel(pendingIntent);
      alarmManager.set(AlarmManager.ELAPSED_REALTIME,
          SystemClock.elapsedRealtime(), pendingIntent);
      return;
    }

    JobScheduler jobScheduler = (JobScheduler) AppContext.get().getSystemService(
        Context.JOB_SCHEDULER_SERVICE);
    // A job for this service under any id counts as already scheduled.
    for (JobInfo job : jobScheduler.getAllPendingJobs()) {
      if (TextUtils.equals(job.getService().getClassName(), AppBrainJobService.class.getName())) {
        return;
      }
    }

    rescheduleJob(0);
  }

  /**
   * Cancels every pending AppBrainJobService job, matched by class name and not by id, then
   * schedules one new job unless ms is negative. The fallback order is: the job persisted if the
   * app holds the permission, then not persisted, then a clamped delay tried the same two ways.
   */
  public static void rescheduleJob(long ms) {
    Context context = AppContext.get();
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(
        Context.JOB_SCHEDULER_SERVICE);
    // Cancel old job, if present.
    for (JobInfo job : jobScheduler.getAllPendingJobs()) {
      if (TextUtils.equals(job.getService().getClassName(), AppBrainJobService.class.getName())) {
        jobScheduler.cancel(job.getId());
      }
    }
    if (ms >= 0) {
      // JobScheduler accepts persisted jobs only from apps holding RECEIVE_BOOT_COMPLETED, so
      // persistence is requested only when it is granted.
      boolean hasPermission = AppContext.get().getPackageManager()
              .checkPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED, context.getPackageName())
          == PackageManager.PERMISSION_GRANTED;
      Exception e = scheduleJob(jobScheduler, ms, hasPermission);
      if (e != null) {
        if (hasPermission) {
          e = scheduleJob(jobScheduler, ms, false);
          if (e == null) {
            return;
          }
        }
        // Only a zero delay or one over a week is retried with a changed value. For example, 0
        // becomes 1 ms and ten days becomes exactly one week. Delays in between go straight to the
        // error report.
        if ((ms == 0) || (ms > DateUtils.WEEK_IN_MILLIS)) {
          ms = ms == 0 ? 1 : DateUtils.WEEK_IN_MILLIS;
          e = scheduleJob(jobScheduler, ms, hasPermission);
          if (e == null) {
            ErrorReporter.error("", new IllegalStateException("Scheduling job succeeded, but interval had to be"
                + " changed to " + ms));
            return;
          }
          if (hasPermission) {
            e = scheduleJob(jobScheduler, ms, false);
            if (e == null) {
              ErrorReporter.error("", new IllegalStateException("Scheduling job succeeded, but interval had to be"
                  + " changed to " + ms));
              return;
            }
          }
        }
        // Only the exception from the last attempt is reported.
        ErrorReporter.error("scheduleJob", e);
      }
    }
  }

  /**
   * Schedules an {@link AppBrainJobService} to run in the given delay with the specified
   * restrictions.
   *
   * @return null if scheduling was successful, or an exception if something went wrong.
   */
  public static Exception scheduleJob(JobScheduler jobScheduler, long ms, boolean persisted) {
    Context context = AppContext.get();
    try {
      ClientConfig config;
      synchronized (ClientConfig.class) {
        config = ClientConfig.instance;
        if (config == null) {
          config = new ClientConfig();
          ClientConfig.instance = config;
        }
      }
      // Scheduling with the same id replaces an existing job. Every job therefore shares one id,
      // either from ClientConfig or the fixed fallback when it is null or 0.
      Integer jobId = config.jobId;
      if (jobId == null || jobId == 0) {
        // Make up some hopefully unique number.
        jobId = 1205629301;
      }
      ComponentName serviceComponent = new ComponentName(context, AppBrainJobService.class);
      JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);

      builder.setPersisted(persisted);
      builder.setMinimumLatency(ms);
      // Make it at least 1 second after the delay, but allow some slack on top of that.
      builder.setOverrideDeadline((long) (ms * 1.1 + 1000));

      // A non-success result is turned into an exception, so callers see a single failure path
      // through the returned value.
      int result = jobScheduler.schedule(builder.build());
      if (result != JobScheduler.RESULT_SUCCESS) {
        throw new IllegalStateException("JobScheduler failed: " + result);
      }
    } catch (Exception e) {
      return e;
    }
    return null;
  }
}
