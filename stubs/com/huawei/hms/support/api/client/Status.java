// Stand-in for Huawei HMS (com.huawei.hms.support.api.client): a status with no resolution (no purchase screen).
package com.huawei.hms.support.api.client;

import android.app.Activity;

public final class Status {
    public boolean hasResolution() { return false; }

    public void startResolutionForResult(Activity activity, int requestCode) { }
}
