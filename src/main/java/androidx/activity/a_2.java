package androidx.activity;

import android.app.ActivityOptions;
import android.app.job.JobScheduler;
import android.view.SurfaceView;

/**
 * u and g return the options they update, which allows chaining; o sets a caller-given mode and
 * returns nothing.
 */
public abstract class a_2
{
    public static ActivityOptions u(final ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
    
    public static ActivityOptions g(final ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(3);
    }
    
    public static JobScheduler i(final JobScheduler jobScheduler) {
        // Jobs scheduled through the returned scheduler live in this namespace, apart from the
        // app's other jobs.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
    
    public static void o(final ActivityOptions activityOptions, final int backgroundActivityStartMode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(backgroundActivityStartMode);
    }
    
    public static void p(final SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }
}
