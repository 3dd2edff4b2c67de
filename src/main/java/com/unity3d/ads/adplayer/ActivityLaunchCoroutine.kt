/*
 * Waits for deferred, then starts intent from context, and falls back in up to two stages if that
 * throws. When flags differ from the combination noted below, it next tries an intent rebuilt with
 * that combination. If that also fails and the retry-with-current-activity feature flag is on, it
 * starts the fallback intent from the current activity. Any error still left is thrown to the
 * caller.
 */
package com.unity3d.ads.adplayer

import android.content.Context
import android.content.Intent
import com.facebook.appevents.cloudbridge.b_2
import com.unity3d.ads.core.data.model.NativeShowState
import com.unity3d.ads.core.data.repository.ConfigRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class ActivityLaunchCoroutine(
    val deferred: CompletableDeferred<Unit>,
    val flags: Int,
    val controller: AdPlayerController,
    val context: Context,
    val launchParams: LaunchParams,
    val intent: Intent
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is launched until deferred completes, and if deferred completes exceptionally,
        // await throws and no activity starts.
        this.deferred.await()
        // 268500992 = FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_NO_ANIMATION
        val fallbackIntent = if (flags != 268500992) {
            // The fallback intent is built before the first attempt, even when that attempt then
            // succeeds.
            controller.createIntent(context, launchParams, 268500992)
        } else {
            // When flags already match, the fallback is the original intent, so the
            // current-activity stage starts that same intent again.
            intent
        }
        val launchError = runCatching {
            context.startActivity(intent)
        }.exceptionOrNull()
        if (launchError != null) {
            val retryResult = if (flags != 268500992) {
                runCatching {
                    context.startActivity(
                        fallbackIntent
                    )
                }
            } else {
                // No second attempt is made with identical flags, so the first error goes straight
                // on to the current-activity stage.
                Result.failure(launchError)
            }
            val retryError = retryResult.exceptionOrNull()
            if (retryError != null) {
                // Last resort: start from the currently shown activity, if that is enabled
                if (!(controller.configRepository as ConfigRepository).getConfiguration().getFeatureFlags()
                        .getRetryWithCurrentActivity()
                ) {
                    throw retryError
                }
                // With no current activity, the error from the previous stage is thrown.
                val currentActivity = controller.activityProvider.getCurrentActivity()
                    ?: throw retryError
                val activityResult = runCatching {
                    currentActivity.startActivity(
                        fallbackIntent
                    )
                }
                // Only on success is b_2.t called, with controller.diagnosticEventSender and the
                // current native show state.
                if (activityResult.isSuccess) {
                    b_2.t(
                        controller.diagnosticEventSender,
                        "native_show_start_activity_retried_with_current_activity",
                        null,
                        null,
                        null,
                        controller.nativeShowState.value as NativeShowState,
                        null,
                        null,
                        238
                    )
                }
                // A failure here throws the current-activity error in place of the earlier ones.
                activityResult.exceptionOrNull()?.let { throw it }
            }
        }
	}
}
