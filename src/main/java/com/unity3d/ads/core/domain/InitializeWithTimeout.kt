/*
 * Runs one initialization attempt as a resumable state machine. invokeSuspend first starts
 * OptimisticInitManager, then runs InitializeSdkAction under a 120-second withTimeout, and on
 * success calls completeInitialization on MainInitWorker through finish. retryState selects where
 * invokeSuspend picks up after each suspension, and savedTimeMark, startTime and retryFlag carry
 * values between those steps. Any exception from the timed step goes to handleFailure.
 * handleFailure converts the exception with buildFailure, marks the session FAILED, and then
 * reports the failure to the logger, the failure reporter, diagnostics and listeners.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import com.facebook.appevents.ml.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0
import com.unity3d.ads.core.data.manager.OptimisticInitManager
import com.unity3d.ads.core.data.model.InitState
import com.unity3d.ads.core.data.model.exception.InitResponseException
import com.unity3d.ads.core.data.model.exception.InitializationException
import com.unity3d.ads.core.data.model.exception.NetworkException
import com.unity3d.ads.core.data.model.exception.RequestTimeoutException
import com.unity3d.ads.core.data.repository.SessionRepository
import quasavel.v1.DiagnosticEventType
import quasavel.v1.PublicErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource

/**
 * Runs SDK initialization under a timeout and reports success or failure to [MainInitWorker].
 */
internal class InitializeWithTimeout(
    private val timeoutMark: TimeSource.Monotonic.ValueTimeMark,
    private val owner: MainInitWorker,
    private val sessionId: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // State-machine fields kept across suspension points
    private var savedTimeMark: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * Mark taken at the start of this attempt; it is passed to completeInitialization as its
     * second time argument.
     */
    private var startTime: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * True when isFirstInit had already been cleared before this attempt.
     */
    private var retryFlag = false
    /**
     * Resume point: 0 fresh start, 1 after OptimisticInitManager.start, 2 after the timed action,
     * 3 after completeInitialization.
     */
    private var retryState: Byte = 0

    /**
     * Creates a new instance for each invocation, so state from an earlier run never leaks into
     * this one.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as InitializeWithTimeout).invokeSuspend(Result.success(Unit))

    /**
     * The scope argument is ignored; only the constructor values are carried over.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        InitializeWithTimeout(timeoutMark, owner, sessionId, completion as Continuation<Any?>)

    /**
     * Each suspending call returns COROUTINE_SUSPENDED to pause; the next resume re-enters here
     * and branches on retryState.
     */
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val owner = owner
        val optimisticInitManager = owner.optimisticInitManager
        val sessionRepository = owner.sessionRepository
        val sessionId = sessionId
        val unit = Unit
        val flag = COROUTINE_SUSPENDED

        // Suspend states handled by state machine
        var exception: Exception? = null
        // Locals are loaded from fields so that any branch can fall through to the shared timed
        // step and failure handling below.
        var retryFlag = retryFlag
        var startTime = startTime
        var savedTimeMark = savedTimeMark
        val state: Byte = retryState
        when (state.toInt()) {
            0 -> {
                obj.throwOnFailure()
                // Record the start mark
                val start = TimeSource.Monotonic.markNow()
                // Clear the first-initialization flag; a flag that was already cleared marks a retry
                val wasFirstInit = sessionRepository.isFirstInit.getAndUpdate { false }
                // Example: isFirstInit true gives retryFlag false; a second attempt then reads
                // false and gets retryFlag true.
                retryFlag = !wasFirstInit
                // The constructor's mark is what completeInitialization receives first and what
                // failure timing is measured from.
                savedTimeMark = timeoutMark
                startTime = start
                // Fields are written before the suspending call so a resume at state 1 still has
                // them.
                this.savedTimeMark = savedTimeMark
                this.startTime = startTime
                this.retryFlag = retryFlag
                retryState = 1
                // If start finishes without suspending, control falls through straight to the
                // timed step.
                if (optimisticInitManager.start(this) === flag) return flag
            }
            1 -> {
                // A failure from OptimisticInitManager.start is rethrown here and does not pass
                // through handleFailure.
                obj.throwOnFailure()
            }
            2 -> {
                // The timed action's failure, including a timeout, is captured so it can be routed
                // to handleFailure.
                try {
                    obj.throwOnFailure()
                } catch (e: Exception) {
                    exception = e
                }
                if (exception == null) {
                    return finish(owner, sessionId, retryFlag, startTime!!, savedTimeMark!!, unit, flag)
                }
            }
            3 -> {
                // Completion has already been reported by finish, so nothing is left to do.
                obj.throwOnFailure()
                return unit
            }
            else -> {
                // Reached only if retryState holds a value outside 0 to 3.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // Run initialization with a timeout
        if (exception == null) {
            try {
                // 120000 ms is two minutes; exceeding it throws TimeoutCancellationException,
                // which the catch below captures.
                val timeout = 120000L.milliseconds
                val initializeSdkAction = InitializeSdkAction(owner, sessionId, retryFlag, null)
                this.savedTimeMark = savedTimeMark
                this.startTime = startTime
                this.retryFlag = retryFlag
                // Set before the call so a resumed run reads the timed action's result in state 2.
                retryState = 2
                if (withTimeout(timeout, initializeSdkAction, this) === flag) return flag
            } catch (e: Exception) {
                exception = e
            }
            if (exception == null) {
                return finish(owner, sessionId, retryFlag, startTime!!, savedTimeMark!!, unit, flag)
            }
        }
        // Reached only with a captured exception; savedTimeMark was set in state 0 before any
        // failure could occur.
        return handleFailure(owner, optimisticInitManager, sessionRepository, sessionId, retryFlag, savedTimeMark!!, exception!!, unit)
    }

    /** Reports successful initialization to [MainInitWorker]. */
    private fun finish(
        owner: MainInitWorker,
        sessionId: String,
        retryFlag: Boolean,
        startTime: TimeSource.Monotonic.ValueTimeMark,
        timeMark: TimeSource.Monotonic.ValueTimeMark,
        unit: Unit,
        flag: Any,
    ): Any? {
        val timeMarkRef = startTime
        val isRetry = retryFlag
        // State 3 is set first so that, if completeInitialization suspends, the resume simply
        // returns Unit.
        savedTimeMark = null
        retryState = 3
        if (owner.completeInitialization(timeMark, timeMarkRef, sessionId, isRetry, this) === flag) return flag
        return unit
    }

    /** Records initialization failure, updates state and reports it to diagnostics and listeners. */
    private fun handleFailure(
        owner: MainInitWorker,
        optimisticInitManager: OptimisticInitManager,
        sessionRepository: SessionRepository,
        sessionId: String,
        retryFlag: Boolean,
        timeMark: TimeSource.Monotonic.ValueTimeMark,
        e: Exception,
        unit: Unit,
    ): Any? {
        val failure = buildFailure(e)

        // Clear the flag for failures reported in an init response
        if (e is InitResponseException) {
            // Only init-response failures stop later initialization here; timeouts and network
            // errors leave initAllowed unchanged.
            sessionRepository.initAllowed.update { false }
        }

        val isRetry = retryFlag
        owner.logger.error("Initialization failed: ${failure.errorMessage}", failure)

        // The state, the stored error and the stopped optimistic manager are updated before any
        // reporting.
        sessionRepository.setInitializationState(InitState.FAILED)
        sessionRepository.initializationError.update { failure }
        optimisticInitManager.setRunning(false)

        val duration = i0.u(timeMark)

        val failureReporter = owner.initializationFailureReporter
        // Reporting runs in a new scope on the reporter's dispatcher and is not awaited.
        CoroutineScope(failureReporter.dispatcher).launch { failureReporter.report(failure) }

        f.t(
            owner.diagnosticEventSender,
            DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_INITIALIZATION_FAILURE_TIME,
            duration,
            owner.createTags(failure, sessionId, isRetry),
            null,
            null,
            null,
            failure.reason,
            null,
            184,
        )

        // Listeners are only notified while the module is started
        val notifier = owner.initModuleListenerNotifier
        val message = failure.errorMessage
        // Each listener gets its own coroutine; nothing is sent when the module is not started or
        // the list is empty.
        if (notifier.moduleState.isStarted()) {
            val listeners = notifier.listenerRepository.listeners.value
            if (listeners.isNotEmpty()) {
                for (listener in listeners) {
                    notifier.scope.launch(notifier.dispatcher) { notifier.notifyFailure(listener, message) }
                }
            }
        }

        // Called last, after every failure report has been issued or launched.
        owner.onInitializationFinished()
        return unit
    }

    /** Maps any exception type to the appropriate [InitializationException] with error code and type. */
    private fun buildFailure(e: Exception): InitializationException {
        // Timeouts from withTimeout and from the request layer map to the same reason, "timeout".
        val failure: InitializationException = if (e is TimeoutCancellationException || e is RequestTimeoutException) {
            InitializationException(
                "Unity Ads SDK initialization failed: Request timed out. Check your network connection and try again later.",
                e,
                "timeout",
                e.message,
                PublicErrorCode.PUBLIC_ERROR_CODE_TIMEOUT,
            )
        } else if (e is InitResponseException) {
            // The server-supplied fields are copied across unchanged.
            InitializationException(
                e.payload,
                e.errorCode,
                e.reason,
                e.reasonDebug,
                e.errorMessage,
                e.error,
            )
        } else if (e is NetworkException) {
            // Example: code 503 gives the reason "network.503", and a null code gives "network".
            InitializationException(
                "Unity Ads SDK initialization failed: Network error occurred. Check your network connection and try again later.",
                e,
                e.code?.let { errorCode -> "network.$errorCode" } ?: "network",
                e.message,
                PublicErrorCode.PUBLIC_ERROR_CODE_INIT_NETWORK,
            )
        } else if (e is InitializationException) {
            // Already in the target type, so it is returned unchanged.
            e
        } else {
            // Anything else becomes "unknown", keeping the original exception as the cause.
            InitializationException(
                "Unity Ads SDK initialization failed: Unknown error occurred.",
                e,
                "unknown",
                e.message,
                PublicErrorCode.PUBLIC_ERROR_CODE_INIT_UNKNOWN,
            )
        }

        return failure
    }
}
