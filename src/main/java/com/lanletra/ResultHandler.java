/*
 * Callback type that receives a request code and the returned Intent.
 */
package com.lanletra;

import android.content.Intent;

public abstract class ResultHandler {

    public abstract void onResult(int requestCode, Intent answer);
}
