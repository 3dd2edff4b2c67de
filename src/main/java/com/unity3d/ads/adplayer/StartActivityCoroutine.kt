/*
 * Starts an ad activity once deferred completes, trying up to three launches in turn. The original
 * intent goes through context first; if that throws, an intent rebuilt by owner.buildIntent with
 * the fixed flags value 268500992 is tried, but only when flags differ from it. A last attempt
 * through the current activity runs only when the remote state reports isDev, and its success is
 * recorded as a diagnostic event. The error of the last attempt made is rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.unity3d.ads.adplayer

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class StartActivityCoroutine(
    private val deferred: CompletableDeferred<*>,
    private val flags: Int,
    private val owner: FullScreenAdPlayer,
    private val context: Context,
    private val launcher: SessionRepository,
    private val intent: Intent,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * False until the await has been issued; a resumed call skips the await and only rethrows a
     * failed Result. The awaited value itself is never read.
     */
    private var started: Boolean = false
    private var scope: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val kickoff = Unit

        val startIntent = intent

        if (!started) {
            result.throwOnFailure()
            started = true
            val awaiting = (deferred::await as (Continuation<Any?>) -> Any?)(this)
            if (awaiting === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else {
            result.throwOnFailure()
        }

        val companionWrapped = owner
        val existingFlags = flags
        val host = context
        var companionIntent = startIntent
        val companionFlags = 268500992

        // When flags already equal 268500992, companionIntent stays the original intent and no
        // rebuilt intent is made.
        if (existingFlags != companionFlags) {
            companionIntent = companionWrapped.buildIntent(host, launcher, companionFlags)
        }

        // primary start with the original intent
        val primaryResult = runCatching {
            host.startActivity(startIntent)
            kickoff
        }

        val primaryError: Throwable? = primaryResult.exceptionOrNull()
        if (primaryError != null) {
            // Example: with flags equal to 268500992 and a failing first start, no second start is
            // tried; the first error is reused, so the isDev check below sees it.
            var secondaryResult: Result<Unit>? = if (existingFlags != companionFlags) {
                runCatching {
                    host.startActivity(companionIntent)
                    kickoff
                }
            } else {
                Result.failure(primaryError)
            }

            val secondaryError = secondaryResult?.exceptionOrNull()
            if (secondaryError != null) {
                val repo = companionWrapped.configRepository
                val sessionWrapper = repo.session()
                val remoteState = sessionWrapper.remoteState()
                val isDev = remoteState.isDev()
                // Outside dev remote state the fallback stops here, and the second error, not the
                // first, reaches the caller.
                if (!isDev) throw secondaryError

                // A missing current activity also rethrows the second error.
                val activity = companionWrapped.activityProvider.currentActivity() ?: throw secondaryError

                val activityStart = runCatching {
                    // Uses companionIntent, which equals the original intent whenever no rebuilt
                    // intent was made.
                    activity.startActivity(companionIntent)
                    kickoff
                }

                if (activityStart.isSuccess) {
                    com.facebook.appevents.ml.f.u(
                        companionWrapped.diagnosticEvents,
                        "native_show_start_activity_retried_with_current_activity",
                        null,
                        null,
                        null,
                        companionWrapped.adLoadRequest.value,
                        null,
                        null,
                        238
                    )
                }
                val finalErr = activityStart?.exceptionOrNull()
                if (finalErr != null) throw finalErr
            }
        }

        return kickoff
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kick1 = intent
        val kick2 = launcher
        val coroutine = StartActivityCoroutine(
            deferred = deferred,
            flags = flags,
            owner = owner,
            context = context,
            launcher = kick2,
            intent = kick1,
            completion = completion as Continuation<Any?>
        )
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val cont = completion as Continuation<*>
        return (create(value as CoroutineScope, cont) as StartActivityCoroutine).invokeSuspend(Result.success(Unit))
    }
}
