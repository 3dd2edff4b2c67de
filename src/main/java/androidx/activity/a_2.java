/*
 * Thin static wrappers over newer platform calls for background-activity-start modes on
 * ActivityOptions, a namespaced JobScheduler and a SurfaceView surface lifecycle. None checks the
 * API level, so callers must reach them only on releases that provide these methods.
 */
package androidx.activity;

import android.app.ActivityOptions;
import android.app.job.JobScheduler;
import android.view.SurfaceView;

/**
 * allowBackgroundActivityStart and allowBackgroundActivityStartAlways return the options they
 * update, which allows chaining; setBackgroundActivityStartMode sets a caller-given mode and
 * returns nothing.
 */
public abstract class a_2
{
    public static ActivityOptions allowBackgroundActivityStart(final ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
    
    public static ActivityOptions allowBackgroundActivityStartAlways(final ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(3);
    }
    
    public static JobScheduler forWorkNamespace(final JobScheduler jobScheduler) {
        // Jobs scheduled or queried through the returned scheduler stay within this fixed
        // namespace, apart from the default one.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
    
    public static void setBackgroundActivityStartMode(final ActivityOptions activityOptions, final int backgroundActivityStartMode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(backgroundActivityStartMode);
    }
    
    public static void followAttachment(final SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }
}
