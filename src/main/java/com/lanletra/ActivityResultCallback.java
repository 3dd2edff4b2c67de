/*
 * Abstract callback that receives an activity's result code and returned Intent through onResult.
 */
package com.lanletra;

import android.content.Intent;

public abstract class ActivityResultCallback {
    public abstract void onResult(int resultCode, Intent intent);
}
