/*
 * Callback pair for the outcome of a jump load: failure receives only the JumpLoaderResult, and
 * success receives it together with a string.
 */
package com.mbridge.msdk.internal.click;

import com.mbridge.msdk.click.entity.JumpLoaderResult;

public interface JumpResultCallback {
    void onJumpFailed(JumpLoaderResult jumpLoaderResult);

    void onJumpSuccess(JumpLoaderResult jumpLoaderResult, String str);
}
