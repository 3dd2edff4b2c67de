package com.lanletra;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.measurement.p8;
import com.lanletra.core.DriverConfig;

public final class DeviceLongClickListener implements AdapterView.OnItemLongClickListener {
    public final byte type;
    public final ActivityDevices activity;

    public DeviceLongClickListener(ActivityDevices activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        int type = this.type;
        ActivityDevices activityDevices = this.activity;
        switch (type) {
            case 0: {
                DriverConfig configuredDriver = (DriverConfig)view.getTag();
                activityDevices.driverTask = new p8(activityDevices, configuredDriver, true, null);
                activityDevices.driverTask.start();
                return true;
            }
            case 1: {
                boolean result = false;
                if (view.getTag() instanceof DriverConfig) {
                    DriverConfig configuredDriver = (DriverConfig)view.getTag();
                    if (!"pdf_printer".equals(configuredDriver.id)) {
                        activityDevices.driverTask = new p8(activityDevices, configuredDriver, true, null);
                        activityDevices.driverTask.start();
                        result = true;
                    }
                }
                return result;
            }
            default: {
                DriverConfig configuredDriver = (DriverConfig)view.getTag();
                activityDevices.driverTask = new p8(activityDevices, configuredDriver, true, null);
                activityDevices.driverTask.start();
                return true;
            }
        }
    }
}
