/*
 * Orientation-sensor callback that turns the owner activity's display rotation into its
 * screenOrientation code and asks the activity to post its delayed orientation task whenever that
 * code changes. BaseOrientationActivity.applyDisplayCutout creates and enables it, and onDestroy
 * disables it. It shares the activity's display and screenOrientation fields, and
 * applyDisplayCutout may seed screenOrientation first.
 */
package com.mbridge.msdk.internal.activity;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;

import com.mbridge.msdk.internal.codec2.Defaults;

public final class RotationListener extends OrientationEventListener {
    public final BaseOrientationActivity owner;

    public RotationListener(BaseOrientationActivity baseOrientationActivity, Context context) {
        super(context, 1);
        this.owner = baseOrientationActivity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        BaseOrientationActivity baseOrientationActivity = this.owner;
        Display display = baseOrientationActivity.display;
        // The sensor angle argument is ignored; only the display rotation counts, and a null
        // display is treated as rotation 0.
        int rotation = display != null ? display.getRotation() : 0;
        // Rotation 1 maps to code 1, 3 to 2, 0 to 3 and 2 to 4. Each branch fires only when the
        // stored code differs, so the stream of sensor events posts once per real change. For
        // example, turning from rotation 0 (code 3) to 1 sets code 1 and posts once.
        if (rotation != 1 || baseOrientationActivity.screenOrientation == 1) {
            if (rotation == 3 && baseOrientationActivity.screenOrientation != 2) {
                baseOrientationActivity.screenOrientation = 2;
                baseOrientationActivity.postOrientationTask();
                int defaultValue = Defaults.DEFAULT_VALUE;
                return;
            } else if (rotation == 0 && baseOrientationActivity.screenOrientation != 3) {
                baseOrientationActivity.screenOrientation = 3;
                baseOrientationActivity.postOrientationTask();
                int defaultValue = Defaults.DEFAULT_VALUE;
                return;
            } else if (rotation == 2 && baseOrientationActivity.screenOrientation != 4) {
                baseOrientationActivity.screenOrientation = 4;
                baseOrientationActivity.postOrientationTask();
                int defaultValue = Defaults.DEFAULT_VALUE;
                return;
            } else {
                return;
            }
        } else {
            baseOrientationActivity.screenOrientation = 1;
            baseOrientationActivity.postOrientationTask();
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }
}
