/*
 * Handles an ad click by opening the landing URL in EmbeddedBrowserActivity, acting as a function
 * that reports whether the click was handled. invoke validates the URL, drops repeat clicks while
 * a browser is marked active, and records the launch in EmbeddedBrowserRegistry as pending state,
 * an active flag and an owner reference. It then starts the activity. A successful start schedules
 * resetIfTimedOut, which clears that registry state after START_TIMEOUT_MS unless a newer launch
 * has happened or the pending state is already gone. A failed start clears the state at once.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.AdEventTracker
import com.vungle.ads.internal.util.Logger
import java.lang.ref.WeakReference

@Suppress("ImplicitNullableNothingType")
internal class EmbeddedBrowserLauncher(
    private val context: Context,
    private val adPayload: AdPayload,
    private val clickEvent: AdEventSink,
    private val tracker: AdEventTracker,
    private val owner: Any?,
    private val url: String?,
    private val onLaunch: () -> Unit,
) : () -> Boolean? {

    override fun invoke(): Boolean? {
        val error = EmbeddedBrowserUrls.validateUrl(url)
        // validateUrl returns 0 only for a non-empty http or https URL with a host. Any other code
        // rejects the click, logs a redacted URL, reports two error events and returns false.
        if (error != 0) {
            Logger.debug(
                TAG,
                "[launch] landing url rejected (${UrlErrorReason.describe(error)}), " +
                    "original click behavior: ${EmbeddedBrowserUrls.redactUrl(url)}",
            )
            EmbeddedBrowserEvents.report(
                reason = Sdk.SDKError.Reason.EMBEDDED_BROWSER_INVALID_LANDING_URL,
                clickEvent = clickEvent,
                tracker = tracker,
                details = "reason=${UrlErrorReason.describe(error)}",
            )
            EmbeddedBrowserEvents.report(
                clickEvent = clickEvent,
                tracker = tracker,
                eventKey = "invalid_landing_url",
            )
            return false
        }
        // A second click while a browser is active returns true without opening another browser or
        // reporting the click.
        if (EmbeddedBrowserRegistry.active) {
            Logger.debug(TAG, "browser already active, duplicate click consumed")
            return true
        }
        EmbeddedBrowserEvents.report(adPayload, clickEvent, tracker)

        // url cannot be null here because validateUrl returns 1 for null.
        return requireNotNull(url).let { landingUrl ->
            val originalOrientation =
                (context as? Activity)
                    ?.requestedOrientation
                    ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            // Registry state is set before startActivity. The orientation comes from an Activity
            // context, or is SCREEN_ORIENTATION_UNSPECIFIED for any other context.
            EmbeddedBrowserRegistry.pending =
                EmbeddedBrowserState(
                    url = landingUrl,
                    ad = adPayload,
                    event = tracker,
                    clickEvent = clickEvent,
                    originalOrientation = originalOrientation,
                    onLaunch = onLaunch,
                )
            EmbeddedBrowserRegistry.active = true
            // Held weakly so the registry does not keep the owner from being garbage collected.
            EmbeddedBrowserRegistry.ownerRef = owner?.let { WeakReference(it) }
            val intent = Intent(context, EmbeddedBrowserActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            runCatching {
                context.startActivity(intent)
                Logger.debug(
                    TAG,
                    "[launch] embedded browser started url=${EmbeddedBrowserUrls.redactUrl(
                        landingUrl
                    )} hasIiUrl=${adPayload.iiUrl != null}",
                )
                // Each launch gets a new id, and the delayed check compares it, so a timeout from
                // an earlier launch cannot clear a later one.
                val launchId = ++EmbeddedBrowserRegistry.launchId
                EmbeddedBrowserRegistry.handler().postDelayed({
                    resetIfTimedOut(launchId)
                }, START_TIMEOUT_MS)
                true
            }
                .getOrElse { error ->
                    EmbeddedBrowserRegistry.pending = null
                    // Any exception from startActivity undoes the registry state set above,
                    // reports two failure events and returns false.
                    EmbeddedBrowserRegistry.active = false
                    EmbeddedBrowserRegistry.ownerRef = null
                    Logger.warning(TAG, "embedded browser could not be presented: ${error::class.java.simpleName}")
                    EmbeddedBrowserEvents.report(
                        reason = Sdk.SDKError.Reason.EMBEDDED_BROWSER_PRESENTATION_FAILED,
                        clickEvent = clickEvent,
                        tracker = tracker,
                        details = "reason=unavailable_context",
                    )
                    EmbeddedBrowserEvents.report(
                        clickEvent = clickEvent,
                        tracker = tracker,
                        eventKey = "presentation_failed",
                    )
                    false
                }
        }
    }

    companion object {
        private const val TAG = "EmbeddedBrowser"
        private const val START_TIMEOUT_MS = 5000L

        // clears active state if the activity never opens within five seconds
        fun resetIfTimedOut(launchId: Int) {
            // Skipped if another launch has run since, or if pending was already cleared; in the
            // second case active and ownerRef are left as they are.
            if (launchId != EmbeddedBrowserRegistry.launchId) return
            if (EmbeddedBrowserRegistry.pending == null) return
            EmbeddedBrowserRegistry.pending = null
            EmbeddedBrowserRegistry.ownerRef = null
            EmbeddedBrowserRegistry.active = false
            Logger.warning(TAG, "embedded browser did not start within ${START_TIMEOUT_MS}ms, state reset")
        }
    }
}
